/*
 * Shows a user's avatar in a full-size, cancellable dialog. newInstance stores a UserInfoBean
 * under "bean". initParam makes the host activity's status bar translucent with light icons, and
 * initData hands this fragment to the view model. initData then loads the avatar address, with its
 * query part removed, into avatarIv through GlideUtils.
 */
package com.fenvenix.modulemain.dialog;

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
import com.fenvenix.modulemain.databinding.LayoutAvatarBinding;
import com.fenvenix.modulemain.viewmodel.AvatarViewModel;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.StatusBarUtil;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class AvatarDialog extends BaseDialogFragment<LayoutAvatarBinding, AvatarViewModel> {

    public UserInfoBean userInfoBean;


    public static AvatarDialog newInstance(UserInfoBean userInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", userInfoBean);
        AvatarDialog photoUnlockDialog = new AvatarDialog();
        photoUnlockDialog.setArguments(bundle);
        return photoUnlockDialog;
    }

    /**
     * LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR needs API 23,
     * hence the version check. The flags go on the activity's decor view, not the dialog window.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(),0,null);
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
        return R.layout.layout_avatar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.gravity = Gravity.CENTER;

        // Both a touch outside the dialog and the back key dismiss the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(param);
        // Zero dim is applied after setAttributes, so the window is tinted only by the background
        // colour.
        window.setDimAmount(0);
    }


    @Override
    public void initParam() {
        super.initParam();
        //状态栏
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setComponent(this);
        userInfoBean = getArguments().getParcelable("bean");
        // A null bean or an empty avatar leaves avatarIv unloaded.
        if (userInfoBean != null && !TextUtils.isEmpty(userInfoBean.getAvatar())) {
            // The "?" is escaped because split takes a regex. For example, "a.jpg?w=100" gives
            // "a.jpg". An avatar of just "?" splits to an empty array, which the length check
            // guards.
            String[] strings = userInfoBean.getAvatar().split("\\?");
            if (strings.length > 0) {
                GlideUtils.load(getContext(),strings[0], binding.avatarIv);
            }
        }
    }



    @Override
    public AvatarViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(AvatarViewModel.class);
    }


}
