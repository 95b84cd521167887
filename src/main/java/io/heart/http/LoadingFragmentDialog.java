/*
 * A DialogFragment that shows a non-cancelable spinner ProgressDialog, takes its message from the
 * fragment arguments and reports back-key presses to an IBackListener. The dialog observers create
 * it through newInstance, add it with show and remove it with closeDialog. Both show and dismiss
 * use the state-loss variants, so they do not throw after the activity has saved its state.
 */
package io.heart.http;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class LoadingFragmentDialog extends DialogFragment {

    /**
     * This stays false in this class, so the key listener returns true for every key and the back
     * key never cancels the dialog.
     */
    private boolean mCanBack = false;
    ProgressDialog dialog;

    public static LoadingFragmentDialog newInstance(String message, IBackListener backListener) {
        LoadingFragmentDialog fragment = new LoadingFragmentDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        fragment.setArguments(args);
        // The listener lives only in this field and not in the arguments, so a fragment recreated
        // by the system has none; the key handler checks for null.
        fragment.listener = backListener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = new ProgressDialog(getContext(), R.style.HTTPBDAlertDialog);
        // 要先设置窗口，再设置进度
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置触摸dialog外围是否关闭，默认true
        dialog.setCanceledOnTouchOutside(false);
        // 进度显示的方式为圆形
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // 设置提示信息
        dialog.setMessage(getMessage());
        dialog.setOnKeyListener((dialogInterface, i, keyEvent) -> {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (listener != null)
                    listener.onBack();
            }
            return !mCanBack;
        });
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public String getMessage() {
        // Requires creation through newInstance; otherwise there are no arguments to read.
        return getArguments().getString("message");
    }

    private IBackListener listener;

    public boolean isShowing() {
        return getDialog() == null ? false : getDialog().isShowing();
    }

    /**
     * 关闭 Dialog
     */
    public void closeDialog() {
        // Works on the ProgressDialog made in onCreateDialog; until that runs the field is null
        // and nothing happens.
        if (dialog != null) {
            if (dialog.isShowing()) {
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity hostActivity = (Activity) context;
                    if (!hostActivity.isFinishing() && !hostActivity.isDestroyed()) {
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
            dialog = null;
        }
    }

    public void onBack() {}
}
