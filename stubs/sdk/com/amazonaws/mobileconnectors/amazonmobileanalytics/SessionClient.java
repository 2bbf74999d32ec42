package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

/** Stand-in for Amazon Mobile Analytics' session client: logs session starts and stops. */
public class SessionClient {
    public void resumeSession() {
        Log.i("AmazonAnalytics", "resumeSession");
    }

    public void pauseSession() {
        Log.i("AmazonAnalytics", "pauseSession");
    }
}
