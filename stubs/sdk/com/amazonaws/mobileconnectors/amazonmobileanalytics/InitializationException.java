package com.amazonaws.mobileconnectors.amazonmobileanalytics;

/** Stand-in for Amazon Mobile Analytics' failure to set up a manager. */
public class InitializationException extends Exception {
}
