/*
 * Lists the channels the user has joined before, paged by a server cursor, with pull-to-refresh
 * and auto load-more. onResume and swipe-refresh reset the cursor and replace the list. The
 * load-more callback sets joinedIsLoad, so the next response is appended instead. A tap enters the
 * channel through ChatGroupEnterManager and reports enter and leave events through
 * DataTrackHelper. A long press shows a GuideView popup anchored on the row: host tools if the
 * user hosts that channel, otherwise a delete option that calls the server and removes the row on
 * success.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.ChannelAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityHistoryChannelBinding;
import com.fenvenix.modulemain.dialog.ChannelSwitchDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.SpeakSettingDialog;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.viewmodel.HistoryChannelViewModel;
import com.fenvenix.modulemain.views.GuideView;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.ArrayList;

public class HistoryChannelActivity extends BaseActivity<ActivityHistoryChannelBinding, HistoryChannelViewModel> {

    /**
     * Cursor sent with each history request; 0 asks for the first page and each successful
     * response replaces it with the server's next cursor.
     */
    private long joinedCursor;
    /**
     * Server flag for more pages; decides whether load-more is re-armed or ended.
     */
    private boolean joinedHasMore;
    /**
     * False means the pending response replaces the adapter list (refresh), true means it is
     * appended (load more).
     */
    private boolean joinedIsLoad;
    private ChannelAdapter joinedAdapter;
    private ChatGroupEnterManager chatGroupManager;
    /**
     * Popup from the most recent long press; the popup's button handlers hide it through this
     * field.
     */
    private GuideView guideView;
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if(v.getId()==R.id.iv_back){
                finish();
            }
        }
    };


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_history_channel;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public HistoryChannelViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(HistoryChannelViewModel.class);
    }
    @Override
    public void initData() {
        super.initData();
        // Sets the title through the view model's live data, which the layout reads through the
        // binding variable.
        viewModel.lv_title.setValue("曾经加入过");
        binding.ivBack.setOnClickListener(listener);
        chatGroupManager = new ChatGroupEnterManager();
        // A swipe runs the same reset-and-fetch path as onResume.
        binding.srfChannel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
        initRvJoined();
    }

    private void initRvJoined() {
        binding.rvJoined.addItemDecoration(new MyDecoration(DensityUtil.dp2px(mActivity,5)));
        binding.rvJoined.setLayoutManager(new LinearLayoutManager(mActivity));
        joinedAdapter = new ChannelAdapter();
        joinedAdapter.setAnimationEnable(true);
        binding.rvJoined.setAdapter(joinedAdapter);
        joinedAdapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // The position is the adapter's data index, and null rows are skipped. Entries
                // reached here report "Have_joined" as the enter location.
                ChannelBean channelBean = joinedAdapter.getData().get(i);
                if(channelBean==null){
                    return;
                }
                requestEnter(channelBean.getChatRoomId(),channelBean.getId(),"Have_joined");
            }
        });

        //长按的动作
        joinedAdapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter baseQuickAdapter, View view, final int position) {
                final ChannelBean channelBean = joinedAdapter.getData().get(position);
                if(channelBean==null){
                    return false;
                }
                View custom = null;
                // Matching the channel's host user id against the signed-in user picks the host
                // layout, with switch and settings dialogs. Anyone else gets a single delete view.
                if(TextUtils.equals(channelBean.getHostUserId(), viewModel.getUserInfo().getUserId())){
                    custom = LayoutInflater.from(mActivity).inflate(R.layout.layout_host_manager,null);
                    custom.findViewById(R.id.tv_switch).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ChannelSwitchDialog.newInstance(channelBean).show(mActivity.getSupportFragmentManager());
                            guideView.hide();
                        }
                    });
                    custom.findViewById(R.id.tv_set).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SpeakSettingDialog.newInstance(channelBean).show(mActivity.getSupportFragmentManager());
                            guideView.hide();
                        }
                    });
                }else{
                    custom = LayoutInflater.from(mActivity).inflate(R.layout.layout_delete,null);
                    custom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            guideView.hide();
                            // The confirmation text reads the name at the captured position again,
                            // and confirm deletes that same position index.
                            NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("删除","取消","要将群「" + joinedAdapter.getData().get(position).getName() + "」删除吗？");
                            dialog.show(mActivity.getSupportFragmentManager());
                            dialog.setDialogListener(new DialogOnClickListener() {
                                @Override
                                public void onCommitClick() {
                                    requestDelete(position);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                        }
                    });
                }
                // The popup is built on each long press around the pressed row. It sits slightly
                // above the row with a rounded rectangle cutout, and tapping outside or on the
                // guide hides it. Returning true consumes the long press so the normal click does
                // not also fire.
                guideView = GuideView.Builder
                        .newInstance(mActivity)
                        .setTargetView(view)
                        .setCustomGuideView(custom)
                        .setOffset(0, -DensityUtil.dp2px(getApplication(), 20))
                        .setRadius(30)
                        .setDirction(GuideView.Direction.TOP)
                        .setShape(GuideView.MyShape.RECTANGULAR)
                        .setBgColor(getResources().getColor(R.color._CC201B41))
                        .setOnclickExit(true)
                        .setOnclickListener(new GuideView.OnClickCallback() {
                            @Override
                            public void onClickedGuideView() {
                                guideView.hide();
                            }
                        })
                        .build();
                guideView.show();
                return true;
            }
        });

        // Marks the request as a load-more so its result is appended.
        joinedAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                joinedIsLoad = true;
                requestChannelHistory();
            }
        });
        joinedAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        joinedAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        // Shown by the adapter whenever its list is empty, for example after refresh returns
        // nothing or everything was filtered out.
        joinedAdapter.setEmptyView(R.layout.item_null_history);

    }

    /**
     * Load-more is switched off while the refresh is in flight, so a scroll cannot send a second
     * request with the old cursor. The success handler turns it back on only when the server says
     * more pages exist.
     */
    private void requestRefresh(){
        joinedAdapter.getLoadMoreModule().setEnableLoadMore(false);
        joinedIsLoad = false;
        joinedCursor = 0 ;
        requestChannelHistory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestRefresh();
    }

    //获取加入的群
    public void requestChannelHistory() {
        // The cursor goes out as a string. On error the refresh spinner stops and load-more is
        // disabled and marked failed. A non-zero result code only stops the spinner and leaves the
        // list and load-more state untouched.
        viewModel.requestChannelHistory("" + joinedCursor, new RequestHandler<HeartBaseResponse<ArrayList<ChannelBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                binding.srfChannel.setRefreshing(false);
                joinedAdapter.getLoadMoreModule().setEnableLoadMore(false);
                joinedAdapter.getLoadMoreModule().loadMoreFail();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<ChannelBean>> res) {
                binding.srfChannel.setRefreshing(false);
                if (res.getResultCode() == 0) {
                    joinedCursor = res.getCursor();
                    joinedHasMore = res.isHasMore();
                    ArrayList<ChannelBean> channelHistories = res.getData();
                    ArrayList<ChannelBean> resultList = new ArrayList<>();
                    for (int i = 0; i < channelHistories.size(); i++) {
                        ChannelBean channelBean = channelHistories.get(i);
                        // Null entries and the entry whose id equals Constants.NEW_CHANNEL are
                        // dropped. A page of 10 with one such entry adds 9 rows, and a page made
                        // only of that entry adds none.
                        if(channelBean!=null&&
                                !TextUtils.equals(channelBean.getId(), Constants.NEW_CHANNEL)){
                            resultList.add(channelBean);
                        }
                    }
                    if (!joinedIsLoad) {
                        joinedAdapter.setList(resultList);
                    } else {
                        joinedAdapter.addData(resultList);
                    }

                    // loadMoreComplete keeps the footer ready for the next page. loadMoreEnd shows
                    // the no-more state and stops further requests.
                    if (joinedHasMore) {
                        joinedAdapter.getLoadMoreModule().loadMoreComplete();
                        joinedAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        joinedAdapter.getLoadMoreModule().loadMoreEnd();
                        joinedAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    }
                }
            }
        });
    }

    //进入群
    public void requestEnter(final String chatRoomId, final String channelId, final String type) {
        // The empty string and false are passed unchanged to the manager for every tap. Its
        // callbacks drive both tracking events.
        chatGroupManager.requestRoomEnter(chatRoomId, channelId, "", false, ChannelType.GROUPCHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
            @Override
            public void leaveChannel() {
                // Leave is reported for the channel the view model currently holds, not the one
                // being entered.
                reportLeave(viewModel.getChannelBean().getId());
            }

            @Override
            public void enterSucess(ChannelBean bean) {
                reportEnter(bean.getId(),type);
            }
        });
    }

    //删除曾经加入过的群
    public void requestDelete(final int position) {
        // The id is read at call time from the position captured by the long press. On success
        // that same index is removed from the adapter without a refetch.
        viewModel.requestDelete(joinedAdapter.getData().get(position).getId(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    joinedAdapter.removeAt(position);
                }
            }
        });
    }

    //上报进入群的行为
    public void reportEnter(String channelId,String location){
        // Records the enter event with the user id, channel id, a millisecond timestamp and the
        // caller-supplied location.
        DataTrackHelper.trackWithParam("Enter_the_channel",
                "UserID",viewModel.getUserInfo().getUserId(),
                "ChannelID",channelId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "Source","App",
                "Location",location);
    }

    //上报离开群的行为
    public void reportLeave(String channelId){
        // Reason is fixed to "Switch", and online time, identity and counts are read from static
        // values in Constants at call time.
        DataTrackHelper.trackWithParam("Leave_channel",
                "UserID",viewModel.getUserInfo().getUserId(),
                "ChannelID",channelId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "Source","App",
                "Reason","Switch",
                "OnlineTime","" + Constants.ONLINE_TIME,
                "IdentityType",Constants.IDENTITY_TYPE,
                "Online_Number","" + Constants.ONLINE_NUMBER,
                "Open_microphone_Number","" + Constants.OPENMIC_NUMBER);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the enter manager created in initData.
        chatGroupManager.release();
    }
}
