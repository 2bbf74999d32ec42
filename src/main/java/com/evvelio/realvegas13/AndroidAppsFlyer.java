/*
 * Forwards analytics events from native code to the AppsFlyer SDK. start records the activity and
 * begins tracking with the given dev key on the UI thread; trackEvent and trackPurchase rely on
 * that activity and post their SDK calls to the same thread.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

public class AndroidAppsFlyer {
    private Activity activity;

    // Logging is disabled.
    void log(String string) {
    }

    public void start(Activity activity, final String devKey) {
        log("start");
        log("devKey: " + devKey);

        this.activity = activity;

        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                AppsFlyerLib.getInstance().startTracking(AndroidAppsFlyer.this.activity, devKey);
            }
        });
    }

    public void trackEvent(final String name) {
        log("trackEvent: " + name);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Two game event names are rewritten to AppsFlyer standard events, with level 5
                // sent as a value; any other name is sent unchanged with no values.
                if (name.equals("facebook login")) {
                    AppsFlyerLib.getInstance().trackEvent(activity, "af_login", null);
                } else if (name.equals("reach level 5")) {
                    Map<String, Object> eventValue = new HashMap<String, Object>();
                    eventValue.put("af_level", 5);
                    AppsFlyerLib.getInstance().trackEvent(activity, "af_level_achieved", eventValue);
                } else {
                    AppsFlyerLib.getInstance().trackEvent(activity, name, null);
                }
            }
        });
    }

    /**
     * price is taken as an integer in whatever unit native code uses; no conversion is applied.
     */
    public void trackPurchase(final int price) {
        log("trackPurchase: " + price);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // For a price of 100 this sends af_revenue 70.0 as a double and af_price 100 as an
                // integer.
                Map<String, Object> eventValue = new HashMap<String, Object>();

                // revenue = 70%
                eventValue.put("af_revenue", 0.7 * price);

                // price = 100%
                eventValue.put("af_price", price);

                log("params: " + eventValue);

                AppsFlyerLib.getInstance().trackEvent(activity, "af_purchase", eventValue);
            }
        });
    }
}
