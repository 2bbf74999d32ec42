/*
 * show posts to the main looper and, once online, reports load, display and hide one after
 * another, or -103 when offline.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

/** Stand-in for the AppLovin SDK's interstitial: show() loads an ad, displays and hides it. */
public class AppLovinInterstitialAdDialog {
    private final Context context;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAdDisplayListener displayListener;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        loadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        displayListener = listener;
    }

    public void show() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AppLovinInterstitialAd.online(context)) {
                loadListener.failedToReceiveAd(-103);
                return;
            }
            AppLovinAd ad = new AppLovinAd();
            loadListener.adReceived(ad);
            displayListener.adDisplayed(ad);
            displayListener.adHidden(ad);
        });
    }
}
