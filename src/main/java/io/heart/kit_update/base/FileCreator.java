/*
 * Base for choosing APK paths; DownloadFlow calls createFile with forDaemon true when no download
 * progress is shown.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

import java.io.File;

/**
 * Names the file an update's APK is downloaded to: create for a download the user follows,
 * createForDaemon for one that runs unseen in the background.
 */
public abstract class FileCreator {

    protected abstract File create(Update update);

    protected abstract File createForDaemon(Update update);

    /**
     * @return the file for the update, with its folder made
     */
    public final File createFile(Update update, boolean forDaemon) {
        File file = forDaemon ? createForDaemon(update) : create(update);
        File parent = file.getParentFile();
        // Makes any missing parent folders so the worker can open the file directly; the result of
        // mkdirs is not checked.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }
}
