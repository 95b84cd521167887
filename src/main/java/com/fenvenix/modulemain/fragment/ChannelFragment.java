/*
 * Builds the home screen from two server-paged lists: a horizontal strip of online users, paged by
 * a numeric cursor, and a vertical list of friends' channels, paged by a string cursor.
 * requestRefresh resets both cursors and reloads both lists on resume, on pull-to-refresh and when
 * a channel is created. Shared flags decide whether a response replaces or appends to a list, and
 * whether another online page may be requested. Taps go through one debounced listener to other
 * screens, to a permission, notification and quick-answer chain, or to a headset toggle posted on
 * EventBus. EventBus subscribers handle headset changes, pushed online refreshes and new channels.
 */
package com.fenvenix.modulemain.fragment;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.library.baseAdapters.BR;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.ChannelFriendAdapter;
import com.fenvenix.modulemain.adapter.OnlineUserAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.FragmentChannelBinding;
import com.fenvenix.modulemain.dialog.GreetDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.event.ChangeHeadSetEvent;
import com.fenvenix.modulemain.event.CreateChannelEvent;
import com.fenvenix.modulemain.event.HeadSetEvent;
import com.fenvenix.modulemain.event.OnlineRefreshEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.ChatGroupEnterManager;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.fenvenix.modulemain.viewmodel.ChannelViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseFragment;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.PreUtils;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelFragment extends BaseFragment<FragmentChannelBinding, ChannelViewModel> {

    /*
     * 权限申请意义
     * 录音权限:录制语音
     * 写外存储权限
     * */
    private final static String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Created in initData and released in onDestroy; requestEnter uses it to join a channel.
     */
    private ChatGroupEnterManager chatGroupManager;
    /**
     * Sent with each friend-channel request. requestRefresh resets it to "0", and each successful
     * response replaces it with the server's cursor.
     */
    private String friendCursor;
    /**
     * Taken from the last friend response; decides whether the load-more footer completes and
     * stays enabled, or ends.
     */
    private boolean friendHasMore;
    /**
     * Taken from the last online response; the scroll listener asks for the next online page only
     * while this is true.
     */
    private boolean onlineHasMore;
    /**
     * Zero means the first page. It is sent as a decimal string and replaced by the cursor from
     * each successful response.
     */
    private long onlineCursor;
    /**
     * True only when the latest onScrolled had dx > 0, which means the horizontal list was last
     * moved toward its end.
     */
    private boolean isSlidingToLast = false;
    private OnlineUserAdapter onlineUserAdapter;
    private ChannelFriendAdapter friendAdapter;
    /**
     * isResume is true between onResume and onPause. isPlus keeps the last headset state from
     * HeadSetEvent, so onResume can apply a state that arrived while the fragment was paused.
     */
    private boolean isResume, isPlus;
    /**
     * Notification channel id that jumpOpenNotifi looks up on Android O and later to read its
     * importance.
     */
    private static final String CHANNEL_ID = "101";
    private PopupWindow popupWindow;
    /**
     * True while an online request is in flight; the pushed-refresh timer skips its reload while
     * this is set.
     */
    private boolean onlineRefreshLock;
    /**
     * While false, the next successful online response replaces the list and then sets it true, so
     * later pages are appended.
     */
    private boolean onlineIsLoad;
    /**
     * Same role for the friend list: load-more sets it true (append) and requestRefresh sets it
     * false (replace).
     */
    private boolean friendIsLoad;
    /**
     * Gates scroll-triggered online paging. The scroll listener clears it before requesting, and
     * every online response or error sets it back to true.
     */
    private boolean isCanRequest;
    /**
     * Pending one-second timer from receiveFollowIM; further refresh events are dropped until it
     * has finished.
     */
    private Disposable onlieDisposable;
    /**
     * Auto-hide timer for the tip view; hideTips disposes it and sets it to null.
     */
    private Disposable timerDisposable;

    /**
     * Attaches an empty argument bundle; nothing reads arguments in this class.
     */
    public static ChannelFragment newInstance() {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_channel;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public ChannelViewModel initViewModel() {
        // The view model is scoped to this fragment through the shared factory, which receives
        // both the application and the hosting activity.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(BaseApp.getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(ChannelViewModel.class);
    }

    @Override
    public void initData() {
        // All clicks go through the one debounced listener, which dispatches on the view id.
        super.initData();
        chatGroupManager = new ChatGroupEnterManager();
        binding.clHistory.setOnClickListener(listener);
        binding.ivMsg.setOnClickListener(listener);
        binding.clSwitch.setOnClickListener(listener);
        binding.getRoot().findViewById(R.id.iv_answer).setOnClickListener(listener);
        binding.getRoot().findViewById(R.id.iv_avatar).setOnClickListener(listener);

        initRvOnline();
        initRvFriend();
        binding.srfChannel.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRefresh();
            }
        });
        // The switch starts from the actual headset connection, because isPlus stays false until a
        // HeadSetEvent arrives.
        changeHeadSetUI(BlueToothUtil.getHeadsetConnectionStatus(getActivity()));
    }

    private void initRvOnline() {
        // A single tap on an online user opens a profile dialog; a double tap greets that user
        // after permissions are granted.
        onlineUserAdapter = new OnlineUserAdapter();
        binding.rvOnline.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.rvOnline.setAdapter(onlineUserAdapter);
        onlineUserAdapter.setDoubleClickCallback(new OnlineUserAdapter.DoubleClickCallback() {
            @Override
            public void onClickCallBack(UserInfoBean userInfoBean) {
                if (userInfoBean == null) {
                    return;
                }
                ProfileDialog.newInstance(userInfoBean, 1, 1).show(getActivity().getSupportFragmentManager());
            }

            @Override
            public void onDoubleClickCallBack(UserInfoBean userInfoBean) {
                // Hides the tip before any checks, so it also disappears when the tapped user is
                // null or offline.
                hideTips();
                if (userInfoBean == null) {
                    return;
                }
                // An offline user gets a toast, and no permission prompt is shown.
                if (!userInfoBean.isOnlineStatus()) {
                    ToastUtil.showToast(getActivity(), "\u597d\u53cb\u5f53\u524d\u4e0d\u5728\u7ebf\uff0c\u65e0\u6cd5\u8ddfTa\u6253\u62db\u547c\u54e6");
                    return;
                }
                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // requestEachCombined emits one combined result, which is granted only when both
                // audio and storage permissions are granted.
                rxPermissions
                        .requestEachCombined(REQUESTED_PERMISSIONS[0], REQUESTED_PERMISSIONS[1])
                        .subscribe(permission -> {
                            if (permission.granted) {
                                GreetDialog.newInstance(userInfoBean).show(getFragmentManager());
                            }
                        });
            }
        });
        binding.rvOnline.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // Paging starts only when scrolling has stopped with the last item fully visible.
                // Example: with 20 items, the last completely visible position must be 19, which
                // is getItemCount() - 1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == layoutManager.getItemCount() - 1) {
                    // Also requires forward movement, more pages and no outstanding online
                    // request. isCanRequest is cleared before the call, so a second idle event
                    // cannot start a duplicate request before the response arrives.
                    if (isSlidingToLast && onlineHasMore && isCanRequest) {
                        isCanRequest = false;
                        if (onlineHasMore) {
                            requestChannelOnline();
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A dx of zero or less counts as not sliding toward the end, so stopping at the
                // end after scrolling back does not load a page.
                if (dx > 0) {
                    isSlidingToLast = true;
                } else {
                    isSlidingToLast = false;
                }
            }
        });

    }

    private void initRvFriend() {
        // Vertical list with 5 dp spacing; tapping an item enters that channel, and reaching the
        // end loads the next page.
        binding.rvFriend.addItemDecoration(new MyDecoration(DensityUtil.dp2px(getActivity(), 5.0F)));
        binding.rvFriend.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendAdapter = new ChannelFriendAdapter();

        friendAdapter.setAnimationEnable(true);
        binding.rvFriend.setAdapter(friendAdapter);
        friendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data, which holds the filtered list
                // from the latest friend responses.
                ChannelBean bean = friendAdapter.getData().get(position);
                if (bean == null) {
                    return;
                }
                // "Friend_is_playing" becomes the Location parameter of the enter-channel tracking
                // event.
                requestEnter(bean.getChatRoomId(), bean.getId(), "Friend_is_playing");

            }
        });
        friendAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Marks the request as a continuation, so its response is appended instead of
                // replacing the list.
                friendIsLoad = true;
                requestChannelFriend();
            }
        });
        // Loads more automatically when the end is reached, even when the first page does not fill
        // the screen.
        friendAdapter.getLoadMoreModule().setAutoLoadMore(true);
        friendAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    /**
     * Debounced click handler shared by the header views; each branch either navigates by route
     * path or starts a flow in this class.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_add) {
                showPopupWindow();
            }else if (v.getId() == R.id.iv_avatar) {
                ARouter.getInstance().build("/activity/mine").navigation();
            } else if (v.getId() == R.id.cl_history) {
                ARouter.getInstance().build("/activity/historychannel").navigation();
            } else if (v.getId() == R.id.iv_msg) {
                ARouter.getInstance().build("/activity/message").navigation();
            } else if (v.getId() == R.id.iv_answer) {
                requestPermissions();
            } else if (v.getId() == R.id.cl_switch) {
                clickHeadSet();
            }
        }
    };

    /**
     * The preference flag is cleared before the tip is shown, so it appears at most once per
     * stored preference. It then hides itself after 5 seconds unless hideTips runs first.
     */
    public void showTips() {
        if (PreUtils.getBoolean(mActivity, Constants.KEY_FIRST_SHOW_TIPS, true)) {
            PreUtils.putBoolean(mActivity, Constants.KEY_FIRST_SHOW_TIPS, false);
            binding.tvTip.setVisibility(View.VISIBLE);
            timerDisposable = Observable.timer(5, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            hideTips();
                        }
                    });
        }
    }

    /**
     * Works without a pending timer as well; it then only hides the view. Disposing the timer
     * keeps it from hiding the tip again later.
     */
    public void hideTips() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        binding.tvTip.setVisibility(View.GONE);
    }


    public void setBoxStatus() {
        PreUtils.getInt(getActivity(), Constants.KEY_ANSWERBOX_STATUS, 0);
    }

    /**
     * First step of the quick-answer chain: permissions, then checkNotification, then
     * openBannerNotification, then clickAnswer. A denial shows a toast and ends the chain.
     */
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.requestEachCombined(
                REQUESTED_PERMISSIONS[0],
                REQUESTED_PERMISSIONS[1]
        ).subscribe(permission -> {
            if (permission.granted) {
                checkNotification();
            } else {
                ToastUtil.showToast(getActivity(), "\u4e0d\u5f00\u542f\u9ea6\u514b\u98ce\u6743\u9650\uff0c\u522b\u4eba\u542c\u4e0d\u89c1\u4f60\u7684\u8bb2\u8bdd\u54e6");
            }
        });
    }

    private void checkNotification() {
        // When notifications are off, a dialog offers to open settings. Cancel continues to
        // clickAnswer, and commit only opens settings without continuing. When notifications are
        // on, the banner step follows.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getActivity());
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        if (!isEnabled) {

            NormalMultipleDialog normalMultipleDialog = NormalMultipleDialog.newInstance("\u53bb\u5f00\u542f", "\u53d6\u6d88", "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u901a\u77e5\u7ba1\u7406\u6743\u9650\uff0c\u5c06\u65e0\u6cd5\u63a5\u6536\u5230\u63a8\u9001\u4fe1\u606f\uff0c\u662f\u5426\u5f00\u542f?");
            // The dialog is attached to the activity AppManager reports as current, rather than to
            // this fragment's activity.
            normalMultipleDialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            normalMultipleDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    clickAnswer();
                }

                @Override
                public void onCommitClick() {
                    // The settings screen depends on the API level: Android O and later use the
                    // platform package extra; API 21 to 25 pass "app_package" and "app_uid"
                    // extras; older versions open the app-details page from a new task.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra("app_package", getActivity().getPackageName());
                        intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                        startActivity(intent);
                    }
                }
            });
        } else {
            openBannerNotification();
        }
    }

    public void openBannerNotification() {
        // Asks only once, because the preference flag is flipped before the dialog appears. Cancel
        // goes to clickAnswer and commit goes to jumpOpenNotifi; later calls skip straight to
        // clickAnswer.
        if (PreUtils.getBoolean(getActivity(), Constants.KEY_FIRST_OPEN_ANSWER, true)) {
            PreUtils.putBoolean(getActivity(), Constants.KEY_FIRST_OPEN_ANSWER, false);
            NormalMultipleDialog normalMultipleDialog = NormalMultipleDialog.newInstance("\u53bb\u5f00\u542f", "\u53d6\u6d88", "\u6253\u5f00\u6a2a\u5e45\u901a\u77e5\u80fd\u66f4\u53ca\u65f6\u7684\u6536\u5230\u670b\u53cb\u7684\u63d0\u95ee");
            normalMultipleDialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            normalMultipleDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    clickAnswer();
                }

                @Override
                public void onCommitClick() {
                    jumpOpenNotifi();
                }
            });
        } else {
            clickAnswer();
        }
    }

    private void clickAnswer() {
        //ISCHATROOM true：群聊中，false不在群聊中
        KLog.e("agora", "\u70b9\u51fb\u5feb\u95ee\u5feb\u7b54");
        // While in a group chat, the user must confirm. The room is left first, and navigation to
        // the quick screen runs in the leave callback; cancel does nothing.
        if (Constants.ISCHATROOM) {
            NormalMultipleDialog normalMultipleDialog = NormalMultipleDialog.newInstance("\u786e\u5b9a", "\u53d6\u6d88", "\u786e\u5b9a\u8981\u52a0\u5165\u5feb\u95ee\u5feb\u7b54\uff0c\u5e76\u5173\u95ed\u804a\u5929\u7a97\u53e3\uff1f");
            normalMultipleDialog.show(mActivity.getSupportFragmentManager());
            normalMultipleDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCommitClick() {
                    SpeakAgoraManager.getInstance().speakLeaveRoom(() -> ARouter.getInstance().build("/activity/quick").navigation());
                    // Set right after speakLeaveRoom is called, without waiting for its callback.
                    Constants.ISCHATROOM = false;
                }

                @Override

                public void onCancelClick() {
                }
            });
        } else {
            ARouter.getInstance().build("/activity/quick").navigation();
        }
    }

    //判断是否允许发送横幅通知
    public void jumpOpenNotifi() {
        // On Android O and later, the answer flow continues only when channel CHANNEL_ID already
        // has IMPORTANCE_HIGH, the level at which the platform shows heads-up banners. Otherwise
        // that channel's settings page opens. Older versions always open settings and never call
        // clickAnswer.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(getActivity());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManagerCompat.getNotificationChannel(CHANNEL_ID);
            if (channel.getImportance() != NotificationManager.IMPORTANCE_HIGH) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                startActivity(intent);
            } else {
                clickAnswer();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getActivity().getPackageName());
            intent.putExtra("app_uid", getActivity().getApplicationInfo().uid);
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
            startActivity(intent);
        }
    }

    public void clickHeadSet() {
        // When the headset state is on, the toggle asks to turn it off. When no headset is
        // connected, a confirm dialog comes before turning it on; a connected headset is turned on
        // directly. The switch is not moved here; it follows HeadSetEvent and onResume.
        if (Constants.HEADSET_STATE) {
            checkHeadSet(false);
            return;
        }
        if (!BlueToothUtil.getHeadsetConnectionStatus(getActivity())) {
            NormalMultipleDialog normalMultipleDialog = NormalMultipleDialog.newInstance("\u786e\u8ba4", "\u53d6\u6d88", "\u5efa\u8bae\u4f69\u6234\u8033\u673a\uff0c\u786e\u8ba4\u5f00\u542f\u5417\uff1f");
            normalMultipleDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCommitClick() {
                    checkHeadSet(true);
                }

                @Override
                public void onCancelClick() {

                }
            });
            normalMultipleDialog.show(getActivity().getSupportFragmentManager());
            return;
        } else {
            checkHeadSet(true);
        }
    }

    public void checkHeadSet(boolean state) {
        KLog.e("BlueTooth", "\u624b\u52a8\u66f4\u6539\u8033\u673a\u72b6\u6001" + state);
        // Only posts the requested state; whichever subscriber handles ChangeHeadSetEvent does the
        // switching.
        EventBus.getDefault().post(new ChangeHeadSetEvent(state));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadsetPlug(HeadSetEvent event) {
        // The state is always stored, but the switch is animated only while resumed; onResume
        // applies the stored value otherwise.
        isPlus = event.isPlug;
        KLog.e("BlueTooth", "\u8033\u673a\u94fe\u63a5:" + isPlus);
        if (isResume) {
            changeHeadSetUI(isPlus);
        }
    }

    public void changeHeadSetUI(boolean isPlus) {
        // clSwitch is animated with transitionToEnd for connected and transitionToStart for
        // disconnected.
        if (isPlus) {
            binding.clSwitch.transitionToEnd();
        } else {
            binding.clSwitch.transitionToStart();
        }
        KLog.e("BlueTooth", "\u8033\u673aUI\u66f4\u6539\u4e86:" + isPlus);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveFollowIM(OnlineRefreshEvent event) {
        // Debounces pushed refreshes: the first event starts a one-second timer, and later events
        // are ignored until it fires. Example: events at 0, 300 and 800 ms give one reload at
        // about 1000 ms. The reload is skipped if an online request is already in flight.
        if (onlieDisposable != null && !onlieDisposable.isDisposed()) {
            return;
        }
        onlieDisposable = Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!onlineRefreshLock) {
                        // Same reset as requestRefresh, limited to the online list: go back to the
                        // first page, replace the list and reopen scroll paging.
                        onlineCursor = 0;
                        onlineIsLoad = false;
                        isCanRequest = true;
                        requestChannelOnline();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createChannel(CreateChannelEvent event) {
        // Reloads both lists, then enters the new channel, tagged "Create_channel" for tracking.
        requestRefresh();
        requestEnter(event.getChatRoomId(), event.getId(), "Create_channel");
    }


    public void initMessageStatus() {
        if (viewModel != null) {
            // The red dot shows only when the view model holds unread data with a notice total
            // above zero; null data hides it.
            if (viewModel.getUnreadMessage() != null && viewModel.getUnreadMessage().getNewNoticeTotal() > 0) {
                binding.ivRed.setVisibility(View.VISIBLE);
            } else {
                binding.ivRed.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // Runs the same unread-dot check as onResume when the base class signals a lazy load.
        super.onLazyLoad();
        initMessageStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume applies the stored headset state and reloads both lists from their first
        // pages.
        isResume = true;
        changeHeadSetUI(isPlus);
        setBoxStatus();
        initMessageStatus();
        requestRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    private void requestRefresh() {
        // 请求在线用户
        onlineCursor = 0;
        onlineIsLoad = false;
        isCanRequest = true;
        requestChannelOnline();
        // 请求更多朋友
        friendAdapter.getLoadMoreModule().setEnableLoadMore(false);
        friendIsLoad = false;
        friendCursor = 0 + "";
        requestChannelFriend();
    }

    public void requestEnter(String roomId, String channelId, String location) {
        // Joins as a group chat with an empty extra string and false. A leave callback reports the
        // channel held by the view model, and a successful enter reports the joined channel with
        // the given location.
        chatGroupManager.requestRoomEnter(roomId, channelId, "", false, ChannelType.GROUPCHAT,
                new ChatGroupEnterManager.OnRequestEnterListener() {
                    @Override
                    public void leaveChannel() {
                        reportLeave(viewModel.getChannelBean().getId());
                    }

                    @Override
                    public void enterSucess(ChannelBean channelBean) {
                        reportEnter(channelBean.getId(), location);
                    }
                });
    }

    public void requestChannelFriend() {
        // A transport error stops the refresh spinner, disables load-more and marks it failed. A
        // non-zero result code only shows the server message and keeps the list. setNullFriend
        // runs after every successful call.
        viewModel.requestChannelFriend(friendCursor, new RequestHandler<HeartBaseResponse<ArrayList<ChannelBean>>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(getActivity(), message);
                binding.srfChannel.setRefreshing(false);
                friendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                friendAdapter.getLoadMoreModule().loadMoreFail();
                setNullFriend();
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<ChannelBean>> response) {
                binding.srfChannel.setRefreshing(false);
                if (response.getResultCode() == 0) {
                    friendCursor = response.getCursorString();
                    friendHasMore = response.isHasMore();
                    ArrayList<ChannelBean> channelBeans = response.getData();
                    ArrayList<ChannelBean> realList = new ArrayList<>();
                    // Drops the entry whose id equals Constants.NEW_CHANNEL. Example: ids [A,
                    // NEW_CHANNEL, B] become [A, B] before they reach the adapter.
                    for (int i = 0; i < channelBeans.size(); i++) {
                        ChannelBean bean = channelBeans.get(i);
                        if (!TextUtils.equals(bean.getId(), Constants.NEW_CHANNEL)) {
                            realList.add(bean);
                        }
                    }
                    if (!friendIsLoad) {
                        friendAdapter.setList(realList);
                    } else {
                        friendAdapter.addData(realList);
                    }
                    // When more pages remain, the footer completes and stays enabled; otherwise it
                    // shows its end state and load-more is turned off.
                    if (friendHasMore) {
                        friendAdapter.getLoadMoreModule().loadMoreComplete();
                        friendAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        friendAdapter.getLoadMoreModule().loadMoreEnd();
                        friendAdapter.getLoadMoreModule().setEnableLoadMore(false);
                    }

                } else {
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
                setNullFriend();
            }
        });
    }

    public void requestChannelOnline() {
        // The lock and isCanRequest are released in both callbacks, so an error never blocks later
        // refreshes or paging.
        onlineRefreshLock = true;
        viewModel.requestChannelOnline("" + onlineCursor, new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String message) {
                onlineRefreshLock = false;
                ToastUtil.showToast(getActivity(), message);
                isCanRequest = true;
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> response) {
                onlineRefreshLock = false;
                isCanRequest = true;
                if (response.getResultCode() == 0) {
                    onlineCursor = response.getCursor();
                    onlineHasMore = response.isHasMore();
                    if (!onlineIsLoad) {
                        onlineIsLoad = true;
                        onlineUserAdapter.setList(response.getData());
                    } else {
                        onlineUserAdapter.addData(response.getData());
                    }
                    // The title and strip are hidden whenever the adapter is empty after the
                    // update, including after an empty first page.
                    if (onlineUserAdapter.getData().size() == 0) {
                        binding.tvTitleOnline.setVisibility(View.GONE);
                        binding.rvOnline.setVisibility(View.GONE);
                    } else {
                        binding.tvTitleOnline.setVisibility(View.VISIBLE);
                        binding.rvOnline.setVisibility(View.VISIBLE);
                    }
                    //首个用户在线时显示提示
                    if (!onlineUserAdapter.getData().isEmpty() && onlineUserAdapter.getData().get(0).isOnlineStatus()) {
                        showTips();
                    }


                } else {
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }
        });
    }

    public void setNullFriend() {
        // Shows the empty-state text when the adapter holds no channels, including after a failed
        // first load.
        if (friendAdapter.getData().size() == 0) {
            binding.tvNull.setVisibility(View.VISIBLE);
        } else {
            binding.tvNull.setVisibility(View.GONE);
        }
    }

    public void reportEnter(String channelId, String location) {
        // Sends the user id, channel id, current time in milliseconds, source "App" and the
        // caller's location tag.
        DataTrackHelper.trackWithParam("Enter_the_channel", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App", "Location", location);
    }

    public void reportLeave(String channelId) {
        // Leaves are reported with reason "Switch", along with the online time, identity type,
        // online count and open-microphone count kept in Constants.
        DataTrackHelper.trackWithParam("Leave_channel", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", channelId,
                "Time", String.valueOf(System.currentTimeMillis()), "Source", "App", "Reason", "Switch",
                "OnlineTime", Constants.ONLINE_TIME + "", "IdentityType", Constants.IDENTITY_TYPE, "Online_Number", Constants.ONLINE_NUMBER + "",
                "Open_microphone_Number", Constants.OPENMIC_NUMBER + "");
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the manager created in initData after the base class has finished its own
        // teardown.
        chatGroupManager.release();
    }

    public void showPopupWindow() {
    }

}
