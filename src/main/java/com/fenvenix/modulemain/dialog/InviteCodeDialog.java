/*
 * Shows a full-screen, bottom-anchored dialog that previews the user and room carried by a
 * CheckCodeBean. newInstance packs the bean into the argument Bundle under the key "bean".
 * initParam reads it back and also makes the host activity's status bar translucent with dark
 * icons. initData then fills the avatar, names, online count and optional tag labels, and makes a
 * tap on the root layout dismiss the dialog. The view model comes from the shared
 * MainViewModelFactory, receives this dialog as its component and is destroyed along with the
 * fragment.
 */
package com.fenvenix.modulemain.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenvenix.modulemain.databinding.LayoutInviteCodeBinding;
import com.fenvenix.modulemain.viewmodel.InviteCodeViewModel;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.StatusBarUtil;
import io.speak.mediator_bean.responsebean.CheckCodeBean;

public class InviteCodeDialog extends BaseDialogFragment<LayoutInviteCodeBinding, InviteCodeViewModel> {

    /**
     * Set from the arguments in initParam and null when no bean was given, in which case initData
     * fills no fields.
     */
    public CheckCodeBean checkCodeBean;

    /**
     * Fragment arguments are restored by the framework when the fragment is re-created, so the
     * bean is still available then. The key "bean" must match the one read in initParam.
     */
    public static InviteCodeDialog newInstance(CheckCodeBean checkCodeBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", checkCodeBean);
        InviteCodeDialog fragment = new InviteCodeDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Makes the activity's status bar translucent, then on API 23 (M) and up asks for dark
     * status-bar icons and lets the layout extend under the bar. SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
     * does not exist before M, hence the version check.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_invite_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // MATCH_PARENT in both directions with bottom gravity lets the window background cover the
        // whole screen. The edited LayoutParams only take effect once they are passed back through
        // setAttributes at the end.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wm = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._CC0B0919)));
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.MATCH_PARENT;
        wm.gravity = Gravity.BOTTOM;
        // Back presses and touches outside both cancel the dialog, in addition to the root click
        // listener set in initData.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(wm);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        checkCodeBean = getArguments().getParcelable("bean");
    }

    @Override
    public void initData() {
        super.initData();
        // The root layout fills the window, so a tap anywhere closes the dialog unless a child
        // view handles that click first.
        binding.clRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        viewModel.setComponent(this);
        if (checkCodeBean != null) {
            // The user and room parts are checked separately, so one can be missing while the
            // other is still shown.
            if (checkCodeBean.getUser() != null) {
                GlideUtils.loadRound(getContext(), checkCodeBean.getUser().getAvatar(), binding.ivAvator);
                binding.tvName.setText(checkCodeBean.getUser().getUserName());
            }
            if (checkCodeBean.getRoom() != null) {
                binding.tvChannelName.setText(checkCodeBean.getRoom().getName());
                // The online count is joined to a fixed caption, so a count of 12 becomes "12"
                // followed by that text.
                binding.tvPersonNum.setText(checkCodeBean.getRoom().getOnlineNum() + "人正在嗨聊");
                // Each tag label is made visible only when its text is non-empty; when the text is
                // empty, the label keeps the visibility the layout gives it.
                if (!TextUtils.isEmpty(checkCodeBean.getRoom().getTag().getLocation())) {
                    binding.tvArea.setVisibility(View.VISIBLE);
                    binding.tvArea.setText(checkCodeBean.getRoom().getTag().getLocation());
                }
                if (!TextUtils.isEmpty(checkCodeBean.getRoom().getTag().getJob())) {
                    binding.tvWork.setVisibility(View.VISIBLE);
                    binding.tvWork.setText(checkCodeBean.getRoom().getTag().getJob());
                }
                if (!TextUtils.isEmpty(checkCodeBean.getRoom().getTag().getHobby())) {
                    binding.tvHobby.setVisibility(View.VISIBLE);
                    binding.tvHobby.setText(checkCodeBean.getRoom().getTag().getHobby());
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view model after the base class has torn down the fragment.
        viewModel.onDestroy();
    }

    @Override
    public InviteCodeViewModel initViewModel() {
        // Passing this fragment to ViewModelProviders scopes the view model to the dialog rather
        // than to the activity.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(InviteCodeViewModel.class);
    }
}
