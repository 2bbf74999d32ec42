/*
 * Hands out one shared manager and ignores the context; it throws InitializationException when
 * either id is empty.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

/** Stand-in for Amazon Mobile Analytics' manager: one for the app, with its session and event clients. */
public class MobileAnalyticsManager {
    private static MobileAnalyticsManager instance;
    private final SessionClient sessionClient = new SessionClient();
    private final EventClient eventClient = new EventClient();

    public static MobileAnalyticsManager getOrCreateInstance(Context context, String appId, String identityPoolId)
            throws InitializationException {
        if (appId.isEmpty() || identityPoolId.isEmpty()) {
            throw new InitializationException();
        }
        if (instance == null) {
            instance = new MobileAnalyticsManager();
        }
        return instance;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
