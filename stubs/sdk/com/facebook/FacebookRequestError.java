package com.facebook;

/** Stand-in for the Facebook SDK's FacebookRequestError: why a Graph request was refused. */
public class FacebookRequestError {
    private final String message;

    FacebookRequestError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
