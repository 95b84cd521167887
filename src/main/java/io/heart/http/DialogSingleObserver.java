/*
 * Single-result counterpart of the dialog observer: it shows a loading dialog on subscribe when
 * given a FragmentActivity and closes it on success or error.
 */
package io.heart.http;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

public abstract class DialogSingleObserver<T> extends NetSingleObserver<T> implements IBackListener {

    LoadingFragmentDialog dialog;
    FragmentActivity fragmentActivity;

    public DialogSingleObserver(Context context) {
        initDialog(context, "网络请求中...");
    }

    public DialogSingleObserver(String message, Context context) {
        initDialog(context, message);
    }

    private void initDialog(Context context, String message) {
        dialog = LoadingFragmentDialog.newInstance(message, this);
        // 如果是当前Activity使用创建DialogFragment,否则不显示
        if (context instanceof FragmentActivity) {
            fragmentActivity = ((FragmentActivity) context);
        } else {
            dialog = null;
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (dialog != null) {
            if (!fragmentActivity.isFinishing() && !fragmentActivity.isDestroyed())
                dialog.show(fragmentActivity.getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onSuccess(T t) {
        // Subclasses that override onSuccess must call this implementation, or the dialog stays
        // open.
        closeDialog();
    }

    @Override
    public void onError(Throwable e) {
        // Unlike the Observer variant, the dialog is closed before the mapped error reaches the
        // subclass.
        closeDialog();
        super.onError(e);
    }

    /**
     * 关闭 Dialog
     */
    public void closeDialog() {
        // Dismissal is skipped when the base context of the fragment's context is an Activity that
        // is finishing or destroyed; the reference is cleared either way, so later calls do
        // nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                Context context = ((ContextWrapper) dialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    Activity hostActivity = (Activity) context;
                    if (!hostActivity.isFinishing()
                            && !hostActivity.isDestroyed())
                        dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
            dialog = null;
        }
    }

    @Override
    public void onBack() {}
}
