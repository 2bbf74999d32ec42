/*
 * Passes a refreshed ParseObject and its exception to native code.
 */
package com.evteza;

import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.RefreshCallback;

public class EvteZaRefreshCallback extends RefreshCallback {
    @Override
    public native void done(ParseObject parseObject, ParseException e);
}
