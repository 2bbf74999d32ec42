/*
 * Passes the outcome of a Parse password reset request to native code.
 */
package com.evteza;

import com.parse.ParseException;
import com.parse.RequestPasswordResetCallback;

public class EvteZaRequestPasswordResetCallback extends RequestPasswordResetCallback {
    @Override
    public native void done(ParseException e);
}
