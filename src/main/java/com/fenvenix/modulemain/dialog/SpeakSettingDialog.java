/*
 * Shows the host's settings sheet for one channel and keeps it in step with edits made elsewhere.
 * initParam reads the channel argument. initData then wires the rows to one shared click listener,
 * draws the channel with showChannelInfo and registers for EventBus, and onDestroyView
 * unregisters. The rename, tag, hand-over and blocked-list rows each open their own dialog through
 * the activity's fragment manager. The private box instead talks to the server through the view
 * model and rolls the box back when the change fails. A ChangeChannelEvent redraws the rows, and a
 * TransSuccessEvent closes the sheet.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.DialogSpeakSettingBinding;
import com.fenvenix.modulemain.event.ChangeChannelEvent;
import com.fenvenix.modulemain.event.TransSuccessEvent;
import com.fenvenix.modulemain.viewmodel.speak.SpeakSettingViewModel;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The host's channel settings: rename, tags, hand over, blocked list and the private switch. Each
 * entry opens its own dialog on the same channel bean.
 */
public class SpeakSettingDialog extends BaseDialogFragment<DialogSpeakSettingBinding, SpeakSettingViewModel> {

    /**
     * The channel is passed as a Parcelable argument; the rename and tag dialogs edit the same
     * instance, so the rows here are redrawn from it after a ChangeChannelEvent.
     */
    public static SpeakSettingDialog newInstance(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channelBean", channelBean);
        SpeakSettingDialog dialog = new SpeakSettingDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Read from the arguments in initParam. showChannelInfo and requestChangePublic return early
     * while it is null, and requestChangePublic writes the new privacy back into it on success.
     */
    private ChannelBean channelBean;

    /**
     * Makes the host activity's status bar translucent. From API 23, where the light-status-bar
     * flag exists, it also lays content under the bar with dark status icons.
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
        return R.layout.dialog_speak_setting;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // The window covers the whole screen, with the semi-transparent colour as its backdrop,
        // and its content sits at the bottom. The edited params only take effect once they are
        // written back with setAttributes.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        // Without this argument the field stays null and the rows keep their layout defaults.
        channelBean = getArguments().getParcelable("channelBean");
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setComponent(this);

        // The title bar is a shared layout: here its left button is hidden, and the right one
        // closes the sheet through the shared listener.
        binding.layoutSpeakSettingTitle.speakSettingTitle.setText("群设置");
        binding.layoutSpeakSettingTitle.speakSettingLeft.setVisibility(View.GONE);
        binding.layoutSpeakSettingTitle.speakSettingRight.setVisibility(View.VISIBLE);
        binding.layoutSpeakSettingTitle.speakSettingRight.setOnClickListener(listener);

        // The four rows and the close button all share one NoDoubleClickListener, which tells them
        // apart by view id.
        binding.speakChannelChangeButton.setOnClickListener(listener);
        binding.speakTagChangeButton.setOnClickListener(listener);
        binding.speakChannelSwitchButton.setOnClickListener(listener);
        binding.speakSettingShieldButton.setOnClickListener(listener);
        // A plain listener: the box has already toggled when it runs, and every tap must send.
        binding.cbSecret.setOnClickListener(v -> requestChangePublic(binding.cbSecret.isChecked()));

        // The first draw comes from the argument; later draws come from ChangeChannelEvent.
        showChannelInfo();
        // EventBus throws if the same subscriber registers twice, hence the check. The matching
        // unregister is in onDestroyView.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public SpeakSettingViewModel initViewModel() {
        // The view model is scoped to this fragment and built by the module's factory from the
        // application and the host activity.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity())).get(SpeakSettingViewModel.class);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Each row opens its dialog through the activity's fragment manager with the same
            // channelBean, so those dialogs stand beside this sheet rather than inside it.
            if (v.getId() == R.id.speak_setting_right) {
                dismiss();
            } else if (v.getId() == R.id.speak_channel_change_button) {
                ChangeChannelNameDialog.newInstance(channelBean).show(getActivity().getSupportFragmentManager());
            } else if (v.getId() == R.id.speak_tag_change_button) {
                ChangeChannelLabelDialog.newInstance(channelBean).show(getActivity().getSupportFragmentManager());
            } else if (v.getId() == R.id.speak_channel_switch_button) {
                ChannelSwitchDialog.newInstance(channelBean).show(getActivity().getSupportFragmentManager());
            } else if (v.getId() == R.id.speak_setting_shield_button) {
                ShieldDialog.newInstance(channelBean).show(getActivity().getSupportFragmentManager());
            }
        }
    };

    /**
     * Name, privacy and the location, job and hobby tags that are set, one label each.
     */
    public void showChannelInfo() {
        if (channelBean == null) {
            return;
        }
        binding.speakChannelName.setText(channelBean.getName());
        // setChecked does not fire the click listener, so a redraw never sends a privacy request.
        // The box shows private, so its state is the negation of isPublic.
        binding.cbSecret.setChecked(!channelBean.isPublic());
        // Old labels are cleared first, so a redraw after each ChangeChannelEvent replaces them
        // instead of adding duplicates. With a null tag the area stays empty.
        binding.flLabel.removeAllViews();
        ChannelBean.TagBean tag = channelBean.getTag();
        if (tag != null) {
            addLabel(tag.getLocation());
            addLabel(tag.getJob());
            addLabel(tag.getHobby());
        }
    }

    private void addLabel(String text) {
        // isEmpty covers both null and the empty string. For example, a tag with location set, job
        // null and hobby set yields two labels.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Inflating against flLabel without attaching gives the label layout params built by
        // flLabel from the item layout's attributes, and these are then copied into margin params.
        TextView label = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_label, binding.flLabel, false);
        label.setText(text);
        // FlowLayout lays its children out by their margins, so each label gets margin params.
        binding.flLabel.addView(label, new ViewGroup.MarginLayoutParams(label.getLayoutParams()));
    }

    /**
     * Checked means private. On failure the box goes back to its previous state. The stored
     * channel is refreshed only when this is the room the user is in.
     */
    public void requestChangePublic(final boolean isSecret) {
        if (channelBean == null) {
            return;
        }
        // Worked example: the box was clear (public) and the tap checks it, so isSecret is true
        // and the request asks for public = false. On success channelBean becomes non-public; on
        // failure the box is cleared again.
        viewModel.requestChangePublic(channelBean.getId(), !isSecret, new RequestHandler<HeartBaseResponse<EditChannelBean>>() {
            @Override
            public void onError(String errorMsg) {
                binding.cbSecret.setChecked(!isSecret);
                ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<EditChannelBean> response) {
                // A delivered response still counts as a failure unless its result code is 0; in
                // that case the box is reset and the server's message is shown.
                if (response.getResultCode() == 0) {
                    channelBean.setPublic(!isSecret);
                    if (getActivity() instanceof SpeakRoomActivity) {
                        viewModel.updateChannelBean(channelBean);
                    }
                    ToastUtil.showToast(BaseApp.getApplication(), "修改成功");
                } else {
                    binding.cbSecret.setChecked(!isSecret);
                    ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                }
            }
        });
    }

    /**
     * Runs on the main thread because showChannelInfo touches views. The event's contents are not
     * read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChannelChange(ChangeChannelEvent event) {
        showChannelInfo();
    }

    /**
     * After a hand-over the user is no longer the host, so the settings close.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransSuccess(TransSuccessEvent event) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Unregistering here stops events from reaching a dialog whose views are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
