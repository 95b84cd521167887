/*
 * Shows a paged list of followed users or of fans, chosen by the "type" extra. Pull-to-refresh and
 * load-more both call requestList. requestList shares state with its callback: cursor holds the
 * paging position, hasMore whether a next page exists, and isLoad whether to append or replace. A
 * tap on a row's avatar opens a ProfileDialog. A tap on its follow button calls requestFollow,
 * which updates that row in place from the server's answer.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.FollowAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityFollowListBinding;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.viewmodel.FollowViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

/**
 * The users I follow (type "1") or my fans (type "2"), paged, with a follow button on each row.
 */
public class FollowListActivity extends BaseActivity<ActivityFollowListBinding, FollowViewModel> {

    /**
     * Compared with the extra by TextUtils.equals, so a null type counts as follows.
     */
    public static final String TYPE_FANS = "2";

    /**
     * The "type" extra as MyFragment and MineActivity send it; anything but "2" lists follows.
     */
    private String type;
    private FollowAdapter mAdapter;
    /**
     * 0 asks for the first page. After each success it holds the cursor the server returned, and
     * that value is sent for the next page.
     */
    private long cursor;
    /**
     * Starts false and is set only by a successful response, so load-more does nothing until the
     * first page arrives.
     */
    private boolean hasMore;
    /**
     * True while a load-more request is out, so its page is appended instead of replacing the list.
     */
    private boolean isLoad;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_follow_list;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public FollowViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(FollowViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra gives null, which lists follows.
        type = getIntent().getStringExtra("type");
        viewModel.lv_title.setValue(isFans() ? "粉丝" : "关注");
        binding.ivBack.setOnClickListener(listener);

        mAdapter = new FollowAdapter();
        binding.rvFollow.setLayoutManager(new LinearLayoutManager(mActivity));
        binding.rvFollow.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read when tapped, so it reflects any status change made earlier by
                // requestFollow.
                UserInfoBean userInfoBean = mAdapter.getData().get(position);
                if (userInfoBean == null) {
                    return;
                }
                if (view.getId() == R.id.iv_avator) {
                    ProfileDialog.newInstance(userInfoBean, 1, 1).show(getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_follow) {
                    // Not followed (0) sends a follow; following (1) or mutual (2) sends an unfollow.
                    if (userInfoBean.getFollowStatus() == 0) {
                        requestFollow(position, userInfoBean.getUserId(), 1);
                    } else {
                        requestFollow(position, userInfoBean.getUserId(), 0);
                    }
                }
            }
        });

        // Both gestures run the same request; the cursor and isLoad tell it which page to fetch
        // and what to do with it.
        binding.srlFollow.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With no further page, the spinner stops at once and no request is made.
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.srlFollow.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting the cursor to 0 and clearing isLoad makes the reply replace the list.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // The first page loads through onRefresh, the same path as a pull-to-refresh.
        binding.srlFollow.autoRefresh();
    }

    private boolean isFans() {
        return TextUtils.equals(type, TYPE_FANS);
    }

    public void requestList() {
        RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>> handler = new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
                // Both indicators are stopped, since either a refresh or a load-more may have been
                // running.
                binding.srlFollow.finishRefresh();
                binding.srlFollow.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> response) {
                if (isLoad) {
                    binding.srlFollow.finishLoadMore();
                } else {
                    binding.srlFollow.finishRefresh();
                }
                if (response.getResultCode() == 0) {
                    // The cursor advances only on success, so a failed load-more is retried with
                    // the same cursor.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    // Null entries are dropped before the adapter gets the list; a null data list
                    // gives an empty page.
                    ArrayList<UserInfoBean> list = new ArrayList<>();
                    if (response.getData() != null) {
                        for (UserInfoBean bean : response.getData()) {
                            if (bean != null) {
                                list.add(bean);
                            }
                        }
                    }
                    // A load-more appends, for example 10 rows after 20 makes 30; a refresh
                    // replaces the list with the new page.
                    if (isLoad) {
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setList(list);
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        };
        // The type read in initData picks the request; the same handler serves both.
        if (isFans()) {
            viewModel.requestFansList(cursor, handler);
        } else {
            viewModel.requestFollowList(cursor, handler);
        }
    }

    /**
     * The row keeps its place after an unfollow and shows the state the server returns, so it can
     * be followed again.
     */
    public void requestFollow(final int position, String userId, int status) {
        viewModel.requestChangeFollow(userId, status, new RequestHandler<HeartBaseResponse<ChangeFollowBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChangeFollowBean> response) {
                if (response.getResultCode() == 0) {
                    // The size check skips the update if the list has shrunk below this position
                    // since the request went out.
                    if (response.getData() != null && position < mAdapter.getData().size()) {
                        // The status comes from the server's answer, not from the value that was
                        // sent.
                        mAdapter.getData().get(position).setFollowStatus(response.getData().getFollowStatus());
                        mAdapter.notifyItemChanged(position);
                    }
                } else {
                    // A non-zero result code leaves the row as it was and shows the server's
                    // message.
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }
}
