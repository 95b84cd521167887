/*
 * Shows a full-screen bottom dialog that inflates layout_recorder_send, using the same translucent
 * status bar and tinted window setup as the other dialogs here. It wires no clicks itself:
 * initData hands the dialog to its view model through setComponent. Callers register an
 * OnRecorderSendListener with setClickListener, and it is kept in a public field; no code here
 * calls its methods.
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
import com.fenvenix.modulemain.databinding.LayoutRecorderSendBinding;
import com.fenvenix.modulemain.viewmodel.RecorderSendViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.StatusBarUtil;

public class RecorderSendDialog extends BaseDialogFragment<LayoutRecorderSendBinding, RecorderSendViewModel> {
    /**
     * Null until setClickListener is called.
     */
    public OnRecorderSendListener recorderSendListener;

    public static RecorderSendDialog newInstance() {
        Bundle bundle = new Bundle();
        RecorderSendDialog fragment = new RecorderSendDialog();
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
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_recorder_send;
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
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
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
        // Hands this dialog to the view model, which can then reach it.
        viewModel.setComponent(this);
    }

    public void setClickListener(OnRecorderSendListener recorderSendListener) {
        this.recorderSendListener = recorderSendListener;
    }

    @Override
    public RecorderSendViewModel initViewModel() {
        // The view model is scoped to this dialog and built by the shared factory from the
        // activity and its application.
        ViewModelProvider.Factory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(RecorderSendViewModel.class);
    }


    /**
     * Two callbacks, one for cancel and one for again, delivered through the listener registered
     * with setClickListener.
     */
    public interface OnRecorderSendListener {

        void clickCancel();

        void clickAgain();
    }
}
