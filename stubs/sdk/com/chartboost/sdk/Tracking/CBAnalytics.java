package com.chartboost.sdk.Tracking;

import android.util.Log;

import java.util.Arrays;

/** Stand-in for the Chartboost SDK's analytics: logs the in-app purchases it would send. */
public class CBAnalytics {
    public static void trackInAppGooglePlayPurchaseEvent(String title, String description, String price,
            String currency, String productId, String purchaseData, String purchaseSignature) {
        // Only writes the purchase to the log; the real Chartboost SDK sends it to its analytics
        // service.
        Log.i("Chartboost", "googlePlayPurchase " + Arrays.asList(title, description, price, currency, productId,
                purchaseData, purchaseSignature));
    }

    public static void trackInAppAmazonStorePurchaseEvent(String title, String description, String price,
            String currency, String productId, String userId, String purchaseToken) {
        Log.i("Chartboost", "amazonStorePurchase " + Arrays.asList(title, description, price, currency, productId,
                userId, purchaseToken));
    }
}
