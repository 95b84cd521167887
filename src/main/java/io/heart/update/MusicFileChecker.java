/*
 * Verifies a downloaded package at two points, before download and before install. When the
 * update's length is positive, it compares the file's byte length with that length; otherwise it
 * compares the archive's versionCode from PackageManager with the update's. The pre-download check
 * turns any exception into false, while the pre-install check deletes the file and rethrows.
 */
package io.heart.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.heart.kit_update.base.FileChecker;
import io.heart.kit_update.util.ActivityManager;

public class MusicFileChecker extends FileChecker {

    @Override
    protected boolean onCheckBeforeDownload() {
        try {
            check();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    @Override
    protected void onCheckBeforeInstall() {
        try {
            check();
        } catch (Exception e) {
            // 删除下载错误的安装包
            file.delete();
            throw e;
        }
    }

    private void check() {
        // With a length of 0 or less there is nothing to compare sizes against, so the archive's
        // version code is read instead.
        if (update.getLength() > 0) {
            checkByLength();
        } else {
            checkByPM();
        }
    }

    private void checkByLength() {
        long len = file.length();
        // For example, an update length of 1048576 with a 1048000-byte file throws, which rejects
        // the package.
        if (len != update.getLength()) {
            throw new RuntimeException(String.format("The Length not matched between apk and update entity. apk Length %d but update param is %d", file.length(), update.getLength()));
        }
    }

    private void checkByPM() {
        Context context = ActivityManager.get().getApplicationContext();
        PackageInfo pi = context.getPackageManager().getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (pi.versionCode != update.getVersionCode()) {
            throw new IllegalStateException(String.format("The version code not matched between apk and update entity. apk is %s but update is %s", pi.versionCode, update.getVersionCode()));
        }

    }
}
