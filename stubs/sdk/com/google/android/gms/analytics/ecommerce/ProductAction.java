package com.google.android.gms.analytics.ecommerce;

/** Stand-in for Google Analytics' ProductAction: what an ecommerce hit does with its products. */
public class ProductAction {
    public static final String ACTION_PURCHASE = "purchase";

    private final String action;
    private String transactionId;
    private double revenue;

    public ProductAction(String action) {
        this.action = action;
    }

    /**
     * Setters return void here; the real ones return this ProductAction.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionRevenue(double revenue) {
        this.revenue = revenue;
    }

    @Override
    public String toString() {
        return "{action=" + action + ", transactionId=" + transactionId + ", revenue=" + revenue + "}";
    }
}
