/*
 * Sends screen views, events and purchases to Google Analytics through a single Tracker created in
 * start. Every track method uses that tracker, so start must run first, and start itself records a
 * "Loader" screen view.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

public class AndroidGoogleAnalytics {

    void log(String msg) {
    }

    private Tracker tracker;

    public void start(Activity activity, String trackingId) {
        log("start");
        log("propertyId: " + trackingId);

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);

        tracker = analytics.newTracker(trackingId);
        // Advertising-id collection is switched on for every hit this tracker sends.
        tracker.enableAdvertisingIdCollection(true);

        trackScreenView("Loader");
    }

    public void trackScreenView(String screen) {
        log("trackScreenView");
        log("screenName: " + screen);

        // The screen name is kept on the tracker, so later hits carry it until it is set again.
        tracker.setScreenName(screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label, int value) {
        log("trackEvent");
        log("category: " + category);
        log("action: " + action);
        log("label: " + label);
        log("value: " + value);

        // A null label and a value of 0 are both left unset, so a real zero value cannot be sent.
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder(category, action);
        if (label != null)
            builder.setLabel(label);
        if (value != 0)
            builder.setValue(value);

        tracker.send(builder.build());
    }

    public void trackPurchase(String productId, int price, String transactionId) {
        log("trackPurchase");
        log("productId: " + productId);
        log("price: " + price);
        log("transactionId: " + transactionId);

        Product product = new Product();
        product.setId(productId);
        product.setPrice(price);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE);
        productAction.setTransactionId(transactionId);
        // Revenue is 70% of the price while the product keeps the full price: a price of 100
        // reports revenue 70.0.
        productAction.setTransactionRevenue(price * 0.7);

        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder();
        builder.setCategory("shop");
        builder.setAction("purchase");

        builder.addProduct(product);
        builder.setProductAction(productAction);

        tracker.send(builder.build());
    }
}
