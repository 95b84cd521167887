/*
 * Shows a two-button confirm dialog whose button labels and message come from newInstance through
 * the arguments and are read in initParam. The message goes to the view model's lv_content, while
 * the labels are set directly on the two text views in initData. A tap on either button calls the
 * matching DialogOnClickListener method, if one was set with setDialogListener, and then closes
 * the dialog. The window is full-screen, dimmed and bottom-anchored, and it can also be cancelled
 * by an outside touch or back, which calls neither listener method.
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
import com.fenvenix.modulemain.databinding.LayoutNormalMultipleBinding;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.viewmodel.NormalMultipleViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;

public class NormalMultipleDialog extends BaseDialogFragment<LayoutNormalMultipleBinding, NormalMultipleViewModel> {


    /**
     * Read from the arguments under "commitLabel", "cancelLabel" and "content", which must match
     * the keys newInstance writes.
     */
    private String commitLabel;
    private String cancelLabel;
    private String content;

    /**
     * Not kept in the arguments, so after the system recreates the fragment this is null and both
     * buttons only close the dialog.
     */
    private DialogOnClickListener dialogListener;

    /**
     * Each button informs dialogListener first, if one is set, then closes.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                if (dialogListener != null) {
                    // The callback runs before dismiss, while the fragment is still attached.
                    dialogListener.onCommitClick();
                }
                dismiss();
            } else if (v.getId() == R.id.tv_cancle) {
                if (dialogListener != null) {
                    dialogListener.onCancelClick();
                }
                dismiss();
            }
        }
    };


    /**
     * Public for the framework to re-create it; callers should use newInstance, which fills the arguments.
     */
    public NormalMultipleDialog() {

    }

    /**
     * Null labels are allowed. TextView.setText(null) shows an empty label.
     */
    public static NormalMultipleDialog newInstance(String commitLabel, String cancelLabel, String content) {
        Bundle args = new Bundle();
        args.putString("commitLabel", commitLabel);
        args.putString("cancelLabel", cancelLabel);
        args.putString("content", content);

        NormalMultipleDialog fragment = new NormalMultipleDialog();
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
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_normal_multiple;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // The window fills the screen, and the dim colour resource serves as its backdrop.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(lp);
    }


    @Override
    public void initParam() {
        // Adjusts the status bar, then reads all three strings, before initData uses them.
        super.initParam();
        setBarStatus();
        commitLabel = getArguments().getString("commitLabel");
        cancelLabel = getArguments().getString("cancelLabel");
        content = getArguments().getString("content");
    }


    @Override
    public void initData() {
        super.initData();
        viewModel.lv_content.setValue(content);
        // The labels go straight onto the views, while the message goes through the view model.
        binding.tvCommit.setText(commitLabel);
        binding.tvCancle.setText(cancelLabel);
        binding.tvCommit.setOnClickListener(listener);
        binding.tvCancle.setOnClickListener(listener);
    }

    public DialogOnClickListener getDialogListener() {
        return dialogListener;
    }

    /**
     * Call this after newInstance and before the user can tap. A later call replaces the earlier
     * listener.
     */
    public void setDialogListener(DialogOnClickListener listener) {
        this.dialogListener = listener;
    }

    @Override
    public NormalMultipleViewModel initViewModel() {
        // Scoped to this fragment, so each dialog has its own NormalMultipleViewModel.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(NormalMultipleViewModel.class);
    }
}
