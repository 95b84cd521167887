/*
 * Lazily created singleton that shows push messages. sendNotification makes sure the channel
 * exists, then posts under one fixed notification id, so each message replaces the previous one.
 * cancelNotification removes that notification, and the no-argument createChannel does the same
 * setup using the application BaseApp returns.
 */
package io.heart.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import io.heart.kit.origin.BaseApp;

/**
 * Shows the app's push messages as notifications on channel "101" (high importance, so they can
 * show as banners). One notification at a time: a new message replaces the shown one.
 */
public class NotificationPushManager {

    public static final String CHANNEL_ID = "101";
    private static final String CHANNEL_NAME = "消息通知";
    private static final int NOTIFICATION_ID = 101;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile NotificationPushManager instance;

    private NotificationPushManager() {
    }

    public static NotificationPushManager getInstance() {
        if (instance == null) {
            synchronized (NotificationPushManager.class) {
                if (instance == null) {
                    instance = new NotificationPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Creates the channel on Android O and later; creating it again keeps the user's settings.
     */
    public void createChannel() {
        createChannel(BaseApp.getApplication());
    }

    private void createChannel(Context context) {
        // Channels exist only from O on; on older versions the importance comes from the priority
        // set in sendNotification.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        channel.setShowBadge(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        }
    }

    public void sendNotification(Context context, String title, String message, PendingIntent intent) {
        // Creating the channel on every send covers a caller that never called createChannel;
        // context must not be null here.
        createChannel(context.getApplicationContext());
        // An application without an icon (0) falls back to a system icon, because a notification
        // must have a small icon.
        int icon = context.getApplicationInfo().icon;
        // Tapping fires the given PendingIntent, and auto-cancel then removes the notification;
        // DEFAULT_ALL asks for the default sound, vibration and lights.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(intent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis());
        NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
    }

    public void cancelNotification() {
        Context context = BaseApp.getApplication();
        if (context != null) {
            // Cancels only the fixed id; nothing happens while BaseApp has no application.
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        }
    }
}
