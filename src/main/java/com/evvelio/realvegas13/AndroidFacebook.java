/*
 * Wraps the Facebook SDK for a game host that is notified through native methods and reads results
 * back through getters. start posts all SDK setup to the UI thread and wires one CallbackManager
 * into the login flow and the gift dialog, so onActivityResult must be forwarded for either to
 * report back. A login changes the access token, which fetches the profile; the profile tracker
 * then calls loadPlayerInfo. That runs a Graph "me" request, then the chain playerInfoLoaded,
 * loadPlayingFriends, playingFriendsLoaded, loadGifts, giftsLoaded. start must be called first,
 * because every other method uses fields it sets.
 */
package com.evvelio.realvegas13;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookRequestError;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidFacebook {

    static void log(String msg) {
    }

    private Activity activity;

    private CallbackManager callbackManager;
    private AppEventsLogger logger;
    private AccessTokenTracker accessTokenTracker;
    private ProfileTracker profileTracker;
    private GameRequestDialog sendGiftDialog;

    /**
     * Player fields stay null until a Graph "me" response arrives. A missing field or a failed
     * parse keeps the earlier value, and a failure reading "id" skips the other two fields.
     */
    private String playerId = null;
    private String playerFirstName = null;
    private String playerEmail = null;
    /**
     * Both lists are null until the load chain runs; loadPlayingFriends and loadGifts then replace
     * them with new empty lists. removeGifts reads each gift map's "requestId" entry.
     */
    private List<Map<String, String>> playingFriends = null;
    private List<Map<String, String>> gifts = null;

    public void start(Activity a) {
        log("start");
        activity = a;
        // Setup is posted rather than run inline, so callbackManager, logger and the trackers may
        // still be null right after start returns.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Must run before any other SDK object below is created.
                FacebookSdk.sdkInitialize(activity.getApplicationContext());

                callbackManager = CallbackManager.Factory.create();
                logger = AppEventsLogger.newLogger(activity);

                // A non-null token asks the SDK to load the profile, which later reaches
                // profileTracker. A null token means a logout and is reported to the host.
                accessTokenTracker = new AccessTokenTracker() {
                    @Override
                    protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                        log("AccessTokenTracker onCurrentAccessTokenChanged");
                        log("currentAccessToken: " + currentAccessToken);

                        if (currentAccessToken != null)
                            Profile.fetchProfileForCurrentAccessToken();
                        else
                            logoutFinished();
                    }
                };

                // Each new non-null profile reloads player info; a cleared profile is ignored.
                profileTracker = new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                        log("ProfileTracker onCurrentProfileChanged");
                        log("currentProfile: " + currentProfile);

                        if (currentProfile != null) {
                            loadPlayerInfo();
                        }
                    }
                };

                // Outcomes arrive only through callbackManager, which gets them from
                // onActivityResult.
                LoginManager.getInstance().registerCallback(callbackManager,
                        new FacebookCallback<LoginResult>() {
                            @Override
                            public void onSuccess(LoginResult loginResult) {
                                log("LoginManager onSuccess");
                                log("loginResult: " + loginResult);

                                loginSucceeded();
                            }

                            @Override
                            public void onCancel() {
                                log("LoginManager onCancel");

                                loginCancelled();
                            }

                            @Override
                            public void onError(FacebookException exception) {
                                log("LoginManager onError");
                                log("exception: " + exception);

                                loginFailed();
                            }
                        });

                // Shares callbackManager with login. A cancel or an error is only logged, so the
                // host hears only about sent gifts, with the recipient ids.
                sendGiftDialog = new GameRequestDialog(activity);
                sendGiftDialog.registerCallback(callbackManager,
                        new FacebookCallback<GameRequestDialog.Result>() {
                            public void onSuccess(GameRequestDialog.Result result) {
                                log("sendGiftDialog onSuccess");

                                List<String> friendIds = result.getRequestRecipients();
                                log("friendIds: " + friendIds);

                                sendGiftsFinished(friendIds);
                            }

                            public void onCancel() {
                                log("sendGiftDialog onCancel");
                            }

                            public void onError(FacebookException error) {
                                log("sendGiftDialog onError: " + error);
                            }
                        });

                // Runs on every start. The host is told only when both the link data and its
                // target URI are non-null.
                AppLinkData.fetchDeferredAppLinkData(activity,
                        new AppLinkData.CompletionHandler() {
                            @Override
                            public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                                log("onDeferredAppLinkDataFetched");
                                log("appLinkData: " + appLinkData);

                                if (appLinkData != null) {
                                    Uri appLinkTargetUrl = appLinkData.getTargetUri();
                                    log("app link target url: " + appLinkTargetUrl);

                                    if (appLinkTargetUrl != null)
                                        deepLinkReceived(appLinkTargetUrl.toString());
                                }
                            }
                        });

                log("onResume");
                // Records app activation once setup is done, the same call onResume makes.
                AppEventsLogger.activateApp(activity);
            }
        });
    }

    /**
     * Uses whatever access token is current and asks for only id, first_name and email. The
     * callback stores what it can, then always notifies the host and starts the friends load, even
     * when parsing failed.
     */
    public void loadPlayerInfo() {
        log("loadPlayerInfo");

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        log("player info loaded");
                        log("response: " + response.toString());

                        try {
                            playerId = object.getString("id");
                            log("playerId: " + playerId);

                            if (object.has("first_name")) {
                                playerFirstName = object.getString("first_name");
                                log("playerFirstName: " + playerFirstName);
                            }

                            if (object.has("email")) {
                                playerEmail = object.getString("email");
                                log("playerEmail: " + playerEmail);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }

                        playerInfoLoaded();
                        loadPlayingFriends();
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,first_name,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    public void loadPlayingFriends() {
        log("loadPlayingFriends");

        // No request is made: the list is reset to empty, the host is notified, and the chain goes
        // on to gifts.
        playingFriends = new ArrayList<Map<String, String>>();
        playingFriendsLoaded();
        loadGifts();
    }

    public void loadGifts() {
        log("loadGifts");

        // With an empty list, removeGifts deletes nothing until something fills this list.
        gifts = new ArrayList<Map<String, String>>();
        giftsLoaded();
    }

    public void inviteFriends(final String appLinkUrl) {
        log("inviteFriends");
        log("appLinkUrl: " + appLinkUrl);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                // When the dialog can't be shown, nothing happens and nothing is reported.
                if (AppInviteDialog.canShow()) {
                    AppInviteContent.Builder builder = new AppInviteContent.Builder();
                    builder.setApplinkUrl(appLinkUrl);

                    AppInviteDialog.show(activity, builder.build());
                }
            }
        });
    }

    /**
     * The raw list becomes the request's recipients. The result comes back through the
     * sendGiftDialog callback registered in start.
     */
    public void sendGifts(final List friendIds) {
        log("sendGift");
        log("friendIds: " + friendIds);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                GameRequestContent.Builder builder = new GameRequestContent.Builder();
                builder.setTitle("Gift Credits");
                builder.setMessage("Claim your gift credits!");
                builder.setRecipients(friendIds);

                sendGiftDialog.show(builder.build());
            }
        });
    }

    /**
     * Sends one asynchronous delete per gift, using its "requestId" and the current token. Results
     * are only logged, and the list is not cleared. It needs gifts to be non-null, so it must not
     * be called before loadGifts.
     */
    public void removeGifts() {
        log("removeGifts");
        log("gifts count: " + gifts.size());

        AccessToken accessToken = AccessToken.getCurrentAccessToken();

        for (int i = 0; i < gifts.size(); i++) {
            final String requestId = gifts.get(i).get("requestId");
            log("requestId: " + requestId);

            GraphRequest.newDeleteObjectRequest(
                    accessToken,
                    requestId,
                    new GraphRequest.Callback() {
                        @Override
                        public void onCompleted(GraphResponse response) {
                            FacebookRequestError error = response.getError();
                            if (error != null)
                                log("gift failed to remove: " + error);
                            else
                                log("gift removed");
                        }
                    }).executeAsync();
        }
    }

    /**
     * Must be called from the activity's own onActivityResult, or the login and gift dialog
     * callbacks never fire.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onResume() {
        log("onResume");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AppEventsLogger.activateApp(activity);
            }
        });
    }

    public void onPause() {
        log("onPause");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                AppEventsLogger.deactivateApp(activity);
            }
        });
    }

    public void onDestroy() {
        log("onDestroy");
        // The trackers exist only after start's UI task has run.
        accessTokenTracker.stopTracking();
        profileTracker.stopTracking();
    }

    public void login() {
        log("login");
        activity.runOnUiThread(new Runnable() {
            public void run() {
                List<String> permissions = Arrays.asList("public_profile", "email");
                LoginManager.getInstance().logInWithReadPermissions(activity, permissions);
            }
        });
    }

    /**
     * Runs on the caller's thread. Clearing the token makes accessTokenTracker call
     * logoutFinished.
     */
    public void logout() {
        log("logout");
        LoginManager.getInstance().logOut();
    }

    // NOTE : be aware of expired FB access token
    public boolean loggedIn() {
        // Returns false both when there is no token and when a stored token has expired.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        return accessToken != null && !accessToken.isExpired();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerFirstName() {
        return playerFirstName;
    }

    public String getPlayerEmail() {
        return playerEmail;
    }

    /**
     * Returns the shared list itself, as a raw type, or null before the load chain ran.
     */
    public List getPlayingFriends() {
        return playingFriends;
    }

    public List getGifts() {
        return gifts;
    }

    public void trackEvent(String eventName) {
        log("trackEvent: " + eventName);
        logger.logEvent(eventName);
    }

    public void trackPurchase(int amount) {
        log("trackPurchase: " + amount);
        // The amount is taken as whole US dollars: 5 is logged as a purchase of 5 USD.
        logger.logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"));
    }

    /**
     * Opens pageUrl, routed through the installed Facebook app when possible.
     */
    public void openLikePage(final String pageUrl) {
        log("openLikePage");
        log("pageUrl: " + pageUrl);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                Uri uri = Uri.parse(pageUrl);

                try {
                    PackageManager packageManager = activity.getPackageManager();
                    // Throws NameNotFoundException when the package is absent, and the catch keeps
                    // the plain URL.
                    packageManager.getPackageInfo("com.facebook.katana", 0);

                    boolean enabled = packageManager.getApplicationInfo(
                            "com.facebook.katana", 0).enabled;
                    if (enabled)
                        uri = Uri.parse("fb://facewebmodal/f?href=" + pageUrl);
                } catch (PackageManager.NameNotFoundException e) {
                    log("exception: " + e);
                }

                log("uri: " + uri);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
    }

    /**
     * The native methods below are how this class reports events and results to the host.
     */
    private native void deepLinkReceived(String receivedUrl);

    private native void loginSucceeded();

    private native void loginCancelled();

    private native void loginFailed();

    private native void logoutFinished();

    private native void playerInfoLoaded();

    private native void sendGiftsFinished(List friendIds);

    private native void playingFriendsLoaded();

    private native void giftsLoaded();
}
