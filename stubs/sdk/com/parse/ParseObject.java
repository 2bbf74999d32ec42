package com.parse;

/** Stand-in for Parse's ParseObject. */
public class ParseObject {
}
