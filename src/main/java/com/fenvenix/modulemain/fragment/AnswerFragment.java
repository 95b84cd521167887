/*
 * Shows a paged, pull-to-refresh list of HistoryBoxBean question-and-answer entries fetched
 * through AnswerListViewModel. newInstance stores a type in the arguments, and initParam reads it
 * back. initData then builds the list and refresh layout before issuing the first request. Each
 * request sends the type and the current cursor. A successful response stores the next cursor and
 * the hasMore flag, and then either appends to or replaces the adapter's list, depending on the
 * isLoad flag that the refresh listener and the response callback share. onDestroy releases the
 * adapter and the AudioUtil singleton.
 */
package com.fenvenix.modulemain.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.AnswerAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.FragmentAnswerBinding;
import com.fenvenix.modulemain.utils.AudioUtil;
import com.fenvenix.modulemain.viewmodel.AnswerListViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseFragment;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.HistoryBoxBean;

import java.util.List;

/**
 * 我的回答
 */
public class AnswerFragment extends BaseFragment<FragmentAnswerBinding, AnswerListViewModel> {

    /**
     * Request type sent unchanged with every requestList call. It comes from the "type" argument
     * and defaults to 1 when that key is absent.
     */
    private int mType;
    private AnswerAdapter mAdapter;

    /**
     * True when the pending request came from load-more, so its result is appended. It stays false
     * for the first request and after every refresh, so those results replace the list.
     */
    private boolean isLoad;
    /**
     * Starts false, so a load-more gesture before the first successful response only closes the
     * footer.
     */
    private boolean hasMore;
    /**
     * Paging position sent with the next request. It starts at 0, is reset to 0 by refresh, and is
     * replaced by the server's cursor after each successful response.
     */
    private long cursor;

    /**
     * The type goes into the arguments bundle rather than a field, so Android restores it when it
     * re-creates the fragment.
     */
    public static AnswerFragment newInstance(int type) {

        AnswerFragment answerFragment = new AnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        answerFragment.setArguments(bundle);
        return answerFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_answer;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AnswerListViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        // The ViewModel is scoped to the host activity, so every fragment in that activity
        // obtaining AnswerListViewModel this way shares one instance. getActivity() must be
        // non-null here.
        return ViewModelProviders.of(getActivity(), factory).get(AnswerListViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        // getArguments() must be non-null, so the fragment has to be created through newInstance
        // or otherwise given arguments.
        mType = getArguments().getInt("type", 1);
    }

    @Override
    public void initData() {
        super.initData();
        // initRV must run first because the response callback in requestList uses mAdapter.
        initRV();
        requestList();
    }

    public void initRV() {
        binding.srlAnswer.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    binding.srlAnswer.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from cursor 0 with isLoad false, so the first page replaces
                // whatever the adapter holds.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // Avatar URL handed to the adapter; this initial value is kept when getUserInfo() returns
        // null.
        String headUrl = "";
        if (viewModel.getUserInfo() != null) {
            headUrl = viewModel.getUserInfo().getAvatar();
        }
        mAdapter = new AnswerAdapter(headUrl);
        // 10 dp of item spacing, converted to pixels for the current screen density.
        binding.rvAnswer.addItemDecoration(new MyDecoration(DensityUtil.dp2px(BaseApp.getApplication(), 10)));
        binding.rvAnswer.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvAnswer.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Layout the adapter displays in place of rows while its data list is empty.
        mAdapter.setEmptyView(R.layout.item_history);

    }

    public void requestList() {
        viewModel.requestList(mType, cursor, new RequestHandler<HeartBaseResponse<HistoryBoxBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
                // Both the refresh and load-more footers are closed on error.
                binding.srlAnswer.finishRefresh();
                binding.srlAnswer.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<HistoryBoxBean> result) {
                // A nonzero result code leaves cursor, hasMore and the list unchanged, and closes
                // both footers.
                if (result.getResultCode() == 0) {
                    // The next request sends this cursor. For example, a response with cursor 20
                    // and hasMore true lets the next load-more send 20, while hasMore false makes
                    // the following load-more just close the footer.
                    cursor = result.getCursor();
                    hasMore = result.isHasMore();
                    // Assumes getData() is non-null whenever the result code is 0.
                    List<HistoryBoxBean.QnAsDTO> list = result.getData().getQnAs();
                    if (isLoad) {
                        binding.srlAnswer.finishLoadMore();
                        mAdapter.addData(list);
                    } else {
                        binding.srlAnswer.finishRefresh();
                        mAdapter.setList(list);
                    }
                } else {
                    binding.srlAnswer.finishRefresh();
                    binding.srlAnswer.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the adapter's state and releases the shared AudioUtil instance when the fragment
        // is destroyed.
        mAdapter.restore();
        AudioUtil.getInstance().release();
    }
}
