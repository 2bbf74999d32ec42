package com.parse;

/** Stand-in for Parse's FunctionCallback. */
public abstract class FunctionCallback<T> {
    public abstract void done(T result, ParseException e);
}
