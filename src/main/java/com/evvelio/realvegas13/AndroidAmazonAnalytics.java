/*
 * Connects the app to AWS Mobile Analytics for native code. The manager is held in a static field
 * and stays null until start() succeeds, and every other method returns early while it is null.
 * One pending event at a time is built by createEvent or a purchase builder, filled in by
 * addEventAttribute and addEventMetric, and recorded and cleared by recordEvent. onPause pauses
 * the session and submits queued events. onResume resumes it, but it skips its first call, because
 * start() has already resumed the session. started() is called after initialization whether it
 * succeeded or not.
 */
package com.evvelio.realvegas13;

import android.app.Activity;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization.AmazonMonetizationEventBuilder;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization.GooglePlayMonetizationEventBuilder;

public class AndroidAmazonAnalytics {

    // fields

    private static MobileAnalyticsManager analytics = null;
    /**
     * Holds at most one unrecorded event. Creating another event replaces it, and the replaced one
     * is never recorded.
     */
    private AnalyticsEvent event = null;
    /**
     * True only until the first onResume, which is skipped so the session is not resumed twice
     * after start().
     */
    private boolean shouldSkipOnResume = true;

    // misc

    void log(String s) {
        // logging is disabled
    }

    // public methods

    public void start(final Activity activity, final String appId, final String identityPoolId) {
        log("start");
        log("appId: " + appId);
        log("identityPoolId: " + identityPoolId);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Initialize the AWS Mobile Analytics Manager
                    analytics = MobileAnalyticsManager.getOrCreateInstance(
                            activity.getApplicationContext(),
                            appId,
                            //Amazon Analytics ID
                            identityPoolId
                            //Amazon Cognito Identity Pool ID
                        );
                    log("analytics: " + analytics);
                    // Resumes the session as part of starting, which is why the first onResume is
                    // skipped.
                    analytics.getSessionClient().resumeSession();
                }
                catch (InitializationException ex) {
                    // On failure the static field keeps its earlier value, which is null on the
                    // first start, so later calls do nothing.
                    log("failed to initialize amazon analytics: " + ex);
                }
                // Called after both success and failure, so native code cannot use this callback
                // to tell whether analytics is available.
                started();
            }
        });
    }

    protected void onPause() {
        log("onPause");
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        // The session is paused before events are submitted, so events queued during the session
        // are sent when the app goes to the background.
        analytics.getSessionClient().pauseSession();
        analytics.getEventClient().submitEvents();
    }

    protected void onResume() {
        log("onResume");

        // the first call is skipped, start() already resumes the session
        if (shouldSkipOnResume) {
            shouldSkipOnResume = false;
            log("skipping");
            return;
        }

        if (analytics == null) {
            log("analytics is null");
            return;
        }
        analytics.getSessionClient().resumeSession();
    }

    public void createEvent(String eventType) {
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        // Replaces any pending event, including a purchase event that was not yet recorded.
        event = analytics.getEventClient().createEvent(eventType);
    }

    public void addEventAttribute(String name, String value) {
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        if (event == null) {
            log("event is null");
            return;
        }
        event.addAttribute(name, value);
    }

    public void addEventMetric(String name, double value) {
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        if (event == null) {
            log("event is null");
            return;
        }
        event.addMetric(name, value);
    }

    public void recordEvent(boolean submitImmediately) {
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        if (event == null) {
            log("event is null");
            return;
        }
        log("recording event " + event.getEventType() + ", metrics: " + event.getAllMetrics() + ", attributes: " + event.getAllAttributes());
        EventClient eventClient = analytics.getEventClient();
        eventClient.recordEvent(event);
        // Cleared after recording, so attributes and metrics added afterwards are ignored until a
        // new event is created.
        event = null;
        // When false, the event waits in the client until a later submit, for example the one in
        // onPause.
        if (submitImmediately) {
            eventClient.submitEvents();
        }
    }

    public void createGooglePurchaseEvent(String productId, String price, String orderId) {
        log("createGooglePurchaseEvent");
        log("productId: " + productId);
        log("formattedPrice: " + price);
        log("transactionId: " + orderId);
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        // The Google order ID becomes the transaction ID, and the quantity is fixed at 1.
        GooglePlayMonetizationEventBuilder builder = GooglePlayMonetizationEventBuilder.create(analytics.getEventClient());
        builder.withProductId(productId);
        builder.withFormattedItemPrice(price);
        builder.withTransactionId(orderId);
        builder.withQuantity(1.0);
        event = builder.build();
        log("event: " + event);
    }

    public void createAmazonPurchaseEvent(String productId, String price) {
        log("createAmazonPurchaseEvent");
        log("productId: " + productId);
        log("formattedPrice: " + price);
        if (analytics == null) {
            log("analytics is null");
            return;
        }
        // Unlike the Google variant, no transaction ID is set. The result becomes the pending
        // event, like createEvent, and still needs recordEvent.
        AmazonMonetizationEventBuilder builder = AmazonMonetizationEventBuilder.create(analytics.getEventClient());
        builder.withProductId(productId);
        builder.withFormattedItemPrice(price);
        builder.withQuantity(1.0);
        event = builder.build();
        log("event: " + event);
    }

    // native callbacks

    public native void started();

}
