package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for Google Analytics' GoogleAnalytics: the app's entry point, which makes trackers. */
public class GoogleAnalytics {
    public static GoogleAnalytics getInstance(Context context) {
        // The real one is a singleton.
        return new GoogleAnalytics();
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
