/*
 * Passes a Parse cloud function result and its exception to native code.
 */
package com.evteza;

import com.parse.FunctionCallback;
import com.parse.ParseException;

public class EvteZaFunctionCallback<T> extends FunctionCallback {
    @Override
    public native void done (Object result, ParseException e);
}
