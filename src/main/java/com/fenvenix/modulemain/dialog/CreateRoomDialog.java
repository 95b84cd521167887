/*
 * Shows the create-channel sheet. initData wires the back and commit buttons and asks
 * CreateRoomViewModel to build its input components into two containers. requestCreate reads the
 * name and tags back from those components and sends them through the view model. The result
 * either posts an event and closes the sheet, or shows the server's message. The components live
 * in viewModel.mComponents from initData until onDestroyView releases them, and requestCreate
 * depends on the name sitting at index 0 and the tags at index 1.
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
import com.fenvenix.modulemain.component.MainComponentFactory;
import com.fenvenix.modulemain.component.channel.ChannelLabelComponent;
import com.fenvenix.modulemain.component.channel.ChannelNameComponent;
import com.fenvenix.modulemain.databinding.LayoutCreateRoomBinding;
import com.fenvenix.modulemain.event.CreateChannelEvent;
import com.fenvenix.modulemain.viewmodel.CreateRoomViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChannelBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Bottom-sheet dialog for creating a voice channel: a name, optional location, job and hobby tags,
 * and a private switch. On success it posts CreateChannelEvent, and the home page enters the new
 * channel.
 */
public class CreateRoomDialog extends BaseDialogFragment<LayoutCreateRoomBinding, CreateRoomViewModel> {

    /**
     * The arguments bundle is empty. The sheet takes no input and begins with blank components.
     */
    public static CreateRoomDialog newInstance() {
        Bundle args = new Bundle();
        CreateRoomDialog fragment = new CreateRoomDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Content runs under a transparent status bar. From API 23 the light-status-bar flag also
     * turns the status-bar icons dark.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_create_room;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window fills the screen so the tinted background covers the page behind it, and
        // bottom gravity pins the content to the lower edge.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        // A tap on the tinted area outside the content closes the sheet, and so does the back key.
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
        // Both buttons share one listener, which tells them apart by view id.
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
        // No channel exists yet, so both components start empty: the name first, then the tags.
        viewModel.initLabelComponent(getActivity(), null, binding.flContent, binding.flSelect);
    }

    @Override
    public CreateRoomViewModel initViewModel() {
        // The shared factory supplies the application and the activity. ViewModelProviders keeps
        // one instance per fragment.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity())).get(CreateRoomViewModel.class);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                dismiss();
            } else if (v.getId() == R.id.tv_commit) {
                requestCreate();
            }
        }
    };

    /**
     * An empty name is refused locally. The city code goes with the location tag only: a channel
     * whose location is switched off is not tied to the city that was found.
     */
    public void requestCreate() {
        // Returns without a message until both components exist, for example after onDestroyView
        // has set the list to null.
        if (viewModel.mComponents == null || viewModel.mComponents.size() < 2) {
            return;
        }
        // The casts depend on the order initLabelComponent created the components in: name at
        // index 0, tags at index 1.
        ChannelNameComponent nameComponent = (ChannelNameComponent) viewModel.mComponents.get(0);
        ChannelLabelComponent labelComponent = (ChannelLabelComponent) viewModel.mComponents.get(1);
        String name = nameComponent.getName();
        // A name made only of spaces, such as "  ", trims to empty and is refused as well.
        if (TextUtils.isEmpty(name.trim())) {
            ToastUtil.showToast(getActivity(), "频道名不能为空！");
            return;
        }
        // Example: with the location tag on and a city code found, that code is sent; with the tag
        // off, null is sent whatever was found.
        String cityCode = labelComponent.getSelectLocation() ? labelComponent.getCityCode() : null;
        // The button stays disabled until a callback arrives, so repeated taps cannot send a
        // second create while one is pending.
        binding.tvCommit.setEnabled(false);
        // The secret checkbox is inverted here: a checked cbSecret sends false for this flag, and
        // an unchecked one sends true.
        viewModel.requestCreateRoom(name, labelComponent.getSelectArea(), labelComponent.getSelectJob(),
                labelComponent.getSelectFunny(), cityCode, !binding.cbSecret.isChecked(),
                new RequestHandler<HeartBaseResponse<ChannelBean>>() {
                    @Override
                    public void onError(String errorMsg) {
                        // Re-enabled on failure so the user can try again, with the error text
                        // shown as a toast.
                        binding.tvCommit.setEnabled(true);
                        ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
                    }

                    @Override
                    public void onSucceed(HeartBaseResponse<ChannelBean> response) {
                        // Re-enabled before the result code is checked, so a refused request can
                        // also be retried.
                        binding.tvCommit.setEnabled(true);
                        // Success requires result code 0 and a channel in the body. Any other
                        // answer shows the server's msg and leaves the sheet open with its input
                        // intact.
                        if (response.getResultCode() == 0 && response.getData() != null) {
                            ChannelBean channelBean = response.getData();
                            // Listeners receive the new channel's id and chat-room id, and the
                            // sheet closes only after the event is posted.
                            EventBus.getDefault().post(new CreateChannelEvent(channelBean.getId(), channelBean.getChatRoomId()));
                            dismiss();
                        } else {
                            ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                        }
                    }
                });
    }

    /**
     * Tears the components down with the view, which also stops the location client.
     */
    @Override
    public void onDestroyView() {
        if (viewModel != null && viewModel.mComponents != null) {
            // The components are released before the base class tears the view down.
            MainComponentFactory.removePerformanceSurface(viewModel.mComponents);
            // Setting the list to null makes any later requestCreate stop at the size check rather
            // than use released components.
            viewModel.mComponents = null;
        }
        super.onDestroyView();
    }
}
