/*
 * Checks the push path behind a noise alert. TokenService stores the Firebase instance token in
 * DefaultSettings, and a parent session with id 7 is then saved. deliver builds a message intent
 * and starts MessagingService with it. A message for session 8 posts nothing, while one for
 * session 7 posts the alert, whose content intent opens ParentVideoActivity for the child id from
 * the message data.
 */
package com.ralnetra.android.babycam.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;
import com.ralnetra.android.babycam.rest.Login;
import com.ralnetra.android.babycam.settings.DefaultSettings;
import com.ralnetra.host.HostRunner;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The push that backs a noise alert: the token kept for pairing, and the alert for this parent session. */
@RunWith(HostRunner.class)
public class MessagingServiceTest {

    @Test
    public void aPushForThisParentSessionShowsTheAlertThatOpensTheBaby() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DefaultSettings settings = new DefaultSettings(app);
        // Starting the service once is enough for the token to be in settings by the next line.
        Robolectric.buildService(TokenService.class).create().startCommand(0, 1);
        assertEquals(FirebaseInstanceId.getInstance().getToken(), settings.getNotificationToken());
        // Session id 7 is the one that deliver(7) matches and deliver(8) does not.
        settings.setParentLoginDetails(new Login.Session(7, "token"), "Anna Parent");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a message for another parent session shows nothing
        deliver(8);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        deliver(7);
        // get(0) is the alert from deliver(7), since deliver(8) posted nothing.
        Notification alert = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your baby is crying", shadowOf(alert).getContentText().toString());
        Intent opens = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(ParentVideoActivity.class.getName(), opens.getComponent().getClassName());
        // "baby-1" comes from childDevice.id in the message data.
        assertEquals("baby-1", opens.getStringExtra(ParentVideoActivity.EXTRA_CHILD_DEVICE_ID));
    }

    /** Hands the service a push message as FCM delivers it. */
    private static void deliver(int parentSessionId) throws Exception {
        // Title and body sit in the gcm.notification extras, and the "data" extra is one JSON
        // string holding childDevice.id and parentSession.id.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Baby Cam")
                .putExtra("gcm.notification.body", "Your baby is crying")
                .putExtra("data", new JSONObject().put("childDevice", new JSONObject().put("id", "baby-1"))
                        .put("parentSession", new JSONObject().put("id", parentSessionId)).toString());
        // Each delivery builds and starts a new service instance with this intent.
        Robolectric.buildService(MessagingService.class, message).create().startCommand(0, 1);
    }
}
