package com.parse;

/** Stand-in for Parse's ParseGeoPoint. */
public class ParseGeoPoint {
    private final double latitude, longitude;

    /**
     * Accepts any coordinates, unlike Parse, which throws on latitudes outside ±90 or longitudes
     * outside ±180.
     */
    public ParseGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "ParseGeoPoint(" + latitude + ", " + longitude + ")";
    }
}
