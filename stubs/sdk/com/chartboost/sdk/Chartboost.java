/*
 * Keeps the activity, the delegate and a registration flag in statics that are set before
 * showInterstitial. The lifecycle calls only log.
 */
package com.chartboost.sdk;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

/** Stand-in for the Chartboost SDK: logs the session; interstitials fail offline or without app id and signature. */
public class Chartboost {
    private static final String TAG = "Chartboost";
    private static Activity activity;
    private static boolean registered;
    private static ChartboostDelegate delegate;

    public static void startWithAppId(Activity activity, String appId, String signature) {
        Log.i(TAG, "startWithAppId " + appId + " " + signature);
        Chartboost.activity = activity;
        registered = !appId.isEmpty() && !signature.isEmpty();
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean should) {
        Log.i(TAG, "setShouldRequestInterstitialsInFirstSession " + should);
    }

    public static void setDelegate(ChartboostDelegate delegate) {
        Chartboost.delegate = delegate;
    }

    public static void onCreate(Activity activity) {
        Log.i(TAG, "onCreate");
    }

    public static void onStart(Activity activity) {
        Log.i(TAG, "onStart");
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause");
    }

    public static void onStop(Activity activity) {
        Log.i(TAG, "onStop");
    }

    public static void showInterstitial(String location) {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo info = ((ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            // An empty app id or signature is reported before the network state, so it gives
            // INVALID_REQUEST even when offline.
            if (!registered) {
                delegate.didFailToLoadInterstitial(location, CBImpressionError.INVALID_REQUEST);
            } else if (info == null || !info.isConnected()) {
                delegate.didFailToLoadInterstitial(location, CBImpressionError.INTERNET_UNAVAILABLE);
            } else {
                delegate.didCacheInterstitial(location);
                delegate.didDisplayInterstitial(location);
                delegate.didDismissInterstitial(location);
            }
        });
    }
}
