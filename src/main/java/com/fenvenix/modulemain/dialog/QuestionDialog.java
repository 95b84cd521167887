/*
 * Shows a full-screen bottom dialog whose result goes to a DialogAgreeListener. Tapping the root
 * view reports onAgree(1), the close icon reports onDismiss(false, 3), and if neither happens
 * within 30 seconds a timer reports onDismiss(false, 4) and closes it. Every path calls the
 * listener without a null check, so setDissmissListener must be called before the dialog is shown.
 * dismiss also disposes the timer, so a tap stops the pending timeout report.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutQuestionBinding;
import com.fenvenix.modulemain.listener.DialogAgreeListener;
import com.fenvenix.modulemain.viewmodel.QuestionViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class QuestionDialog extends BaseDialogFragment<LayoutQuestionBinding, QuestionViewModel> {

    /**
     * Receives the outcome: agree with 1, close with 3, or timeout with 4.
     */
    private DialogAgreeListener dissmissListener;
    /**
     * The pending timeout, kept so dismiss can cancel it; it is cleared to null once disposed.
     */
    private Disposable subscribe;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Each branch reports to the listener before dismissing.
            if (v.getId() == R.id.iv_close) {
                dissmissListener.onDismiss(false, 3);
                dismiss();
            } else if (v.getId() == R.id.cl_root) {
                dissmissListener.onAgree(1);
                dismiss();
            }
        }
    };

    public static QuestionDialog newInstance() {
        Bundle bundle = new Bundle();
        QuestionDialog fragment = new QuestionDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 设置statusBar的颜色
     */
    protected void setBarStatus() {
        // Makes the status bar translucent and, from API 23, draws content beneath it with dark
        // icons.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_question;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    protected void initWindow() {
        // The window fills the screen with a tinted background, sits at the bottom, and closes on
        // back or an outside touch.
        Window window = getDialog().getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.image_overlay_true)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivClose.setOnClickListener(listener);
        binding.clRoot.setOnClickListener(listener);
        // The 30 seconds count from when the views are wired here.
        scheduleDismiss();
    }

    //倒计时30秒
    public void scheduleDismiss() {
        // Fires once after 30000 ms and is observed on the main thread, because it calls the
        // listener and closes the dialog.
        subscribe = Observable.timer(30000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dissmissListener.onDismiss(false, 4);
                        // The timer may fire after the screen saved its state.
                        dismissAllowingStateLoss();
                    }
                });
        // Also registered with the base class through addDisposable, besides the field used by
        // dismiss.
        addDisposable(subscribe);
    }

    @Override
    public QuestionViewModel initViewModel() {
        ViewModelProvider.Factory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(QuestionViewModel.class);
    }

    public DialogAgreeListener getDissmissListener() {
        return dissmissListener;
    }

    public void setDissmissListener(DialogAgreeListener dissmissListener) {
        this.dissmissListener = dissmissListener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
