/*
 * Installs a downloaded package only when its package name matches the running app's name and its
 * signatures equal the installed app's signatures. Otherwise install returns silently without
 * calling the parent. Any name, package info or signature array that is missing or empty leads to
 * refusal.
 */
package io.heart.update;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import io.heart.kit.utils.SystemUtil;
import io.heart.kit_update.impl.DefaultInstallStrategy;
import io.heart.kit_update.model.Update;

import java.util.Arrays;
import java.util.HashSet;

public class MusicInstallStrategy extends DefaultInstallStrategy {

    @Override
    public void install(Context context, String path, Update update) {
        String appPackageName = SystemUtil.getPackageName(context);
        String apkPackName = getApkPackageName(context, path);
        // 安装包的包名与当前应用不一致时不安装
        if (TextUtils.isEmpty(appPackageName) || TextUtils.isEmpty(apkPackName) || !TextUtils.equals(appPackageName, apkPackName)) {
            return;
        }
        // 安装包的签名与当前应用不一致时不安装
        if (!hasSameSignatures(context, path, appPackageName)) {
            return;
        }
        super.install(context, path, update);
    }

    private static boolean hasSameSignatures(Context context, String path, String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (archive == null || installed == null) {
                return false;
            }
            Signature[] apkSigs = archive.signatures;
            Signature[] appSigs = installed.signatures;
            if (apkSigs == null || appSigs == null || apkSigs.length == 0 || appSigs.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates: an archive with [A, B] matches an
            // installed [B, A], but [A] does not match [A, B]. Signature equality compares the
            // certificate bytes.
            return new HashSet<>(Arrays.asList(apkSigs)).equals(new HashSet<>(Arrays.asList(appSigs)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns null when the path cannot be parsed as a package. The sourceDir and publicSourceDir
     * assignments do not change the returned name.
     */
    private static String getApkPackageName(Context context, String path) {
        PackageInfo packageArchiveInfo;
        packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
        if (packageArchiveInfo != null) {
            final ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
            return applicationInfo.packageName;
        }
        return null;
    }
}
