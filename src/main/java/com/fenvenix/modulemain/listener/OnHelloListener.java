/*
 * Dismiss callback reporting touch, agreement and an IM volume bean.
 */
package com.fenvenix.modulemain.listener;

import io.heart.heart_im.model.ImVolumeBean;

public interface OnHelloListener {
    void onDismiss(boolean isTouch, boolean isAgree, ImVolumeBean volume);
}
