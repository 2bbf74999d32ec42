/*
 * Bridges native game code to the Chartboost SDK for interstitial ads and in-app purchase
 * analytics. start configures the SDK on the UI thread, installs the delegate that forwards
 * interstitial events to the native methods, and then calls onCreate, onStart and onResume so the
 * SDK is brought up to the running activity; the public lifecycle methods forward later events.
 * Purchase tracking uses one static map filled by a prepare call and consumed, then cleared, by
 * the matching track call.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.chartboost.sdk.Tracking.CBAnalytics;

import java.util.HashMap;
import java.util.Map;

public class AndroidChartboost {
    private Activity activity;

    /**
     * Guarded by this object's lock; an interstitial requested before start finishes is recorded
     * in shouldShowOnStart and shown at the end of start.
     */
    private boolean started = false;
    private boolean shouldShowOnStart = false;
    private boolean shouldSkipOnResume = true;

    // Logging is disabled.
    static void log(String string) {
    }

    public void start(Activity activity, final String appId, final String appSignature) {
        log("starting");
        log("appId: " + appId);
        log("appSignature: " + appSignature);

        this.activity = activity;

        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The SDK is started and given the delegate before the lifecycle calls below,
                // since the activity is already running when start is called.
                Chartboost.startWithAppId(AndroidChartboost.this.activity, appId, appSignature);
                Chartboost.setShouldRequestInterstitialsInFirstSession(true);
                Chartboost.setDelegate(delegate);
                Chartboost.onCreate(AndroidChartboost.this.activity);

                log("onStart");
                Chartboost.onStart(AndroidChartboost.this.activity);

                log("onResume");
                Chartboost.onResume(AndroidChartboost.this.activity);

                // started flips only after the SDK is set up, so showInterstitial cannot reach it
                // earlier.
                synchronized (AndroidChartboost.this) {
                    started = true;
                }
                log("started");

                if (shouldShowOnStart) {
                    log("should show interstitial");
                    showInterstitial();
                }
            }
        });
    }

    /**
     * Before start completes, this only remembers the request; afterwards it asks the SDK to show
     * the interstitial for the "Default" location, with the outcome arriving through the delegate.
     */
    public void showInterstitial() {
        synchronized (this) {
            if (! started) {
                log("showInterstitial skipping, not started");
                shouldShowOnStart = true;
                return;
            }
        }

        log("showInterstitial");
        Chartboost.showInterstitial("Default");
    }

    public void onStart() {
        log("onStart");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.onStart(AndroidChartboost.this.activity);
            }
        });
    }

    public void onResume() {
        log("onResume");
        if (shouldSkipOnResume) {
            shouldSkipOnResume = false;
            log("skipping");
        }

        activity.runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.onResume(AndroidChartboost.this.activity);
            }
        });
    }

    public void onPause() {
        log("onPause");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.onPause(AndroidChartboost.this.activity);
            }
        });
    }

    public void onStop() {
        log("onStop");

        activity.runOnUiThread(new Runnable() {
            public void run() {
                Chartboost.onStop(AndroidChartboost.this.activity);
            }
        });
    }

    /**
     * Each interstitial event is logged and forwarded to the matching native method, except
     * caching, which is only logged.
     */
    private ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didCacheInterstitial(String location) {
            log("interstitial cached");
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError cbImpressionError) {
            log("interstitial failed to load: " + cbImpressionError.name());
            interstitialFailedToLoad();
        }

        @Override
        public void didDisplayInterstitial(String location) {
            log("interstitial appeared");
            interstitialAppeared();
        }

        @Override
        public void didDismissInterstitial(String location) {
            log("interstitial dismissed");
            interstitialDismissed();
        }
    };

    private native void interstitialFailedToLoad();
    private native void interstitialAppeared();
    private native void interstitialDismissed();

    // Purchase data kept between a prepare call and the matching track call.
    private static Map<String, String> purchaseParams = null;

    /**
     * Replaces any purchase stored earlier, including one from prepareToTrackAmazonPurchase,
     * because both share purchaseParams.
     */
    public static void prepareToTrackGooglePurchase(
        String title,
        String description,
        String price,
        String currencyCode,
        String sku,
        String jsonPurchaseData,
        String googlePlaySignature
    ) {
        log("prepareToTrackGooglePurchase");
        log("title: " + title);
        log("description: " + description);
        log("price: " + price);
        log("currencyCode: " + currencyCode);
        log("sku: " + sku);
        log("data: " + jsonPurchaseData);
        log("signature: " + googlePlaySignature);
        purchaseParams = new HashMap<String, String>();
        purchaseParams.put("title", title);
        purchaseParams.put("description", description);
        purchaseParams.put("price", price);
        purchaseParams.put("currencyCode", currencyCode);
        purchaseParams.put("sku", sku);
        purchaseParams.put("data", jsonPurchaseData);
        purchaseParams.put("signature", googlePlaySignature);
        log("purchaseParams: " + purchaseParams);
    }
    
    public void trackGooglePurchase() {
        log("trackGooglePurchase");
        log("purchaseParams: " + purchaseParams);
        // If no prepare call came first, purchaseParams is null; the resulting
        // NullPointerException is a RuntimeException, so it is caught and logged like an SDK
        // error.
        try {
            CBAnalytics.trackInAppGooglePlayPurchaseEvent(
                purchaseParams.get("title"),
                purchaseParams.get("description"),
                purchaseParams.get("price"),
                purchaseParams.get("currencyCode"),
                purchaseParams.get("sku"),
                purchaseParams.get("data"),
                purchaseParams.get("signature")
            );
        }
        catch (RuntimeException expt) {
            log("chartboost pia exception: " + expt.getMessage());
        }
        // Cleared whether or not tracking succeeded, so a prepared purchase is sent at most once.
        purchaseParams = null;
    }

    /**
     * Stores userId and receiptId where the Google variant stores data and signature, so tracking
     * one store after preparing the other sends null for those two fields.
     */
    public static void prepareToTrackAmazonPurchase(
        String title,
        String description,
        String price,
        String currencyCode,
        String sku,
        String amazonUserId,
        String amazonStorePurchaseId
    ) {
        log("prepareToTrackAmazonPurchase");
        log("title: " + title);
        log("description: " + description);
        log("price: " + price);
        log("currencyCode: " + currencyCode);
        log("sku: " + sku);
        log("userId: " + amazonUserId);
        log("receiptId: " + amazonStorePurchaseId);
        purchaseParams = new HashMap<String, String>();
        purchaseParams.put("title", title);
        purchaseParams.put("description", description);
        purchaseParams.put("price", price);
        purchaseParams.put("currencyCode", currencyCode);
        purchaseParams.put("sku", sku);
        purchaseParams.put("userId", amazonUserId);
        purchaseParams.put("receiptId", amazonStorePurchaseId);
        log("purchaseParams: " + purchaseParams);
    }
    
    public void trackAmazonPurchase() {
        log("trackAmazonPurchase");
        log("purchaseParams: " + purchaseParams);
        try {
            CBAnalytics.trackInAppAmazonStorePurchaseEvent(
                purchaseParams.get("title"),
                purchaseParams.get("description"),
                purchaseParams.get("price"),
                purchaseParams.get("currencyCode"),
                purchaseParams.get("sku"),
                purchaseParams.get("userId"),
                purchaseParams.get("receiptId")
            );
        }
        catch (RuntimeException expt) {
            log("chartboost pia exception: " + expt.getMessage());
        }
        // Cleared on every path, as in the Google variant.
        purchaseParams = null;
    }
}
