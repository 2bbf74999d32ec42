/*
 * Tests the Google Analytics bridge through the hits it logs under the GoogleAnalytics tag. Every
 * hit carries the tracking id, the current screen and ad-id collection. start sends a Loader
 * screen view first, which is why later assertions read from index 1.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidGoogleAnalyticsTest {
    /**
     * Prefix shared by hits sent while the screen is still Loader.
     */
    private static final String HIT = "hit UA-1 screen=Loader adIdCollection=true ";
    private final AndroidGoogleAnalytics analytics = new AndroidGoogleAnalytics();

    @Before
    public void start() {
        ShadowLog.clear();
        analytics.start(Robolectric.buildActivity(Activity.class).setup().get(), "UA-1");
    }

    private List<String> hits() {
        return ShadowLog.getLogsForTag("GoogleAnalytics").stream().map(item -> item.msg).toList();
    }

    @Test
    public void startSendsLoaderScreenView() {
        assertEquals(List.of(HIT + "{type=screenview}"), hits());
    }

    @Test
    public void trackScreenView() {
        analytics.trackScreenView("Lobby");
        // trackScreenView changes the screen that this hit carries, not only its type.
        assertEquals("hit UA-1 screen=Lobby adIdCollection=true {type=screenview}", hits().get(1));
    }

    @Test
    public void trackEventLeavesOutNullLabelAndZeroValue() {
        // A null label and a value of 0 are both left out of the hit, while a label and a non-zero
        // value appear as label and value.
        analytics.trackEvent("game", "spin", null, 0);
        analytics.trackEvent("game", "win", "slots", 5);
        assertEquals(List.of(HIT + "{type=event, category=game, action=spin}",
                HIT + "{type=event, category=game, action=win, label=slots, value=5}"), hits().subList(1, 3));
    }

    @Test
    public void trackPurchaseSendsProductAndRevenue() {
        // The price is sent as a double and revenue is 70 percent of it: 10 gives price=10.0 and
        // revenue=7.0.
        analytics.trackPurchase("gold", 10, "T1");
        assertEquals(HIT + "{type=event, category=shop, action=purchase, "
                + "product1={id=gold, price=10.0}, productAction={action=purchase, transactionId=T1, revenue=7.0}}",
                hits().get(1));
    }
}
