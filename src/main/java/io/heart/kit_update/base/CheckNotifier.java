/*
 * Base for the update-found prompt. CheckFlow sets the builder and the update before it calls
 * create or sendDownloadRequest, and every send method needs both.
 */
package io.heart.kit_update.base;

import android.app.Activity;
import android.app.Dialog;

import io.heart.kit_update.UpdateBuilder;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.UpdatePreference;

/**
 * The prompt shown when an update is found. create returns the dialog (or null for none); its
 * buttons answer with sendDownloadRequest, sendUserCancel or sendUserIgnore.
 */
public abstract class CheckNotifier {

    protected UpdateBuilder builder;
    protected Update update;

    public void setBuilder(UpdateBuilder builder) {
        this.builder = builder;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public final void sendDownloadRequest() {
        // Goes through the builder's download guard, so a second tap while a download runs starts
        // nothing.
        builder.download(update);
    }

    public final void sendUserCancel() {
        CheckCallback callback = builder.getCheckCallback();
        if (callback != null) {
            callback.onUserCancel();
        }
    }

    /**
     * Remembers the version as ignored, so later checks skip it unless it is forced.
     */
    public final void sendUserIgnore() {
        // The code is saved before the callback is told, so a throwing callback cannot stop the
        // version from being ignored.
        UpdatePreference.saveIgnoreVersion(update.getVersionCode());
        CheckCallback callback = builder.getCheckCallback();
        if (callback != null) {
            callback.onCheckIgnore(update);
        }
    }
}
