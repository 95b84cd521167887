/*
 * Starts the system package installer on a downloaded APK. install builds a VIEW intent and asks
 * contentUri for a content URI on Android N and later, falling back to a file URI otherwise. For a
 * forced update it closes every tracked activity, but only after the installer has started.
 */
package io.heart.kit_update.impl;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import io.heart.kit_update.base.InstallStrategy;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.L;

import java.io.File;

/**
 * Opens the system installer on the APK. From Android N on the file goes through one of the app's
 * FileProviders that covers its folder. A forced update closes the app's activities, as the old
 * version is not to be used any more.
 */
public class DefaultInstallStrategy extends InstallStrategy {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    @Override
    public void install(Context context, String path, Update update) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The context may be an application context, which cannot start an activity unless the
        // intent asks for a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? contentUri(context, file) : null;
        if (uri != null) {
            // The installer reads the APK through the provider, so it needs this read grant for
            // the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Before N, or when no provider covers the file, the path goes out as a file URI; if
            // the system refuses it, the catch below handles that.
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            L.e(e, "installer not started for %s", path);
            // Returning here keeps the app open for a forced update when the installer never
            // appeared.
            return;
        }
        if (update != null && update.isForce() == 1) {
            ActivityManager.get().finishAll();
        }
    }

    private static Uri contentUri(Context context, File file) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (info.providers == null) {
            return null;
        }
        // The first provider that accepts the file wins, in the order PackageManager lists the
        // providers.
        for (ProviderInfo provider : info.providers) {
            try {
                return FileProvider.getUriForFile(context, provider.authority, file);
            } catch (Exception e) {
                // not a FileProvider, or one whose paths do not cover the file
            }
        }
        // No provider matched, so install falls back to a file URI.
        return null;
    }
}
