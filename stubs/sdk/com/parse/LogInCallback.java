package com.parse;

/** Stand-in for Parse's LogInCallback. */
public abstract class LogInCallback {
    public abstract void done(ParseUser user, ParseException e);
}
