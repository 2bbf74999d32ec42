/*
 * Passes a single fetched ParseObject and its exception to native code.
 */
package com.evteza;

import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

public class EvteZaGetCallback<T extends ParseObject> extends GetCallback {
    @Override
    public native void done(ParseObject object, ParseException e);

}
