package com.facebook.share.model;

/** Stand-in for the Facebook SDK's AppInviteContent: the app link an invite carries. */
public class AppInviteContent {
    private String applinkUrl;

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public static class Builder {
        private final AppInviteContent content = new AppInviteContent();

        /**
         * The real setter returns the Builder.
         */
        public void setApplinkUrl(String applinkUrl) {
            content.applinkUrl = applinkUrl;
        }

        public AppInviteContent build() {
            return content;
        }
    }
}
