/*
 * Lists the users blocked in one channel, with cursor paging through SmartRefreshLayout. onRefresh
 * resets the cursor and replaces the list, and onLoadMore continues from the saved cursor while
 * hasMore is true. Both end in requestList, which stores the next cursor and hasMore from each
 * successful page. Row taps open a profile for the avatar or call requestUnLock for the button.
 * channelBean is read from the arguments in initParam and must be set before initData starts the
 * first load.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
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
import com.fenvenix.modulemain.adapter.ShieldAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutShieldBinding;
import com.fenvenix.modulemain.viewmodel.ShieldListViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;

/**
 * 屏蔽名单: the users blocked from a channel, paged, each with an unblock button that removes the
 * row once the server agrees.
 */
public class ShieldDialog extends BaseDialogFragment<LayoutShieldBinding, ShieldListViewModel> {

    public static ShieldDialog newInstance(ChannelBean channelBean) {
        Bundle bundle = new Bundle();
        // The channel travels as a Parcelable under "channelBean", the same key initParam reads.
        bundle.putParcelable("channelBean", channelBean);
        ShieldDialog dialog = new ShieldDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private ChannelBean channelBean;
    private ShieldAdapter mAdapter;
    /**
     * Server cursor for the next page; 0 asks for the first page.
     */
    private long cursor;
    /**
     * Stays false until the first page arrives, so a load-more before that only closes the footer.
     */
    private boolean hasMore;
    /**
     * True while a load-more request is out, so its page is appended instead of replacing the list.
     */
    private boolean isLoad;

    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_shield;
    }

    /**
     * The layout's own variable is BR.viewmodel, typed to ChangeChannelLabelViewModel; this id is
     * not claimed by it, so the view model is not handed to the layout, which binds nothing.
     */
    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        // May be null, in which case requestList ends every load without sending a request.
        channelBean = getArguments().getParcelable("channelBean");
    }

    @Override
    public void initData() {
        super.initData();
        binding.ivBack.setOnClickListener(listener);

        mAdapter = new ShieldAdapter();
        binding.rvShield.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvShield.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which holds only the non-null users
                // kept by requestList.
                UserInfoBean bean = mAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                if (view.getId() == R.id.iv_avatar) {
                    // Tapping the avatar opens that user's profile on the activity's fragment
                    // manager, above this sheet.
                    ProfileDialog.newInstance(bean, 1, 1).show(getActivity().getSupportFragmentManager());
                } else if (view.getId() == R.id.tv_shield) {
                    requestUnLock(bean);
                }
            }
        });

        binding.srlShield.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (hasMore) {
                    isLoad = true;
                    requestList();
                } else {
                    // With no more pages, the footer is closed at once instead of sending a
                    // request.
                    binding.srlShield.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts over from cursor 0 and replaces the list, even while
                // earlier pages are shown.
                cursor = 0;
                isLoad = false;
                requestList();
            }
        });
        // The first page loads through onRefresh, the same path as a pull-to-refresh.
        binding.srlShield.autoRefresh();
    }

    @Override
    public ShieldListViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity())).get(ShieldListViewModel.class);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                dismiss();
            }
        }
    };

    public void requestList() {
        // Both indicators are finished so neither keeps spinning when no channel was passed.
        if (channelBean == null) {
            binding.srlShield.finishRefresh();
            binding.srlShield.finishLoadMore();
            return;
        }
        // The same cursor field serves both paths: 0 after a refresh, and the server's last value
        // during a load-more.
        viewModel.requestList(channelBean.getId(), cursor, new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String errorMsg) {
                // Both indicators are finished whichever one started the request, and the list is
                // left unchanged.
                binding.srlShield.finishRefresh();
                binding.srlShield.finishLoadMore();
                ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> response) {
                binding.srlShield.finishRefresh();
                binding.srlShield.finishLoadMore();
                if (response.getResultCode() == 0) {
                    // On a nonzero result code, cursor and hasMore keep their old values, so the
                    // next load-more asks for the same page again.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    ArrayList<UserInfoBean> list = new ArrayList<>();
                    // Null entries are dropped; for example, a page of [a, null, b] shows two
                    // rows.
                    if (response.getData() != null) {
                        for (UserInfoBean bean : response.getData()) {
                            if (bean != null) {
                                list.add(bean);
                            }
                        }
                    }
                    // isLoad stays true after a load-more until the next refresh resets it, so
                    // only a refresh replaces the list.
                    if (isLoad) {
                        mAdapter.addData(list);
                    } else {
                        mAdapter.setList(list);
                    }
                } else {
                    ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                }
            }
        });
    }

    /**
     * The row is removed by its bean, not its position, so a list reloaded meanwhile loses the
     * right row.
     */
    public void requestUnLock(final UserInfoBean bean) {
        // channelBean is not checked here, because the button only exists on rows that requestList
        // loaded, and requestList needs a channel.
        viewModel.requestUnLock(channelBean.getId(), bean.getUserId(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    // cursor and hasMore are left unchanged, so paging continues from the server's
                    // last position after a removal.
                    mAdapter.remove(bean);
                } else {
                    ToastUtil.showToast(BaseApp.getApplication(), response.getMsg());
                }
            }
        });
    }
}
