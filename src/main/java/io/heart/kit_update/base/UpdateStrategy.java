/*
 * CheckFlow reads the first choice and DownloadFlow the other two; a false isShowDownloadDialog
 * also sends the APK to the daemon file path.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

/**
 * How an update reaches the user: whether to ask before downloading, whether to show the download
 * progress, and whether to install as soon as the download is done instead of asking.
 */
public abstract class UpdateStrategy {

    public abstract boolean isShowUpdateDialog(Update update);

    public abstract boolean isShowDownloadDialog();

    public abstract boolean isAutoInstall();
}
