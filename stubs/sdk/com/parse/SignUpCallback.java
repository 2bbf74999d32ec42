package com.parse;

/** Stand-in for Parse's SignUpCallback. */
public abstract class SignUpCallback {
    public abstract void done(ParseException e);
}
