/*
 * Shows a chosen user's round avatar and name in a full-screen, dimmed, bottom-anchored dialog,
 * and asks for confirmation before calling the view model's requestLock for that user in the
 * current channel. The user travels as a Parcelable under the key "user": newInstance writes it,
 * initParam reads it into a field, and initData draws it and wires both buttons. Confirm leaves
 * the dialog open until the server answers. A result code of 0 records a "Shield" tracking event
 * and closes the dialog, while any other code shows the server's message and keeps it open.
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
import com.fenvenix.modulemain.databinding.LayoutKickoutBinding;
import com.fenvenix.modulemain.viewmodel.KickOutViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class KickOutDialog extends BaseDialogFragment<LayoutKickoutBinding, KickOutViewModel> {


    /**
     * Filled only by initParam from the arguments. initData uses it with no null check, so the
     * dialog must be built through newInstance with a non-null user, and initParam must run before
     * initData.
     */
    private UserInfoBean userInfoBean;

    /**
     * One listener serves both buttons. Confirm quietly does nothing when the view model has no
     * channel or the user is missing, so the dialog then stays open with no message.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.tv_commit) {
                ChannelBean channelBean = viewModel.getChannelBean();
                if (channelBean == null || userInfoBean == null) {
                    return;
                }
                // The dialog is not dismissed here. It is closed only by the success branch of
                // requestLock, so after an error the user can retry or cancel.
                requestLock(channelBean.getId(), userInfoBean.getUserId());
            } else if (v.getId() == R.id.tv_cancle) {
                dismiss();
            }
        }
    };


    /**
     * Writes the same "user" key that initParam reads. Because the user lives in the arguments, a
     * fragment the system recreates can still recover it.
     */
    public static KickOutDialog newInstance(UserInfoBean userInfoBean) {
        Bundle args = new Bundle();
        args.putParcelable("user",userInfoBean);
        KickOutDialog fragment = new KickOutDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts on the host activity's window, not the dialog's. On API 23 and later,
     * setSystemUiVisibility replaces the decor view's flags with a full-screen layout and dark
     * status-bar icons.
     */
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
        return R.layout.layout_kickout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // The window fills the screen, and the dim colour resource serves as its backdrop.
        // Touching outside the content or pressing back cancels the dialog.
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
        // The base setup runs first, then the status bar is adjusted, then the argument is read,
        // so userInfoBean is set before initData needs it.
        super.initParam();
        setBarStatus();
        userInfoBean = getArguments().getParcelable("user");
    }


    @Override
    public void initData() {
        super.initData();
        GlideUtils.loadRound(getContext(), userInfoBean.getAvatar(), binding.ivAvator);
        binding.tvName.setText(userInfoBean.getUserName());
        binding.tvCancle.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);


    }


    @Override
    public KickOutViewModel initViewModel() {
        // ViewModelProviders.of(this, ...) scopes the view model to this fragment rather than the
        // activity. Each dialog instance therefore gets its own KickOutViewModel, built by the
        // shared factory from the activity and its application.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(KickOutViewModel.class);
    }


    /**
     * Transport failures go to onError, and answers the server returns go to onSucceed. There,
     * code 0 counts as success: for example, code 0 reports and then dismisses, while code 1 only
     * toasts data.getMsg().
     */
    public void requestLock(final String id, final String userId) {
        viewModel.requestLock(id, userId, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse data) {
                if (data.getResultCode() == 0) {
                    // Reporting comes before dismiss, so the view model is still reachable when
                    // reportShield reads the current user from it.
                    reportShield(id, userId);
                    dismiss();
                } else {
                    ToastUtil.showToast(getContext(), data.getMsg());
                }
            }
        });
    }


    /**
     * The acting user comes from the view model's own user info. The target id and channel id come
     * from the request, and Time is the current epoch time in milliseconds, written as a decimal
     * string.
     */
    public void reportShield(String id, String userId) {
        //埋点 Shield - User1ID，User2ID，ChannelID，Time
        DataTrackHelper.trackWithParam("Shield",
                "User1ID", viewModel.getUserInfo().getUserId(),
                "User2ID", userId,
                "ChannelID", id,
                "Time", String.valueOf(System.currentTimeMillis()));
    }
}
