package com.facebook;

import android.content.Context;

/** Stand-in for the Facebook SDK's FacebookSdk: keeps the application context it is initialized with. */
public final class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // The real SDK keeps context.getApplicationContext().
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
