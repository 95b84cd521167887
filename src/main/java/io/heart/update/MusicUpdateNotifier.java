/*
 * Overrides the update library's notifier so that create always returns null instead of a dialog.
 */
package io.heart.update;

import android.app.Activity;
import android.app.Dialog;

import io.heart.kit_update.base.CheckNotifier;

/**
 * The app asks the user itself: UpdateProviderImpl's update listener posts the update, MainActivity
 * shows AppUpdateDialog, and its button starts the download through startUpdate. So the update
 * library shows no dialog of its own.
 */
public class MusicUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        return null;
    }
}
