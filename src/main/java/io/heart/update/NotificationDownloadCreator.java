/*
 * Shows update download progress as an ongoing status-bar notification. create gives each download
 * a new NotificationCB bound to the activity. The start callback posts 0%, progress callbacks
 * re-post only when the whole percentage rises, and completion or error cancels the notification
 * by its fixed id; an error also shows a toast.
 */
package io.heart.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import io.heart.kit.utils.ToastUtil;
import io.heart.kit_update.base.DownloadCallback;
import io.heart.kit_update.base.DownloadNotifier;
import io.heart.kit_update.model.Update;

import java.io.File;

public class NotificationDownloadCreator extends DownloadNotifier {

    @Override
    public DownloadCallback create(Update update, Activity activity) {
        return new NotificationCB(activity);
    }

    private static class NotificationCB implements DownloadCallback {

        int maxProgress = 100;
        /**
         * This is the highest percentage posted so far. It starts at 0, so repeated or falling
         * values post nothing.
         */
        int preProgress;
        Activity activity;
        String contentTitle = "直说";
        String contentText = "直说更新文件下载中...";
        /**
         * The channel id and notification id are fixed, so each re-post under manageId replaces
         * the previous notification instead of stacking a new one.
         */
        String channelId = "1234";
        int manageId = 1234;
        NotificationManager manager;
        NotificationCB(Activity activity) {
            this.activity = activity;
            manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        @Override
        public void onDownloadStart() {
            showNotificationProgress( 0);
        }

        @Override
        public void onDownloadComplete(File file) {
            cancleNotification();
        }

        @Override
        public void onDownloadProgress(long current, long total) {
            // Float math avoids long division truncating to 0: current 512 of total 2048 gives
            // 0.25 * 100 = 25. With total 0 the result is NaN, which casts to 0, or infinity,
            // which casts to Integer.MAX_VALUE.
            int percent = (int) (1.0f * current / total * 100);
            if (preProgress < percent) {
                preProgress = percent;
                showNotificationProgress(percent);

            }
        }

        @Override
        public void onDownloadError(Throwable e) {
            ToastUtil.showToast(activity, "下载失败");
            cancleNotification();
        }

        private NotificationCompat.Builder getNotificationBuilder() {
            // Channels exist only from Android O (API 26). The channel is built and registered on
            // every call, and the builder below uses the same channelId on all versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                NotificationChannel channel = new NotificationChannel(channelId, activity.getPackageName(),
                        NotificationManager.IMPORTANCE_DEFAULT);
                //检测是否绕过免打扰模式
                channel.canBypassDnd();
                //开启指示灯
                channel.enableLights(true);
                //设置渠道的锁屏显示权限
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                //设置渠道的led灯颜色
                channel.setLightColor(Color.RED);
                //检测是否可以显示角标
                channel.canShowBadge();
                channel.enableVibration(true);
                // A null sound makes the channel silent, while lights and vibration stay enabled.
                channel.setSound(null,null);
                // 获取渠道分组
                channel.getGroup();
                // 设置绕过免打扰模式
                channel.setBypassDnd(true);
                // 设置振动模式
                channel.setVibrationPattern(new long[]{100, 100, 200});
                channel.shouldShowLights();
                //向notification manager 提交新创建的渠道等设置
                manager.createNotificationChannel(channel);
            }

            // Being ongoing, the notification can't be swiped away by the user, so
            // cancleNotification is what removes it.
            return  new NotificationCompat.Builder(activity, channelId)
                    .setAutoCancel(true)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setSmallIcon(R.mipmap.app_logo)
                    .setOngoing(true);
        }

        public void showNotificationProgress( int pro){
            NotificationCompat.Builder builder = getNotificationBuilder();
            // Only-alert-once stops each re-post from alerting again. The false passed to
            // setProgress selects a determinate bar out of maxProgress.
            builder.setOnlyAlertOnce(true);
            builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
            builder.setProgress(maxProgress, pro, false);
            builder.setWhen(System.currentTimeMillis());
            manager.notify(manageId, builder.build());
        }
        public void showNotificationProgressApkDown( int pro){
            NotificationCompat.Builder builder = getNotificationBuilder();
            builder.setOnlyAlertOnce(true);
            builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
            builder.setProgress(100, pro, false);//第三个参数为进度是否不确定，false 显示确定的进度
            builder.setWhen(System.currentTimeMillis());
            // This posts with R.mipmap.app_logo as the id instead of manageId, so
            // cancleNotification does not remove it.
            manager.notify(R.mipmap.app_logo, builder.build());
        }
        public void cancleNotification(){
            manager.cancel(manageId);
        }

    }

}
