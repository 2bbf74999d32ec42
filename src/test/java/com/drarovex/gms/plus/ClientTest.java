/*
 * Tests the Google+ client on Robolectric. Each test builds a fresh activity and Client, sets up
 * the shadow package manager and account manager, calls the client, then drains the main looper
 * and compares the native calls that NativeCalls recorded. connectAndReconnect needs Play services
 * and a Google account to connect, and it logs the sign-in scopes under the GooglePlus tag.
 * connectionFailures covers the missing-services dialog and a sign-in started for result when
 * there is no account. shareThenStartEmpty checks the SEND intent that open() builds and that its
 * share fields last for one open() only.
 */
package com.drarovex.gms.plus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.evvelio.realvegas13.game.NativeCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ClientTest {
    private Activity activity;
    private Client client;

    @Before
    public void setUp() {
        // take() is called here to discard native calls left by earlier tests, so answers() sees
        // only this test's calls.
        NativeCalls.take();
        ShadowLog.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        client = new Client(activity);
    }

    private void installPlayServices() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    private String answers() {
        // Idle the main looper so callbacks posted to it run before the calls are taken; the list
        // is compared in its String form, e.g. "[]" when nothing arrived.
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.take().toString();
    }

    @Test
    public void connectAndReconnect() {
        installPlayServices();
        // The account type is "com.google"; without such an account connect starts a sign-in
        // activity instead, as connectionFailures shows.
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@gmail.com", "com.google"));
        client.connect();
        assertEquals("[Client.connectionDidEstablish(ann@gmail.com)]", answers());
        assertTrue(client.isConnected());
        assertEquals("sign in ann@gmail.com scopes=[https://www.googleapis.com/auth/plus.login]"
                + " visibleActivities=[http://schemas.google.com/AddActivity]",
                ShadowLog.getLogsForTag("GooglePlus").get(0).msg);
        client.reconnect();
        assertEquals("[Client.connectionDidEstablish(ann@gmail.com)]", answers());
    }

    @Test
    public void connectionFailures() {
        client.connect();
        // Without the com.google.android.gms package, the failure is reported to native code and
        // an alert dialog explains it.
        assertEquals("[Client.connectionDidFail(1)]", answers());
        assertEquals("Google Play services is missing.", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
        installPlayServices();
        client.connect();
        // With Play services present but no account, nothing reaches native code; the client
        // starts an activity for result under request code 1340 instead.
        assertEquals("[]", answers());
        assertEquals(1340, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void shareThenStartEmpty() {
        client.setURLToShare(Uri.parse("rv://slots"));
        client.setPrefillText("I won!");
        client.setContentDeepLinkId("/slots");
        client.setCallToActionButtonWithLabel("PLAY", Uri.parse("rv://play"), "/play");
        assertTrue(client.open());
        var share = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(0, share.requestCode);
        assertEquals("com.google.android.apps.plus", share.intent.getPackage());
        assertEquals("android.intent.action.SEND text/plain", share.intent.getAction() + " " + share.intent.getType());
        assertEquals("Bundle[{com.google.android.apps.plus.CONTENT_DEEP_LINK_ID=/slots,"
                + " com.google.android.apps.plus.CONTENT_URL=rv://slots, android.intent.extra.TEXT=I won!,"
                + " com.google.android.apps.plus.CALL_TO_ACTION=Bundle[{deepLinkId=/play, url=rv://play, label=PLAY}]}]",
                share.intent.getExtras().toString());
        // A second open() starts a share with no extras, so the prefill text, URL, deep link and
        // call-to-action set earlier are used for one share only.
        assertTrue(client.open());
        assertNull(shadowOf(activity).getNextStartedActivityForResult().intent.getExtras());
    }
}
