/*
 * Picks a folder the app can write its files to without any storage permission.
 */
package io.heart.kit.utils;

import android.content.Context;

import java.io.File;

/**
 * Where the app can write its files.
 */
public class StorageUtil {

    /**
     * @return the app's external files folder where there is one, else its internal one
     */
    public static File getAbleDataDir(Context context) {
        // Null when external storage is not available, and then the internal files folder is used
        // instead.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            // Created when missing, so the caller gets a folder it can write into.
            dir.mkdirs();
        }
        return dir;
    }
}
