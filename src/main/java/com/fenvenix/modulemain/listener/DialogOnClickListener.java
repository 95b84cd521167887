/*
 * Callbacks for a dialog's commit and cancel buttons, implemented inline by ChatGroupEnterManager.
 */
package com.fenvenix.modulemain.listener;

public interface DialogOnClickListener {
    void onCommitClick();
    void onCancelClick();
}
