package com.parse;

/** Stand-in for Parse's DeleteCallback. */
public abstract class DeleteCallback {
    public abstract void done(ParseException e);
}
