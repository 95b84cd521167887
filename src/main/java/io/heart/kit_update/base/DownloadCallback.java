/*
 * Implemented by the app and by a download UI; DownloadFlow posts each event to both of them on
 * the main thread.
 */
package io.heart.kit_update.base;

import java.io.File;

/**
 * Events of an APK download, delivered on the main thread.
 */
public interface DownloadCallback {

    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable e);
}
