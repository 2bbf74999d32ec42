/*
 * Passes a Parse sign-up completion and its exception to native code.
 */
package com.evteza;

import com.parse.ParseException;
import com.parse.SignUpCallback;

public class EvteZaSignUpCallback extends SignUpCallback {
    @Override
    public native void done(ParseException e);
}
