package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the AppLovin SDK's entry point: initializes the SDK and gives its event service. */
public class AppLovinSdk {
    private static final AppLovinSdk instance = new AppLovinSdk();
    private final AppLovinEventService eventService = new AppLovinEventService();

    public static void initializeSdk(Context context) {
        Log.i("AppLovin", "initializeSdk " + context.getPackageName());
    }

    public static AppLovinSdk getInstance(Context context) {
        return instance;
    }

    public AppLovinEventService getEventService() {
        return eventService;
    }
}
