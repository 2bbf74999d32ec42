package com.google.android.gms.plus;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;

import java.util.Arrays;

/** Stand-in for Google Play services' PlusClient: signs in to Google+ with the device's Google account. */
public class PlusClient {
    private Context context;
    private ConnectionCallbacks callbacks;
    private OnConnectionFailedListener failed;
    private String[] scopes, activities;
    private String accountName;

    public void connect() {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                // Only checks that the package is installed; the real client also reports an
                // outdated or disabled service.
                context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            } catch (PackageManager.NameNotFoundException e) {
                failed.onConnectionFailed(new ConnectionResult(ConnectionResult.SERVICE_MISSING, null));
                return;
            }
            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
            if (accounts.length == 0) {
                failed.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED,
                        AccountManager.newChooseAccountIntent(null, null, new String[] {"com.google"}, null, null, null, null)));
                return;
            }
            // Takes the first Google account unasked; the real client lets the user choose and
            // consent to the scopes.
            accountName = accounts[0].name;
            Log.i("GooglePlus", "sign in " + accountName + " scopes=" + Arrays.toString(scopes)
                    + " visibleActivities=" + Arrays.toString(activities));
            callbacks.onConnected(null);
        });
    }

    public void disconnect() {
        accountName = null;
    }

    public boolean isConnected() {
        return accountName != null;
    }

    public String getAccountName() {
        return accountName;
    }

    public static class Builder {
        private final PlusClient client = new PlusClient();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failed) {
            client.context = context;
            client.callbacks = callbacks;
            client.failed = failed;
        }

        public Builder setScopes(String... scopes) {
            client.scopes = scopes;
            return this;
        }

        public Builder setVisibleActivities(String... activities) {
            client.activities = activities;
            return this;
        }

        public PlusClient build() {
            return client;
        }
    }
}
