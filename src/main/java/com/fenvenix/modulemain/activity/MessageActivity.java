/*
 * Shows the user's notifications as a paged pull-to-refresh list, with a system-message header row
 * at the top. initData wires the adapter, its child-click handlers and the refresh layout, then
 * calls autoRefresh, which loads the first page through requestList. Load-more reuses the cursor
 * and hasMore values returned by the last successful page. The isLoad flag is set before each
 * request and decides whether the callback appends or replaces the list and which spinner it
 * closes. Follow toggles, room entry and channel tracking go through the view model or
 * ChatGroupEnterManager, and results are written back into the adapter's beans.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.MessageAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityMessageBinding;
import com.fenvenix.modulemain.dialog.GreetDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.utils.AudioUtil;
import com.fenvenix.modulemain.viewmodel.MessageViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.MessageBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

public class MessageActivity extends BaseActivity<ActivityMessageBinding, MessageViewModel> {

    private MessageAdapter mAdapter;
    /**
     * isLoad is true for a load-more request and false for a refresh. hasMore is the server's flag
     * from the last successful page and decides whether load-more sends a request at all.
     */
    private boolean isLoad, hasMore;
    /**
     * Paging cursor taken from the last successful response; it is reset to 0 on refresh so the
     * first page is fetched again.
     */
    private long cursor;
    /**
     * Red dot in the header row; it is assigned in initData and shown or hidden in onResume.
     */
    private ImageView iv_red;
    private ChatGroupEnterManager chatGroupManager;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public MessageViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(MessageViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        chatGroupManager = new ChatGroupEnterManager();

        viewModel.lv_title.setValue("我的通知");
        binding.ivBack.setOnClickListener(listener);

        // The adapter is built with the current user's id from the view model.
        mAdapter = new MessageAdapter(viewModel.getUserInfo().getId());
        binding.rvMsg.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvMsg.setHasFixedSize(true);
        binding.rvMsg.setAdapter(mAdapter);
        // Tapping a reply marks that reply as read through the view model.
        mAdapter.setListener(new MessageAdapter.OnReplyClickListener() {
            @Override
            public void onReply(String id) {
                viewModel.requestReplyRead(id);
            }
        });

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every branch below needs the sender's user bean, so a null user ignores the tap,
                // including taps on the room area.
                UserInfoBean userInfoBean = mAdapter.getData().get(position).getContent().getUser();
                if (userInfoBean == null) {
                    return;
                }

                if (view.getId() == R.id.tv_follow) {//关注
                    // Toggles the follow state: status 0 sends a follow request (1), and any other
                    // status sends an unfollow (0). For example, a followStatus of 2 leads to
                    // requestFollow(position, id, 0).
                    if (userInfoBean.getFollowStatus() == 0) {
                        requestFollow(position, userInfoBean.getUserId(), 1);
                    } else {
                        requestFollow(position, userInfoBean.getUserId(), 0);
                    }
                } else if (view.getId() == R.id.iv_avatar) {//查看用户信息
                    ProfileDialog.newInstance(userInfoBean, 1, 1).show(getSupportFragmentManager());
                } else if (view.getId() == R.id.constraintLayout) {//查看群聊
                    // Asks the manager to enter the group chat, passing the chat room id, the room
                    // id as a string and the enter code. On leave it reports the current channel
                    // from the view model. On success it reports the new channel, closes this
                    // screen and closes MineActivity.
                    chatGroupManager.requestRoomEnter(mAdapter.getData().get(position).getContent().getRoom().getChatRoomId(),
                            mAdapter.getData().get(position).getContent().getRoom().getId() + "",
                            mAdapter.getData().get(position).getContent().getEnterCode(), false, ChannelType.GROUPCHAT,
                            new ChatGroupEnterManager.OnRequestEnterListener() {
                                @Override
                                public void leaveChannel() {
                                    reportLeave(viewModel.getChannelBean().getId());
                                }

                                @Override
                                public void enterSucess(ChannelBean channelBean) {
                                    reportEnter(channelBean.getId());
                                    finish();
                                    AppManager.getAppManager().finishActivity(MineActivity.class);
                                }
                            });
                } else if (view.getId() == R.id.tv_greet) {
                    GreetDialog.newInstance(userInfoBean).show(getSupportFragmentManager());
                }
            }
        });

        //头部
        View headerView = LayoutInflater.from(mActivity).inflate(R.layout.layout_system_message, null);
        iv_red = headerView.findViewById(R.id.iv_red);
        // Header taps go to the shared listener, which opens system messages only when the
        // header's root view carries the ll_msg id.
        headerView.setOnClickListener(listener);
        mAdapter.addHeaderView(headerView);

        binding.srlMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When there are no more pages, the load-more spinner is closed at once and no
                // request is sent.
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.srlMessage.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both fields are reset before the request so that the callback replaces the list
                // instead of appending to it.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // Starts a refresh as soon as the screen opens, which runs onRefresh and loads the first
        // page.
        binding.srlMessage.autoRefresh();
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Handles the back button and the header row; other view ids are ignored.
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.ll_msg) {
                ARouter.getInstance().build("/activity/systemmessage").navigation();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The dot shows only when the view model's unread info exists and its system-notice count
        // is above 0; otherwise it is hidden.
        if (viewModel.getUnreadMessage() != null && viewModel.getUnreadMessage().getNewSystemNoticeTotal() > 0) {
            iv_red.setVisibility(View.VISIBLE);
        } else {
            iv_red.setVisibility(View.GONE);
        }
    }

    public void requestFollow(final int position, String userId, int status) {
        // The bean is captured before the request so that the callback updates the same object
        // even if the list has changed in the meantime.
        final MessageBean message = mAdapter.getData().get(position);
        viewModel.requestChangeFollow(userId, status, new RequestHandler<HeartBaseResponse<ChangeFollowBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChangeFollowBean> response) {
                if (response.getResultCode() == 0) {
                    // Stores the follow status returned by the server, not the requested one.
                    message.getContent().getUser().setFollowStatus(response.getData().getFollowStatus());
                    // The adapter has a header view at adapter position 0, so data index i is
                    // shown at i + 1; notifying i itself would redraw the wrong row. The row is
                    // looked up again, as a refresh may have replaced the list since the tap.
                    int index = mAdapter.getData().indexOf(message);
                    if (index >= 0) {
                        mAdapter.notifyItemChanged(index + 1);
                    }
                }
            }
        });
    }

    public void requestList() {
        viewModel.requestList(cursor, new RequestHandler<HeartBaseResponse<ArrayList<MessageBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                // The spinner matching the failed request is closed on error.
                if (isLoad) {
                    binding.srlMessage.finishLoadMore();
                } else {
                    binding.srlMessage.finishRefresh();
                }
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<MessageBean>> response) {
                if (response.getResultCode() == 0) {
                    // Cursor and hasMore change only on result code 0, so after a failed page the
                    // next load-more asks for the same cursor again.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    ArrayList<MessageBean> messages = response.getData();
                    if (isLoad) {
                        binding.srlMessage.finishLoadMore();
                        mAdapter.addData(messages);
                    } else {
                        binding.srlMessage.finishRefresh();
                        mAdapter.setList(messages);
                    }

                    // After a successful page, other notices count as read and the total keeps
                    // only the system notices. For example, with 3 system and 5 other notices,
                    // other becomes 0 and the total becomes 3.
                    if (viewModel.getUnreadMessage() != null) {
                        viewModel.getUnreadMessage().setNewOtherNoticeTotal(0);
                        viewModel.getUnreadMessage().setNewNoticeTotal(viewModel.getUnreadMessage().getNewSystemNoticeTotal());
                    }
                } else if (isLoad) {
                    binding.srlMessage.finishLoadMore();
                } else {
                    binding.srlMessage.finishRefresh();
                }

                // The empty layout follows the adapter's data size after every onSucceed,
                // including non-zero codes; onError leaves it as it is.
                if (mAdapter.getData().size() > 0) {
                    binding.layoutEmpty.setVisibility(View.GONE);
                } else {
                    binding.layoutEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void reportEnter(String channelId) {
        // Sends an enter-channel tracking event with the user id, channel id, current time in
        // milliseconds, and fixed source and location values.
        DataTrackHelper.trackWithParam("Enter_the_channel", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App", "Location", "System_Information");
    }


    public void reportLeave(String channelId) {
        // The leave event also carries a fixed reason and the online statistics held in Constants'
        // static fields at the moment of the call.
        DataTrackHelper.trackWithParam("Leave_channel", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App", "Reason", "Switch",
                "OnlineTime", Constants.ONLINE_TIME + "",
                "IdentityType", Constants.IDENTITY_TYPE, "Online_Number", Constants.ONLINE_NUMBER + "", "Open_microphone_Number", Constants.OPENMIC_NUMBER + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the adapter's state, the group-enter manager and the shared audio instance when
        // the screen is destroyed.
        mAdapter.restore();
        chatGroupManager.release();
        AudioUtil.getInstance().release();
    }
}
