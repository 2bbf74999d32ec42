package com.google.android.gms.analytics;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for Google Analytics' HitBuilders: builders of a hit's parameters. */
public class HitBuilders {
    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            // Keys here are plain names, not the real Measurement Protocol keys such as "&t".
            return Map.of("type", "screenview");
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new LinkedHashMap<>();
        private int products;

        public EventBuilder() {
            hit.put("type", "event");
        }

        public EventBuilder(String category, String action) {
            this();
            setCategory(category);
            setAction(action);
        }

        /**
         * Setters here return void; the real ones return the builder.
         */
        public void setCategory(String category) {
            hit.put("category", category);
        }

        public void setAction(String action) {
            hit.put("action", action);
        }

        public void setLabel(String label) {
            hit.put("label", label);
        }

        public void setValue(long value) {
            hit.put("value", String.valueOf(value));
        }

        public void addProduct(Product product) {
            hit.put("product" + ++products, product.toString());
        }

        public void setProductAction(ProductAction action) {
            hit.put("productAction", action.toString());
        }

        public Map<String, String> build() {
            return hit;
        }
    }
}
