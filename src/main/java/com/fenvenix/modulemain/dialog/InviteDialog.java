/*
 * Shows a full-screen, bottom-anchored dialog describing an invitation carried by an ImInviteBean.
 * It shows the inviter's avatar and nickname, the channel name and its online count, plus optional
 * location, job and hobby tags. The bean travels through the argument Bundle under "bean" and is
 * read back in initData, right after the view model receives this dialog as its component.
 * initParam only adjusts the host activity's status bar. Window sizing and view-model creation
 * follow the same steps as InviteCodeDialog, but with a different backdrop colour resource.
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
import com.fenvenix.modulemain.databinding.LayoutInviteBinding;
import com.fenvenix.modulemain.viewmodel.InviteViewModel;

import io.heart.heart_im.model.ImInviteBean;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.StatusBarUtil;

public class InviteDialog extends BaseDialogFragment<LayoutInviteBinding, InviteViewModel> {

    /**
     * Filled in initData from the arguments; when it is null, no view is filled.
     */
    public ImInviteBean inviteBean;

    /**
     * The key "bean" must match the getParcelable call in initData.
     */
    public static InviteDialog newInstance(ImInviteBean inviteBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", inviteBean);
        InviteDialog fragment = new InviteDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Translucent status bar first, then dark icons and layout under the bar on API 23 and up,
     * where the light-status-bar flag exists.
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
        return R.layout.layout_invite;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // Full-screen size with bottom gravity lets the window background cover the screen; the
        // changes apply only through setAttributes at the end.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wm = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        wm.width = WindowManager.LayoutParams.MATCH_PARENT;
        wm.height = WindowManager.LayoutParams.MATCH_PARENT;
        wm.gravity = Gravity.BOTTOM;
        // Both back presses and outside touches cancel the dialog; unlike InviteCodeDialog, no
        // root click listener is set.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(wm);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setComponent(this);
        // Read here rather than in initParam, so the field stays unset until initData runs.
        inviteBean = getArguments().getParcelable("bean");
        // The bean has no separate user and room parts, so this one null check guards every field
        // below.
        if (inviteBean != null) {
            GlideUtils.loadRound(getContext(), inviteBean.getAvatar(), binding.ivAvator);
            binding.tvName.setText(inviteBean.getNickName());
            binding.tvChannelName.setText(inviteBean.getChannelName());
            // The online count is joined to a fixed caption, so a count of 5 gives "5" followed by
            // that text.
            binding.tvPersonNum.setText(inviteBean.getOnlineNum() + "人正在嗨聊");
            // Each tag label becomes visible only for non-empty text; otherwise it keeps its
            // layout visibility.
            if (!TextUtils.isEmpty(inviteBean.getTag().getLocation())) {
                binding.tvArea.setVisibility(View.VISIBLE);
                binding.tvArea.setText(inviteBean.getTag().getLocation());
            }
            if (!TextUtils.isEmpty(inviteBean.getTag().getJob())) {
                binding.tvWork.setVisibility(View.VISIBLE);
                binding.tvWork.setText(inviteBean.getTag().getJob());
            }
            if (!TextUtils.isEmpty(inviteBean.getTag().getHobby())) {
                binding.tvHobby.setVisibility(View.VISIBLE);
                binding.tvHobby.setText(inviteBean.getTag().getHobby());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view model after the base teardown.
        viewModel.onDestroy();
    }

    @Override
    public InviteViewModel initViewModel() {
        // The view model is scoped to this fragment through the shared MainViewModelFactory.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(InviteViewModel.class);
    }
}
