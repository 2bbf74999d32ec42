package com.applovin.sdk;

import android.content.Intent;
import android.util.Log;

import java.util.Map;

/** Stand-in for the AppLovin SDK's event service: logs the in-app purchase it would send. */
public class AppLovinEventService {
    AppLovinEventService() {
    }

    public void trackInAppPurchase(Intent intent, Map<String, String> parameters) {
        Log.i("AppLovin", "trackInAppPurchase " + (intent == null ? null : intent.getExtras()) + " " + parameters);
    }
}
