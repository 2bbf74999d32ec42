/*
 * Bridges native game code to the AppLovin SDK for interstitials, rewarded videos and purchase
 * tracking. start must run first: it keeps the activity and, on the UI thread, initializes the SDK
 * and creates the single rewarded-video object that the rewarded methods reuse. Every ad call is
 * posted to the UI thread, and SDK listener callbacks are forwarded to the native methods, so
 * results reach native code later and asynchronously. Purchase tracking is split into two static
 * prepare calls that stash data in static fields, followed by trackGooglePurchase, which sends the
 * data and then clears it.
 */
package com.evvelio.realvegas13;

import android.app.Activity;
import android.content.Intent;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinEventService;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AndroidAppLovin {
    /**
     * Set by start and used by every later call to post work to the UI thread and to reach the SDK
     * instance.
     */
    private Activity activity;
    /**
     * Null until start's UI-thread task runs; the rewarded-video methods assume it already exists.
     */
    private AppLovinIncentivizedInterstitial rewardedVideo;

    /**
     * Both flags are set and read on the UI thread or by callers, started under this object's lock;
     * a showInterstitial call made before the SDK is ready is remembered and run once start completes.
     */
    private boolean started = false;
    private boolean shouldShowOnStart = false;

    /**
     * Reset to false at the beginning of each showRewardedVideo and set true only when the SDK
     * reports a verified reward; its value at the moment the ad is hidden is what native code
     * receives.
     */
    private boolean rewardIsValid;

    // Purchase data kept between the prepare calls and trackGooglePurchase.
    private static Intent purchaseIntent = null;
    private static String purchaseRevenue = null;
    private static String purchaseCurrency = null;

    // Logging is disabled.
    static void log(String message) {
    }

    public void start(Activity activity) {
        log("start");

        this.activity = activity;

        // start returns before this task runs, so the SDK is not ready yet when start returns to
        // its caller.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                AppLovinSdk.initializeSdk(AndroidAppLovin.this.activity);

                rewardedVideo = AppLovinIncentivizedInterstitial.create(AndroidAppLovin.this.activity);

                // Set only after initializeSdk has run, so showInterstitial never reaches the SDK
                // before it is initialized.
                synchronized (AndroidAppLovin.this) {
                    started = true;
                }
                log("started");

                // Replays an interstitial request that arrived before start finished;
                // showInterstitial now sees started and goes ahead.
                if (shouldShowOnStart) {
                    showInterstitial();
                }
            }
        });
    }

    /**
     * Before start completes, this only records the request; afterwards it builds a fresh
     * interstitial dialog on every call and shows it, with the results delivered later through the
     * native callbacks.
     */
    public void showInterstitial() {
        synchronized (this) {
            if (! started) {
                shouldShowOnStart = true;
                return;
            }
        }

        log("showing interstitial");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                AppLovinInterstitialAdDialog interstitial = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(activity), activity);
                interstitial.setAdLoadListener(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        log("interstitial loaded");
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        String errorMessage;
                        // The codes are turned into text for the log only; native code is told
                        // just that loading failed, whatever the code was.
                        switch (errorCode) {
                            case -102:
                                errorMessage = "fetch ad timeout";
                                break;
                            case -103:
                                errorMessage = "no network";
                                break;
                            case 204:
                                errorMessage = "no fill";
                                break;
                            case -6:
                                errorMessage = "unable to render ad";
                                break;
                            default:
                                errorMessage = "unknown error";
                                break;
                        }
                        log("interstitial failed to load: " + errorMessage);
                        interstitialFailedToLoad();
                    }
                });
                interstitial.setAdDisplayListener(new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        log("interstitial appeared");
                        interstitialAppeared();
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        log("interstitial dismissed");
                        interstitialDismissed();
                    }
                });
                interstitial.show();
            }
        });
    }

    private native void interstitialFailedToLoad();
    private native void interstitialAppeared();
    private native void interstitialDismissed();

    /**
     * Must be called after start's UI-thread task has created rewardedVideo; it reports whether a
     * preloaded ad can be shown right now.
     */
    public boolean rewardedVideoReady() {
        log("rewardedVideoReady");
        return rewardedVideo.isAdReadyToDisplay();
    }

    public void loadRewardedVideo() {
        log("loadRewardedVideo");

        // Only preloads: success is reported to native code through rewardedVideoLoaded, while a
        // failure is logged and native code is not called.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                rewardedVideo.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        log("rewarded video loaded");
                        rewardedVideoLoaded();
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        String errorMessage;
                        switch (errorCode) {
                            case -102:
                                errorMessage = "fetch ad timeout";
                                break;
                            case -103:
                                errorMessage = "no network";
                                break;
                            case 204:
                                errorMessage = "no fill";
                                break;
                            case -6:
                                errorMessage = "unable to render ad";
                                break;
                            default:
                                errorMessage = "unknown error";
                                break;
                        }
                        log("rewarded video failed to load: " + errorMessage);
                    }
                });
            }
        });
    }

    private native void rewardedVideoLoaded();

    public void showRewardedVideo() {
        log("showRewardedVideo");
        // Cleared on the calling thread before the show is posted, so a reward verified for an
        // earlier video cannot carry over.
        rewardIsValid = false;

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Of the reward outcomes, only userRewardVerified changes the flag; over quota,
                // rejection, failed validation and declining all leave it false.
                rewardedVideo.show(activity, new AppLovinAdRewardListener() {
                    @Override
                    public void userRewardVerified(AppLovinAd appLovinAd, Map map) {
                        log("user reward verified");
                        rewardIsValid = true;
                    }

                    @Override
                    public void userOverQuota(AppLovinAd appLovinAd, Map map) {
                        log("user over quota");
                    }

                    @Override
                    public void userRewardRejected(AppLovinAd appLovinAd, Map map) {
                        log("user reward rejected");
                    }

                    @Override
                    public void validationRequestFailed(AppLovinAd appLovinAd, int errorCode) {
                        log("validation request failed: " + errorCode);
                    }

                    @Override
                    public void userDeclinedToViewAd(AppLovinAd appLovinAd) {
                        log("user declined to view ad");
                    }
                }, new AppLovinAdVideoPlaybackListener() {
                    @Override
                    public void videoPlaybackBegan(AppLovinAd appLovinAd) {
                        log("video playback began");
                    }

                    @Override
                    public void videoPlaybackEnded(AppLovinAd appLovinAd, double percentViewed, boolean fullyWatched) {
                        log("video playback ended");
                        log("was fully watched: " + fullyWatched);
                    }
                }, new AppLovinAdDisplayListener() {
                    @Override
                    public void adDisplayed(AppLovinAd appLovinAd) {
                        log("ad displayed");
                        rewardedVideoAppeared();
                    }

                    @Override
                    public void adHidden(AppLovinAd appLovinAd) {
                        log("ad hidden");
                        // Reports the dismissal together with whether a reward was verified during
                        // this showing.
                        rewardedVideoDismissed(rewardIsValid);
                    }
                });
            }
        });
    }

    private native void rewardedVideoAppeared();
    private native void rewardedVideoDismissed(boolean isRewardValid);

    /**
     * Static, so it can be called without an instance; the intent is held until
     * trackGooglePurchase consumes it.
     */
    public static void prepareToTrackGooglePurchase1(Intent intent) {
        log("prepareToTrackGooglePurchase1");
        log("intent: " + intent);
        purchaseIntent = intent;
    }

    /**
     * Both values stay strings and are passed through unchanged as the amount and currency
     * parameters.
     */
    public static void prepareToTrackGooglePurchase2(String revenue, String currency) {
        log("prepareToTrackGooglePurchase2");
        log("revenue: " + revenue);
        log("currency: " + currency);
        purchaseRevenue = revenue;
        purchaseCurrency = currency;
    }

    public void trackGooglePurchase() {
        log("trackGooglePurchase");
        log("intent: " + purchaseIntent);
        log("revenue: " + purchaseRevenue);
        log("currency: " + purchaseCurrency);

        // Needs the activity stored by start.
        AppLovinEventService eventService = AppLovinSdk.getInstance(activity).getEventService();

        log("eventService: " + eventService);

        Map<String, String> parameters = new HashMap<String, String>();
        parameters.put("amount", purchaseRevenue);
        parameters.put("currency", purchaseCurrency);

        log("parameters: " + parameters);

        // Sends whatever the prepare calls stored; any prepare call not made since the last track
        // contributes null.
        eventService.trackInAppPurchase(purchaseIntent, parameters);

        // Clearing afterwards means each purchase needs its own fresh pair of prepare calls.
        purchaseIntent = null;
        purchaseRevenue = null;
        purchaseCurrency = null;
    }
}
