/*
 * Loads and shows AdMob interstitial ads for native code, doing all ad work on the UI thread.
 * start() stores the activity, and it must run before showInterstitial, which posts to that
 * activity. A call that finds a loaded ad shows it at once. Otherwise it drops the old ad's
 * listener, creates a new InterstitialAd and requests an ad, and the shouldShow flag makes
 * onAdLoaded show it once. Open, close and load-failure events go to the native callbacks.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AndroidAdMob {

    // fields

    private Activity activity;
    private InterstitialAd interstitial = null;
    /**
     * Set to true when a load is requested and cleared by the first onAdLoaded, so each request
     * shows its ad at most once.
     */
    private boolean shouldShow = false;

    // misc

    void log(String s) {
        // logging is disabled
    }

    // public methods

    public void start(Activity activity) {
        log("start");
        this.activity = activity;
    }

    public void showInterstitial(final String adUnitId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A loaded ad from an earlier request is shown directly, and no new request is
                // made.
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        log("showing interstitial");
                        interstitial.show();
                        return;
                    }

                    // Detaching the old listener keeps a pending or stale ad from showing itself
                    // or firing native callbacks once it is replaced.
                    interstitial.setAdListener(null);
                }
                log("loading interstitial");
                shouldShow = true;
                // A new ad object is created for every load, even when adUnitId matches the
                // previous call.
                interstitial = new InterstitialAd(activity);
                interstitial.setAdUnitId(adUnitId);
                interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        log("interstitial loaded");
                        if (shouldShow) {
                            shouldShow = false;
                            log("showing interstitial");
                            interstitial.show();
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // Error codes that match none of the cases leave this empty, and only the
                        // log text depends on it.
                        String error = "";
                        switch (errorCode) {
                        case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                            error = "internal error";
                            break;
                        case AdRequest.ERROR_CODE_INVALID_REQUEST:
                            error = "invalid request";
                            break;
                        case AdRequest.ERROR_CODE_NETWORK_ERROR:
                            error = "network error";
                            break;
                        case AdRequest.ERROR_CODE_NO_FILL:
                            error = "no fill";
                            break;
                        }
                        log(String.format("interstitial failed to load (%s)", error));
                        // Native code is told about every failure, whatever the error code.
                        interstitialFailedToLoad();
                    }
                    @Override
                    public void onAdOpened() {
                        log("interstitial appeared");
                        interstitialAppeared();
                    }
                    @Override
                    public void onAdClosed() {
                        log("interstitial dismissed");
                        interstitialDismissed();
                    }
                    @Override
                    public void onAdLeftApplication() {
                        // Leaving the app is only logged and has no native callback.
                        log("application left");
                    }
                });
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);
            }
        });
    }

    // native callbacks

    private native void interstitialAppeared();
    private native void interstitialDismissed();
    private native void interstitialFailedToLoad();
}
