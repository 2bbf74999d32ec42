/*
 * Keeps the dev key from startTracking and only logs the tracking calls, which later appear with
 * that key.
 */
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for the AppsFlyer SDK's tracker: logs under "AppsFlyer" what it would send. */
public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void startTracking(Context context, String devKey) {
        this.devKey = devKey;
        Log.i("AppsFlyer", "startTracking " + devKey);
    }

    public void trackEvent(Context context, String name, Map<String, Object> values) {
        Log.i("AppsFlyer", "trackEvent " + devKey + " " + name + " " + values);
    }
}
