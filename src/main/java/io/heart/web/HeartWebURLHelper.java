/*
 * Appends fixed client query parameters to a web URL: platform, app version name, device model, OS
 * release and an app tag.
 */
package io.heart.web;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import io.heart.kit.utils.SystemUtil;

/**
 * 给客户端单独拼接一些访问参数，目前指定标准如下：
 * - `_app` 表明是哪个APP标识，比如`freedomspeak`标识自由说APP
 * - `_plat` 表明是哪个系统平台，比如`android`表明是`android`系统
 * - `_version` 表明APP的版本号
 * - `_os_version` 表明手机操作系统版本号
 * - `_phone_model` 表明手机型号
 */
public class HeartWebURLHelper {
    public static String getURLFormat(Context context, String url) {
        // A null or empty URL is returned unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        StringBuilder format = new StringBuilder();
        format.append(url.trim());
        // The separator is chosen from the raw URL, but the trimmed URL is what gets appended. For
        // example, "a.com/p" becomes "a.com/p?_plat=android&_version=…", and "a.com/p?x=1" becomes
        // "a.com/p?x=1&_plat=android&…".
        if (!url.contains("?")) {
            format.append("?");
        } else {
            format.append("&");
        }
        format.append("_plat=android").append("&")
                .append("_version=")
                .append(SystemUtil.getApkVersionName(context)).append("&")
                .append("_phone_model=")
                .append(Build.MODEL).append("&")
                .append("_os_version=")
                .append(Build.VERSION.RELEASE).append("&")
                .append("_app=freedomspeak");
        return format.toString();
    }
}
