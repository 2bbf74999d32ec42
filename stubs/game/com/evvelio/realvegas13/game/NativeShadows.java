/*
 * Each nested class is a Robolectric shadow that replaces the named class's listed methods with
 * bodies that only record the class-qualified name and the arguments in NativeCalls, so no native
 * code runs and a test can read the calls back in order.
 */
package com.evvelio.realvegas13.game;

import com.drarovex.gms.plus.Client;
import com.evteza.*;
import com.evvelio.realvegas13.*;
import com.parse.ParseException;
import com.parse.ParseGeoPoint;
import com.parse.ParseObject;
import com.parse.ParseUser;

import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native code: one Robolectric shadow for each class with native methods,
 * each implementing them by recording the call in NativeCalls. robolectric.properties lists them.
 */
public final class NativeShadows {
    private NativeShadows() {
    }

    @Implements(AndroidAdMob.class)
    public static class AdMob {
        @Implementation protected void interstitialAppeared() { NativeCalls.record("AndroidAdMob.interstitialAppeared"); }
        @Implementation protected void interstitialDismissed() { NativeCalls.record("AndroidAdMob.interstitialDismissed"); }
        @Implementation protected void interstitialFailedToLoad() { NativeCalls.record("AndroidAdMob.interstitialFailedToLoad"); }
    }

    @Implements(AndroidAmazonAnalytics.class)
    public static class AmazonAnalytics {
        @Implementation protected void started() { NativeCalls.record("AndroidAmazonAnalytics.started"); }
    }

    @Implements(AndroidAppLovin.class)
    public static class AppLovin {
        @Implementation protected void interstitialFailedToLoad() { NativeCalls.record("AndroidAppLovin.interstitialFailedToLoad"); }
        @Implementation protected void interstitialAppeared() { NativeCalls.record("AndroidAppLovin.interstitialAppeared"); }
        @Implementation protected void interstitialDismissed() { NativeCalls.record("AndroidAppLovin.interstitialDismissed"); }
        @Implementation protected void rewardedVideoLoaded() { NativeCalls.record("AndroidAppLovin.rewardedVideoLoaded"); }
        @Implementation protected void rewardedVideoAppeared() { NativeCalls.record("AndroidAppLovin.rewardedVideoAppeared"); }
        @Implementation protected void rewardedVideoDismissed(boolean isRewardValid) {
            NativeCalls.record("AndroidAppLovin.rewardedVideoDismissed", isRewardValid);
        }
    }

    @Implements(AndroidChartboost.class)
    public static class Chartboost {
        @Implementation protected void interstitialFailedToLoad() { NativeCalls.record("AndroidChartboost.interstitialFailedToLoad"); }
        @Implementation protected void interstitialAppeared() { NativeCalls.record("AndroidChartboost.interstitialAppeared"); }
        @Implementation protected void interstitialDismissed() { NativeCalls.record("AndroidChartboost.interstitialDismissed"); }
    }

    @Implements(AndroidFacebook.class)
    public static class Facebook {
        @Implementation protected void deepLinkReceived(String receivedUrl) { NativeCalls.record("AndroidFacebook.deepLinkReceived", receivedUrl); }
        @Implementation protected void loginSucceeded() { NativeCalls.record("AndroidFacebook.loginSucceeded"); }
        @Implementation protected void loginCancelled() { NativeCalls.record("AndroidFacebook.loginCancelled"); }
        @Implementation protected void loginFailed() { NativeCalls.record("AndroidFacebook.loginFailed"); }
        @Implementation protected void logoutFinished() { NativeCalls.record("AndroidFacebook.logoutFinished"); }
        @Implementation protected void playerInfoLoaded() { NativeCalls.record("AndroidFacebook.playerInfoLoaded"); }
        @Implementation protected void sendGiftsFinished(List friendIds) { NativeCalls.record("AndroidFacebook.sendGiftsFinished", friendIds); }
        @Implementation protected void playingFriendsLoaded() { NativeCalls.record("AndroidFacebook.playingFriendsLoaded"); }
        @Implementation protected void giftsLoaded() { NativeCalls.record("AndroidFacebook.giftsLoaded"); }
    }

    @Implements(Client.class)
    public static class PlusClient {
        @Implementation protected void connectionDidEstablish(String accountName) { NativeCalls.record("Client.connectionDidEstablish", accountName); }
        @Implementation protected void connectionDidFail(int error) { NativeCalls.record("Client.connectionDidFail", error); }
        @Implementation protected void onDisconnected() { NativeCalls.record("Client.onDisconnected"); }
    }

    @Implements(EvteZaDeleteCallback.class)
    public static class DeleteCallback {
        @Implementation protected void done(ParseException e) { NativeCalls.record("EvteZaDeleteCallback.done", e); }
    }

    @Implements(EvteZaFindCallback.class)
    public static class FindCallback {
        @Implementation protected void done(List objects, ParseException e) { NativeCalls.record("EvteZaFindCallback.done", objects, e); }
    }

    @Implements(EvteZaFunctionCallback.class)
    public static class FunctionCallback {
        @Implementation protected void done(Object result, ParseException e) { NativeCalls.record("EvteZaFunctionCallback.done", result, e); }
    }

    @Implements(EvteZaGetCallback.class)
    public static class GetCallback {
        @Implementation protected void done(ParseObject object, ParseException e) { NativeCalls.record("EvteZaGetCallback.done", object, e); }
    }

    @Implements(EvteZaGetDataCallback.class)
    public static class GetDataCallback {
        @Implementation protected void done(byte[] data, ParseException e) {
            // The byte array is recorded through Arrays.toString so that the entry shows its
            // contents rather than the array's identity hash.
            NativeCalls.record("EvteZaGetDataCallback.done", Arrays.toString(data), e);
        }
    }

    @Implements(EvteZaLocationCallback.class)
    public static class LocationCallback {
        @Implementation protected void done(ParseGeoPoint geoPoint, ParseException e) { NativeCalls.record("EvteZaLocationCallback.done", geoPoint, e); }
    }

    @Implements(EvteZaLogInCallback.class)
    public static class LogInCallback {
        @Implementation protected void done(ParseUser parseUser, ParseException e) { NativeCalls.record("EvteZaLogInCallback.done", parseUser, e); }
    }

    @Implements(EvteZaRefreshCallback.class)
    public static class RefreshCallback {
        @Implementation protected void done(ParseObject parseObject, ParseException e) { NativeCalls.record("EvteZaRefreshCallback.done", parseObject, e); }
    }

    @Implements(EvteZaRequestPasswordResetCallback.class)
    public static class RequestPasswordResetCallback {
        @Implementation protected void done(ParseException e) { NativeCalls.record("EvteZaRequestPasswordResetCallback.done", e); }
    }

    @Implements(EvteZaSaveCallback.class)
    public static class SaveCallback {
        @Implementation protected void done(ParseException e) { NativeCalls.record("EvteZaSaveCallback.done", e); }
    }

    @Implements(EvteZaSignUpCallback.class)
    public static class SignUpCallback {
        @Implementation protected void done(ParseException e) { NativeCalls.record("EvteZaSignUpCallback.done", e); }
    }
}
