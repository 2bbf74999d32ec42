/*
 * Runs every bridge in turn on one activity opened by an invite link, with the Play services and
 * Facebook packages installed, and asserts nothing. Each bridge's output appears on standard
 * output. Between steps, idle() drains every looper so callbacks a bridge posts run before the
 * next step. Sign-ins are completed by hand: the Facebook one by feeding a result to
 * onActivityResult, the Google+ one by adding an account and reconnecting. Amplitude is set
 * offline before it starts, so its events can be read back from its database.
 */
package com.evvelio.realvegas13;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;

import com.amplitude.api.Amplitude;
import com.drarovex.gms.plus.Client;
import com.evteza.EvteZaLogInCallback;
import com.evteza.EvteZaSaveCallback;
import com.parse.LogInCallback;
import com.parse.ParseException;
import com.parse.SaveCallback;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The game's native side for one session, as an example: it creates and starts every bridge, calls
 * their jobs on sample input, plays the user where a sign-in or dialog asks, and so prints what reaches
 * native code ("native ..."), what the SDK stand-ins log and what the audio calls return.
 * Run it with: mvn -q test -Dtest=GameSessionExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameSessionExample {

    private static void idle() {
        // Idles every looper, not only the main one, because Amplitude writes on its own threads.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    private static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void playSession() throws Exception {
        // Sends every Robolectric log line to standard output, so the lines each bridge logs print
        // among the println output.
        ShadowLog.stream = System.out;
        // The game was installed from an invite link, which opens its activity.
        Activity activity = Robolectric.buildActivity(Activity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://fb.me/realvegas?gift=5"))).setup().get();
        install(activity, "com.google.android.gms");
        install(activity, "com.facebook.katana");

        AndroidAdMob adMob = new AndroidAdMob();
        adMob.start(activity);
        adMob.showInterstitial("ca-app-pub-0000000000000000/0000000000");
        idle();
        // An empty ad unit id takes the failed-load path.
        adMob.showInterstitial("");
        idle();

        AndroidGoogleAnalytics analytics = new AndroidGoogleAnalytics();
        analytics.start(activity, "UA-0000000-1");
        analytics.trackScreenView("Lobby");
        // A null label and a zero value are left out of this hit.
        analytics.trackEvent("slots", "spin", null, 0);
        analytics.trackPurchase("coins_100", 10, "GPA.0001");

        AndroidAmazonAnalytics amazon = new AndroidAmazonAnalytics();
        amazon.start(activity, "app-id", "pool-id");
        // onResume right after start logs nothing, since start has already resumed the session.
        amazon.onResume();
        amazon.createEvent("bigWin");
        amazon.addEventAttribute("game", "slots");
        amazon.addEventMetric("coins", 5000);
        // recordEvent(false) only queues; onPause then submits both queued events.
        amazon.recordEvent(false);
        amazon.createGooglePurchaseEvent("coins_100", "$0.99", "GPA.0001");
        amazon.recordEvent(false);
        amazon.onPause();
        idle();

        // Offline must be set before start so the events stay in the database read below.
        Amplitude.getInstance().setOffline(true);
        AndroidAmplitude amplitude = new AndroidAmplitude();
        amplitude.start(activity, "amplitude-key", "machine-1");
        // Each prepare call holds receipt data for the next track call only.
        AndroidAmplitude.prepareToTrackGooglePurchase("{\"orderId\":\"GPA.0001\"}", "signature");
        amplitude.trackGooglePurchase("coins_100", "0.99");
        AndroidAmplitude.prepareToTrackAmazonPurchase("amazon-user", "receipt-1");
        amplitude.trackAmazonPurchase("coins_500", "4.99");
        idle();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                activity.getDatabasePath("com.amplitude.api").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // Rows of both tables are printed with their event type and their user and event
        // properties.
        for (String table : new String[] {"identifys", "events"}) {
            try (Cursor rows = db.rawQuery("SELECT event FROM " + table, null)) {
                while (rows.moveToNext()) {
                    JSONObject event = new JSONObject(rows.getString(0));
                    System.out.println("Amplitude " + table + ": " + event.getString("event_type") + " "
                            + event.get("user_properties") + " " + event.get("event_properties"));
                }
            }
        }

        AndroidAppLovin appLovin = new AndroidAppLovin();
        // Called before start, this shows nothing.
        appLovin.showInterstitial();
        appLovin.start(activity);
        idle();
        appLovin.loadRewardedVideo();
        idle();
        System.out.println("AppLovin rewardedVideoReady: " + appLovin.rewardedVideoReady());
        appLovin.showRewardedVideo();
        idle();
        // Both prepare calls come before trackGooglePurchase, which uses their data once.
        AndroidAppLovin.prepareToTrackGooglePurchase1(new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"orderId\":\"GPA.0001\"}"));
        AndroidAppLovin.prepareToTrackGooglePurchase2("0.99", "USD");
        appLovin.trackGooglePurchase();

        AndroidAppsFlyer appsFlyer = new AndroidAppsFlyer();
        appsFlyer.start(activity, "appsflyer-dev-key");
        appsFlyer.trackEvent("facebook login");
        appsFlyer.trackEvent("reach level 5");
        // Logs af_purchase with 70.0, i.e. 70 percent of 100, as revenue.
        appsFlyer.trackPurchase(100);

        AndroidAudio audio = new AndroidAudio();
        audio.start(activity);
        File file = new File(activity.getCacheDir(), "click.wav");
        try (InputStream in = activity.getAssets().open("click.wav")) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        // The asset load prints Robolectric's 0 rather than a real id, missing.wav prints -1, and
        // the file path gives a positive id.
        System.out.println("Audio loadSound(click.wav): " + audio.loadSound("click.wav"));
        System.out.println("Audio loadSound(missing.wav): " + audio.loadSound("missing.wav"));
        int sound = audio.loadSound(file.getPath());
        System.out.println("Audio loadSound(" + file.getPath() + "): " + sound);
        int stream = audio.playSound(sound, 0.8f, false);
        System.out.println("Audio playSound: " + stream + ", played " + shadowOf(audio.soundPool).getPathPlaybacks(file.getPath()));
        audio.stopSound(stream);
        audio.unloadSound(sound);

        AndroidChartboost chartboost = new AndroidChartboost();
        // Before start, this produces no native call.
        chartboost.showInterstitial();
        chartboost.start(activity, "chartboost-app-id", "chartboost-signature");
        idle();
        chartboost.onPause();
        chartboost.onResume();
        AndroidChartboost.prepareToTrackGooglePurchase("100 coins", "A bag of coins", "0.99", "USD", "coins_100",
                "{\"orderId\":\"GPA.0001\"}", "signature");
        // Each track call uses the data from the prepare call just before it.
        chartboost.trackGooglePurchase();
        AndroidChartboost.prepareToTrackAmazonPurchase("500 coins", "A chest of coins", "4.99", "USD", "coins_500",
                "amazon-user", "receipt-1");
        chartboost.trackAmazonPurchase();
        idle();

        AndroidFacebook facebook = new AndroidFacebook();
        facebook.start(activity);
        idle();
        // Login starts an activity for result; its request code is fed back with RESULT_OK and the
        // player's extras, as a sign-in would return them.
        facebook.login();
        IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        // The player signs in.
        facebook.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("id", "10001").putExtra("first_name", "Ann").putExtra("email", "ann@example.com"));
        idle();
        System.out.println("Facebook loggedIn: " + facebook.loggedIn() + ", player " + facebook.getPlayerId() + " "
                + facebook.getPlayerFirstName() + " " + facebook.getPlayerEmail());
        facebook.inviteFriends("https://fb.me/realvegas");
        System.out.println("Facebook invite started: " + shadowOf(activity).getNextStartedActivity());
        facebook.sendGifts(Arrays.asList("10002", "10003"));
        IntentForResult gifts = shadowOf(activity).getNextStartedActivityForResult();
        // The player sends the gift to one of the two friends.
        facebook.onActivityResult(gifts.requestCode, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("to", new ArrayList<>(Arrays.asList("10002"))));
        facebook.removeGifts();
        facebook.trackEvent("reach level 5");
        facebook.trackPurchase(5);
        facebook.openLikePage("https://www.facebook.com/realvegas");
        System.out.println("Facebook like page opened: " + shadowOf(activity).getNextStartedActivity().getData());
        // logout reports before onDestroy; after onDestroy it would report nothing.
        facebook.logout();
        facebook.onDestroy();
        idle();

        Client plus = new Client(activity);
        // No Google account exists yet, so connect starts a sign-in for result instead of
        // connecting.
        plus.connect();
        idle();
        // Sign-in is required: the player picks the Google account, then the game connects again.
        System.out.println("Google+ sign-in asked: " + shadowOf(activity).getNextStartedActivityForResult().requestCode);
        shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@gmail.com", "com.google"));
        // With the account added, reconnect establishes the connection.
        plus.reconnect();
        idle();
        plus.setPrefillText("I hit the jackpot!");
        plus.setURLToShare(Uri.parse("https://realvegas.example/jackpot"));
        // open() returns true and starts the share, whose extras carry the prefill text and URL
        // set just above.
        System.out.println("Google+ share opened: " + plus.open() + ", "
                + shadowOf(activity).getNextStartedActivityForResult().intent.getExtras());

        SaveCallback saved = new EvteZaSaveCallback();
        // Calling the Parse wrappers directly sends one success and one failure with a
        // ParseException to native code.
        saved.done(null);
        LogInCallback loggedIn = new EvteZaLogInCallback();
        loggedIn.done(null, new ParseException(101, "invalid login parameters"));
    }
}
