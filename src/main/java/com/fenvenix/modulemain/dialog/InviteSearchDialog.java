/*
 * Shows a full-screen search dialog that lists invitable users matching the text in a search box,
 * paged through a pull-to-refresh layout. Each row offers the same invite and profile actions as
 * the invite list. initData wires the close button, the adapter, the paging listener and a text
 * watcher, and each edit stores the keyword and restarts from the first page. keyword, cursor,
 * isLoad and hasMore hold the paging state, and requestSeq numbers each list request so that only
 * the newest reply changes the rows or the indicators. No refresh is started when the dialog
 * opens: the first request comes from the first edit or from a pull.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.InviteAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutInviteSearchBinding;
import com.fenvenix.modulemain.viewmodel.InviteSearchViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.InviteCodeBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

public class InviteSearchDialog  extends BaseDialogFragment<LayoutInviteSearchBinding, InviteSearchViewModel> {


    /**
     * Holds the matching rows. It is created in initData, before any request can reply.
     */
    private InviteAdapter mAdapter;
    private boolean isLoad;  //是否是加载
    private boolean hasMore;  //是否还有更多
    /**
     * Sent with every list request. afterTextChanged sets it, so a pull before the first edit
     * sends null.
     */
    private String keyword;  //关键字

    /**
     * Creates the dialog with an empty argument bundle.
     */
    public static InviteSearchDialog newInstance() {
        Bundle args = new Bundle();
        InviteSearchDialog fragment = new InviteSearchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the activity's status bar translucent, and from API 23 (M) on draws content beneath it
     * with dark icons.
     */
    protected void setBarStatus(){
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog_Full;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return R.layout.layout_invite_search;
    }

    @Override
    public int initVariableId(){
        return BR.viewModel;
    }

    /**
     * Stretches the window to full screen at the bottom over a tinted colour. An outside tap or
     * the back key dismisses it.
     */
    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919));
        window.setBackgroundDrawable(colorDrawable);
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(wlp);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivClose.setOnClickListener(listener);
        mAdapter = new InviteAdapter();
        binding.rvInvite.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(),20)));
        binding.rvInvite.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvInvite.setAdapter(mAdapter);
        // Invite and avatar taps index the adapter data by position. The invite keeps the tapped
        // user for its pending request.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if(view.getId() == R.id.tv_invite){    //邀请 先请求后端获取口令
                    // Without a channel bean the tap does nothing; reportInvite later reads that
                    // channel's id.
                    if(viewModel.getChannelBean() != null){
                        requestInviteApp(i);
                    }
                }else if(view.getId() == R.id.iv_avator){
                    ProfileDialog.newInstance( mAdapter.getData().get(i), 1,1).show(getFragmentManager());
                }
            }
        });

        binding.srlInvite.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When the last reply said there are no more pages, the spinner is closed and
                // nothing is requested.
                if(hasMore) {
                    isLoad = true;
                    requestList();
                }else {
                    binding.srlInvite.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull keeps the current keyword but restarts at cursor 0 and replaces the rows.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the box, triggers a new first-page request.
                // Replies to earlier requests are ignored once a newer request has been made.
                keyword = s.toString();
                // Because requestList raises requestSeq, a load-more reply still in flight is
                // dropped rather than appended to the new results.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });

        //输入框显示键盘顶部 布局不上移
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public InviteSearchViewModel initViewModel(){
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(),getActivity())).get(InviteSearchViewModel.class);
    }

    /**
     * Only the close button uses this handler. It dismisses the dialog.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    };

    /**
     * Appends the current millisecond time to the tag. For example, "webpage" at 12345 gives
     * "webpage12345"; a null tag gives "12345".
     */
    private String buildTransaction(final String transaction) {
        return (transaction == null) ? String.valueOf(System.currentTimeMillis()) : transaction + System.currentTimeMillis();
    }

    /**
     * Paging position, sent as a decimal string. 0 asks for the first page, and each successful
     * reply stores the server's next cursor here.
     */
    private long cursor = 0;
    /** Number of the latest list request; replies to older requests are ignored. */
    private int requestSeq;

    public void requestList() {
        // The number is taken before sending, so each callback can compare it with requestSeq when
        // its reply arrives. For example, typing "ab" sends requests 1 and 2; if reply 1 arrives
        // after request 2 was sent, 1 != 2 and that reply returns at once.
        final int seq = ++requestSeq;
        viewModel.requestInviteList(keyword,cursor+"", new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String error) {
                if (seq != requestSeq) return;
                ToastUtil.showToast(getContext(), error);
                // Errors finish both indicators.
                binding.srlInvite.finishLoadMore();
                binding.srlInvite.finishRefresh();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> bean) {
                if (seq != requestSeq) return;
                binding.srlInvite.finishLoadMore();
                binding.srlInvite.finishRefresh();
                // Only resultCode 0 moves the cursor and changes the rows; any other code just
                // closes the indicators.
                if (bean.getResultCode() == 0) {
                    cursor = bean.getCursor();
                    hasMore = bean.isHasMore();
                    ArrayList<UserInfoBean> list = bean.getData();
                    // Stale replies were dropped above, so isLoad here still belongs to the
                    // request being answered.
                    if(isLoad){
                        mAdapter.addData(list);
                    }else {
                        mAdapter.setList(list);
                    }
                }
            }
        });

    }


    public void requestInviteApp(int pos) {
        // The tapped user is captured by object, so a later keyword change cannot redirect the
        // pending invite to another row.
        final UserInfoBean user = mAdapter.getData().get(pos);
        viewModel.requestInviteApp(user.getUserId(), new RequestHandler<HeartBaseResponse<InviteCodeBean>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<InviteCodeBean> bean) {
                if (bean.getResultCode() == 0) {
                    InviteCodeBean inviteCodeBean = bean.getData();
                    // A null payload still sends the invite, with an empty code.
                    String inviteCode = "";
                    if(inviteCodeBean != null){
                        inviteCode = inviteCodeBean.getEnterCode();
                    }
                    viewModel.sendImInvite(user.getUserId(),inviteCode);
                    // Marks the user invited, then finds it again in the current data. A new
                    // search may have replaced the rows, in which case idx is -1 and nothing is
                    // redrawn.
                    user.setInviteStatus(1);
                    int idx = mAdapter.getData().indexOf(user);
                    if (idx >= 0) mAdapter.notifyItemChanged(idx);
                    reportInvite(user.getUserId());
                }else {
                    ToastUtil.showToast(getContext(), bean.getMsg());
                }
            }
        });

    }

    /**
     * 邀请
     */
    public void reportInvite(String userId) {
        // Logs an invite from the current user to userId in the current channel, with source App
        // and the time in epoch milliseconds.
        DataTrackHelper.trackWithParam("Invite_friend",
                "User1ID",viewModel.getUserInfo().getUserId(),
                "User2ID",userId,
                "ChannelID",viewModel.getChannelBean().getId(),
                "Source","App",
                "Time",String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 频道创建完成
     */
    public void reportCreate(String channelId) {
        // Logs a channel-creation event for channelId under the current user, with the source set
        // to Empty_state.
        DataTrackHelper.trackWithParam("Create_channel",
                "UserID",viewModel.getUserInfo().getUserId(),
                "ChannelID",channelId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "Source","Empty_state");
    }

}
