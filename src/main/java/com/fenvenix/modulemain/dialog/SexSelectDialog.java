/*
 * Asks the user to pick a gender and hands the choice to an optional listener when the dialog
 * closes. Tapping rb_boy or rb_girl records the choice and enables the commit view, and commit
 * dismisses the dialog. The value is reported from onDismiss, so every way of closing the dialog
 * reports whatever gender holds at that moment. Window, status bar and view model setup match the
 * other dialogs in this package.
 */
package com.fenvenix.modulemain.dialog;

import android.content.DialogInterface;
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
import com.fenvenix.modulemain.databinding.LayoutSexSelectBinding;
import com.fenvenix.modulemain.viewmodel.SexSelectViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;

public class SexSelectDialog extends BaseDialogFragment<LayoutSexSelectBinding, SexSelectViewModel> {


    public static SexSelectDialog newInstance() {
        Bundle args = new Bundle();
        SexSelectDialog fragment = new SexSelectDialog();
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
        return R.layout.layout_sex_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        // False is passed here while setCancelable stays true, so a back press can still close the
        // dialog before a gender is chosen.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        window.setAttributes(p);     //设置生效
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();

    }

    /**
     * Holds 0 until a choice is made, 1 after rb_boy and 2 after rb_girl; the last tap wins.
     */
    private int gender;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.rb_boy) {
                gender = 1;
                binding.tvCommit.setEnabled(true);
            } else if (v.getId() == R.id.rb_girl) {
                gender = 2;
                binding.tvCommit.setEnabled(true);
            } else if (v.getId() == R.id.tv_commit) {
                // Commit only dismisses; the result is delivered from onDismiss.
                dismiss();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        binding.rbBoy.setOnClickListener(listener);
        binding.rbGirl.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);

    }

    @Override
    public SexSelectViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(SexSelectViewModel.class);
    }

    /**
     * Optional receiver of the result. If it is still null when the dialog closes, the choice is
     * reported to no one.
     */
    private OnDisMissClickListener callbackListener;

    public OnDisMissClickListener getListener() {
        return callbackListener;
    }

    public void setListener(OnDisMissClickListener listener) {
        this.callbackListener = listener;
    }

    public interface OnDisMissClickListener {
        void onChangeClick(int gender);
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and the callback then gets the stored value. For example,
        // tapping rb_girl then commit reports 2, while closing by back press without a choice
        // reports 0.
        super.onDismiss(dialog);
        if (callbackListener != null) {
            callbackListener.onChangeClick(gender);
        }
    }
}
