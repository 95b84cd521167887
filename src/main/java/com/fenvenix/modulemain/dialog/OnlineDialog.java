/*
 * Shows the members currently in a channel as a bottom sheet list, and lets the viewer follow or
 * unfollow a member or open their profile. initData wires the close button and the list, then asks
 * the view model for the channel's members. The speakers and audiences in the reply are merged
 * into one list that is handed to OnlineAdapter. Row taps and follow results both read and patch
 * that adapter list by position.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.OnlineAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutOnlineBinding;
import com.fenvenix.modulemain.viewmodel.OnlineViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ScreenUtils;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.ChangeFollowBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.OnlineMemberBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

public class OnlineDialog extends BaseDialogFragment<LayoutOnlineBinding, OnlineViewModel> {
    /**
     * Assigned in initData; the callbacks of requestList and requestFollow write into its data, so
     * they rely on initData having run first.
     */
    private OnlineAdapter mAdapter;

    public static OnlineDialog newInstance() {
        Bundle args = new Bundle();
        OnlineDialog fragment = new OnlineDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the close icon is routed here; any other view id passed in is ignored.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    };

    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        // On API 23 and above, the activity content is laid out under the status bar and the
        // status bar switches to dark icons. Older versions keep only the StatusBarUtil
        // translucency.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_online;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;

        // Leaves a gap above the sheet: if getScreenH returns 2000 and dp2px returns 300, the
        // window is 1700 pixels tall and, with bottom gravity, the top 300 pixels stay uncovered.
        layoutParams.height = ScreenUtils.getScreenH(getActivity()) - DensityUtil.dp2px(getActivity(), 100);
        layoutParams.gravity = Gravity.BOTTOM;
        // Unlike the agreement dialogs, this one closes on an outside tap or a back press.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(layoutParams);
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
        // Must be created before requestList below, since its success callback calls
        // mAdapter.setList.
        mAdapter = new OnlineAdapter(viewModel.getUserInfo().getUserId());
        binding.rvOnline.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(), 20)));
        binding.rvOnline.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.rvOnline.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Position indexes the merged speakers-then-audiences list, so with two speakers
                // and three audiences, position 2 is the first audience. Members without a user
                // object are ignored.
                UserInfoBean userInfoBean = mAdapter.getData().get(position).getUser();

                if (userInfoBean == null) {

                    return;
                }

                // Only the follow button and the avatar are handled. The avatar opens
                // ProfileDialog with the member's role and a flag of 9 when the current user is
                // the channel host, otherwise 1.
                if (view.getId() == R.id.tv_focus) {
                    // Toggles: a status of 0 requests 1, and any other value requests 0.
                    if (userInfoBean.getFollowStatus() == 0) {
                        requestFollow(position, userInfoBean.getUserId(), 1);
                    } else {
                        requestFollow(position, userInfoBean.getUserId(), 0);
                    }
                } else if (view.getId() == R.id.iv_avator) {
                    //查看用户资料弹框
                    ProfileDialog.newInstance(userInfoBean,
                            mAdapter.getData().get(position).getRole(),
                            TextUtils.equals(viewModel.getChannelBean().getHostUserId(), viewModel.getUserInfo().getUserId()) ? 9 : 1).show(getFragmentManager());
                }
            }
        });
        requestList(viewModel.getChannelBean().getId());
    }

    public void requestFollow(final int position, String uid, int followStatus) {
        viewModel.requestFollow(uid, followStatus, new RequestHandler<HeartBaseResponse<ChangeFollowBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ChangeFollowBean> data) {
                if (data.getResultCode() == 0) {
                    // Stores the status the server returned rather than the one requested, then
                    // rebinds only that row. A nonzero result code leaves the row unchanged
                    // without any message.
                    mAdapter.getData().get(position).getUser().setFollowStatus(data.getData().getFollowStatus());
                    mAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    /**
     * On success the adapter's whole list is replaced; on error only a toast is shown and the
     * previous list stays.
     */
    public void requestList(String channelId) {
        viewModel.requestList(channelId, new RequestHandler<HeartBaseResponse<OnlineMemberBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }

            @Override
            public void onSucceed(HeartBaseResponse<OnlineMemberBean> onlineMemberBeanHeartBaseResponse) {
                // A null response or a nonzero result code is dropped silently.
                if (onlineMemberBeanHeartBaseResponse != null && onlineMemberBeanHeartBaseResponse.getResultCode() == 0) {

                    OnlineMemberBean onlineMemberBean = onlineMemberBeanHeartBaseResponse.getData();
                    List<MemberBean> list = new ArrayList();

                    ArrayList<MemberBean> speakers = onlineMemberBean.getSpeakers();
                    ArrayList<MemberBean> audiences = onlineMemberBean.getAudiences();
                    // Speakers go in before audiences, which fixes both the display order and the
                    // positions the click handler reads.
                    for (int i = 0; i < speakers.size(); i++) {
                        list.add(speakers.get(i));
                    }
                    for (int i = 0; i < audiences.size(); i++) {
                        list.add(audiences.get(i));
                    }
                    mAdapter.setList(list);
                }
            }
        });
    }

    @Override
    public OnlineViewModel initViewModel() {
        // The view model is scoped to this dialog and built through MainViewModelFactory from the
        // activity's application and the activity.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(OnlineViewModel.class);
    }
}
