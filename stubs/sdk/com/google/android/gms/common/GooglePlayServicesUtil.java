package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/** Stand-in for Google Play services' GooglePlayServicesUtil: the user can fix errors 1-3. */
public class GooglePlayServicesUtil {
    private static final String[] STATES = {null, "missing", "out of date", "disabled"};

    public static boolean isUserRecoverableError(int errorCode) {
        // Only codes 1-3 count here; the real check also accepts SERVICE_INVALID.
        return errorCode >= 1 && errorCode < STATES.length;
    }

    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity)
                .setMessage("Google Play services is " + STATES[errorCode] + ".")
                .create();
    }
}
