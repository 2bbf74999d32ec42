/*
 * Posts its results to the main looper: preload fails with -103 when offline and otherwise sets
 * the ready flag, and show plays the whole video at once.
 */
package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

/** Stand-in for the AppLovin SDK's rewarded video: show plays it in full, rewarding a preloaded one. */
public class AppLovinIncentivizedInterstitial {
    private final Context context;
    private boolean preloaded;

    private AppLovinIncentivizedInterstitial(Context context) {
        this.context = context;
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial(context);
    }

    public void preload(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AppLovinInterstitialAd.online(context)) {
                listener.failedToReceiveAd(-103);
                return;
            }
            preloaded = true;
            listener.adReceived(new AppLovinAd());
        });
    }

    public boolean isAdReadyToDisplay() {
        return preloaded;
    }

    public void show(Activity activity, AppLovinAdRewardListener reward, AppLovinAdVideoPlaybackListener playback,
            AppLovinAdDisplayListener display) {
        // The flag is read and cleared before posting, so a second show without a new preload
        // plays without a reward.
        boolean rewarded = preloaded;
        preloaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            AppLovinAd ad = new AppLovinAd();
            display.adDisplayed(ad);
            playback.videoPlaybackBegan(ad);
            playback.videoPlaybackEnded(ad, 100, true);
            if (rewarded) {
                reward.userRewardVerified(ad, new HashMap<String, String>());
            }
            display.adHidden(ad);
        });
    }
}
