/*
 * Tests the Amplitude bridge by reading what Amplitude stores in its SQLite database, with the
 * client kept offline so events stay in the tables. setUp starts the bridge with machine id m1,
 * and row() drains every looper and requires exactly one row in a table. A purchase needs a
 * prepare call before it, and the prepared receipt is used by the next track call only.
 */
package com.evvelio.realvegas13;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.amplitude.api.Amplitude;

import java.lang.reflect.Field;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AndroidAmplitudeTest {
    private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private AndroidAmplitude amplitude = new AndroidAmplitude();

    @Before
    public void setUp() throws Exception {
        // Amplitude keeps the database helper of the first test's context in a static field.
        Field helper = Class.forName("com.amplitude.api.DatabaseHelper").getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        // Offline mode keeps events in the local database instead of uploading them, which row()
        // depends on.
        Amplitude.getInstance().setOffline(true);
        amplitude.start(activity, "key", "m1");
    }

    /** A field of the one row of table, once Amplitude's threads are idle. */
    private String row(String table, String field) throws Exception {
        // Amplitude writes on its own threads, so every looper Robolectric knows is idled before
        // the database is opened.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("com.amplitude.api").getPath(), null, 0);
        // Exactly one row is required, so an extra or a missing event fails here.
        assertEquals(1, DatabaseUtils.queryNumEntries(db, table));
        return new JSONObject(DatabaseUtils.stringForQuery(db, "SELECT event FROM " + table, null)).getString(field);
    }

    @Test
    public void startSetsFirstMachineOnce() throws Exception {
        // start records the machine id as a set-once user property in the identifys table.
        assertEquals("{\"$setOnce\":{\"firstMachine\":\"m1\"}}", row("identifys", "user_properties"));
    }

    @Test
    public void googlePurchase() throws Exception {
        AndroidAmplitude.prepareToTrackGooglePurchase("data", "sig");
        amplitude.trackGooglePurchase("coins", "1.5");
        // This second receipt is used up by the "free" call, which records nothing, so the
        // following "2" call has no receipt and records nothing either; only the 1.5 purchase is
        // stored.
        AndroidAmplitude.prepareToTrackGooglePurchase("data2", "sig2");
        amplitude.trackGooglePurchase("coins", "free");
        amplitude.trackGooglePurchase("coins", "2");
        assertEquals("{\"$productId\":\"coins\",\"$quantity\":1,\"$price\":1.5,\"$receipt\":\"data\",\"$receiptSig\":\"sig\"}",
                row("events", "event_properties"));
    }

    @Test
    public void amazonPurchase() throws Exception {
        // The Amazon user id ends up in $receiptSig and the receipt id in $receipt.
        AndroidAmplitude.prepareToTrackAmazonPurchase("user", "id");
        amplitude.trackAmazonPurchase("coins", "2.5");
        assertEquals("{\"$productId\":\"coins\",\"$quantity\":1,\"$price\":2.5,\"$receipt\":\"id\",\"$receiptSig\":\"user\"}",
                row("events", "event_properties"));
    }
}
