/*
 * Checks whether a file exists, and writes a bitmap to a JPEG file, creating its folder first.
 */
package io.heart.kit.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * File helpers.
 */
public class FileUtil {

    public static boolean fileIsExists(String path) {
        // A null path counts as not existing instead of throwing.
        return path != null && new File(path).exists();
    }

    /**
     * Writes the bitmap as a JPEG to dir + name.
     *
     * @return the file's path, or null when it could not be written
     */
    public static String saveImage(String dir, String name, Bitmap bitmap) {
        File folder = new File(dir);
        // The folder is created when missing; if that fails, there is nothing to write into, so
        // the method returns null.
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        // The name is added to dir without a separator, so dir must end with one: "/x/pics/" +
        // "a.jpg".
        File file = new File(dir + name);
        // try-with-resources closes the stream whether the write succeeds or throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
