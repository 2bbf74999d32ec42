package com.parse;

import java.util.List;

/** Stand-in for Parse's FindCallback. */
public abstract class FindCallback<T extends ParseObject> {
    public abstract void done(List<T> objects, ParseException e);
}
