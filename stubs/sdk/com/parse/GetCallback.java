package com.parse;

/** Stand-in for Parse's GetCallback. */
public abstract class GetCallback<T extends ParseObject> {
    public abstract void done(T object, ParseException e);
}
