/*
 * Tests the AppsFlyer bridge through the lines it logs under the AppsFlyer tag after start with
 * dev key "key". Some game event names are mapped to AppsFlyer events with parameters, others pass
 * through unchanged. A purchase reports 70 percent of its price as revenue.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidAppsFlyerTest {
    private AndroidAppsFlyer appsFlyer = new AndroidAppsFlyer();

    @Before
    public void setUp() {
        ShadowLog.clear();
        appsFlyer.start(Robolectric.buildActivity(Activity.class).setup().get(), "key");
    }

    private List<String> sent() {
        return ShadowLog.getLogsForTag("AppsFlyer").stream().map(item -> item.msg).toList();
    }

    @Test
    public void start() {
        assertEquals(List.of("startTracking key"), sent());
    }

    @Test
    public void trackEvent() {
        // "facebook login" becomes af_login and "reach level 5" becomes af_level_achieved with
        // af_level=5, while "reach level 6" is sent as it stands with null parameters.
        appsFlyer.trackEvent("facebook login");
        appsFlyer.trackEvent("reach level 5");
        appsFlyer.trackEvent("reach level 6");
        assertEquals(List.of("startTracking key", "trackEvent key af_login null",
                "trackEvent key af_level_achieved {af_level=5}", "trackEvent key reach level 6 null"), sent());
    }

    @Test
    public void trackPurchase() {
        // Revenue is 70 percent of the price: 100 gives af_revenue=70.0, while af_price keeps the
        // integer 100.
        appsFlyer.trackPurchase(100);
        assertEquals("trackEvent key af_purchase {af_revenue=70.0, af_price=100}", sent().get(1));
    }
}
