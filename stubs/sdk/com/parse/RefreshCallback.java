package com.parse;

/** Stand-in for Parse's RefreshCallback. */
public abstract class RefreshCallback {
    public abstract void done(ParseObject object, ParseException e);
}
