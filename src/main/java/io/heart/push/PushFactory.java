/*
 * Static entry points around JPush. initPush runs once at app start to enable logging, start the
 * SDK, cap the shown notifications and create the channel. The other methods handle connection
 * control, registration-id lookup and in-process broadcast subscription. The broadcast helpers
 * pair by receiver instance, so the object given to registerReceiver must be the same one later
 * passed to unregisterReceiver.
 */
package io.heart.push;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

public class PushFactory {

    /**
     * 本地广播
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    public static void initPush(Application application) {
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(true);
        JPushInterface.init(application);
        // Keeps only one JPush notification in the tray at a time, so a newer one replaces the
        // older.
        JPushInterface.setLatestNotificationNumber(application, 1);
        // Runs after the SDK starts, so the channel exists before anything is posted.
        initNotificationChannel();
    }

    /**
     * android 8.0 以上要初始化渠道
     */
    public static void initNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26, so older devices skip this call and
            // post without a channel.
            NotificationPushManager.getInstance().createChannel();
        }
    }

    /**
     * 注册广播
     * @param application 不能为activity 防止内存泄漏
     */
    public static void registerReceiver(Application application, BroadcastReceiver broadcastReceiver) {
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        // Local broadcasts never leave this process. Going through the Application context keeps
        // the manager from holding an Activity.
        LocalBroadcastManager.getInstance(application).registerReceiver(broadcastReceiver, filter);
    }

    /**
     * 解注册广播
     * @param application 同注册广播的实例对象
     */
    public static void unregisterReceiver(Application application, BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager.getInstance(application).unregisterReceiver(broadcastReceiver);
    }

    /**
     * 恢复极光推送连接
     */
    public static void resumePush(Application application) {
        JPushInterface.resumePush(application);
    }


    /**
     * 停止极光推送
     */
    public static void stopPush(Application application) {
        JPushInterface.stopPush(application);
    }

    /**
     * 获取推送注册id
     */
    public static String getRegistrationID(Application application) {
        return JPushInterface.getRegistrationID(application);
    }

}
