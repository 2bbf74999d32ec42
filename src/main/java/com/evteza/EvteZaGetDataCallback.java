/*
 * Passes downloaded Parse file bytes and their exception to native code.
 */
package com.evteza;

import com.parse.GetDataCallback;
import com.parse.ParseException;

public class EvteZaGetDataCallback extends GetDataCallback {
    @Override
    public native void done(byte[] data, ParseException e);
}
