/*
 * Shows a full-screen dialog, styled to sit at the bottom, for renaming the channel passed in
 * through the fragment arguments. initParam reads that ChannelBean, and initData wires the back
 * and confirm buttons. initData also has the view model place a name component in the content
 * frame and pre-fills it with the current name. On confirm, requestChange checks the entered name
 * and sends it through the view model. When the result code is zero, it updates the local bean,
 * posts a ChangeChannelEvent on the default EventBus and closes the dialog.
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
import com.fenvenix.modulemain.component.channel.ChannelNameComponent;
import com.fenvenix.modulemain.databinding.LayoutChangeChannelNameBinding;
import com.fenvenix.modulemain.event.ChangeChannelEvent;
import com.fenvenix.modulemain.viewmodel.ChangeChannelNameViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.EditChannelBean;

import org.greenrobot.eventbus.EventBus;

public class ChangeChannelNameDialog extends BaseDialogFragment<LayoutChangeChannelNameBinding, ChangeChannelNameViewModel> {

    /**
     * Stores the bean under the "channelBean" key, which initParam reads back. Passing it as
     * fragment arguments instead of a field means it is restored if the framework recreates the
     * fragment.
     */
    public static ChangeChannelNameDialog newInstance(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channelBean", channelBean);
        ChangeChannelNameDialog dialog = new ChangeChannelNameDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * The channel being renamed; it is null until initParam runs, and its name is overwritten only
     * after the server accepts the change.
     */
    private ChannelBean channelBean;

    /**
     * Makes the status bar translucent and, on API 23 and later, lets the layout extend under it
     * with dark status-bar icons; the light-status-bar flag only exists from API 23, hence the
     * version check.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_change_channel_name;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Filling the whole screen with a tinted background turns the window into a dimmed
        // backdrop, with the content anchored by bottom gravity.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;

        // Both a tap outside the content and the back key close the dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        // getArguments is only set when the dialog is created through newInstance; a dialog built
        // any other way has no arguments to read here.
        channelBean = getArguments().getParcelable("channelBean");
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTitle.setText("修改群聊主题");
        binding.tvOk.setOnClickListener(listener);
        binding.ivBack.setOnClickListener(listener);

        // The view model adds its components into flContent, and the first one is cast to
        // ChannelNameComponent. The size check skips pre-filling when no component was created.
        viewModel.initNameComponent(getActivity(), channelBean, binding.flContent);
        if (viewModel.mComponents != null && viewModel.mComponents.size() > 0) {
            ((ChannelNameComponent) viewModel.mComponents.get(0)).setName(channelBean.getName());
        }
    }

    @Override
    public ChangeChannelNameViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity())).get(ChangeChannelNameViewModel.class);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {

        @Override
        protected void onNoDoubleClick(View v) {
            // One listener serves both buttons and branches on the clicked view's id.
            if (v.getId() == R.id.iv_back) {
                dismiss();
            } else if (v.getId() == R.id.tv_ok) {
                requestChange();
            }
        }
    };

    public void requestChange() {
        if (viewModel.mComponents != null && viewModel.mComponents.size() > 0) {
            ChannelNameComponent nameComponent = (ChannelNameComponent) viewModel.mComponents.get(0);
            // A null or empty name shows a toast and returns without sending any request.
            if (TextUtils.isEmpty(nameComponent.getName())) {
                ToastUtil.showToast(getActivity(), "频道名不能为空！");
                return;
            }
            viewModel.requestChangeName(channelBean.getId(), nameComponent.getName(), new RequestHandler<HeartBaseResponse<EditChannelBean>>() {
                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToast(getContext(), errorMsg);
                }

                @Override
                public void onSucceed(HeartBaseResponse<EditChannelBean> response) {
                    // Only result code 0 counts as success. Any other code shows the server's
                    // message and leaves the dialog open so the user can edit and retry.
                    if (response.getResultCode() == 0) {
                        channelBean.setName(nameComponent.getName());
                        EventBus.getDefault().post(new ChangeChannelEvent());
                        ToastUtil.showToast(getContext(), "修改成功");
                        dismiss();
                    } else {
                        ToastUtil.showToast(getContext(), response.getMsg());
                    }
                }
            });

        }

    }


}
