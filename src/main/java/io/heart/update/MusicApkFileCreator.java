/*
 * Names the downloaded package file from the update's version and places it in StorageUtil's
 * usable data directory. Normal and daemon downloads get the same file.
 */
package io.heart.update;

import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.StorageUtil;
import io.heart.kit_update.base.FileCreator;
import io.heart.kit_update.model.Update;

import java.io.File;

public class MusicApkFileCreator extends FileCreator {

    public File createMyFile(Update update) {
        // For version 1.2.0 the name is com.example.heartmusic_1.2.0, with no extension.
        String fileName = String.format("com.example.heartmusic_%s", update.getVersion());
        return new File(StorageUtil.getAbleDataDir(BaseApp.getApplication()), fileName);
    }

    @Override
    protected File create(Update update) {
        return createMyFile(update);
    }

    @Override
    protected File createForDaemon(Update update) {
        return createMyFile(update);
    }
}
