/*
 * Builds the dialog offering a found update, using the update held by CheckNotifier; its buttons
 * call sendDownloadRequest, sendUserCancel or sendUserIgnore, and isForce decides whether it can
 * be dismissed.
 */
package io.heart.kit_update.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import io.heart.kit_update.base.CheckNotifier;

/**
 * Asks whether to update now. An optional update can also be cancelled or its version ignored; a
 * forced one offers only the update and cannot be dismissed.
 */
public class DefaultUpdateNotifier extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        String message = "版本号：" + update.getVersion();
        if (!TextUtils.isEmpty(update.getDesc())) {
            message += "\n\n" + update.getDesc();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("你有新版本需要更新")
                .setMessage(message)
                .setPositiveButton("立即更新", (dialog, which) -> sendDownloadRequest());
        // Any value other than 1 counts as optional; dismissing with back reports the same as the
        // cancel button.
        if (update.isForce() != 1) {
            builder.setNegativeButton("取消", (dialog, which) -> sendUserCancel())
                    .setNeutralButton("忽略此版本", (dialog, which) -> sendUserIgnore())
                    .setOnCancelListener(dialog -> sendUserCancel());
        } else {
            // Only the update button stays and back cannot close the dialog; the touch-outside
            // setting below applies in both cases.
            builder.setCancelable(false);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
