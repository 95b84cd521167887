/*
 * Shows a fixed information sheet. The overrides hand the base dialog its style, the
 * dialog_introduction layout, the BR.viewModel id and an IntroductionViewModel from the shared
 * factory. initWindow sizes the window to the full screen with a tinted background. initData
 * attaches the only click handler, which closes the dialog.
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.DialogIntroductionBinding;
import com.fenvenix.modulemain.viewmodel.IntroductionViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;

/**
 * Explains how the question box works; the text is fixed in the layout and the button only closes
 * the dialog.
 */
public class IntroductionDialog extends BaseDialogFragment<DialogIntroductionBinding, IntroductionViewModel> {

    /**
     * Only tv_commit is given this listener, in initData, so the id check matches just that one
     * view.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                dismiss();
            }
        }
    };

    public static IntroductionDialog newInstance() {
        Bundle args = new Bundle();
        IntroductionDialog fragment = new IntroductionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        // This style differs from the BottomDialog style used by the other sheets.
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_introduction;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // The window is made full screen with a tinted background and its content pinned to the
        // bottom edge.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // A tap outside the content or the back key closes the sheet, as tv_commit does.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(lp);
    }

    @Override
    public void initParam() {
        super.initParam();
        // The status bar is set to translucent with dark icons before the content is shown.
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvCommit.setOnClickListener(listener);
    }

    @Override
    public IntroductionViewModel initViewModel() {
        // The view model is created through the shared factory with the application and the
        // activity, and it is kept per fragment.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(IntroductionViewModel.class);
    }
}
