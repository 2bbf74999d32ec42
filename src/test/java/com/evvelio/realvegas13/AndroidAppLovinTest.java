/*
 * Tests the AppLovin bridge through native calls drained after the main looper idles and through
 * lines logged under the AppLovin tag. Before start, showInterstitial produces nothing; after
 * start an interstitial appears and is dismissed, and with no network it fails to load. A rewarded
 * video is loaded before it is shown. Purchase tracking takes its data from two static prepare
 * calls made beforehand.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvelio.realvegas13.game.NativeCalls;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppLovinTest {
    private final AndroidAppLovin bridge = new AndroidAppLovin();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeCalls.take();
        ShadowLog.clear();
    }

    private static List<String> idle() {
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.take();
    }

    @Test
    public void interstitial() {
        // Shown before start, the interstitial yields no native call at all, not even a failure.
        bridge.showInterstitial();
        assertEquals(List.of(), idle());
        bridge.start(activity);
        // After start, idling brings appeared and then dismissed without a second show call.
        assertEquals(List.of("AndroidAppLovin.interstitialAppeared()", "AndroidAppLovin.interstitialDismissed()"), idle());
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        bridge.showInterstitial();
        assertEquals(List.of("AndroidAppLovin.interstitialFailedToLoad()"), idle());
    }

    @Test
    public void rewardedVideo() {
        bridge.start(activity);
        bridge.loadRewardedVideo();
        assertEquals(List.of("AndroidAppLovin.rewardedVideoLoaded()"), idle());
        assertTrue(bridge.rewardedVideoReady());
        // rewardedVideoDismissed gets true for the show that follows a load and false for a second
        // show with no load in between.
        bridge.showRewardedVideo();
        assertEquals(List.of("AndroidAppLovin.rewardedVideoAppeared()", "AndroidAppLovin.rewardedVideoDismissed(true)"), idle());
        bridge.showRewardedVideo();
        assertEquals(List.of("AndroidAppLovin.rewardedVideoAppeared()", "AndroidAppLovin.rewardedVideoDismissed(false)"), idle());
    }

    @Test
    public void googlePurchase() {
        bridge.start(activity);
        // Purchase data and price come from separate static calls; trackGooglePurchase uses them
        // once, so the second call logs null data and a null amount and currency.
        AndroidAppLovin.prepareToTrackGooglePurchase1(new Intent().putExtra("INAPP_PURCHASE_DATA", "{}"));
        AndroidAppLovin.prepareToTrackGooglePurchase2("4.99", "EUR");
        bridge.trackGooglePurchase();
        bridge.trackGooglePurchase();
        // start logs initializeSdk with the package name before any purchase line.
        assertEquals(List.of("initializeSdk com.evvelio.realvegas13",
                "trackInAppPurchase Bundle[{INAPP_PURCHASE_DATA={}}] {amount=4.99, currency=EUR}",
                "trackInAppPurchase null {amount=null, currency=null}"),
                ShadowLog.getLogsForTag("AppLovin").stream().map(log -> log.msg).toList());
    }
}
