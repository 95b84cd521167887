/*
 * Builds the dialog shown once the APK is downloaded, using the update held by InstallNotifier;
 * each button hands control back to a base-class send method, and isForce decides whether the
 * dialog can be left at all.
 */
package io.heart.kit_update.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;

import io.heart.kit_update.base.InstallNotifier;

/**
 * Asks whether to install the downloaded version. An optional update can also be cancelled or its
 * version ignored; a forced one offers only the install and cannot be dismissed.
 */
public class DefaultInstallNotifier extends InstallNotifier {

    @Override
    public Dialog create(Activity activity) {
        // The message is the version, then the description after a blank line; a null or empty
        // description leaves only the version line.
        String message = "版本号：" + update.getVersion();
        if (!TextUtils.isEmpty(update.getDesc())) {
            message += "\n\n" + update.getDesc();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("安装包已下载完成，是否安装？")
                .setMessage(message)
                .setPositiveButton("立即安装", (dialog, which) -> sendToInstall());
        // Any isForce value other than 1 gets the optional layout, where pressing back ends in
        // sendUserCancel just like the cancel button.
        if (update.isForce() != 1) {
            builder.setNegativeButton("取消", (dialog, which) -> sendUserCancel())
                    .setNeutralButton("忽略此版本", (dialog, which) -> sendCheckIgnore())
                    .setOnCancelListener(dialog -> sendUserCancel());
        } else {
            // With no cancel or neutral button and back disabled, the install button is the only
            // way out.
            builder.setCancelable(false);
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
