/*
 * Single callback reporting, on dismissal, whether commit or cancel was chosen.
 */
package com.fenvenix.modulemain.listener;

public interface DialogDismissListener {
    void onDismiss(boolean isCommit, boolean isCancel);
}
