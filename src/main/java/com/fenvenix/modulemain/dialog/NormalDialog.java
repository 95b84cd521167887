/*
 * Shows a single-button message dialog: a full-screen, dimmed, bottom-anchored window that cancels
 * on an outside touch or back. The text passes from newInstance through the arguments under
 * KEY_CONTENT, then into a field in initParam, then into the view model's lv_content in initData,
 * rather than being set on a view directly. Tapping commit only closes the dialog, and nothing is
 * reported back to the caller.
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
import com.fenvenix.modulemain.databinding.LayoutNormalBinding;
import com.fenvenix.modulemain.viewmodel.NormalViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;

public class NormalDialog extends BaseDialogFragment<LayoutNormalBinding, NormalViewModel> {


    /**
     * Shared by newInstance and initParam, so the write and the read always use the same key.
     */
    public static final String KEY_CONTENT = "content";

    private String content;

    /**
     * Only the commit button is registered and handled. Any other view id falls through with no
     * effect.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                dismiss();
            }
        }
    };


    /**
     * A null content is stored as is, and initParam reads it back as null.
     */
    public static NormalDialog newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(KEY_CONTENT, content);
        NormalDialog fragment = new NormalDialog();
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
        return R.layout.layout_normal;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        // The window fills the screen, and the dim colour resource serves as its backdrop.
        // Touching outside or pressing back cancels the dialog.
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
        super.initParam();
        // Adjusts the activity's status bar before reading the argument. The argument must be read
        // before initData pushes it to the view model.
        setBarStatus();
        content = getArguments().getString(KEY_CONTENT);
    }


    @Override
    public void initData() {
        super.initData();

        // LiveData.setValue must run on the main thread, which is where initData is reached from
        // the fragment's setup.
        viewModel.lv_content.setValue(content);

        binding.tvCommit.setOnClickListener(listener);
    }


    @Override
    public NormalViewModel initViewModel() {
        // Scoped to this fragment, so each dialog has its own NormalViewModel.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(NormalViewModel.class);
    }
}
