package com.facebook.share.model;

import java.util.List;

/** Stand-in for the Facebook SDK's GameRequestContent: title, message and recipients of a game request. */
public class GameRequestContent {
    private String title;
    private String message;
    private List<String> recipients;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getRecipients() {
        return recipients;
    }

    public static class Builder {
        private final GameRequestContent content = new GameRequestContent();

        /**
         * Setters here return void; the real builder's setters return the builder for chaining.
         */
        public void setTitle(String title) {
            content.title = title;
        }

        public void setMessage(String message) {
            content.message = message;
        }

        public void setRecipients(List<String> recipients) {
            content.recipients = recipients;
        }

        public GameRequestContent build() {
            return content;
        }
    }
}
