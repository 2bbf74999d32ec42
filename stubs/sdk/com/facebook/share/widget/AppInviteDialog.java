package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;

/**
 * Stand-in for the Facebook SDK's AppInviteDialog: shown by the Facebook app (com.facebook.katana),
 * with the app link as extra "applink_url".
 */
public class AppInviteDialog {
    private static final String FACEBOOK_APP = "com.facebook.katana";

    public static boolean canShow() {
        try {
            FacebookSdk.getApplicationContext().getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void show(Activity activity, AppInviteContent content) {
        activity.startActivity(new Intent("com.facebook.APP_INVITE").setPackage(FACEBOOK_APP)
                .putExtra("applink_url", content.getApplinkUrl()));
    }
}
