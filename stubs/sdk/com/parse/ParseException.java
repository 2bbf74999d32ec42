package com.parse;

/** Stand-in for Parse's ParseException: the error code and message of a failed call. */
public class ParseException extends Exception {
    private final int code;

    public ParseException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
