package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for Google Analytics' Tracker: sends hits to one property, here as log lines under
 * the tag "GoogleAnalytics": "hit <tracking id> screen=<name> adIdCollection=<on> {parameters}".
 */
public class Tracker {
    private final String trackingId;
    private boolean adIdCollection;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        adIdCollection = enabled;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        // Only logs; the real Tracker dispatches the hit.
        Log.i("GoogleAnalytics", "hit " + trackingId + " screen=" + screenName + " adIdCollection=" + adIdCollection + " " + hit);
    }
}
