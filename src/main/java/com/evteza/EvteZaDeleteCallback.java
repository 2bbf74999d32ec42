/*
 * Passes a Parse delete completion and its exception to native code.
 */
package com.evteza;

import com.parse.DeleteCallback;
import com.parse.ParseException;

public class EvteZaDeleteCallback extends DeleteCallback {
    @Override
    public native void done(ParseException e);
}
