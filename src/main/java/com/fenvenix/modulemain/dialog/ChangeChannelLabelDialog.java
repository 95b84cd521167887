/*
 * Bottom dialog for editing a channel's location, job and hobby tags. newInstance stores the
 * ChannelBean under "channelBean", and initParam reads it back for initData and requestChange.
 * initData asks the view model to build the label component into flContent and routes back and
 * commit through one NoDoubleClickListener. requestChange reads the selections from the first
 * entry of viewModel.mComponents, rejects an empty choice, and sends the request. On a zero result
 * code, it writes the chosen values into channelBean's tag, posts ChangeChannelEvent on the
 * default EventBus and dismisses.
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
import com.fenvenix.modulemain.component.channel.ChannelLabelComponent;
import com.fenvenix.modulemain.databinding.LayoutChangeChannelLabelBinding;
import com.fenvenix.modulemain.event.ChangeChannelEvent;
import com.fenvenix.modulemain.viewmodel.ChangeChannelLabelViewModel;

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

public class ChangeChannelLabelDialog extends BaseDialogFragment<LayoutChangeChannelLabelBinding, ChangeChannelLabelViewModel> {

    /**
     * Starts empty and is refreshed from the component on each commit before being sent with the
     * request.
     */
    private String cityCode="";
    private ChannelBean channelBean;


    public static ChangeChannelLabelDialog newInstance(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channelBean", channelBean);
        ChangeChannelLabelDialog changeChannelLabelDialog = new ChangeChannelLabelDialog();
        changeChannelLabelDialog.setArguments(bundle);
        return changeChannelLabelDialog;
    }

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
        return R.layout.layout_change_channel_label;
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
        // The full-size window is anchored to the bottom and paired with the BottomDialog style.
        param.gravity = Gravity.BOTTOM;

        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(param);
    }


    @Override
    public void initParam() {
        super.initParam();
        //状态栏
        setBarStatus();
        // initData and requestChange both use channelBean, so it must be read here first.
        channelBean = getArguments().getParcelable("channelBean");
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTitle.setText("修改标签");
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
        // requestChange later casts mComponents.get(0) to ChannelLabelComponent, so the view model
        // must put that component first.
        viewModel.initLabelComponent(getActivity(),channelBean,binding.flContent);
    }

    /**
     * One listener serves both views and branches on the view id; any other id does nothing.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
           if (v.getId()==R.id.iv_back)
           {
               dismiss();
           }else if (v.getId()==R.id.tv_commit)
           {
               requestChange();
           }
        }
    };

    @Override
    public ChangeChannelLabelViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity())).get(ChangeChannelLabelViewModel.class);
    }

    public void requestChange() {
        String selectArea = "";
        String selectJob = "";
        String selectFunny = "";

        // With no component, cityCode keeps its previous value, and the identical check below
        // skips the request entirely, so commit does nothing.
        if (viewModel.mComponents != null && viewModel.mComponents.size() > 0) {
            cityCode=((ChannelLabelComponent)viewModel.mComponents.get(0)).getCityCode();
        }
        if (viewModel.mComponents != null && viewModel.mComponents.size() > 0) {
            ChannelLabelComponent channelLabelComponent = ((ChannelLabelComponent) viewModel.mComponents.get(0));
            selectArea = channelLabelComponent.getSelectArea();
            selectJob = channelLabelComponent.getSelectJob();
            selectFunny = channelLabelComponent.getSelectFunny();

            // The request is blocked only when location is off and both tag sets are empty. For
            // example, location on with no tags still passes.
            if (!channelLabelComponent.getSelectLocation() && channelLabelComponent.workSet.isEmpty() && channelLabelComponent.funnySet.isEmpty()) {
                ToastUtil.showToast(getActivity(), "请选择定位或标签");
                return;
            }
            // The anonymous handler needs effectively final values, and the select variables are
            // reassigned above, so copies are taken.
            String finalSelectJob = selectJob;
            String finalSelectFunny = selectFunny;
            String finalSelectArea = selectArea;
            viewModel.requestChangeLabel(channelBean.getId(), selectArea, selectJob, selectFunny, cityCode,new RequestHandler<HeartBaseResponse<EditChannelBean>>() {

                @Override
                public void onError(String error) {
                    // The error text is shown as given, and the dialog stays open so the user can
                    // commit again.
                    ToastUtil.showToast(getContext(),error);
                }

                @Override
                public void onSucceed(HeartBaseResponse<EditChannelBean> data) {
                    // Zero means success; any other code shows the server message and keeps the
                    // dialog open.
                    if (data.getResultCode() == 0) {
                        // TextUtils.isEmpty treats null as empty, so a missing selection is stored
                        // as an empty string rather than null.
                        if (!TextUtils.isEmpty(finalSelectArea)) {
                            channelBean.getTag().setLocation(finalSelectArea);
                        } else {
                            channelBean.getTag().setLocation("");
                        }
                        if (!TextUtils.isEmpty(finalSelectJob)) {
                            channelBean.getTag().setJob(finalSelectJob);
                        } else {
                            channelBean.getTag().setJob("");
                        }
                        if (!TextUtils.isEmpty(finalSelectFunny)) {
                            channelBean.getTag().setHobby(finalSelectFunny);
                        } else {
                            channelBean.getTag().setHobby("");
                        }
                        // The event carries no payload and is posted before the dialog closes.
                        EventBus.getDefault().post(new ChangeChannelEvent());
                        ToastUtil.showToast(getContext(),"修改成功");
                        dismiss();
                    } else {
                        ToastUtil.showToast(getContext(), data.getMsg());
                    }
                }
            });
        }
    }
}
