/*
 * Tests the Amazon analytics bridge through the lines its manager logs under the AmazonAnalytics
 * tag. start always reports started() to native code, and with a non-empty app id it also resumes
 * a session. Events are built by createEvent plus attributes and metrics, then queued by
 * recordEvent. A true argument to recordEvent submits at once, and onPause submits whatever is
 * queued.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.evvelio.realvegas13.game.NativeCalls;

import java.lang.reflect.Field;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AndroidAmazonAnalyticsTest {
    private AndroidAmazonAnalytics bridge = new AndroidAmazonAnalytics();

    @Before
    public void setUp() throws Exception {
        // The bridge keeps its manager in a static field: each test starts as a new game process.
        Field analytics = AndroidAmazonAnalytics.class.getDeclaredField("analytics");
        analytics.setAccessible(true);
        analytics.set(null, null);
        ShadowLog.clear();
    }

    /**
     * Each start builds a new activity and asserts that started() is its only native call,
     * whatever the app id.
     */
    private void start(String appId) {
        NativeCalls.take();
        bridge.start(Robolectric.buildActivity(Activity.class).setup().get(), appId, "pool");
        assertEquals(List.of("AndroidAmazonAnalytics.started()"), NativeCalls.take());
    }

    private List<String> sent() {
        return ShadowLog.getLogsForTag("AmazonAnalytics").stream().map(item -> item.msg).toList();
    }

    @Test
    public void startResumesASessionUnlessTheAppIdIsEmpty() {
        // With an empty app id, start logs nothing and the later pause, event and record calls are
        // ignored.
        start("");
        bridge.onPause();
        bridge.createEvent("win");
        bridge.recordEvent(true);
        assertEquals(List.of(), sent());
        // A second start with a real app id on the same bridge still resumes a session.
        start("app");
        assertEquals(List.of("resumeSession"), sent());
    }

    @Test
    public void onlyLaterResumesResume() {
        start("app");
        // The first onResume after start logs nothing because start has already resumed; only the
        // resume after a pause logs again.
        bridge.onResume();
        bridge.onPause();
        bridge.onResume();
        assertEquals(List.of("resumeSession", "pauseSession", "submitEvents []", "resumeSession"), sent());
    }

    @Test
    public void event() {
        start("app");
        // An attribute added before createEvent is dropped, so the submitted event holds only
        // game=slots.
        bridge.addEventAttribute("early", "x");
        bridge.createEvent("win");
        bridge.addEventAttribute("game", "slots");
        // Metrics are kept as doubles, so 50 is submitted as coins=50.0.
        bridge.addEventMetric("coins", 50);
        bridge.recordEvent(true);
        assertEquals("submitEvents [win {game=slots} {coins=50.0}]", sent().get(1));
    }

    @Test
    public void purchaseEvents() {
        start("app");
        // Purchase events are named purchase, carry the store name and a quantity of 1.0, and the
        // Amazon one has no transaction id; the queued Google event and this one go out together
        // with the second recordEvent.
        bridge.createGooglePurchaseEvent("coins", "$0.99", "order");
        bridge.recordEvent(false);
        bridge.createAmazonPurchaseEvent("gems", "$1.99");
        bridge.recordEvent(true);
        assertEquals("submitEvents [purchase {store=Google Play, productId=coins, price=$0.99, transactionId=order}"
                + " {quantity=1.0}, purchase {store=Amazon, productId=gems, price=$1.99} {quantity=1.0}]", sent().get(1));
    }
}
