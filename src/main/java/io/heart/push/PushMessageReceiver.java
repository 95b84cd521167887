/*
 * Receives JPush SDK callbacks. Custom (pass-through) messages become local notifications that
 * open the answer screen, and opened notifications are routed through SchemeManager using their
 * extras. The remaining callbacks only log or defer to the base class. The custom-message path
 * reads app-wide state from BaseApp and AppManager to decide whether to show anything, then hands
 * the built PendingIntent to NotificationPushManager.
 */
package io.heart.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.socks.library.KLog;

import io.heart.kit.base.AppManager;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.GsonUtil;
import io.speak.mediator_bean.responsebean.IMBoxBean;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushReceiver";


    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The SDK does not display custom messages itself, so all display work happens in
        // processCustomMessage.
        processCustomMessage(context, customMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        KLog.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            //打开自定义的Activity
            SchemeManager schemeManager = new SchemeManager();
            // SchemeManager opens the main page when the extras are exactly "{}" and the action
            // URI otherwise. Any throwable from parsing or launching is caught below, so a bad
            // payload does not escape the callback.
            schemeManager.startIntent(context, notificationMessage.notificationExtras);
        } catch (Throwable throwable) {

        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        KLog.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The value under this key identifies which notification button was tapped. The checks
        // below only log it.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        // A tap without this extra cannot be matched to a button, so nothing further happens.
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            KLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            KLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            KLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            KLog.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        KLog.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        KLog.e(TAG, "[onRegister] " + s);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        KLog.e(TAG, "[onConnected] " + b);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        KLog.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Tag, alias and mobile-number results go to the base class unchanged. Add handling here
        // to react to those operations.
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        // Logs whether notifications are enabled and which check reported it, with nothing acted
        // on.
        KLog.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }


    private void processCustomMessage(Context context, CustomMessage customMessage) {
        // 应用在前台且当前页面为接听页时不再弹通知
        if (BaseApp.getApplication().isFrant() && AppManager.getAppManager().getCurrentActivityIsAnswer()) {
            // Returns before the log below, so messages that arrive while the answer screen is in
            // front leave no trace here.
            return;
        }
        //推送信息
        String title = customMessage.title;
        String message = customMessage.message;
        String extras = customMessage.extra;
        KLog.e(TAG, "[onMessage] " + customMessage.toString());
        //构建唤起intent
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("freedomspeak://com.fenvenix.carchat/answer/"));
        // A null or empty extra leaves the intent without a bean, so the answer screen must cope
        // with that extra being absent.
        if (!TextUtils.isEmpty(extras)) {
            IMBoxBean bean = GsonUtil.GsonToBean(extras, IMBoxBean.class);
            intent.putExtra("bean", bean);
        }
        // Request code 0 plus an identical action and URI make every message share one
        // PendingIntent, and FLAG_UPDATE_CURRENT rewrites its extras. Tapping an older
        // notification therefore opens with the newest bean. FLAG_IMMUTABLE stops the receiving
        // side from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationPushManager.getInstance().sendNotification(context, title, message, pendingIntent);
    }
}
