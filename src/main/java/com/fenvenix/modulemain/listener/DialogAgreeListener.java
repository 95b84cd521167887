/*
 * Callbacks for an agree action and for dismissal, each carrying a type.
 */
package com.fenvenix.modulemain.listener;

public interface DialogAgreeListener {
    void onAgree(int type);
    void onDismiss(boolean isAgree, int type);
}
