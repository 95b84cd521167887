/*
 * Builds the install dialog only when the inherited update is an alert or has isForce() equal to
 * 1; otherwise it returns null, so no dialog is created.
 */
package io.heart.update;

import android.app.Activity;
import android.app.Dialog;

import io.heart.kit_update.impl.DefaultInstallNotifier;

public class IgnoreInstallNotifier extends DefaultInstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        if (update.isAlert() || update.isForce() == 1) {
            return super.create(activity);
        }
        return null;
    }
}
