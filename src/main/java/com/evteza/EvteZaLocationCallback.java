/*
 * Passes the ParseGeoPoint from a location request and its exception to native code.
 */
package com.evteza;

import com.parse.LocationCallback;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;

public class EvteZaLocationCallback extends LocationCallback {
    @Override
    public native void done(ParseGeoPoint geoPoint, ParseException e);
}
