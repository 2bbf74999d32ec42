package com.parse;

/** Stand-in for Parse's RequestPasswordResetCallback. */
public abstract class RequestPasswordResetCallback {
    public abstract void done(ParseException e);
}
