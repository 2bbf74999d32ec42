/*
 * Creates one "purchase" event tagged with its store; each with-method adds an attribute or metric
 * to that event, and build returns the same event.
 */
package com.amazonaws.mobileconnectors.amazonmobileanalytics.monetization;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.AnalyticsEvent;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.EventClient;

/** Stand-in for Amazon Mobile Analytics' purchase event builders: a purchase event from a store. */
abstract class MonetizationEventBuilder {
    final AnalyticsEvent event;

    MonetizationEventBuilder(EventClient eventClient, String store) {
        event = eventClient.createEvent("purchase");
        event.addAttribute("store", store);
    }

    public void withProductId(String productId) {
        event.addAttribute("productId", productId);
    }

    public void withFormattedItemPrice(String price) {
        event.addAttribute("price", price);
    }

    public void withQuantity(Double quantity) {
        event.addMetric("quantity", quantity);
    }

    public AnalyticsEvent build() {
        return event;
    }
}
