/*
 * Shows a full-screen bottom dialog that lists users who can be invited, paged through a
 * pull-to-refresh layout. From it the user can invite a listed user, share an invite to WeChat as
 * a mini-program card, or copy a channel code to the clipboard. initParam sets up the status bar.
 * initData wires the buttons and the adapter, starts an automatic refresh, and creates the WeChat
 * handle that shareWX later sends through. Paging state is kept in cursor, isLoad and hasMore: a
 * refresh restarts at cursor 0 and replaces the rows, and a load-more appends rows only while the
 * last reply reported more. The invite, WeChat share and code-copy actions do nothing while the
 * view model has no channel bean.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.fenvenix.modulemain.databinding.LayoutInviteListBinding;
import com.fenvenix.modulemain.utils.ClipboardUtil;
import com.fenvenix.modulemain.viewmodel.InviteListViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.BitmapUtils;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.InviteCodeBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;
import io.speak.mediator_bean.responsebean.WXInviteBean;

import java.util.ArrayList;

public class InviteListDialog  extends BaseDialogFragment<LayoutInviteListBinding, InviteListViewModel> {

    /**
     * Holds the rows on screen. It is created in initData, so anything that reads it must run
     * after initData.
     */
    private InviteAdapter mAdapter;
    /**
     * WeChat API handle. regToWx sets it during initData, and shareWX sends through it.
     */
    private IWXAPI api;
    /**
     * Read in requestList's success handler when the reply arrives: true appends the page, false
     * replaces the list.
     */
    private boolean isLoad;  //是否是加载
    /**
     * Copied from the last successful page reply. It starts false, so a load-more before the first
     * reply closes at once without a request.
     */
    private boolean hasMore;  //是否还有更多
    private String keyword;  //关键字

    /**
     * Creates the dialog with an empty argument bundle. Nothing is passed in.
     */
    public static InviteListDialog newInstance() {
        Bundle args = new Bundle();
        InviteListDialog fragment = new InviteListDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the host activity's status bar translucent. From API 23 (M) on, it also lays content
     * under the bar with dark status icons.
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
        return R.layout.layout_invite_list;
    }

    @Override
    public int initVariableId(){
        return BR.viewModel;
    }

    /**
     * Fills the whole screen, anchored at the bottom, over a tinted background colour. An outside
     * tap or the back key cancels the dialog.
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

        binding.tvShareCode.setOnClickListener(listener);
        binding.tvShareWx.setOnClickListener(listener);
        binding.ivClose.setOnClickListener(listener);
        binding.ivSearch.setOnClickListener(listener);

        mAdapter = new InviteAdapter();
        binding.rvInvite.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(),20)));
        binding.rvInvite.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvInvite.setAdapter(mAdapter);
        // Row child clicks use position i to index the adapter's current data. The invite button
        // first asks the server for a code, and the avatar opens that user's profile dialog.
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int i) {
                if(view.getId() == R.id.tv_invite){    //邀请 先请求后端获取口令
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
                // When hasMore is false the last reply had no further page, so the spinner is
                // closed without sending a request.
                if(hasMore) {
                    isLoad = true;
                    requestList();
                }else {
                    binding.srlInvite.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts at cursor 0 and clears isLoad, so the reply replaces the list
                // instead of appending to it.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // Shows the refresh animation and fires onRefresh, which loads the first page as soon as
        // the dialog opens.
        binding.srlInvite.autoRefresh();
        // Must run before any share, because shareWX sends through api.
        regToWx();
        //输入框显示键盘顶部 布局不上移
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

    }

    @Override
    public InviteListViewModel initViewModel(){
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(),getActivity())).get(InviteListViewModel.class);
    }

    /**
     * Shared click handler for the four buttons wired in initData, dispatched on view id. The
     * search button opens InviteSearchDialog on the activity's fragment manager and leaves this
     * dialog open.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }else if(v.getId() ==  R.id.iv_search){
                InviteSearchDialog.newInstance().show(getActivity().getSupportFragmentManager());
            }else if(v.getId() == R.id.tv_share_wx){ //分享微信
                if(viewModel.getChannelBean() != null){
                    requestWX();
                }
            }else if(v.getId() == R.id.tv_share_code){
                if(viewModel.getChannelBean() != null){
                    requestInviteCode();
                }
            }
        }
    };

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", true);
    }

    /**
     * Builds a WeChat mini-program message from the server's invite data and sends it through api.
     * The bundled icon is scaled to 630x500 for the thumbnail, and the unscaled source is recycled
     * right after scaling, because only the scaled copy is used.
     */
    public void shareWX(WXInviteBean inviteBean){
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = inviteBean.getWebPageUrl();
        miniProgramObj.miniprogramType = inviteBean.getType();
        miniProgramObj.userName = inviteBean.getUserName();
        miniProgramObj.path = inviteBean.getPath();
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = inviteBean.getTitle();
        msg.description = inviteBean.getDescription();
        Bitmap logo = BitmapFactory.decodeResource(getResources(), R.mipmap.icon_miniprogram);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(logo, 630, 500, true);
        logo.recycle();
        msg.thumbData = BitmapUtils.bmpToByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = 0;
        api.sendReq(req);
    }

    /**
     * Appends the current time in milliseconds to the tag. For example, "webpage" at time 12345
     * gives "webpage12345"; a null tag gives "12345".
     */
    private String buildTransaction(final String transaction) {
        return (transaction == null) ? String.valueOf(System.currentTimeMillis()) : transaction + System.currentTimeMillis();
    }

    /**
     * Paging position, sent to requestInviteList as a decimal string. 0 asks for the first page,
     * and each successful reply replaces it with the server's next cursor.
     */
    private long cursor = 0;

    /**
     * Fetches one page for keyword at cursor. Either reply closes both indicators. Only resultCode
     * 0 updates cursor, hasMore and the rows; any other code leaves the list unchanged and shows
     * no message.
     */
    public void requestList() {
        viewModel.requestInviteList(keyword,cursor+"", new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
                // On error both spinners are finished.
                binding.srlInvite.finishRefresh();
                binding.srlInvite.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> bean) {
                binding.srlInvite.finishLoadMore();
                binding.srlInvite.finishRefresh();
                if (bean.getResultCode() == 0) {
                    // The cursor and hasMore are stored before the rows are applied, so the next
                    // load-more continues from this page.
                    cursor = bean.getCursor();
                    hasMore = bean.isHasMore();
                    ArrayList<UserInfoBean> list = bean.getData();
                    if(isLoad){
                        mAdapter.addData(list);
                    }else {
                        mAdapter.setList(list);
                    }
                }
            }
        });

    }

    /**
     * Asks the view model for share data. If resultCode is 0 the data goes to shareWX; otherwise
     * the server's message is shown.
     */
    public void requestWX() {
        viewModel.requestWX(new RequestHandler<HeartBaseResponse<WXInviteBean>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<WXInviteBean> bean) {
                if (bean.getResultCode() == 0) {
                    shareWX(bean.getData());
                }else {
                    ToastUtil.showToast(getContext(), bean.getMsg());
                }
            }
        });

    }

    /**
     * The user object is captured now, not just the position, so the reply updates that user even
     * if the rows change while the request is pending.
     */
    public void requestInviteApp(int pos) {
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
                    // Marks the user as invited and redraws its row. indexOf looks the user up
                    // again in the current data; if a refresh has since replaced the list it
                    // returns -1, and no row is redrawn.
                    user.setInviteStatus(1);
                    int index = mAdapter.getData().indexOf(user);
                    if (index >= 0) {
                        mAdapter.notifyItemChanged(index);
                    }
                    reportInvite(user.getUserId());
                }else {
                    ToastUtil.showToast(getContext(), bean.getMsg());
                }
            }
        });

    }

    /**
     * Requests a code for the current channel's id. On resultCode 0 it copies the returned string
     * to the clipboard and confirms with a toast.
     */
    public void requestInviteCode() {
        viewModel.requestInviteCode( viewModel.getChannelBean().getId(),new RequestHandler<HeartBaseResponse<String>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(getContext(), error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<String> bean) {
                if (bean.getResultCode() == 0) {
                    ClipboardUtil.copyText(getActivity(),bean.getData());
                    ToastUtil.showToast(getActivity(),"暗号已复制，发送给朋友吧～");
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
        // Logs an invite event from the current user to userId in the current channel, with the
        // source fixed to App and the time in epoch milliseconds.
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
        // Logs a channel-creation event for channelId under the current user, with the source
        // fixed to Empty_state.
        DataTrackHelper.trackWithParam("Create_channel",
                "UserID",viewModel.getUserInfo().getUserId(),
                "ChannelID",channelId,
                "Time",String.valueOf(System.currentTimeMillis()),
                "Source","Empty_state");
    }

}
