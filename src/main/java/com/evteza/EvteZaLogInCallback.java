/*
 * Passes the ParseUser from a login attempt and its exception to native code.
 */
package com.evteza;

import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.ParseUser;

public class EvteZaLogInCallback extends LogInCallback {
    @Override
    public native void done(ParseUser parseUser, ParseException e);
}
