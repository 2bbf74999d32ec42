/*
 * Wraps a Google+ PlusClient for one activity and reports its connection state to native code.
 * connect() builds a fresh client on the UI thread, and the callbacks pass either the account name
 * (onConnected) or the ConnectionResult error code (onConnectionFailed) to the native methods. A
 * failure that carries a resolution starts it with REQUEST_HANDLE_ERROR. Any other failure shows
 * the Play services dialog when it is user-recoverable and is then reported. The share setters all
 * add to one lazily created PlusShare builder, and open() launches its intent and drops the
 * builder, so each share starts empty.
 */
package com.drarovex.gms.plus;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;

public class Client implements
        GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    /**
     * NOT_LOGGED_IN_ERROR is returned by no method here; the request codes below are the ones
     * passed with startActivityForResult, so results can be matched in the activity.
     */
    public static final int NOT_LOGGED_IN_ERROR = -2;
    public static final int REQUEST_HANDLE_ERROR = 1340;
    public static final int REQUEST_ACHIEVEMENTS = 1341;
    public static final int REQUEST_LEADERBOARDS = 1342;

    private static final String TAG = "PlusClient";

	private Activity mActivity;
	/**
	 * Null until connect() runs. Each connect() disconnects the previous client and replaces it,
	 * so only the newest client is used for callbacks and shares.
	 */
	private PlusClient mPlusClient = null;
	private PlusClient.Builder mBuilder;
    /**
     * Null while no share is being composed. Every setter and open() creates it with type
     * text/plain on first use, and open() resets it to null.
     */
    private PlusShare.Builder mShareBuilder;

	public Client(Activity activity) {
		mActivity = activity;
	}

    /**
     * Implemented in native code. connectionDidEstablish receives the account name from
     * onConnected, and connectionDidFail receives the raw ConnectionResult error code.
     */
    native private void connectionDidEstablish(String accountName);
    native private void connectionDidFail(int error);
    public native void onDisconnected();

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d(TAG, "PlusClient services connection failed");
        // The code is read before branching so the same value reaches connectionDidFail whether
        // the resolution failed to start or there was none.
        int error = connectionResult.getErrorCode();
        if (connectionResult.hasResolution()) {
            try {
                Log.d(TAG, "Error has resolution");
                connectionResult.startResolutionForResult(mActivity, REQUEST_HANDLE_ERROR);
                // the resolution takes over, so no failure is reported
                return;
            } catch (IntentSender.SendIntentException e) {
                // Falls out of the if-block to the failure report below, since no resolution
                // screen was shown.
                Log.d(TAG, "Unable to recover from a connection failure.");
            }

        }
        else {
            if (GooglePlayServicesUtil.isUserRecoverableError(error)) {
                Log.d(TAG, "Error is user recoverable");
                // The dialog is shown with request code 0, not one of the REQUEST_ constants, so
                // its result cannot be told apart by request code.
                Dialog dialog = GooglePlayServicesUtil.getErrorDialog(error, mActivity, 0);
                dialog.show();
            }
            else {
                Log.d(TAG, "Unable to recover from a connection failure");
            }
        }
        // Reached when there is no resolution, or when starting the resolution threw
        // SendIntentException.
        connectionDidFail(error);
    }

    public void connect() {
        Log.d(TAG, "Attempting to connect");
        // The client is built and connected on the UI thread, so connect() may be called from any
        // thread. Its callbacks arrive later, not before this method returns.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlusClient != null) {
                    mPlusClient.disconnect();
                }
                mBuilder = new PlusClient.Builder(mActivity,
                    Client.this,
                    Client.this);

                // The login scope and the AddActivity type are fixed here, and each connect() sets
                // both again on a new builder.
                mBuilder.setScopes(new String[] {"https://www.googleapis.com/auth/plus.login"});
                mBuilder.setVisibleActivities(new String[] {"http://schemas.google.com/AddActivity"});

                mPlusClient = mBuilder.build();
                mPlusClient.connect();
            }
        });
    }

    /**
     * Reuses the client from the last connect() without rebuilding it, so connect() must have run
     * at least once first.
     */
    public void reconnect() {
        mActivity.runOnUiThread(new Runnable(){
            @Override
            public void run() {
                mPlusClient.connect();
            }
        });
    }

    /**
     * A null client counts as not connected, so this is safe to call before connect().
     */
    public boolean isConnected() {
        if (mPlusClient == null) {
            return false;
        }
        return mPlusClient.isConnected();
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Reads the name from the current client, which is the one that triggered this callback,
        // because connect() replaces mPlusClient before connecting.
        String accountName = mPlusClient.getAccountName();
        connectionDidEstablish(accountName);
    }

    public void setURLToShare(Uri url) {
        // The share builder captures mPlusClient as it is at creation time, so a later connect()
        // does not change a share already in progress.
        if(mShareBuilder == null)
            mShareBuilder = new PlusShare.Builder(mActivity, mPlusClient)
                    .setType("text/plain");
        mShareBuilder = mShareBuilder.setContentUrl(url);
    }

    public void setPrefillText(String text) {
        if(mShareBuilder == null)
            mShareBuilder = new PlusShare.Builder(mActivity, mPlusClient)
                    .setType("text/plain");
        mShareBuilder = mShareBuilder.setText(text);
    }

    public void setContentDeepLinkId(String deepLinkId) {
        if(mShareBuilder == null)
            mShareBuilder = new PlusShare.Builder(mActivity, mPlusClient)
                    .setType("text/plain");
        mShareBuilder = mShareBuilder.setContentDeepLinkId(deepLinkId);
    }

    public void setCallToActionButtonWithLabel(String buttonLabel, Uri url, String deepLinkId) {
        if(mShareBuilder == null)
            mShareBuilder = new PlusShare.Builder(mActivity, mPlusClient)
                    .setType("text/plain");
        mShareBuilder = mShareBuilder.addCallToAction(buttonLabel, url, deepLinkId);
    }

    public boolean open() {
        if(mShareBuilder == null)
            mShareBuilder = new PlusShare.Builder(mActivity, mPlusClient)
                    .setType("text/plain");
        // setPackage limits the intent to the Google+ app instead of offering an app chooser.
        Intent shareIntent = mShareBuilder.getIntent().setPackage("com.google.android.apps.plus");
        // Started with request code 0, so share results are not matched by the REQUEST_ constants.
        mActivity.startActivityForResult(shareIntent, 0);
        // Clearing the builder means URL, text, deep link and call-to-action settings do not carry
        // over to the next share.
        mShareBuilder = null;
        return true;
    }

}
