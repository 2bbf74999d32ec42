package com.parse;

/** Stand-in for Parse's LocationCallback. */
public abstract class LocationCallback {
    public abstract void done(ParseGeoPoint geoPoint, ParseException e);
}
