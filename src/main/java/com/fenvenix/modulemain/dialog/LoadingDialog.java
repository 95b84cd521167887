/*
 * Wraps a plain Dialog in a DialogFragment to show a loading view whose text can be changed
 * through setDialogText. newInstance keeps an IBackListener in a field, and the key listener calls
 * it when the back key arrives. show toggles: when the fragment is already added it dismisses,
 * otherwise it adds itself with an immediate commit that tolerates state loss. closeDialog
 * separately dismisses the inner Dialog only while its activity is still alive.
 */
package com.fenvenix.modulemain.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fenvenix.modulemain.R;

import io.heart.http.IBackListener;

public class LoadingDialog extends DialogFragment {

    /**
     * Nothing in this class sets this to true, so the key listener returns true and consumes every
     * key event the dialog receives.
     */
    private boolean mCanBack = false;

    private TextView tv_content;

    private View rootView;

    Dialog dialog;

    /**
     * Kept only in this field and not in the arguments, so a fragment the system recreates has a
     * null listener. The key listener checks for that.
     */
    private IBackListener listener;

    public static LoadingDialog newInstance(IBackListener listener) {
        LoadingDialog fragment = new LoadingDialog();
        fragment.setArguments(new Bundle());
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new Dialog(getContext(), R.style.CustomShadowDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.layout_dialog);
        dialog.setCancelable(true);
        // This later call overrides the false set two lines above, so touching outside does cancel
        // the dialog.
        dialog.setCanceledOnTouchOutside(true);
        // This is the only place tv_content is assigned. setDialogText therefore works only after
        // onCreateDialog has run.
        tv_content = dialog.getWindow().getDecorView().findViewById(R.id.tv_content);
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            // Key listeners receive both the down and the up event of a press. Because only the
            // key code is checked, one back press can call onBack twice.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (listener != null) {
                    listener.onBack();
                }
            }

            return !mCanBack;
        });
        return dialog;
    }


    public void setDialogText(String text) {
        tv_content.setText(text);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // When the fragment is already added, calling show closes it instead of showing a second
        // copy.
        if (isAdded()) {
            dismiss();
        } else {
            // commitNow adds the fragment synchronously, so isAdded is true as soon as this
            // returns. The state-loss variant does not throw after the activity has saved its
            // state.
            manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
        }
    }

    /**
     * 在状态保存save instance的时候避免出现异常
     */
    @Override
    public void dismiss() {
        this.dismissAllowingStateLoss();
    }

    /**
     * Returns false before onCreateDialog has built the dialog and after the fragment's dialog has
     * been released.
     */
    public boolean isShowing() {
        if (getDialog() == null) {
            return false;
        }
        return getDialog().isShowing();
    }


    /**
     * 关闭Dialog，所在的Activity已结束或已销毁时不调用dismiss
     */
    public void closeDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                // Unwraps the dialog's context one level to reach the Activity. The dismiss is
                // skipped when that activity is finishing or destroyed. When the base context is
                // not an Activity, the dialog is dismissed without that check.
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())
                        dialog.dismiss();
                } else
                    dialog.dismiss();
            }
            // The field is cleared whether or not dismiss ran, so a second call does nothing.
            dialog = null;
        }
    }


    /**
     * An empty method. The key listener calls the IBackListener's onBack, not this one.
     */
    public void onBack() {

    }


}
