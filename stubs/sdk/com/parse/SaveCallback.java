package com.parse;

/** Stand-in for Parse's SaveCallback. */
public abstract class SaveCallback {
    public abstract void done(ParseException e);
}
