/*
 * Reads this app's own version code, version name and package name from the PackageManager.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's own version and package.
 */
public class SystemUtil {

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags of 0 ask only for the basic package info, which holds the version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should always succeed; if it does not, the getters
            // below fall back to 0 and an empty name.
            return null;
        }
    }

    public static int getApkVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getApkVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
