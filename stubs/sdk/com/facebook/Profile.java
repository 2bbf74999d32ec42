package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook SDK's Profile: the current token's user, once fetched. */
public class Profile {
    private static Profile current;

    private final Bundle user;

    private Profile(Bundle user) {
        this.user = user;
    }

    public static void fetchProfileForCurrentAccessToken() {
        // No current token throws here; the real SDK clears the current profile instead.
        Profile profile = new Profile(AccessToken.getCurrentAccessToken().user);
        new Handler(Looper.getMainLooper()).post(() -> setCurrentProfile(profile));
    }

    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        if (old != profile)
            for (ProfileTracker tracker : ProfileTracker.trackers)
                tracker.onCurrentProfileChanged(old, profile);
    }
}
