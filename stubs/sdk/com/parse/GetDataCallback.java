package com.parse;

/** Stand-in for Parse's GetDataCallback. */
public abstract class GetDataCallback {
    public abstract void done(byte[] data, ParseException e);
}
