/*
 * Checks APK files by their length only.
 */
package io.heart.kit_update.impl;

import io.heart.kit_update.base.FileChecker;

/**
 * A file is good when it is there and, if the server gave the APK's length, has that length.
 */
public class DefaultFileChecker extends FileChecker {

    @Override
    protected boolean onCheckBeforeDownload() {
        // A length of zero or less counts as unknown, so any existing file passes: length 0 with a
        // five-byte file means the file is reused.
        return file.exists() && (update.getLength() <= 0 || file.length() == update.getLength());
    }

    @Override
    protected void onCheckBeforeInstall() {
        if (!file.exists() || file.length() == 0) {
            throw new IllegalStateException("no APK at " + file);
        }
        if (update.getLength() > 0 && file.length() != update.getLength()) {
            // A file of the wrong length is deleted, so it does not stay in the cache.
            file.delete();
            throw new IllegalStateException("APK has " + file.length() + " bytes, the update says " + update.getLength());
        }
    }
}
