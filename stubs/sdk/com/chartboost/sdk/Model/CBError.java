package com.chartboost.sdk.Model;

/** Stand-in for the Chartboost SDK's errors: why an interstitial failed. */
public class CBError {
    /**
     * Only two errors, unlike the SDK's fuller list.
     */
    public enum CBImpressionError {
        INVALID_REQUEST,
        INTERNET_UNAVAILABLE
    }
}
