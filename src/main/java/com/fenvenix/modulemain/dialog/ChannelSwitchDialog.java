/*
 * Lets the user pick a channel member and transfer the channel to them. Members are paged in
 * through the view model using a cursor, an optional search keyword and an append-or-replace flag.
 * The search box, pull-to-refresh and load-more handlers all share that state. Tapping a member's
 * switch button asks for confirmation; requestTransfer then sends the transfer, posts a
 * TransSuccessEvent, logs a tracking event and dismisses the dialog. Tapping an avatar opens that
 * member's profile, and loading starts through autoRefresh at the end of initData.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.TransformAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.DialogChannelSwitchBinding;
import com.fenvenix.modulemain.event.TransSuccessEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.viewmodel.speak.ChannelSwitchViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class ChannelSwitchDialog extends BaseDialogFragment<DialogChannelSwitchBinding, ChannelSwitchViewModel> implements View.OnClickListener {

    /**
     * Puts the bean under "channelBean", the key initParam reads back, so the channel survives
     * fragment recreation.
     */
    public static ChannelSwitchDialog newInstance(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("channelBean", channelBean);
        ChannelSwitchDialog dialog = new ChannelSwitchDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private ChannelBean channelBean;

    /**
     * Translucent status bar, plus on API 23 and later full-screen layout with dark status-bar
     * icons; the light flag needs API 23.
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
        return R.layout.dialog_channel_switch;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // A full-screen window with a tinted background acts as a dimmed backdrop behind the
        // bottom-anchored content.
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
        // Only set when the dialog comes from newInstance; requestList and the transfer
        // confirmation both read the channel id from this bean.
        channelBean = getArguments().getParcelable("channelBean");
    }

    @Override
    public void initData() {
        super.initData();

        // Hands this fragment to the view model before any request is made through it.
        viewModel.setComponent(this);

        // The title bar is an included layout, so it gets the view model bound separately. It is
        // then set up as a back button on the left with the right slot hidden.
        binding.layoutSpeakTitle.setVariable(BR.viewModel, viewModel);
        binding.layoutSpeakTitle.speakSettingTitle.setText("转让群");
        binding.layoutSpeakTitle.speakSettingLeft.setVisibility(View.VISIBLE);
        binding.layoutSpeakTitle.speakSettingLeft.setImageResource(R.mipmap.icon_back);
        binding.layoutSpeakTitle.speakSettingLeft.setOnClickListener(this);
        binding.layoutSpeakTitle.speakSettingRight.setVisibility(View.GONE);


        mAdapter = new TransformAdapter();
        binding.channelRecycler.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(), 20)));
        binding.channelRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.channelRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data. A member without a user object is
                // ignored for both the avatar and the switch button.
                UserInfoBean bean = mAdapter.getData().get(position).getUser();
                if (bean == null) {
                    return;
                }

                if (view.getId() == R.id.channel_avatar) {
                    // Passes the member's role through to the profile dialog along with the user.
                    ProfileDialog.newInstance(bean, mAdapter.getData().get(position).getRole(), 9).show(getFragmentManager());
                } else if (view.getId() == R.id.channel_switch_button) {
                    // The transfer is sent only after the user confirms. Cancel does nothing, so
                    // the member list stays open.
                    NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("确定转让", "取消", "确定将群\u3010" + channelBean.getName() + "\u3011转让给" + bean.getUserName() + "吗？");
                    dialog.show(getActivity().getSupportFragmentManager());
                    dialog.setDialogListener(new DialogOnClickListener() {
                        @Override
                        public void onCommitClick() {
                            requestTransfer(channelBean.getId(), bean.getUserId());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }

            }
        });

        binding.channelSwitchSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A new keyword restarts paging: cursor 0 and isLoad false make the next result
                // replace the list instead of appending to it. Each keystroke sends its own
                // request.
                keyword = s.toString();
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });

        binding.channelSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // Once the last page has reported hasMore false, no request is sent and the
                // spinner is stopped directly so it does not hang.
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.channelSrl.finishLoadMore();
                }

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh keeps the current keyword but restarts from cursor 0 and replaces the
                // list.
                cursor = 0;
                isLoad = false;
                requestList();
            }

        });
        // Triggers onRefresh, which performs the first load.
        binding.channelSrl.autoRefresh();

    }

    @Override
    public void onClick(View v){
        if(v.getId() == R.id.speak_setting_left){
            dismiss();
        }
    }

    /**
     * Paging cursor sent as a string; 0 means the first page, and each successful response
     * replaces it with the server's next cursor. For example, the first call sends "0".
     */
    private long cursor = 0;
    /**
     * Taken from the last successful response; it decides whether load-more sends a request.
     */
    private boolean hasMore;
    private String keyword;
    /**
     * True when the pending request came from load-more, so results are appended. Refresh and
     * search set it back to false so results replace the list.
     */
    private boolean isLoad;
    private TransformAdapter mAdapter;

    public void requestList() {
        // Uses the same callback for refresh, search and load-more, so both finish calls below run
        // whatever started the request.
        viewModel.requestList(channelBean.getId(), cursor + "", keyword, new RequestHandler<HeartBaseResponse<LinkedList<MemberBean>>>() {
            @Override
            public void onError(String errorMsg) {
                binding.channelSrl.finishLoadMore();
                binding.channelSrl.finishRefresh();
                ToastUtil.showToast(getContext(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<LinkedList<MemberBean>> response) {
                binding.channelSrl.finishLoadMore();
                binding.channelSrl.finishRefresh();
                if (response.getResultCode() == 0) {
                    // Cursor and hasMore only change on result code 0, so a failed page can be
                    // retried with the same cursor.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();

                    LinkedList<MemberBean> list = response.getData();
                    // Entries whose user id equals the channel host's are taken out of the page,
                    // so the current owner is not offered as a transfer target.
                    if (list!=null && !list.isEmpty()){
                        for (int i=0; i<list.size(); i++){
                            if (TextUtils.equals(channelBean.getHostUserId(), list.get(i).getUser().getUserId())){
                                list.remove(i);
                            }
                        }
                    }

                    // isLoad chooses between appending this page and replacing the whole list. An
                    // empty or null page still replaces the list on refresh or search.
                    if (isLoad) {
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setList(list);
                    }
                }
            }
        });

    }

    public void requestTransfer(String channelId, String userId) {
        viewModel.requestTransfer(channelId, userId, new RequestHandler<HeartBaseResponse<ChannelBean>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(getContext(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChannelBean> response) {
                // On result code 0 the server's message is shown, other screens are notified
                // through EventBus, the transfer is tracked, and the dialog closes. Otherwise only
                // the message is shown.
                if (response.getResultCode() == 0) {
                    ToastUtil.showToast(getContext(), response.getMsg());
                    EventBus.getDefault().post(new TransSuccessEvent());

                    reportTransfer(userId, channelId);

                    dismiss();
                } else {
                    ToastUtil.showToast(getContext(), response.getMsg());
                }
            }

        });
    }

    /**
     * 转让群聊埋点
     *
     * @param userId    用户2id
     * @param channelId 群聊id
     */
    public void reportTransfer(String userId, String channelId){
        // User1ID is the current user from the view model and User2ID the new owner. Time is the
        // current epoch milliseconds as a string.
        DataTrackHelper.trackWithParam("Transfer_channel",
                "User1ID",viewModel.getUserInfo().getUserId(),
                "User2ID",userId,
                "ChannelID",channelId,
                "Time",String.valueOf(System.currentTimeMillis()));
    }


    @Override
    public ChannelSwitchViewModel initViewModel() {
        // The view model is scoped to this fragment and built by the shared factory from the
        // activity's application and the activity.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(ChannelSwitchViewModel.class);
    }

}
