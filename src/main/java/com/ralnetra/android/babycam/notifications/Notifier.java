/*
 * Builds and posts a single high-priority alert notification that opens ParentVideoActivity for a
 * given child device and parent session. The static sendNoiseOrAlertNotification configures the
 * builder, wraps the launch intent, makes sure the alert channel exists on Android O and later,
 * and posts under a fixed id.
 */
package com.ralnetra.android.babycam.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;

import com.ralnetra.android.babycam.R;
import com.ralnetra.android.babycam.app.parent.video.ParentVideoActivity;

import javax.inject.Singleton;

@Singleton
public class Notifier {

    /**
     * Every alert is posted under this one id, so a new alert replaces the previous one instead of
     * stacking.
     */
    private static final int NOTIFICATION_ALERT_ID = 0;
    private static final String NOTIFICATION_ALERT_CHANNEL_ID = "alert_channel";
    private static final String NOTIFICATION_ALERT_CHANNEL_NAME = "Alert";

    public static void sendNoiseOrAlertNotification(Context context, String title, String body,
        String childDeviceId, int parentSessionId) {

        NotificationCompat.Builder builder = new NotificationCompat
            .Builder(context, NOTIFICATION_ALERT_CHANNEL_ID);

        builder.setSmallIcon(R.drawable.ic_notif);

        builder.setContentTitle(title);
        builder.setContentText(body);

        // These extras carry the ids to the video screen when the notification is tapped.
        Intent intent = new Intent(context, ParentVideoActivity.class);
        intent.putExtra("child_device_id", childDeviceId);
        intent.putExtra("parent_session_id", parentSessionId);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and overwrites its
        // extras with the latest child and session ids.
        PendingIntent pendingIntent = PendingIntent.getActivity(
            context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pendingIntent);

        // Auto cancel removes the notification once the user taps it.
        builder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        // CHECKSTYLE IGNORE MagicNumber FOR NEXT 1 LINE
        builder.setVibrate(new long[] { 1000, 1000 });

        // CHECKSTYLE IGNORE MagicNumber FOR NEXT 1 LINE
        builder.setColor(0xFFFF0000);

        // CHECKSTYLE IGNORE MagicNumber FOR NEXT 1 LINE
        builder.setLights(0xFFFF0000, 500, 500);

        builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI);

        NotificationManager manager = (NotificationManager)context.
                getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O the channel's importance, not the builder priority, decides how the alert
        // is shown, and the channel must exist before notify; creating a channel whose id already
        // exists does not add a duplicate, so doing it on every alert is fine.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(
                NOTIFICATION_ALERT_CHANNEL_ID,
                NOTIFICATION_ALERT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_HIGH);

            manager.createNotificationChannel(notificationChannel);
        }

        manager.notify(NOTIFICATION_ALERT_ID, builder.build());
    }
}
