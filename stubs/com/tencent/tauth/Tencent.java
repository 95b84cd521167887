package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Tencent QQ SDK's (qqopensdk, not served by any registry) entry point, for link
 * shares to a QQ friend or to QZone. Like the SDK it hands the share to the QQ app through its
 * mqqapi:// link; the app's answer would come back through onActivityResult, which this app does
 * not read. Without the QQ app installed, or with a share lacking its title or link, the listener
 * gets an error at once (on the main thread).
 */
public class Tencent {

    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int ERROR_PARAM = -5;
    private static final int ERROR_QQ_NOT_INSTALLED = -6;

    private final String appId;
    private final Context context;
    private final String authorities;
    private final Handler main = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context, String authorities) {
        this.appId = appId;
        this.context = context.getApplicationContext();
        this.authorities = authorities;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        if (TextUtils.isEmpty(appId) || context == null) {
            return null;
        }
        return new Tencent(appId, context, authorities);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "to_fri", 0);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "to_qzone", 1);
    }

    private void share(Activity activity, Bundle params, IUiListener listener, String target, int cflag) {
        if (activity == null || params == null || TextUtils.isEmpty(params.getString("title"))
                || TextUtils.isEmpty(params.getString("targetUrl"))) {
            fail(listener, ERROR_PARAM, "传入参数有误!", "title and targetUrl are required");
            return;
        }
        if (!isQQInstalled()) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "没有安装手机QQ", QQ_PACKAGE + " is not installed");
            return;
        }
        Uri uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath(target)
                .appendQueryParameter("src_type", "app")
                .appendQueryParameter("version", "1")
                .appendQueryParameter("share_id", appId)
                .appendQueryParameter("req_type", encode(String.valueOf(params.getInt("req_type", 1))))
                .appendQueryParameter("title", encode(params.getString("title")))
                .appendQueryParameter("description", encode(params.getString("summary")))
                .appendQueryParameter("url", encode(params.getString("targetUrl")))
                .appendQueryParameter("image_url", encode(params.getString("imageUrl")))
                .appendQueryParameter("app_name", encode(params.getString("appName")))
                .appendQueryParameter("cflag", encode(String.valueOf(cflag)))
                .appendQueryParameter("file_provider", encode(authorities))
                .build();
        try {
            // Nothing in this stub ever passes QQ's answer on, so the listener only ever gets
            // onError. In the SDK, Tencent.onActivityResultData hands the answer to the listener,
            // which then gets onComplete or onCancel.
            activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, uri).setPackage(QQ_PACKAGE), 10103);
        } catch (ActivityNotFoundException e) {
            fail(listener, ERROR_QQ_NOT_INSTALLED, "没有安装手机QQ", e.getMessage());
        }
    }

    private boolean isQQInstalled() {
        try {
            context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void fail(IUiListener listener, int code, String message, String detail) {
        if (listener != null) {
            main.post(() -> listener.onError(new UiError(code, message, detail)));
        }
    }

    private static String encode(String value) {
        return value == null ? "" : Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
