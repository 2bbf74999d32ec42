package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Stand-in for Google Play services' PlusShare: the intent that shares a post on Google+. */
public class PlusShare {
    private static final String EXTRA = "com.google.android.apps.plus.";

    public static class Builder {
        private final Intent intent = new Intent(Intent.ACTION_SEND);

        public Builder(Activity activity, PlusClient plusClient) {
        }

        public Builder setType(String type) {
            intent.setType(type);
            return this;
        }

        public Builder setText(String text) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
            return this;
        }

        public Builder setContentUrl(Uri url) {
            intent.putExtra(EXTRA + "CONTENT_URL", url);
            return this;
        }

        public Builder setContentDeepLinkId(String deepLinkId) {
            intent.putExtra(EXTRA + "CONTENT_DEEP_LINK_ID", deepLinkId);
            return this;
        }

        public Builder addCallToAction(String label, Uri url, String deepLinkId) {
            Bundle action = new Bundle();
            action.putString("label", label);
            action.putParcelable("url", url);
            action.putString("deepLinkId", deepLinkId);
            intent.putExtra(EXTRA + "CALL_TO_ACTION", action);
            return this;
        }

        /**
         * Returns a bare ACTION_SEND intent; the real builder addresses it to the Google+ app.
         */
        public Intent getIntent() {
            return intent;
        }
    }
}
