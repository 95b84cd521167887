/*
 * Lets the user search for users by keyword in a full-screen dialog, page through the results, and
 * follow a user from the list. Each text edit, pull-to-refresh and load-more calls requestList. It
 * reads the shared keyword, cursor and isLoad fields and asks the SearchViewModel for one page.
 * When the reply is still current, it replaces or extends the adapter's list and stores the next
 * cursor and the hasMore flag. Tapping invite on an unfollowed row calls requestFollow, whose
 * reply rewrites that user's follow status in place. Tapping an avatar opens a ProfileDialog.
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
import com.fenvenix.modulemain.adapter.SearchAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutInviteSearchBinding;
import com.fenvenix.modulemain.viewmodel.SearchViewModel;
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
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

public class SearchDialog extends BaseDialogFragment<LayoutInviteSearchBinding, SearchViewModel> {

    /**
     * When true, the next accepted page is appended to the list; when false, it replaces the list.
     * Load-more sets it, and refresh and text edits clear it.
     */
    private boolean isLoad;
    /**
     * Taken from the last accepted reply. While it is false, load-more closes its footer at once
     * instead of sending a request.
     */
    private boolean hasMore;
    /**
     * The latest search text. It stays null until the first edit, and requestList does nothing
     * while it is null or empty.
     */
    private String keyword;



    public static SearchDialog newInstance() {
        Bundle args = new Bundle();
        SearchDialog fragment = new SearchDialog();
        fragment.setArguments(args);
        return fragment;
    }

    protected void setBarStatus() {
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
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_invite_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(p);     //设置生效
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();

    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    };

    private SearchAdapter mAdapter;
    /**
     * Paging position sent with each search as a decimal string. A value of 0 asks for the first
     * page, and each accepted reply replaces it with the server's next cursor.
     */
    private long cursor = 0;

    @Override
    public void initData() {
        super.initData();
        binding.ivClose.setOnClickListener(listener);
        mAdapter = new SearchAdapter();
        // Item spacing of 20 dp is converted to pixels for the current screen density before it is
        // given to the decoration.
        binding.rvInvite.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(), 20)));
        binding.rvInvite.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvInvite.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final UserInfoBean search = mAdapter.getData().get(position);
                if (search == null) {
                    return;
                }
                if (view.getId() == R.id.tv_invite) {
                    // A follow request is sent only for a row whose follow status is 0, and it
                    // always asks for status 1; taps on rows with any other status are ignored.
                    if (search.getFollowStatus() == 0) {
                        requestFollow(position, search.getUserId(), 1);
                    }
                } else if (view.getId() == R.id.iv_avator) {
                    // Opens the tapped user's profile through the fragment manager this dialog is
                    // attached to.
                    ProfileDialog.newInstance(search, 1, 1).show(getFragmentManager());
                }
            }
        });
        binding.srlInvite.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    // Without this call the load-more footer would keep spinning, since no request
                    // runs that would close it.
                    binding.srlInvite.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting cursor to 0 and isLoad to false makes the reply replace the whole list
                // with the first page.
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
                // Every edit starts a new first-page search, so typing "abc" sends up to three
                // requests. Replies for an outdated keyword or cursor are ignored.
                keyword = s.toString();
                cursor = 0;
                isLoad = false;
                requestList();

            }
        });
        // Both the activity window and the dialog window are set to ADJUST_NOTHING, so opening the
        // keyboard neither resizes nor pans the list.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    public void requestList() {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Snapshots taken at send time and compared with the live fields when the reply arrives.
        // Example: typing "a" then "ab" sends two first-page requests; if the reply for "a" lands
        // after the text became "ab", then "a" differs from "ab" and the reply is dropped. In the
        // same way, a load-more sent with cursor 20 is dropped if a refresh has reset cursor to 0
        // in the meantime.
        final String requestKeyword = keyword;
        final long requestCursor = cursor;
        // The long cursor becomes a string by concatenation, so 20 is sent as "20".
        viewModel.requestSearchUser(keyword, cursor + "", new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {

            @Override
            public void onError(String e) {
                ToastUtil.showToast(getContext(), e);
                // Both indicators are closed on error, so a failed load-more does not block paging.
                binding.srlInvite.finishRefresh();
                binding.srlInvite.finishLoadMore();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> searchHeartBaseResponse) {
                // The indicators are closed before the staleness check, so they stop even when the
                // reply is discarded.
                binding.srlInvite.finishLoadMore();
                binding.srlInvite.finishRefresh();
                if (!requestKeyword.equals(keyword) || requestCursor != cursor) {
                    return;
                }
                // A non-zero result code leaves the list, cursor and hasMore unchanged.
                if (searchHeartBaseResponse.getResultCode() == 0) {
                    cursor = searchHeartBaseResponse.getCursor();
                    hasMore = searchHeartBaseResponse.isHasMore();
                    final ArrayList<UserInfoBean> data = searchHeartBaseResponse.getData();
                    if (isLoad) {
                        mAdapter.addData(data);
                    } else {
                        mAdapter.setList(data);
                    }
                }
            }
        });
    }


    /**
     * Sends the follow change, then updates the row of that user with the status the
     * server reports.
     */
    public void requestFollow(final int position, final String userId, int toFollow) {
        viewModel.requestChangeFollow(userId, toFollow, new RequestHandler<HeartBaseResponse<ChangeFollowBean>>() {
            @Override
            public void onError(String e) {
                // On failure only a toast is shown; the row keeps its old status.
                ToastUtil.showToast(getActivity(), e);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChangeFollowBean> changeFollowBeanHeartBaseResponse) {
                if (changeFollowBeanHeartBaseResponse.getResultCode() == 0) {
                    // The row is looked up by user id, since the list may have been replaced
                    // before the reply arrives.
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        UserInfoBean userInfoBean = mAdapter.getData().get(i);
                        if (userInfoBean != null && TextUtils.equals(userId, userInfoBean.getUserId())) {
                            // Only the first row with a matching id is updated, and
                            // notifyItemChanged redraws just that row. If the user is no longer in
                            // the list, nothing changes.
                            userInfoBean.setFollowStatus(changeFollowBeanHeartBaseResponse.getData().getFollowStatus());
                            mAdapter.notifyItemChanged(i);
                            break;
                        }
                    }

                }

            }
        });
    }


    @Override
    public SearchViewModel initViewModel() {
        // The provider is scoped to this fragment, so each SearchDialog gets its own
        // SearchViewModel.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(SearchViewModel.class);
    }
}
