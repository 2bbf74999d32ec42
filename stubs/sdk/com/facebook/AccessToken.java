package com.facebook;

import android.os.Bundle;

import java.util.Collection;

/** Stand-in for the Facebook SDK's AccessToken: the user that login named (its fields), permissions, expiry. */
public class AccessToken {
    private static AccessToken current;

    final Bundle user;
    private final Collection<String> permissions;
    private final long expires;

    public AccessToken(Bundle user, Collection<String> permissions, long expires) {
        this.user = user;
        this.permissions = permissions;
        this.expires = expires;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        AccessToken old = current;
        current = token;
        // Trackers are called synchronously here; the real SDK tells them through a local
        // broadcast.
        if (old != token)
            for (AccessTokenTracker tracker : AccessTokenTracker.trackers)
                tracker.onCurrentAccessTokenChanged(old, token);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() >= expires;
    }
}
