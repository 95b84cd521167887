/*
 * Implemented by the app to follow a check; CheckFlow posts each method to the main thread, and
 * the notifiers call the cancel and ignore methods directly.
 */
package io.heart.kit_update.base;

import io.heart.kit_update.model.Update;

/**
 * Events of an update check, delivered on the main thread.
 */
public interface CheckCallback {

    void onCheckStart();

    void hasUpdate(Update update);

    void noUpdate();

    void onCheckError(Throwable t);

    void onUserCancel();

    /**
     * The update was skipped because the user ignores its version, or the user chose to ignore it.
     */
    void onCheckIgnore(Update update);
}
