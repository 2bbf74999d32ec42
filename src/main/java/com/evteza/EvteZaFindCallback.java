/*
 * Passes Parse find results, as a raw List, with their exception to native code.
 */
package com.evteza;

import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;

import java.util.List;

public class EvteZaFindCallback<T extends ParseObject> extends FindCallback {

    @Override
    public native void done(List objects, ParseException e);
}
