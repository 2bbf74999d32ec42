package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Amazon Mobile Analytics' event client: queues recorded events, logs them on submit. */
public class EventClient {
    private final List<AnalyticsEvent> queue = new ArrayList<>();

    public AnalyticsEvent createEvent(String eventType) {
        return new AnalyticsEvent(eventType);
    }

    public void recordEvent(AnalyticsEvent event) {
        queue.add(event);
    }

    public void submitEvents() {
        Log.i("AmazonAnalytics", "submitEvents " + queue);
        queue.clear();
    }
}
