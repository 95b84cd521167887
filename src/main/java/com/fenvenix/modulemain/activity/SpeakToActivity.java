/*
 * Shows a vertically paged feed of published items, one item per fling, where the user can record
 * a voice reply to the item on screen and see an unread-message count. initData wires the adapter,
 * snap helper, fling and scroll listeners, the view-model observers and the refresh layout, then
 * calls autoRefresh to load the first page. The cursor, has-more, loading and limit fields are
 * shared: the fling and refresh listeners set them before a request, and the list observer reads
 * them to replace or append rows. A scroll listener resizes the send button, and EventBus handlers
 * refresh the unread count and log page enter and leave events.
 */
package com.fenvenix.modulemain.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.SpeakToAdapter;
import com.fenvenix.modulemain.anim.ActivityAnimationHelper;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivitySpeakToBinding;
import com.fenvenix.modulemain.decoration.SpeakToItemDecoration;
import com.fenvenix.modulemain.dialog.RecorderSendDialog;
import com.fenvenix.modulemain.utils.ShakeAnimator;
import com.fenvenix.modulemain.viewmodel.SpeakToViewModel;
import com.fenvenix.modulemain.views.FeedSnapHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.origin.IAppConstant;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.net.IConstantUser;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.PublishListBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakToActivity extends BaseActivity<ActivitySpeakToBinding, SpeakToViewModel> {
    SpeakToAdapter speakToAdapter;
    /**
     * Paging cursor from the last successful response; onRefresh resets it to "0" to ask for the
     * first page.
     */
    private String speakToCursor;
    private boolean speakToHasMore;
    /**
     * False means the next successful response replaces the list (refresh); true means it is
     * appended (load more).
     */
    private boolean speakToIsLoad;
    private boolean speakToReachLimit;
    /**
     * Sizes in dp, converted to pixels with dp2px at each use: scroll distance for full button
     * width, then the button's collapsed and expanded widths.
     */
    private int DISTANCE = 300;
    private int minWidth = 46;
    private int maxWidth = 139;
    /**
     * Pixel budget left before the send button is fully collapsed, clamped to the range 0 to
     * dp2px(DISTANCE).
     */
    private int distanceY;
    private float scaleY;
    private float minScaleY;
    /**
     * Stays false until the first scroll-state change; until then each onScrolled resets distanceY
     * to the full distance. Nothing sets it back to false.
     */
    private boolean isCanceScale;
    private ConstraintLayout.LayoutParams rootParams;
    private RecorderSendDialog sendDialog;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_speak_to;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    private LinearLayoutManager linearLayoutManager;
    private FeedSnapHelper feedSnapHelper;

    @Override
    public void initData() {
        super.initData();
        // Paired with outPage("Close") in onDestroy, so each visit logs one enter and one leave
        // event.
        intoPage("Click");
        linearLayoutManager = new LinearLayoutManager(this);
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        speakToAdapter = new SpeakToAdapter(viewModel.getUserInfo().getUserId(),linearLayoutManager, rxPermissions);
        speakToAdapter.setAnimationEnable(true);
        feedSnapHelper = new FeedSnapHelper();
        feedSnapHelper.attachToRecyclerView(binding.rvSpeakTo);
        speakToAdapter.setOnSpeakItemClickListener(new SpeakToAdapter.OnSpeakItemClickListener() {
            @Override
            public void startToRecorder(View v, int position) {
                viewModel.startIAT(speakToAdapter.getData().get(position).getUser().getUserId()
                        ,speakToAdapter.getData().get(position).getId());
            }

            @Override
            public void startToCheck(long duration) {
                // A recording of 1000 or less, e.g. 800, is discarded: IAT is cancelled and the
                // adapter's recorder UI is reset. Anything longer goes to stopIAT.
                if (duration<=1000){
                    ToastUtil.showToast(mActivity,"说话时间过短，请重说");
                    viewModel.cancelIAT();
                    speakToAdapter.cancelRecorder();
                }else {
                    viewModel.stopIAT();
                }
            }
        });
        // Collapsed-to-expanded width ratio, about 46/139 ≈ 0.331. The scroll listener adds it to
        // the scroll ratio, so the button never gets narrower than its height.
        minScaleY = (float)DensityUtil.dp2px(this,minWidth)/(float)DensityUtil.dp2px(this,maxWidth);
        binding.rvSpeakTo.setOnFlingListener(new RecyclerView.OnFlingListener() {

            @Override
            public boolean onFling(int velocityX, int velocityY) {
                //滑动监听，如果快速滑出去就要自动吸到下一个页面
                feedSnapHelper.setScancel();

                // Returning true below consumes every fling, so RecyclerView runs no fling of its
                // own; each fling becomes a snap of at most one item.
                if (velocityY > 0) {
                    //向下滑动
                    if (linearLayoutManager.findFirstVisibleItemPosition()==speakToAdapter.getItemCount()-4){
                        if (speakToHasMore){
                            speakToIsLoad = true;
                            viewModel.requestPublishList(speakToCursor,binding.smartSpeakTo);
                        }else {
                            binding.smartSpeakTo.finishLoadMore();
                        }
                    }

                    // A downward fling aligns the next item to the top. An upward fling aligns the
                    // current first visible item, which is partly scrolled off, back to the top.
                    smoothMoveToPosition(binding.rvSpeakTo,linearLayoutManager.findFirstVisibleItemPosition()+1,linearLayoutManager.findFirstVisibleItemPosition());
                } else if (velocityY < 0) {
                    //向上滑动
                    smoothMoveToPosition(binding.rvSpeakTo,linearLayoutManager.findFirstVisibleItemPosition(),linearLayoutManager.findFirstVisibleItemPosition()+1);
                }
                return true;
            }
        });
        binding.rvSpeakTo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isCanceScale = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!isCanceScale){
                    // Until scrolling has begun, the button stays at full width whatever dy is.
                    distanceY = DensityUtil.dp2px(SpeakToActivity.this,DISTANCE);
                }
                // Scrolling content down (dy < 0) while already at full budget keeps it at full.
                // Otherwise dy is subtracted, so scrolling up (dy > 0) shrinks the budget and
                // scrolling back down restores it.
                if (distanceY>=DensityUtil.dp2px(SpeakToActivity.this,DISTANCE)&&dy<0){
                    distanceY = DensityUtil.dp2px(SpeakToActivity.this,DISTANCE);
                }else {
                    distanceY = distanceY - dy;
                }


                if (distanceY<0){
                    distanceY = 0;
                }
                // 当前的移动的距离 与DISTANCE的比例
                scaleY = (float) distanceY/(float)(DensityUtil.dp2px(SpeakToActivity.this,DISTANCE));
                // Height stays at the collapsed size; only the width changes. With scaleY 0 the
                // button is 46dp square.
                rootParams.height = DensityUtil.dp2px(SpeakToActivity.this,minWidth);
                // The threshold is 1 − 0.331 ≈ 0.669. Above it the width is capped at the full
                // 139dp; for example, scaleY 0.5 gives (0.331 + 0.5) × 139 ≈ 115dp.
                if (scaleY>1.0f- minScaleY) {
                    rootParams.width = DensityUtil.dp2px(SpeakToActivity.this,maxWidth);
                }else {
                    rootParams.width = (int) ((minScaleY+scaleY) * DensityUtil.dp2px(SpeakToActivity.this,maxWidth));
                }

                // The label is shown only at full width and cleared below it. Both checks compare
                // the current text first, so setText runs only when the state crosses the
                // threshold.
                if (scaleY>=1.0f-minScaleY&&!TextUtils.equals("想听TA对我说",binding.speakToSendButton.getText().toString())){
                    binding.speakToSendButton.setText("想听TA对我说");
                }
                if (scaleY<1.0f-minScaleY&&!TextUtils.isEmpty(binding.speakToSendButton.getText().toString())){
                    binding.speakToSendButton.setText("");
                }
                // rootParams is set at the end of initData. It is mutated in place and reapplied
                // here so the layout picks up the new width and height.
                binding.speakToSendButton.setLayoutParams(rootParams);
            }
        });
        binding.rvSpeakTo.addItemDecoration(new SpeakToItemDecoration(this));


        binding.rvSpeakTo.setLayoutManager(linearLayoutManager);
        binding.rvSpeakTo.setAdapter(speakToAdapter);

        viewModel.initListObserver.speakListObserver.observe(this, new Observer<HeartBaseResponse<ArrayList<PublishListBean>>>() {
            @Override
            public void onChanged(HeartBaseResponse<ArrayList<PublishListBean>> publishListResponse) {
                // The refresh and load-more indicators are stopped even when resultCode is non-zero. The paging
                // state is updated only on success.
                binding.smartSpeakTo.finishRefresh();
                binding.smartSpeakTo.finishLoadMore();
                // Paging fields and the adapter's has-more and limit flags change only on
                // resultCode 0, so a failed load keeps the old cursor and the next load retries
                // the same page.
                if (publishListResponse.getResultCode() == 0) {
                    speakToCursor = publishListResponse.getCursorString();
                    speakToHasMore = publishListResponse.isHasMore();
                    speakToReachLimit = publishListResponse.isReachLimit();
                    speakToAdapter.setmHaseMore(speakToHasMore);
                    speakToAdapter.setmReachLimit(speakToReachLimit);
                    ArrayList<PublishListBean> list = publishListResponse.getData();
                    // setList with setListSize resets the adapter's count for a refresh; addData
                    // with addListSize grows it by the page size, e.g. 20 existing rows plus 10
                    // new makes 30.
                    if (!speakToIsLoad) {
                        speakToAdapter.setList(list);
                        speakToAdapter.setListSize(list.size());
                    } else {
                        speakToAdapter.addData(list);
                        speakToAdapter.addListSize(list.size());
                    }
                }
            }
        });
        viewModel.speakStateData.stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                if (stateEnum.equals(StateLiveData.StateEnum.Error)) {
                    binding.smartSpeakTo.finishRefresh();
                    binding.smartSpeakTo.finishLoadMore();
                }
            }
        });
        viewModel.checkStateData.stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                if (stateEnum.equals(StateLiveData.StateEnum.Error)){
                    // Any visible dialog is dismissed first, so a repeated error shows one dialog,
                    // not a stack.
                    if (sendDialog!=null&&sendDialog.isVisible()){
                        sendDialog.dismiss();
                    }
                    sendDialog = RecorderSendDialog.newInstance();
                    sendDialog.show(getSupportFragmentManager());
                    // Cancel resets the adapter's recorder state. Retry calls requestCheckMatch
                    // again, so another Error here opens a new dialog.
                    sendDialog.setClickListener(new RecorderSendDialog.OnRecorderSendListener() {
                        @Override
                        public void clickCancel() {
                            speakToAdapter.resetStatus();
                        }

                        @Override
                        public void clickAgain() {

                            viewModel.requestCheckMatch();
                        }
                    });
                }
            }
        });
        viewModel.sendStateData.stateEnumMutableLiveData.observe(this, new Observer<StateLiveData.StateEnum>() {
            @Override
            public void onChanged(StateLiveData.StateEnum stateEnum) {
                if (stateEnum.equals(StateLiveData.StateEnum.Error)){
                    // Same dialog flow as the check-error observer, except that retry resends with
                    // requestReply.
                    if (sendDialog!=null&&sendDialog.isVisible()){
                        sendDialog.dismiss();
                    }
                    sendDialog = RecorderSendDialog.newInstance();
                    sendDialog.show(getSupportFragmentManager());
                    sendDialog.setClickListener(new RecorderSendDialog.OnRecorderSendListener() {
                        @Override
                        public void clickCancel() {
                            speakToAdapter.resetStatus();
                        }

                        @Override
                        public void clickAgain() {
                            viewModel.requestReply();
                        }
                    });
                }            }
        });
        binding.smartSpeakTo.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // speakToHasMore comes from the last successful response. Before any response it
                // is false, so load-more just stops the footer.
                if (speakToHasMore){
                    speakToIsLoad = true;
                    viewModel.requestPublishList(speakToCursor,null);
                }else {
                    binding.smartSpeakTo.finishLoadMore();
                    // When there are no more items, the limit flag decides whether the daily-limit
                    // toast is shown.
                    if (speakToReachLimit){
                        ToastUtil.showToast(SpeakToActivity.this,"每天最多只能刷新20条");
                    }
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.getMsgboardUnread();
                // Clearing the load flag before requesting makes the list observer replace the
                // adapter data rather than append.
                speakToIsLoad = false;
                speakToCursor = "0";
                viewModel.requestPublishList(speakToCursor,null);
            }
        });
        // Starts the first refresh through onRefresh above, so the unread count and the first page
        // are both requested on open.
        binding.smartSpeakTo.autoRefresh();
        rootParams = (ConstraintLayout.LayoutParams) binding.speakToSendButton.getLayoutParams();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the screen comes back to the foreground, not just
        // when it is created.
        viewModel.getMsgboardUnread();
    }

    //使用ThreadMode。MAIN 保证在主线程中执行，不论在哪个线程中调用
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApp(String message) {
        // Both subscribers take String events; each acts only on its own constants and ignores the
        // rest.
        switch (message) {
            case IConstantUser.BROADCAST_LOCAL_MSGBOARD_UNREAD:
                viewModel.getMsgboardUnread();
                break;
        }
    }

    public void updateSpeakToUnread(String msg){
        // Empty or null input leaves the badge as it is. Any other text must parse as a decimal
        // int, or Integer.parseInt throws NumberFormatException.
        if (TextUtils.isEmpty(msg))
            return;
        int unread = Integer.parseInt(msg);
        if (unread>0){
            binding.speakToUnread.setText(msg+"条悄悄话");
        }
        // A count of 0 or less hides the badge without changing its text; a positive count shows
        // the count with its suffix.
        binding.speakToUnread.setVisibility(unread>0?View.VISIBLE:View.GONE);

    }


    public SpeakToAdapter getSpeakToAdapter() {
        return speakToAdapter;
    }

    public void intentToPublish(){
        // Request code 123 is the code onActivityResult checks for, and the send button and the
        // sent icon are passed to the animation helper.
        ActivityAnimationHelper.startActivityForResult(this,
                PublishActivity.actionIntent(this,"110"),123, binding.speakToSendButton, binding.speakToSended);
    }

    public void sendedShake(){
        ObjectAnimator objectAnimator = ShakeAnimator.tada(binding.speakToSended);
        // One repeat makes the tada animation play twice.
        objectAnimator.setRepeatCount(1);
        objectAnimator.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 123 request returning result 456 triggers the shake; other results are passed
        // to super only.
        if (requestCode==123 && resultCode==456){
            sendedShake();
        }
    }

    /**
     * scrollDistance is not read. Positions outside the visible range use smoothScrollToPosition.
     * A visible target is scrolled by its child's top offset so it lines up with the list top.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position,int scrollDistance) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后,在最后一个可见项之前
            int movePosition = position - firstItem;
            // movePosition is the target's child index; for example, firstItem 5 and position 6
            // give child 1, and a top of 1200px scrolls by 1200.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        outPage("Close");
    }

    @Override
    public SpeakToViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(),this)).get(SpeakToViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String message) {
        switch (message) {
            case IAppConstant.APP_SWITCH_BACK:{
                // Background and foreground switches are logged only while this screen is the
                // current activity, so other screens' switches are not counted here.
                if (AppManager.getAppManager().getCurrentActivity() instanceof SpeakToActivity) {
                    // 后台
                    outPage("Background");
                }
                break;
            }
            case IAppConstant.APP_SWITCH_FRONT: {
                if (AppManager.getAppManager().getCurrentActivity() instanceof SpeakToActivity) {
                    // 前台
                    intoPage("Frontground");
                }
                break;
            }
        }
    }

    public void intoPage(String action){
        // Logs a page event with the current user id, the time in milliseconds, a fixed page name
        // and the given action. outPage sends the same fields under the leave event name.
        DataTrackHelper.trackWithParam("Into_Page","UserID",viewModel.getUserInfo().getUserId(),"Time", String.valueOf(System.currentTimeMillis()),"PageName","MsgBoard","Action",action );

    }
    public void outPage(String action){
        DataTrackHelper.trackWithParam("Out_Page","UserID",viewModel.getUserInfo().getUserId(),"Time", String.valueOf(System.currentTimeMillis()),"PageName","MsgBoard","Action",action );

    }

}
