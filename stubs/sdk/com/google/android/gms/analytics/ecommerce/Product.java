package com.google.android.gms.analytics.ecommerce;

/** Stand-in for Google Analytics' Product: a product of an ecommerce hit. */
public class Product {
    private String id;
    private double price;

    /**
     * The real setters return the Product.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "{id=" + id + ", price=" + price + "}";
    }
}
