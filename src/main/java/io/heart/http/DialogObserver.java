/*
 * Adds a loading dialog to NetObserver that is shown on subscribe and closed on completion or
 * error, but only when built with a FragmentActivity context.
 */
package io.heart.http;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;

public abstract class DialogObserver<T> extends NetObserver<T> implements IBackListener {

    LoadingFragmentDialog dialog;
    // 当前Activity
    FragmentActivity fragmentActivity;

    public DialogObserver(Context context) {
        initDialog(context, "正在加载...");
    }

    public DialogObserver(String message, Context context) {
        initDialog(context, message);
    }

    /**
     * The dialog is created first and then dropped for any context that is not a FragmentActivity,
     * so a non-null dialog always comes with a non-null activity.
     */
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
        // The activity state check keeps the fragment from being added to a finishing or destroyed
        // activity.
        if (dialog != null) {
            // 在支持状态的时候将弹窗显示
            if (!fragmentActivity.isFinishing()
                    && !fragmentActivity.isDestroyed())
                dialog.show(fragmentActivity.getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        closeDialog();
    }

    @Override
    public void onError(Throwable e) {
        // The error is mapped and passed to the subclass first, and only then is the dialog
        // closed.
        super.onError(e);
        closeDialog();
    }

    /**
     * 关闭 Dialog
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.closeDialog();
        }
        dialog = null;
    }

    @Override
    public void onBack() {
    }

}
