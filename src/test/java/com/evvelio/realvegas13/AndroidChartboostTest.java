/*
 * Tests the Chartboost bridge through native calls drained after idling and lines logged under the
 * Chartboost tag. start passes the app id and signature on, turns on interstitials in the first
 * session and logs the activity lifecycle. The bridge's own onStart to onStop calls are passed on
 * as well. Purchases are tracked from data set beforehand by static prepare calls.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
public class AndroidChartboostTest {
    private final AndroidChartboost bridge = new AndroidChartboost();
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

    private static List<String> logs() {
        return ShadowLog.getLogsForTag("Chartboost").stream().map(log -> log.msg).toList();
    }

    @Test
    public void interstitial() {
        // Before start, a show request produces no native call.
        bridge.showInterstitial();
        assertEquals(List.of(), idle());
        bridge.start(activity, "cb-app", "cb-sig");
        assertEquals(List.of("AndroidChartboost.interstitialAppeared()", "AndroidChartboost.interstitialDismissed()"), idle());
        // start logs the SDK setup, followed by onCreate, onStart and onResume for the activity.
        assertEquals(List.of("startWithAppId cb-app cb-sig", "setShouldRequestInterstitialsInFirstSession true",
                "onCreate", "onStart", "onResume"), logs());
        // A second bridge started with an empty app id reports a failed load instead of showing an
        // ad.
        AndroidChartboost noAppId = new AndroidChartboost();
        noAppId.start(activity, "", "cb-sig");
        noAppId.showInterstitial();
        assertEquals(List.of("AndroidChartboost.interstitialFailedToLoad()"), idle());
    }

    @Test
    public void lifecycle() {
        bridge.start(activity, "cb-app", "cb-sig");
        // Clears the start-up lines so only the four lifecycle calls below are compared.
        ShadowLog.clear();
        bridge.onStart();
        bridge.onResume();
        bridge.onPause();
        bridge.onStop();
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop"), logs());
    }

    @Test
    public void purchases() {
        // With nothing prepared this call logs nothing, so the expected list holds only the two
        // prepared purchases.
        bridge.trackGooglePurchase();
        // The seven prepared strings are logged in the same order, as the googlePlayPurchase line
        // shows.
        AndroidChartboost.prepareToTrackGooglePurchase("Chips", "100 chips", "0.99", "USD", "chips", "{}", "sig");
        bridge.trackGooglePurchase();
        AndroidChartboost.prepareToTrackAmazonPurchase("Gold", "50 gold", "1.99", "EUR", "gold", "user", "receipt");
        bridge.trackAmazonPurchase();
        assertEquals(List.of("googlePlayPurchase [Chips, 100 chips, 0.99, USD, chips, {}, sig]",
                "amazonStorePurchase [Gold, 50 gold, 1.99, EUR, gold, user, receipt]"), logs());
    }
}
