// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a push message with
// its data payload and an optional notification part.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Map<String, String> data, Notification notification) {
        this.data = data;
        this.notification = notification;
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Empty here; the library's Notification has a title and body.
     */
    public static class Notification {
    }
}
