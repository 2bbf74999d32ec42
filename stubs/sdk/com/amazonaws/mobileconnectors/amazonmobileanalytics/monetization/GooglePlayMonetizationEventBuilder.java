package com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;

/** Stand-in for Amazon Mobile Analytics' builder of Google Play purchase events. */
public class GooglePlayMonetizationEventBuilder extends MonetizationEventBuilder {
    private GooglePlayMonetizationEventBuilder(EventClient eventClient) {
        super(eventClient, "Google Play");
    }

    public static GooglePlayMonetizationEventBuilder create(EventClient eventClient) {
        return new GooglePlayMonetizationEventBuilder(eventClient);
    }

    /**
     * Returns nothing here, whereas the SDK's builder methods return the builder so that calls can
     * be chained.
     */
    public void withTransactionId(String transactionId) {
        event.addAttribute("transactionId", transactionId);
    }
}
