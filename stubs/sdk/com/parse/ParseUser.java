package com.parse;

/** Stand-in for Parse's ParseUser. */
public class ParseUser extends ParseObject {
}
