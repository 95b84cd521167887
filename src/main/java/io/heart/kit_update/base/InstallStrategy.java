/*
 * Gets the APK's absolute path; DownloadFlow calls it for auto install and InstallNotifier calls
 * it from its install button.
 */
package io.heart.kit_update.base;

import android.content.Context;

import io.heart.kit_update.model.Update;

/**
 * Hands a downloaded APK to the system installer.
 */
public abstract class InstallStrategy {

    public abstract void install(Context context, String path, Update update);
}
