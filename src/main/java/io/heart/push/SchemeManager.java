/*
 * Turns a notification's extras JSON into an activity launch. An empty object opens the main page,
 * and otherwise the payload's action string is used as a view URI.
 */
package io.heart.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;

public class SchemeManager {
    public void startIntent(Context context, String notificationExtras) {
        Intent intent = null;
        if (TextUtils.equals(notificationExtras, "{}")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("scheme://main:8888/mainActivity?fragmentType=1"));
        } else {
            Gson gson = new Gson();
            NotificationExtrasBean targetBean = gson.fromJson(notificationExtras, NotificationExtrasBean.class);

            // With no action there is no target, so intent stays null and the method returns
            // below.
            if (targetBean.getAction() != null) {
                Uri uri = Uri.parse(targetBean.getAction());
                intent = new Intent(Intent.ACTION_VIEW, uri);
            }
        }
        // 没有可跳转的目标
        if (intent == null) {
            return;
        }
        // Needed because the context comes from a receiver rather than an Activity, and starting
        // an activity there without a new task throws.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key.music.from.page", "PushPlaying");
        context.startActivity(intent);
    }
}
