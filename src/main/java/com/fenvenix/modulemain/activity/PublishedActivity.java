/*
 * Shows the user's published entries in a refreshable, paged list, lets an entry be marked
 * deleted, and shows how many more can be posted today. initData wires up the list, the adapter
 * and the refresh layout, then starts an automatic refresh and the daily-quota request. Paging
 * state (cursor, hasMore, isLoad) is shared between the refresh/load-more listener and the
 * requestList callback. A refresh resets the cursor to 0 and replaces the list, while load more
 * reuses the server's cursor and appends. Page entry and exit, including app foreground and
 * background switches, are reported to the tracking helper.
 */
package com.fenvenix.modulemain.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.BR;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.PublishedAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityPublishedBinding;
import com.fenvenix.modulemain.viewmodel.PublishedViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.IAppConstant;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.speak.mediator_bean.responsebean.CheckPublishBean;
import io.speak.mediator_bean.responsebean.PublishedBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已发布页面
 */
public class PublishedActivity extends BaseActivity<ActivityPublishedBinding, PublishedViewModel> {

    /**
     * isLoad tells the requestList callback whether a reply belongs to a load-more (append) or a
     * refresh (replace). hasMore is the server's flag from the last successful page and gates load
     * more. Both start false, so load more does nothing until a page has arrived.
     */
    private boolean isLoad, hasMore;

    /**
     * Paging cursor sent with each list request. It is 0 for the first page and afterwards holds
     * the value returned by the last successful reply.
     */
    private long cursor;

    private PublishedAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_published;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public PublishedViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(this.getApplication(), this)).get(PublishedViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Records page entry with action "Click"; onDestroy records the matching exit with
        // "Close".
        intoPage("Click");
        viewModel.lv_title.setValue("已发布");
        binding.ivBack.setOnClickListener(listener);
        binding.rvPublish.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getApplication(), 10)));
        mAdapter = new PublishedAdapter(viewModel.getUserInfo());
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only the delete control is handled, and the adapter position is passed straight
                // through to requestMarkDelete.
                if (view.getId() == R.id.tv_delete) {
                    requestMarkDelete(position);
                }
            }
        });
        binding.rvPublish.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvPublish.setAdapter(mAdapter);
        binding.srlPublish.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When the last page said there is no more data, the load-more spinner is closed
                // at once and no request is sent.
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.srlPublish.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting both fields makes the next reply load from the first page and replace
                // the whole list.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // The automatic refresh goes through onRefresh, so the first page is requested with cursor
        // 0.
        binding.srlPublish.autoRefresh();
        requestCheckPublish();
    }

    public void requestList() {
        viewModel.requestList(cursor, new RequestHandler<HeartBaseResponse<ArrayList<PublishedBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                // The error callback does not know which gesture started the request, so it closes
                // both the refresh and the load-more indicators.
                binding.srlPublish.finishRefresh();
                binding.srlPublish.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<PublishedBean>> response) {
                if (response.getResultCode() == 0) {
                    // Cursor and hasMore are stored before the data is applied, so the next load
                    // more continues after this page.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    ArrayList<PublishedBean> data = response.getData();
                    if (isLoad) {
                        binding.srlPublish.finishLoadMore();
                        mAdapter.addData(data);
                    } else {
                        binding.srlPublish.finishRefresh();
                        mAdapter.setList(data);
                    }
                } else {
                    binding.srlPublish.finishRefresh();
                    binding.srlPublish.finishLoadMore();
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
                // The empty layout is set after every reply that reaches onSucceed, whatever its
                // result code.
                mAdapter.setEmptyView(R.layout.layout_empty_published);
            }
        });
    }

    public void requestMarkDelete(int index) {
        // The callback updates the item at the same index, so this relies on the list not being
        // replaced while the request is pending.
        viewModel.requestMarkDelete(mAdapter.getData().get(index).getId(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    // The status is changed to 0 locally and only that row is rebound, so the list
                    // is not reloaded.
                    mAdapter.getData().get(index).setStatus(0);
                    mAdapter.notifyItemChanged(index);
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    public void requestCheckPublish() {
        viewModel.requestCheckPublish(new RequestHandler<HeartBaseResponse<CheckPublishBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<CheckPublishBean> response) {
                if (response.getResultCode() == 0) {
                    // For example, a remained value of 3 gives "今天剩余 3 条". Size, bold and color
                    // are all applied over the fixed range from index 4 up to, but not including,
                    // 6.
                    SpannableString msp = new SpannableString("今天剩余 " + response.getData().getRemained() + " 条");
                    // The true flag makes the size 18 in dip units rather than pixels.
                    msp.setSpan(new AbsoluteSizeSpan(18, true), 4, 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new StyleSpan(Typeface.BOLD), 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    msp.setSpan(new ForegroundColorSpan(Color.parseColor("#CC191956")), 4, 6,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    binding.tvRight.setText(msp);
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * A single listener shared by clickable views; only the back button is routed here, and it
     * closes the page.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        outPage("Close");
    }

    /**
     * Receives string actions on the main thread. Tracking fires only when this page is the
     * current activity, so instances further back in the stack stay silent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String action) {
        switch (action) {
            case IAppConstant.APP_SWITCH_FRONT:
                if (AppManager.getAppManager().getCurrentActivity() instanceof PublishedActivity) {
                    intoPage("Frontground");
                }
                break;
            case IAppConstant.APP_SWITCH_BACK:
                if (AppManager.getAppManager().getCurrentActivity() instanceof PublishedActivity) {
                    outPage("Background");
                }
                break;
        }
    }

    /**
     * Sends the user id, the current time in milliseconds, a fixed page name and the given action.
     * outPage differs only in its event name.
     */
    public void intoPage(String action) {
        DataTrackHelper.trackWithParam("Into_Page", "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()), "PageName", "MsgPublished", "Action", action);
    }

    public void outPage(String action) {
        DataTrackHelper.trackWithParam("Out_Page", "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()), "PageName", "MsgPublished", "Action", action);
    }
}
