/*
 * Shows system notifications in a list that pages by cursor, with pull-to-refresh and load-more. A
 * refresh resets the cursor to 0 and replaces the list. A load-more sends the cursor from the last
 * response and appends the result, with isLoad telling the shared callback which of the two to do.
 * Opening the screen clears the system-notice unread count and starts the first load
 * automatically.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.SystemMessageAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivitySystemMessageBinding;
import com.fenvenix.modulemain.viewmodel.SystemMessageViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.SystemMessageBean;

import java.util.ArrayList;

/**
 * desc：系统通知
 */
public class SystemMessageActivity extends BaseActivity<ActivitySystemMessageBinding, SystemMessageViewModel> {
    private SystemMessageAdapter mAdapter;
    /**
     * Paging position returned by the server. It is 0 for a fresh page and is replaced by every
     * successful response.
     */
    private long cursor;
    /**
     * hasMore comes from the last successful response and is false until one arrives, so load-more
     * does nothing before the first page. isLoad selects between append and replace in
     * requestList's callback.
     */
    private boolean hasMore, isLoad;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_system_message;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public SystemMessageViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(SystemMessageViewModel.class);

    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("系统通知");
        binding.ivBack.setOnClickListener(listener);
        binding.rvSystem.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getApplication(), 20)));
        mAdapter = new SystemMessageAdapter();
        binding.rvSystem.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvSystem.setAdapter(mAdapter);


        binding.srlMessage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no more pages, the load-more indicator is closed at once and no request is
                // sent.
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.srlMessage.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // The total is set to the other-notice count, so system notices stop counting toward it.
        // The total drops by the former system count.
        if (viewModel.getUnreadMessage() != null) {
            viewModel.getUnreadMessage().setNewSystemNoticeTotal(0);
            viewModel.getUnreadMessage().setNewNoticeTotal(viewModel.getUnreadMessage().getNewOtherNoticeTotal());
        }
        // Starts the first page through the same refresh path, with cursor 0.
        binding.srlMessage.autoRefresh();
    }

    public void requestList() {
        viewModel.requestList(cursor, new RequestHandler<HeartBaseResponse<ArrayList<SystemMessageBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                // Both indicators are stopped here, so a failed refresh or load-more ends its
                // indicator.
                binding.srlMessage.finishRefresh();
                binding.srlMessage.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<SystemMessageBean>> response) {
                // A non-zero result code closes both indicators and leaves the list and cursor as
                // they were.
                if (response.getResultCode() == 0) {

                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    ArrayList<SystemMessageBean> data = response.getData();
                    // For example, a load-more whose response has cursor 42 appends its items, and
                    // the next load-more sends 42.
                    if (isLoad) {
                        binding.srlMessage.finishLoadMore();
                        mAdapter.addData(data);

                    } else {
                        binding.srlMessage.finishRefresh();

                        mAdapter.setList(data);

                    }
                } else {
                    binding.srlMessage.finishRefresh();
                    binding.srlMessage.finishLoadMore();
                }
                // Set after every response, so an empty list shows the empty layout.
                mAdapter.setEmptyView(R.layout.layout_empty);

            }
        });

    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            if (view.getId() == R.id.iv_back) {
                finish();
            }
        }
    };
}
