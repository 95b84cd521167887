/*
 * Shows two paged, two-column grids of channels inside one pull-to-refresh layout: a nearby list
 * and a recommended list. Both are fed by LiveData observers on a view model shared with the
 * hosting activity. A refresh resets the near cursor and requests the near list. When a first near
 * page comes back shorter than the view model's page size, the observer starts the recommended
 * list at cursor zero, and load-more pages that list while its title is visible. The flag
 * nearIsLoad decides whether a response replaces or appends adapter data and which refresh-layout
 * finisher runs. Tapping an item enters a group chat through ChatGroupEnterManager, and page and
 * channel events go to DataTrackHelper.
 */
package com.fenvenix.modulemain.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.adapter.NearChannelAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.FragmentNearBinding;
import com.fenvenix.modulemain.decoration.NearItemDecoration;
import com.fenvenix.modulemain.dialog.LoadingDialog;
import com.fenvenix.modulemain.event.ChangeFragmentEvent;
import com.fenvenix.modulemain.event.SurprisedRefreshEvent;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.viewmodel.NearFragmentViewModel;
import com.fenvenix.modulemain.views.NearEmptyView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.heart.heart_imageload.GlideUtils;
import io.heart.http.IBackListener;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseFragment;
import io.heart.kit.base.event.StateLiveData;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.origin.IAppConstant;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NearFragment extends BaseFragment<FragmentNearBinding, NearFragmentViewModel> {

    private NearChannelAdapter nearAdapter;
    private NearChannelAdapter recommendAdapter;
    private NearEmptyView emptyView;
    private ChatGroupEnterManager chatGroupManager;
    /**
     * Paging cursors copied from the last response of each list and sent as a string with the next
     * request; zero asks for the first page.
     */
    private long recommendCursor;
    private long nearCursor;
    /**
     * Copied from each list's last response; load-more only issues a request while the relevant
     * flag is true, otherwise it just finishes the gesture.
     */
    private boolean nearHasMore;
    /**
     * False after requestRefresh and true once load-more starts a request. Both observers read it,
     * so it picks replace-versus-append for whichever list answers next.
     */
    private boolean nearIsLoad;
    private boolean recommendHasMore;
    /**
     * Whether the last page of each list was empty; the empty-state layout appears only when both
     * are true and location permission is held.
     */
    private boolean nearNull;
    private boolean recommendNull;
    /**
     * Tap count and start time of the current six-second window on the title, used by
     * initSurprised; surprisedTime zero means no window is open.
     */
    private int clickSum;
    private long surprisedTime;
    private LoadingDialog permissionDialog;
    /**
     * The pending six-second timer, disposed when the 25th tap arrives before it fires.
     */
    private Disposable disposable;
    public static NearFragment newInstance() {
        NearFragment fragment = new NearFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_near;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        chatGroupManager = new ChatGroupEnterManager();
        initSurprised();
        viewModel.setComponent(this);
        nearAdapter = new NearChannelAdapter();
        nearAdapter.setAnimationEnable(true);
        emptyView = new NearEmptyView(getActivity());
        // Tapping the empty view asks the view model for runtime permissions again, passing true.
        emptyView.setListener(v -> {
                viewModel.requestRxPermissions(true);
        });
        binding.rvNear.addItemDecoration(new NearItemDecoration(getActivity()));
        binding.rvNear.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvNear.setAdapter(nearAdapter);

        recommendAdapter = new NearChannelAdapter();
        recommendAdapter.setAnimationEnable(true);
        binding.rvRecommend.addItemDecoration(new NearItemDecoration(getActivity()));
        binding.rvRecommend.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        binding.rvRecommend.setAdapter(recommendAdapter);
        // The view model is shared at activity scope, but the observers are tied to this
        // fragment's view so they go away with it.
        viewModel.initListObserver.nearListObserver.observe(getViewLifecycleOwner(), response -> {
            // Only result code 0 is handled; any other code leaves the list and the refresh
            // indicator unchanged here.
            if (response.getResultCode() == 0) {
                nearNull = response.getData().size() == 0;
                if (!nearNull) {
                    binding.nullLayout.setVisibility(View.GONE);
                }
                // Once a city code is known, the no-permission empty view is no longer needed.
                if (!TextUtils.isEmpty(viewModel.cityCode)) {
                    nearAdapter.removeEmptyView();
                }
                // nearCursor is still the request's cursor here, so zero means this response
                // answers a refresh. With a page size of 20, a first page of 8 shows the no-more
                // banner and starts the recommended list at cursor 0; a page of 20, or any
                // load-more page, hides the recommended section.
                if (nearCursor == 0 && response.getData().size() < viewModel.count) {
                    binding.nearNomore.setVisibility(View.VISIBLE);
                    recommendCursor = 0;
                    viewModel.requestRecommendList(String.valueOf(recommendCursor));
                } else {
                    // Without location permission the no-more banner stays visible, matching the
                    // state set at the end of initData.
                    if (viewModel.hasLocationPermission()) {
                        binding.nearNomore.setVisibility(View.GONE);
                    }
                    binding.recommendTitle.setVisibility(View.GONE);
                    binding.rvRecommend.setVisibility(View.GONE);
                }
                nearCursor = response.getCursor();
                nearHasMore = response.isHasMore();
                ArrayList<ChannelBean> data = response.getData();
                // A refresh replaces the grid and ends the refresh animation; a load-more appends
                // and ends the load-more animation.
                if (!nearIsLoad) {
                    nearAdapter.setList(data);
                    binding.smartNear.finishRefresh();
                } else {
                    nearAdapter.addData(data);
                    binding.smartNear.finishLoadMore();
                }
            }
        });
        viewModel.initListObserver.recommendListObserver.observe(getViewLifecycleOwner(), response -> {
            if (response.getResultCode() == 0) {
                recommendNull = response.getData().size() == 0;
                // Relies on nearNull from the near response that triggered this request.
                if (nearNull && recommendNull && viewModel.hasLocationPermission()) {
                    binding.nullLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.nullLayout.setVisibility(View.GONE);
                }
                recommendCursor = response.getCursor();
                recommendHasMore = response.isHasMore();
                ArrayList<ChannelBean> data = response.getData();

                // On a refresh, an empty recommended page hides the section; a non-empty one shows
                // it, replaces its data and ends the refresh.
                if (!nearIsLoad) {
                    if (data.size() == 0) {
                        binding.recommendTitle.setVisibility(View.GONE);
                        binding.rvRecommend.setVisibility(View.GONE);
                    } else {
                        binding.recommendTitle.setVisibility(View.VISIBLE);
                        binding.rvRecommend.setVisibility(View.VISIBLE);
                        recommendAdapter.setList(data);
                        binding.smartNear.finishRefresh();
                    }
                } else {
                    recommendAdapter.addData(data);
                    binding.smartNear.finishLoadMore();
                }
            }
        });

        // On error both refresh and load-more are finished.
        viewModel.nearStateData.stateEnumMutableLiveData.observe(getViewLifecycleOwner(), stateEnum -> {
            if (stateEnum.equals(StateLiveData.StateEnum.Error)) {
                binding.smartNear.finishRefresh();
                binding.smartNear.finishLoadMore();
            }
        });

        viewModel.recommendStateData.stateEnumMutableLiveData.observe(getViewLifecycleOwner(), stateEnum -> {
            if (stateEnum.equals(StateLiveData.StateEnum.Error)) {
                binding.smartNear.finishRefresh();
                binding.smartNear.finishLoadMore();
            }
        });

        binding.smartNear.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // A visible recommended title means the near list already ran short, so further
                // pages come from the recommended cursor instead.
                if (binding.recommendTitle.getVisibility() == View.VISIBLE) {
                    if (recommendHasMore) {
                        nearIsLoad = true;
                        viewModel.requestRecommendList(String.valueOf(recommendCursor));
                    } else {
                        binding.smartNear.finishLoadMore();
                    }
                } else {
                    if (nearHasMore) {
                        nearIsLoad = true;
                        viewModel.requestNearList(String.valueOf(nearCursor));
                    } else {
                        binding.smartNear.finishLoadMore();
                    }
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestRefresh();
            }
        });

        // The tapped channel's chat-room id and channel id are passed to the manager. The leave
        // callback reports the view model's current channel, and a successful enter refreshes both
        // grids and reports the entry.
        nearAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (nearAdapter.getData().get(position) == null) {
                return;
            }
            chatGroupManager.requestRoomEnter(nearAdapter.getData().get(position).getChatRoomId(), nearAdapter.getData().get(position).getId(),
                    "", false, ChannelType.GROUPCHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
                        @Override
                        public void leaveChannel() {
                            reportLeave(viewModel.getChannelBean().getId());
                        }

                        @Override
                        public void enterSucess(ChannelBean channelBean) {
                            requestRefresh();
                            reportEnter(channelBean.getId(), "Friend_is_playing");
                        }
                    });
        });
        // Same flow as the near grid, with the same location tag in the enter report.
        recommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (recommendAdapter.getData().get(position) == null) {
                return;
            }
            chatGroupManager.requestRoomEnter(recommendAdapter.getData().get(position).getChatRoomId(), recommendAdapter.getData().get(position).getId(),
                    "", false, ChannelType.GROUPCHAT, new ChatGroupEnterManager.OnRequestEnterListener() {
                        @Override
                        public void leaveChannel() {
                            reportLeave(viewModel.getChannelBean().getId());
                        }

                        @Override
                        public void enterSucess(ChannelBean channelBean) {
                            requestRefresh();
                            reportEnter(channelBean.getId(), "Friend_is_playing");
                        }
                    });
        });

        // Without location permission the banner and recommended section are shown up front and a
        // refresh is started; with permission, initData issues no request itself.
        if (!viewModel.hasLocationPermission()) {
            binding.nearNomore.setVisibility(View.VISIBLE);
            binding.recommendTitle.setVisibility(View.VISIBLE);
            binding.rvRecommend.setVisibility(View.VISIBLE);
            recommendCursor = 0;
            requestRefresh();
        }
    }

    /**
     * Opens the "/activity/province" route after 25 title taps within six seconds of the first
     * one. The first tap opens the window and starts a timer; a 25th tap before it fires disposes
     * it and navigates at once. Either way the count and window reset. The title stays disabled
     * until onResume re-enables it.
     */
    public void initSurprised() {
        binding.nearTitle.setOnClickListener(v -> {
            clickSum++;
            if (surprisedTime == 0) {
                surprisedTime = System.currentTimeMillis();
                disposable = Observable.timer(6, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            if (clickSum >= 25) {
                                binding.nearTitle.setEnabled(false);
                                ARouter.getInstance().build("/activity/province").navigation();
                            }
                            surprisedTime = 0;
                            clickSum = 0;
                        });
            } else if (clickSum == 25) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
                binding.nearTitle.setEnabled(false);
                ARouter.getInstance().build("/activity/province").navigation();
                surprisedTime = 0;
                clickSum = 0;
            }
        });
    }

    /**
     * Clearing nearIsLoad makes the next responses replace adapter data. The recommended list is
     * re-requested only through the near observer's short-first-page branch.
     */
    public void requestRefresh() {
        nearIsLoad = false;
        nearCursor = 0;
        viewModel.requestNearList(String.valueOf(nearCursor));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reloads the avatar and re-enables the title that the tap navigation disables. The red dot
     * shows only when the unread notice total is above zero.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.getUserInfo() != null) {
            GlideUtils.loadRound(getActivity(), viewModel.getUserInfo().getAvatar(), binding.nearAvatar);
        }
        binding.nearTitle.setEnabled(true);
        if (viewModel.getUnreadMessage() != null && viewModel.getUnreadMessage().getNewNoticeTotal() > 0) {
            binding.nearRed.setVisibility(View.VISIBLE);
        } else {
            binding.nearRed.setVisibility(View.GONE);
        }
    }

    /**
     * Tracks page entry, then shows the permission empty view when location permission is missing.
     * While the app is in the foreground and no city code is set, it asks for permissions, passing
     * false.
     */
    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        intoPage("Click");
        if (!viewModel.hasLocationPermission()) {
            nearAdapter.setEmptyView(emptyView);
        } else {
            nearAdapter.removeEmptyView();
        }
        if (BaseApp.getApplication().isFrant()) {
            if (TextUtils.isEmpty(viewModel.cityCode)) {
                viewModel.requestRxPermissions(false);
            }
        }
        if (viewModel.getUnreadMessage() != null && viewModel.getUnreadMessage().getNewNoticeTotal() > 0) {
            binding.nearRed.setVisibility(View.VISIBLE);
        } else {
            binding.nearRed.setVisibility(View.GONE);
        }
    }

    /**
     * Lets other code put the permission empty view back on the near grid.
     */
    public void setNearEmptyView(){
        nearAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onUnload() {
        super.onUnload();
        outPage("Close");
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Also tracks a page exit and releases the chat manager. Calls onDestroy on the view model,
     * which is held at activity scope.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        outPage("Close");
        chatGroupManager.release();
        viewModel.onDestroy();
        if (permissionDialog != null) {
            permissionDialog.closeDialog();
        }
    }

    /**
     * Posts ChangeFragmentEvent(2), stores the event's city code, then triggers the layout's
     * refresh, which runs requestRefresh through the listener set in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void surprisedRefresh(SurprisedRefreshEvent event) {
        if (event != null) {
            EventBus.getDefault().post(new ChangeFragmentEvent(2));
            viewModel.setCityCode(event.getCityCode());
            binding.smartNear.autoRefresh();
        }
    }

    /**
     * Creates the loading dialog once and reuses it; its back callback does nothing. The text is
     * set after show.
     */
    public void showPermissionDialog() {
        if (permissionDialog == null) {
            permissionDialog = LoadingDialog.newInstance(new IBackListener() {
                @Override
                public void onBack() {

                }
            });
        }
        permissionDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        permissionDialog.setDialogText("正在加载...");
    }

    public void hidePermissionDialog() {
        if (permissionDialog != null) {
            permissionDialog.closeDialog();
        }
    }

    @Override
    public NearFragmentViewModel initViewModel() {
        //使用共享的ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(
                getActivity().getApplication(), getActivity());
        // Obtained from the activity's provider, so other components that ask the same activity
        // for this class get the same instance.
        return ViewModelProviders.of(getActivity(), factory).get(NearFragmentViewModel.class);
    }

    /**
     * On app front and back switches, tracks page entry or exit, but only while MainActivity is
     * the current activity; other strings fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String event) {
        switch (event){
            case IAppConstant.APP_SWITCH_FRONT:
                if (AppManager.getAppManager().getCurrentActivity()instanceof MainActivity) {
                    intoPage("Frontground");
                }
                break;
            case IAppConstant.APP_SWITCH_BACK:
                if (AppManager.getAppManager().getCurrentActivity()instanceof MainActivity) {
                    outPage("Background");
                }
                break;
        }
    }

    /**
     * Returns silently when the view model or user info is missing, so no event is sent.
     */
    public void intoPage (String action) {
        if (viewModel == null) {
            return;
        }
        if (viewModel.getUserInfo() == null) {
            return;
        }
        DataTrackHelper.trackWithParam("Into_Page", "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()), "PageName", "Nearby", "Action", action);
    }

    /**
     * Unlike intoPage, only the user info is checked.
     */
    public void outPage (String action) {
        if (viewModel.getUserInfo() == null) {
            return;
        }
        DataTrackHelper.trackWithParam("Out_Page", "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()), "PageName", "Nearby", "Action", action);
    }

    /**
     * Dereferences the user info without a check, so it needs a logged-in user.
     */
    public void reportEnter(String channelId, String location) {
        DataTrackHelper.trackWithParam("Enter_the_channel", "UserID", viewModel.getUserInfo().getUserId(),
                "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App", "Location", location);
    }

    /**
     * The online time, identity type and counts come from static fields in Constants, read at the
     * moment of the call.
     */
    public void reportLeave(String channelId) {
        DataTrackHelper.trackWithParam("Leave_channel", "UserID", viewModel.getUserInfo().getUserId(),
                "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App",
                "Reason", "Switch", "OnlineTime", Constants.ONLINE_TIME + "", "IdentityType",
                Constants.IDENTITY_TYPE, "Online_Number", Constants.ONLINE_NUMBER + "",
                "Open_microphone_Number", Constants.OPENMIC_NUMBER + "");
    }
}
