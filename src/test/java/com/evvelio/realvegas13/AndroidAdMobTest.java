/*
 * Tests the AdMob interstitial bridge. show() requests an ad unit, runs the main looper and
 * returns what reached native code. A loaded ad is reported as appeared and then dismissed; an
 * empty ad unit id, or no active network, gives a single failed-to-load call.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.evvelio.realvegas13.game.NativeCalls;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidAdMobTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AndroidAdMob admob = new AndroidAdMob();

    @Before
    public void start() {
        // Drops native calls from earlier tests before start, so show returns only the calls
        // caused by its own showInterstitial.
        NativeCalls.take();
        admob.start(activity);
    }

    private List<String> show(String adUnitId) {
        admob.showInterstitial(adUnitId);
        shadowOf(Looper.getMainLooper()).idle();
        return NativeCalls.take();
    }

    @Test
    public void showInterstitialShowsTheLoadedAd() {
        assertEquals(List.of("AndroidAdMob.interstitialAppeared()", "AndroidAdMob.interstitialDismissed()"),
                show("ca-app-pub-1/2"));
    }

    @Test
    public void failedLoadsAreReported() {
        assertEquals(List.of("AndroidAdMob.interstitialFailedToLoad()"), show(""));
        // A null active network leaves the device offline, so even a well-formed ad unit id fails
        // to load.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(List.of("AndroidAdMob.interstitialFailedToLoad()"), show("ca-app-pub-1/2"));
    }
}
