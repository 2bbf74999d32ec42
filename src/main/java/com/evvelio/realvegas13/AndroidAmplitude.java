/*
 * Reports user identity and in-app purchase revenue to Amplitude for native code. start()
 * initializes the shared Amplitude instance on the UI thread, turns on foreground tracking, and
 * sets firstMachine once as a user property. Purchases take two steps. A static prepareToTrack
 * method saves the receipt data in the static purchaseParams, and the matching track method builds
 * a Revenue from it and then clears it. Each track call therefore uses only the latest prepare
 * call.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.amplitude.api.Revenue;

import java.util.HashMap;
import java.util.Map;

public class AndroidAmplitude {

    // fields

    private Activity activity;
    /**
     * Static so the static prepare methods can fill it. It is null except between a prepare call
     * and its track call.
     */
    private static Map<String, String> purchaseParams = null;

    // misc

    static void log(String s) {
        // logging is disabled
    }

    // public methods

    public void start(Activity activity, final String apiKey, final String firstMachine) {
        log("starting");
        log("apiKey: " + apiKey);
        log("firstMachine: " + firstMachine);
        this.activity = activity;
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Amplitude.getInstance()
                    .initialize(AndroidAmplitude.this.activity, apiKey)
                    .enableForegroundTracking(AndroidAmplitude.this.activity.getApplication());
                // setOnce keeps the first value sent, so later starts with a different
                // firstMachine do not overwrite it.
                Identify identify = new Identify().setOnce("firstMachine", firstMachine);
                Amplitude.getInstance().identify(identify);
            }
        });
    }

    public static void prepareToTrackGooglePurchase(String data, String signature) {
        log("prepareToTrackGooglePurchase");
        log("data: " + data);
        log("signature: " + signature);
        // Each prepare call replaces any parameters a track call has not used yet.
        purchaseParams = new HashMap<String, String>();
        purchaseParams.put("data", data);
        purchaseParams.put("signature", signature);
    }

    public void trackGooglePurchase(String productId, String price) {
        log("trackGooglePurchase");
        log("productId: " + productId);
        log("price: " + price);
        log("purchaseParams: " + purchaseParams);
        // Any RuntimeException cancels the revenue event, and it is only passed to the disabled
        // log. For example, price "4.99" parses to 4.99, while "$4.99" throws
        // NumberFormatException, as does a null purchaseParams without a prepare call.
        try {
            Revenue revenue = new Revenue()
                .setProductId(productId)
                .setPrice(Double.parseDouble(price))
                .setReceipt(purchaseParams.get("data"), purchaseParams.get("signature"));
            Amplitude.getInstance().logRevenueV2(revenue);
        } catch (RuntimeException e) {
            log("trackGooglePurchase exception: " + e.getMessage());
        }
        // Cleared even after a failure, so the next purchase needs a new prepare call.
        purchaseParams = null;
    }

    public static void prepareToTrackAmazonPurchase(String userId, String receiptId) {
        log("prepareToTrackAmazonPurchase");
        log("userId: " + userId);
        log("receiptId: " + receiptId);
        purchaseParams = new HashMap<String, String>();
        purchaseParams.put("userId", userId);
        purchaseParams.put("receiptId", receiptId);
    }

    public void trackAmazonPurchase(String productId, String price) {
        log("trackAmazonPurchase");
        log("productId: " + productId);
        log("price: " + price);
        log("purchaseParams: " + purchaseParams);
        try {
            // The Amazon receipt ID goes in the receipt argument and the user ID in the signature
            // argument.
            Revenue revenue = new Revenue()
                .setProductId(productId)
                .setPrice(Double.parseDouble(price))
                .setReceipt(purchaseParams.get("receiptId"), purchaseParams.get("userId"));
            Amplitude.getInstance().logRevenueV2(revenue);
        } catch (RuntimeException e) {
            log("trackAmazonPurchase exception: " + e.getMessage());
        }
        // Cleared whatever the outcome, as in trackGooglePurchase.
        purchaseParams = null;
    }

}
