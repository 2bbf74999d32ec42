package com.facebook.applinks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook SDK's AppLinkData: the link this install came from (the opening intent's data). */
public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler handler) {
        // Needs an Activity and reads its intent; the real SDK fetches the link from Facebook.
        Uri link = ((Activity) context).getIntent().getData();
        new Handler(Looper.getMainLooper()).post(
                () -> handler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(link)));
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
