/*
 * Updates whose isForce() isn't 1 always get the parent's dialog. A forced update marked as
 * ignored is cancelled through sendUserCancel with no dialog, and a forced update that is not
 * ignored gets the dialog.
 */
package io.heart.update;

import android.app.Activity;
import android.app.Dialog;

import io.heart.kit_update.impl.DefaultUpdateNotifier;

public class MusicCheckNotifier extends DefaultUpdateNotifier {

    @Override
    public Dialog create(Activity activity) {
        if (update.isForce() != 1) {
            return super.create(activity);

        }else {
            if (update.isIgnore()) {
                // 强制升级的版本已被忽略 直接跳过升级
                sendUserCancel();
                return null;
            } else {
                return super.create(activity);
            }
        }
    }
}
