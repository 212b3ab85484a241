/*
 * Turns incoming Firebase Cloud Messaging intents into alert notifications for the parent device.
 * handleIntent reads the notification title, body and JSON "data" extras, then pulls the child
 * device id and parent session id out of the JSON. Only when a parent is logged in with that same
 * session does it hand everything to Notifier. Settings is injected in onCreate, so it is in place
 * before handleIntent runs; onMessageReceived only logs what arrived.
 */
package com.ralnetra.android.babycam.notifications;

import android.content.Intent;
import android.os.Bundle;

import com.ralnetra.android.babycam.BabyCamApplication;
import com.ralnetra.android.babycam.logging.Babies;
import com.ralnetra.android.babycam.settings.Settings;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagingService extends FirebaseMessagingService {

    private static final String EXTRA_TITLE = "gcm.notification.title";
    private static final String EXTRA_BODY = "gcm.notification.body";

    private static final String EXTRA_DATA = "data";

    /**
     * Sentinel returned when the payload has no usable parent session id, so a payload whose id
     * really is -1 is also treated as missing.
     */
    private static final int NO_PARENT_SESSION_ID = -1;

    @Inject
    Settings mSettings;

    /**
     * Reads data.childDevice.id, for example {"childDevice":{"id":"abc"}} gives "abc"; invalid
     * JSON or a missing key raises JSONException, which is logged and turned into null.
     */
    private String getChildId(String data) {

        try {
            return ((JSONObject) new JSONObject(data).get("childDevice")).getString("id");

        } catch (JSONException e) {
            Babies.PUSH.d("Cannot get childId from FCM message data.", e);
        }

        return null;

    }

    /**
     * Reads data.parentSession.id as an int the same way, returning NO_PARENT_SESSION_ID when
     * parsing fails.
     */
    private int getParentSessionId(String data) {

        try {
            return ((JSONObject) new JSONObject(data).get("parentSession")).getInt("id");

        } catch (JSONException e) {
            Babies.PUSH.d("Cannot get parent session id from FCM message data.", e);
        }

        return NO_PARENT_SESSION_ID;

    }

    @Override
    public void handleIntent(Intent intent) {

        Bundle bundle = intent.getExtras();

        if (bundle == null) {
            return;
        }

        final String title = bundle.getString(EXTRA_TITLE);
        final String body = bundle.getString(EXTRA_BODY);
        final String data = bundle.getString(EXTRA_DATA);

        Babies.PUSH.d("Notification with data: " + data);

        // All three extras are required: title and body become the notification text and data
        // carries the ids needed to open the right video screen.
        if (title == null || body == null || data == null) {
            Babies.PUSH.d("Notification without data.");
            return;
        }

        final String childDeviceId = getChildId(data);
        final Integer parentSessionId = getParentSessionId(data);

        if (childDeviceId == null || (parentSessionId == NO_PARENT_SESSION_ID)) {
            Babies.PUSH.d("Notification without child id or parent session id.");
            return;
        }

        // The login check comes first so getParentSession is only asked for when a parent is
        // logged in.
        if (!mSettings.isParentLoggedIn()) {
            Babies.PUSH.d("Notification when parent is not logged in.");
            return;
        }

        int loggedSessionId = mSettings.getParentSession().getId();

        // Drops messages meant for another session, e.g. a payload with session 7 while session 9
        // is logged in, so alerts for an earlier or different session are not shown.
        if (parentSessionId.intValue() != loggedSessionId) {
            Babies.PUSH.d("Notification with bad parent session id " + parentSessionId
                + " when logged session id is " + loggedSessionId + ".");
            return;

        }

        Notifier.sendNoiseOrAlertNotification(this, title, body,
                childDeviceId, parentSessionId);
    }

    @Override
    public void onCreate() {

        super.onCreate();
        // Injection has to follow super.onCreate and precede any handled intent, since
        // handleIntent reads mSettings.
        BabyCamApplication.get(this).getComponent().inject(this);

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        long messageTime = message.getSentTime();

        Babies.PUSH.d("Message received (" + messageTime + ") from: " + message.getFrom());

        if (message.getData().size() > 0) {
            Babies.PUSH.d("Message received (" + messageTime + ") with data payload: "
                    + message.getData());
        }

        if (message.getNotification() != null) {
            Babies.PUSH.d("Message received (" + messageTime + ") with notification: "
                    + message.getNotification().getBody());
        }
    }
}
