/*
 * Base for the ready-to-install prompt. DownloadFlow sets the builder, the update and the file,
 * then shows the dialog that create returns. The send methods back the dialog's buttons: install
 * through the builder's install strategy, report a cancel, or remember the version as ignored.
 */
package io.heart.kit_update.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import io.heart.kit_update.UpdateBuilder;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.ActivityManager;
import io.heart.kit_update.util.L;
import io.heart.kit_update.util.UpdatePreference;

import java.io.File;

/**
 * The prompt shown when a downloaded APK is ready and the strategy does not install it at once.
 * create returns the dialog (or null for none); its buttons answer with sendToInstall,
 * sendUserCancel or sendCheckIgnore.
 */
public abstract class InstallNotifier {

    protected UpdateBuilder builder;
    protected Update update;
    protected File file;

    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        // The application context comes first and the top activity is the fallback; with neither
        // of them nothing is installed, and only a log line remains.
        Context context = ActivityManager.get().getApplicationContext();
        if (context == null) {
            context = ActivityManager.get().topActivity();
        }
        if (context == null) {
            L.d("no context to install %s from", file);
            return;
        }
        builder.getInstallStrategy().install(context, file.getAbsolutePath(), update);
    }

    public final void sendUserCancel() {
        // Reported to the check callback, not to the download callback, as a cancel by the user.
        CheckCallback callback = builder.getCheckCallback();
        if (callback != null) {
            callback.onUserCancel();
        }
    }

    public final void sendCheckIgnore() {
        // Saving the code makes later checks report onCheckIgnore for this version unless the
        // update is forced with the value 1.
        UpdatePreference.saveIgnoreVersion(update.getVersionCode());
        CheckCallback callback = builder.getCheckCallback();
        if (callback != null) {
            callback.onCheckIgnore(update);
        }
    }
}
