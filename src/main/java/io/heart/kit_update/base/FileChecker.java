/*
 * Base for APK checks. DownloadFlow attaches the update and the file, asks checkBeforeDownload
 * whether the download can be skipped, and calls checkBeforeInstall after completion.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

import java.io.File;

/**
 * Checks the APK file of an update: before the download, whether a good one is there already; before
 * the install, whether the downloaded one is good (it throws when not).
 */
public abstract class FileChecker {

    protected Update update;
    protected File file;

    public final void attach(Update update, File file) {
        this.update = update;
        this.file = file;
    }

    /**
     * @return true when the file already holds this update, so it need not be downloaded again
     */
    public final boolean checkBeforeDownload() {
        try {
            // A missing file or any exception from the subclass counts as not downloaded, so the
            // download simply runs.
            return file != null && file.exists() && onCheckBeforeDownload();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A throw here makes DownloadFlow report a download error and skip the install.
     */
    public final void checkBeforeInstall() throws Exception {
        onCheckBeforeInstall();
    }

    protected abstract boolean onCheckBeforeDownload() throws Exception;

    protected abstract void onCheckBeforeInstall() throws Exception;
}
