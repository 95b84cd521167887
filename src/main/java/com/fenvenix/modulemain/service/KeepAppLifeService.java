/*
 * Runs as a started foreground service. Each start calls startForeground with the same
 * notification id, so repeated starts show one notification and do not stack. Tapping the
 * notification reopens MainActivity, and stopForeground in onDestroy removes the notification.
 * Binding is not offered, since onBind returns null.
 */
package com.fenvenix.modulemain.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.fenvenix.modulemain.activity.MainActivity;

/**
 * Keeps the app's process in the foreground while it runs, so voice rooms go on in the
 * background. Shows an ongoing notification that opens the home screen; restarted by the system
 * if killed.
 */
public class KeepAppLifeService extends Service {

    private static final String CHANNEL_ID = "keep_app_life";
    private static final int NOTIFICATION_ID = 0x4b41;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, notification());
        // START_STICKY asks the system to recreate the service after killing it. The intent may
        // then be null, but this method never reads it.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    private Notification notification() {
        Intent open = new Intent(this, MainActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // FLAG_IMMUTABLE exists from API 23; older versions get no flags.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent content = PendingIntent.getActivity(this, 0, open, flags);
        Notification.Builder builder;
        // Notification channels are required from API 26. Creating the same channel id again on a
        // later start does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "自由说运行中", NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // Reuses the app's own icon and label, so the notification needs no resources of its own.
        return builder.setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(getApplicationInfo().loadLabel(getPackageManager()))
                .setContentText("正在后台运行")
                .setContentIntent(content)
                .setOngoing(true)
                .build();
    }
}
