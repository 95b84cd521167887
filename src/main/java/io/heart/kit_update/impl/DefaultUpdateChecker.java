/*
 * Decides whether an Update described by the server is newer than the installed app, reading the
 * installed version through the application context that ActivityManager holds.
 */
package io.heart.kit_update.impl;

import android.content.Context;
import android.content.pm.PackageInfo;

import io.heart.kit_update.base.UpdateChecker;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;

/**
 * An update is newer when its version code is above the installed one; without a version code its
 * version name is compared number by number ("1.10.0" is newer than "1.9.2"). Without a context to
 * read the installed version from, the server's word is taken.
 */
public class DefaultUpdateChecker extends UpdateChecker {

    @Override
    public boolean check(Update update) throws Exception {
        Context context = ActivityManager.get().getApplicationContext();
        if (context == null) {
            return true;
        }
        PackageInfo installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        // A version code of 0 or less counts as not sent, so the version names are compared
        // instead.
        if (update.getVersionCode() > 0) {
            return update.getVersionCode() > installed.versionCode;
        }
        return isNewer(update.getVersion(), installed.versionName);
    }

    /**
     * Splits both names on runs of non-digits and compares the numbers left to right, with missing
     * parts counting as 0: "2.0" against "2" is equal and gives false. A leading non-digit makes
     * an empty first part, which is also read as 0. A part too long for a long makes parseLong
     * throw, and check passes that on.
     */
    static boolean isNewer(String version, String installed) {
        String[] a = version == null ? new String[0] : version.split("\\D+");
        String[] b = installed == null ? new String[0] : installed.split("\\D+");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length && !a[i].isEmpty() ? Long.parseLong(a[i]) : 0;
            long y = i < b.length && !b[i].isEmpty() ? Long.parseLong(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
