// Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging.RemoteMessage): one push
// message, read from the extras of the Intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle mExtras;

    public RemoteMessage(Bundle extras) {
        mExtras = extras;
    }

    public String getFrom() {
        return mExtras.getString("from");
    }

    /**
     * The sender's send time in milliseconds, 0 when not given.
     */
    public long getSentTime() {
        return mExtras.getLong("google.sent_time");
    }

    /**
     * The data payload: every String extra that is not one of the message's own keys.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : mExtras.keySet()) {
            String value = mExtras.getString(key);
            if (value != null && !key.equals("from") && !key.equals("collapse_key")
                    && !key.startsWith("google.") && !key.startsWith("gcm.")) {
                data.put(key, value);
            }
        }
        return data;
    }

    /**
     * Null when the message carries no notification.
     */
    public Notification getNotification() {
        if (mExtras.getString("gcm.notification.title") == null
                && mExtras.getString("gcm.notification.body") == null) {
            return null;
        }
        return new Notification(mExtras.getString("gcm.notification.body"));
    }

    public static class Notification {

        private final String mBody;

        Notification(String body) {
            mBody = body;
        }

        public String getBody() {
            return mBody;
        }
    }
}
