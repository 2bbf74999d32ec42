/*
 * Tests the Facebook bridge against Robolectric: each test starts a fresh activity and bridge,
 * drains native calls and log lines, and logs out of the LoginManager first. login() drives the
 * login activity by feeding its request code and a chosen result back through onActivityResult,
 * and user() builds the extras of a successful sign-in. The tests cover the opening deep link,
 * login outcomes, player data loaded after login, logout, invites, gift requests, app events, the
 * like page, and onDestroy ending all reporting. tearDown calls onDestroy on whichever bridge the
 * test left.
 */
package com.evvelio.realvegas13;

import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import com.evvelio.realvegas13.game.NativeCalls;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidFacebookTest {
    private static final String FB = "AndroidFacebook.";
    private Activity activity;
    private AndroidFacebook fb;

    @Before
    public void setUp() {
        // The login manager outlives each test, so logging out first keeps an earlier test's
        // session from counting as logged in.
        LoginManager.getInstance().logOut();
        start(new Intent());
        // start() has already idled; these calls discard what start reported and logged, such as
        // activateApp, so each test sees only its own output.
        NativeCalls.take();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // f1 replaces the bridge partway through, so tearDown ends the current one.
        fb.onDestroy();
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        fb = new AndroidFacebook();
        fb.start(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("Facebook").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    private List<String> login(int resultCode, Intent data) {
        fb.login();
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // login asks for the public_profile and email permissions, in that order.
        assertEquals(List.of("public_profile", "email"), started.intent.getStringArrayListExtra("permissions"));
        // The request code is read from the started activity, so the test does not depend on its
        // value.
        fb.onActivityResult(started.requestCode, resultCode, data);
        idle();
        return NativeCalls.take();
    }

    private static Intent user() {
        return new Intent().putExtra("id", "42").putExtra("first_name", "Ann").putExtra("email", "ann@example.com");
    }

    private void installFacebook(boolean enabled) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.enabled = enabled;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void f1_openingLinkIsReported() {
        // Ends the bridge from setUp before building a second activity whose intent is a VIEW of
        // the invite link.
        fb.onDestroy();
        start(new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.me/realvegas?gift=5")));
        // The link reaches native code in full, query included.
        assertEquals(List.of(FB + "deepLinkReceived(https://fb.me/realvegas?gift=5)"), NativeCalls.take());
        assertEquals(List.of("activateApp com.evvelio.realvegas13"), logs());
    }

    @Test
    public void f2_loginOutcomes() {
        assertEquals(List.of(FB + "loginCancelled()"), login(RESULT_CANCELED, null));
        // A result with an email but no id is reported as a failure and leaves the bridge logged
        // out.
        assertEquals(List.of(FB + "loginFailed()"), login(RESULT_OK, new Intent().putExtra("email", "x@example.com")));
        assertFalse(fb.loggedIn());
        // An expires_in of 0 still reports success, yet the bridge does not count as logged in and
        // keeps no player id.
        assertEquals(FB + "loginSucceeded()", login(RESULT_OK, user().putExtra("expires_in", 0L)).get(0));
        assertFalse(fb.loggedIn());
        assertNull(fb.getPlayerId());
        // Without expires_in the login holds, and loggedIn becomes true.
        assertEquals(FB + "loginSucceeded()", login(RESULT_OK, user()).get(0));
        assertTrue(fb.loggedIn());
    }

    @Test
    public void f3f7_playerLoadsAfterLogin() {
        // After a successful login the bridge goes on to load player info, playing friends and
        // gifts, and reports each in that order.
        assertEquals(List.of(FB + "loginSucceeded()", FB + "playerInfoLoaded()", FB + "playingFriendsLoaded()",
                FB + "giftsLoaded()"), login(RESULT_OK, user()));
        // Only the "me" request with these fields is logged; friends and gifts load without a
        // logged line.
        assertEquals(List.of("GET me fields=id,first_name,email"), logs());
        assertEquals("42", fb.getPlayerId());
        assertEquals("Ann", fb.getPlayerFirstName());
        assertEquals("ann@example.com", fb.getPlayerEmail());
        assertTrue(fb.getPlayingFriends().isEmpty());
        assertTrue(fb.getGifts().isEmpty());
        // removeGifts with no gifts sends nothing: no native call and no new log line.
        fb.removeGifts();
        idle();
        assertEquals(List.of(), NativeCalls.take());
        assertEquals(1, logs().size());
    }

    @Test
    public void f4_logout() {
        login(RESULT_OK, user());
        fb.logout();
        // logout reports to native code at once, with no looper idle needed.
        assertEquals(List.of(FB + "logoutFinished()"), NativeCalls.take());
        assertFalse(fb.loggedIn());
    }

    @Test
    public void f5_inviteNeedsFacebookApp() {
        // Without the Facebook app installed, no invite activity is started.
        fb.inviteFriends("https://fb.me/realvegas");
        assertNull(shadowOf(activity).getNextStartedActivity());
        installFacebook(true);
        fb.inviteFriends("https://fb.me/realvegas");
        Intent invite = shadowOf(activity).getNextStartedActivity();
        // The invite link travels in the applink_url extra.
        assertEquals("https://fb.me/realvegas", invite.getStringExtra("applink_url"));
    }

    @Test
    public void f6_sendGifts() {
        fb.sendGifts(List.of("7", "8"));
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Gifts go out as a request titled "Gift Credits" to the listed ids.
        assertEquals("Gift Credits", started.intent.getStringExtra("title"));
        assertEquals(List.of("7", "8"), started.intent.getStringArrayListExtra("to"));
        // A cancelled reply reports nothing; only the RESULT_OK reply produces sendGiftsFinished,
        // carrying the ids from its "to" extra, not the ones asked for.
        fb.onActivityResult(started.requestCode, RESULT_CANCELED, null);
        Intent sent = new Intent().putStringArrayListExtra("to", new ArrayList<>(List.of("8")));
        fb.onActivityResult(started.requestCode, RESULT_OK, sent);
        assertEquals(List.of(FB + "sendGiftsFinished([8])"), NativeCalls.take());
    }

    @Test
    public void f8_appEvents() {
        // Pause and resume log deactivateApp and activateApp with the package name, and the
        // purchase is logged in USD.
        fb.onPause();
        fb.onResume();
        fb.trackEvent("reach level 5");
        fb.trackPurchase(3);
        assertEquals(List.of("deactivateApp com.evvelio.realvegas13", "activateApp com.evvelio.realvegas13",
                "logEvent reach level 5", "logPurchase 3 USD"), logs());
    }

    @Test
    public void f9_likePage() {
        String url = "https://www.facebook.com/realvegas";
        fb.openLikePage(url);
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        installFacebook(false);
        fb.openLikePage(url);
        assertEquals(url, shadowOf(activity).getNextStartedActivity().getDataString());
        installFacebook(true);
        fb.openLikePage(url);
        assertEquals("fb://facewebmodal/f?href=" + url, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void f10_destroyStopsTracking() {
        login(RESULT_OK, user());
        fb.onDestroy();
        // After onDestroy, logout no longer reports logoutFinished to native code.
        fb.logout();
        assertEquals(List.of(), NativeCalls.take());
    }
}
