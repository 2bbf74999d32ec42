/*
 * Passes a Parse save completion and its exception to native code.
 */
package com.evteza;

import com.parse.ParseException;
import com.parse.SaveCallback;

public class EvteZaSaveCallback extends SaveCallback {
    @Override
    public native void done(ParseException e);
}
