/*
 * Builds APK paths under the app's cache for DownloadFlow; ActivityManager must already hold the
 * application context.
 */
package io.heart.kit_update.impl;

import android.content.Context;

import io.heart.kit_update.base.FileCreator;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;

import java.io.File;

/**
 * APKs go to the "update" folder of the app's external cache (its internal cache when there is no
 * external one), named by version; background downloads get a "daemon_" prefix.
 */
public class DefaultFileCreator extends FileCreator {

    @Override
    protected File create(Update update) {
        // Named by version name, so version 2.1 gives update_2.1.apk, and a file left from an
        // earlier attempt at that version is found again by the checker.
        return new File(dir(), "update_" + update.getVersion() + ".apk");
    }

    @Override
    protected File createForDaemon(Update update) {
        return new File(dir(), "daemon_update_" + update.getVersion() + ".apk");
    }

    private File dir() {
        Context context = ActivityManager.get().getApplicationContext();
        File cache = context.getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is not available, hence the
        // fallback to the internal cache.
        return new File(cache != null ? cache : context.getCacheDir(), "update");
    }
}
