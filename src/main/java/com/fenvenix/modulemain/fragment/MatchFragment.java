/*
 * Runs the match screen. It switches matching on or off on the server, and keeps the isOpenMatch
 * flag and the left icon in step with each successful reply. It polls for the avatar ring while
 * the fragment is resumed, paging through results with cursor. A center-button chain runs in
 * order: microphone and storage permissions, then a notification check, an optional one-time
 * banner prompt, and finally entry to the quick Q&A screen. Lifecycle callbacks start and stop the
 * polling and play the first-show animations, using flags shared through Constants and
 * preferences.
 */
package com.fenvenix.modulemain.fragment;

import android.animation.ValueAnimator;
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

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.FragmentMatchBinding;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.receiver.BlueToothBroadcastReceiver;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.fenvenix.modulemain.viewmodel.speak.MatchFragmentViewModel;
import com.fenvenix.modulemain.views.FlashAvatarView;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.PreUtils;
import io.heart.kit.utils.ToastUtil;
import io.heart.mediator_http.net.IConstantUser;
import io.heart.speak_resource.AppImageResCache;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.MatchStatusBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchFragment extends BaseFragment<FragmentMatchBinding, MatchFragmentViewModel> {
    /**
     * Local mirror of the server match switch. It changes only through setButtonState, which flips
     * it and swaps the left icon in one step.
     */
    private boolean isOpenMatch;
    private boolean isFirstRegister = true;
    /**
     * Paging cursor sent with each avatar request. It is reset to 0 whenever a page is unusable or
     * the server reports no more pages.
     */
    private long cursor;
    /**
     * Copied from each successful avatar response. It is read only to decide whether the next
     * request starts over at cursor 0.
     */
    private boolean hasMore;
    private boolean isReportHeadsetState = false;
    /**
     * Handle of the avatar polling stream. It is null or disposed when polling is stopped, which
     * lets startRequestAvatar create a new one.
     */
    private Disposable subscribe;
    /**
     * Notification channel whose importance jumpOpenNotifi inspects on Android 8.0 and later.
     */
    private final static String CHANNEL_ID = "101";
    /**
     * Request code for the greeting screen; onActivityResult matches it before retrying the
     * switch-on request.
     */
    private final static int REQUESTCODE = 110;
    /**
     * Requested together in requestPermissions, which treats them as a single grant.
     */
    private static final String[] REQUESTED_PERMISSIONS =
            {
                    android.Manifest.permission.RECORD_AUDIO,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
    /**
     * Unregistered in onDestroy only when it is non-null.
     */
    private BlueToothBroadcastReceiver blueToothBroadcastReceiver;

    /**
     * Attaches an empty Bundle so getArguments() returns a Bundle rather than null.
     */
    public static MatchFragment newInstance() {
        MatchFragment fragment = new MatchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_match;
    }

    @Override
    public int initVariableId() {
        // Data-binding variable id that the view model is bound to in the layout.
        return BR.viewModel;
    }

    @Override
    public void initData() {
        // setComponent runs before the click handlers can fire, so the view model has this
        // fragment before any request it starts. The final step asks the server for the real
        // switch state, so the icon does not rely on the field default.
        super.initData();
        viewModel.setComponent(this);
        binding.ivLeft.setOnClickListener(listener);
        binding.ivCenter.setOnClickListener(listener);
        binding.clSwitch.setOnClickListener(listener);
        binding.ivAvatar.setOnClickListener(listener);
        binding.ivInvite.setOnClickListener(listener);
        initAvatar();
        updateButton();
        requestSwitchStatus();
    }

    /**
     * Shows the current user in the center of the avatar ring; tapping any ring avatar opens a
     * profile dialog for that user.
     */
    private void initAvatar() {
        binding.favAvatar.setSelfAvatar(viewModel.getUserInfo());
        binding.favAvatar.setOnAvatarClickListener(new FlashAvatarView.OnAvatarClickListener() {
            @Override
            public void OnClickAvatar(UserInfoBean userInfoBeans) {
                ProfileDialog.newInstance(userInfoBeans, 1, 1).show(getFragmentManager());
            }
        });
    }

    /**
     * Replaces the right button image only when a cached file exists under the "matchRight" key;
     * otherwise the layout image stays.
     */
    public void updateButton() {
        if (AppImageResCache.getImageFileCache("matchRight") != null) {
            GlideUtils.load(getContext(), AppImageResCache.getImageFileCache("matchRight").getDataPath(), binding.ivRight);
        }
    }

    /**
     * Flips rather than sets, so each call must match one real change of the server state, or the
     * icon and the flag fall out of step.
     */
    public void setButtonState() {
        if (isOpenMatch) {
            isOpenMatch = false;
            binding.ivLeft.setImageResource(R.mipmap.icon_match_off);
        } else {
            isOpenMatch = true;
            binding.ivLeft.setImageResource(R.mipmap.icon_match_on);
        }
    }

    /**
     * One shared click handler that dispatches on the view id.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_left) {
                clickMatch();
            } else if (v.getId() == R.id.iv_center) {
                requestPermissions();
            } else if (v.getId() == R.id.cl_switch) {

            } else if (v.getId() == R.id.iv_avatar) {
                ARouter.getInstance().build("/activity/mine").navigation();
            } else if (v.getId() == R.id.iv_invite) {
                ARouter.getInstance().build("/activity/invite").navigation();
            }
        }
    };

    /**
     * When matching is on, it confirms before switching off. When it is off, it advises a headset
     * unless HEADSET_STATE is set or a wired or Bluetooth headset is connected.
     */
    private void clickMatch() {
        if (isOpenMatch) {
            NormalMultipleDialog closeDialog = NormalMultipleDialog.newInstance("保持开启", "确定关闭", "关闭后你将错过附近的TA发来的匹配信号哦～");
            closeDialog.show(getActivity().getSupportFragmentManager());
            closeDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    //关闭匹配 0关闭匹配 1开启匹配   发送关闭匹配
                    reportClosePair();
                    requestMatchSwitch(false);
                }

                @Override
                public void onCommitClick() {
                    reportKeepPair();
                    closeDialog.dismiss();
                }
            });
        } else {
            if (!Constants.HEADSET_STATE) {
                if (BlueToothUtil.getHeadsetConnectionStatus(getActivity())) {//如果有有线或者蓝牙耳机
                    openMatch();
                } else {
                    // Advisory only: both dialog callbacks call openMatch, so either choice
                    // continues.
                    NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("确认", "取消", "建议佩戴耳机，确认开启吗？");
                    dialog.setDialogListener(new DialogOnClickListener() {
                        @Override
                        public void onCancelClick() {
                            openMatch();
                        }

                        @Override
                        public void onCommitClick() {
                            openMatch();
                        }
                    });
                    dialog.show(getActivity().getSupportFragmentManager());
                }
            } else {
                openMatch();
            }
        }
    }

    /**
     * Matching needs a recorded greeting. Without an audio path, the user is sent to record one,
     * and onActivityResult picks up the flow afterward.
     */
    public void openMatch() {
        if (viewModel.getUserInfo().getGreeting() == null || TextUtils.isEmpty(viewModel.getUserInfo().getGreeting().getAudioPath())) {
            NormalMultipleDialog addDialog = NormalMultipleDialog.newInstance("去添加", "取消", "99%添加了打招呼语的用户都匹配到心仪的声音哦～");
            addDialog.show(getActivity().getSupportFragmentManager());
            addDialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    addDialog.dismiss();
                }

                @Override
                public void onCommitClick() {
                    // Started with REQUESTCODE so the return can be recognized in
                    // onActivityResult.
                    ARouter.getInstance().build("/activity/greeting").navigation(getActivity(), REQUESTCODE);
                }
            });
        } else {
            requestMatchSwitch(true);
        }
    }

    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEachCombined emits one combined result, which is granted only when both
        // permissions are granted.
        rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS)
                .subscribe(permission -> {//在回调中处理两个权限的申请结果
                    if (permission.granted) {//两个权限均申请成功
                        checkNotification();
                    } else {
                        ToastUtil.showToast(getActivity(), "不开启麦克风权限，别人听不见你的讲话哦");
                    }
                });
    }

    /**
     * Shows the notification prompt only when notifications are disabled. Cancelling still
     * continues to the quick Q&A, while choosing settings ends the chain there.
     */
    private void checkNotification() {
        //判断是否开启推送，如果未开启弹出提示并跳转
        boolean isOpen = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (!isOpen) {
            NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("去开启", "取消", "您还没有开启通知管理权限，将无法接收到推送信息，是否开启?");
            dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            dialog.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    clickAnswer();
                }

                @Override
                public void onCommitClick() {
                    // On 8.0 and later, the documented package extra opens this app's notification
                    // page.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及以上
                        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                        startActivity(intent);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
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
        boolean isFirst = PreUtils.getBoolean(getActivity(), Constants.KEY_FIRST_OPEN_ANSWER, true);
        // A preference flag makes the banner prompt appear once. The flag is cleared before the
        // dialog shows, so later calls skip straight to clickAnswer.
        if (isFirst) {
            PreUtils.putBoolean(getActivity(), Constants.KEY_FIRST_OPEN_ANSWER, false);
        } else {
            clickAnswer();
            return;
        }
        NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("去开启", "取消", "打开横幅通知能更及时的收到朋友的提问");
        dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
        dialog.setDialogListener(new DialogOnClickListener() {
            @Override
            public void onCancelClick() {
                clickAnswer();
            }

            @Override
            public void onCommitClick() {
                jumpOpenNotifi();
            }
        });
    }

    /**
     * Goes to the quick Q&A screen. If a chat room is open, it first asks to leave the room.
     */
    private void clickAnswer() {
        KLog.e("agora", "点击快问快答");
        if (Constants.ISCHATROOM) {
            NormalMultipleDialog dialog = NormalMultipleDialog.newInstance("确定", "取消", "确定要加入快问快答，并关闭聊天窗口？");
            dialog.show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
            dialog.setDialogListener(new DialogOnClickListener() {

                @Override
                public void onCommitClick() {
                    // Navigation waits for the leave callback, so the quick screen opens only
                    // after speakLeaveRoom reports back.
                    SpeakAgoraManager.getInstance().speakLeaveRoom(() -> {
                        ARouter.getInstance().build("/activity/quick").navigation();
                    });
                    // Cleared right after the leave is requested, without waiting for the
                    // callback.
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

    /**
     * On 8.0 and later, it opens channel settings only when the channel is below high importance;
     * an already high channel moves straight on to clickAnswer. Older versions open app
     * notification settings and stop there.
     */
    public void jumpOpenNotifi() {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = notificationManager.getNotificationChannel(CHANNEL_ID);
            if (channel.getImportance() != NotificationManager.IMPORTANCE_HIGH) {
                Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId());
                startActivity(intent);
            } else {
                clickAnswer();
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//5.0以上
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

    /**
     * EventBus delivers String events here on the main thread; only the local-user-updated event
     * causes a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String type) {
        switch (type) {
            case IConstantUser.BROADCAST_LOCAL_USER_INFO_UPDATED://本地用户信息更新
                setUserInfo();
                break;
        }
    }

    /**
     * Refreshes both the ring center and the round top avatar from the view model's current user,
     * and does nothing if that user is null.
     */
    private void setUserInfo() {
        if (viewModel.getUserInfo() != null) {
            UserInfoBean bean = viewModel.getUserInfo();
            binding.favAvatar.setSelfAvatar(bean);
            GlideUtils.loadRound(getActivity(), viewModel.getUserInfo().getAvatar(), binding.ivAvatar);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched by request code only and ignores resultCode. Matching turns on only if a
        // greeting audio path now exists.
        if (requestCode == REQUESTCODE) {
            if (viewModel.getUserInfo().getGreeting() != null && !TextUtils.isEmpty(viewModel.getUserInfo().getGreeting().getAudioPath())) {
                requestMatchSwitch(true);
            }
        }
    }

    /**
     * Both red dots follow the same rule: visible when the unread notice total is above 0, and
     * gone when it is 0 or the unread data is null.
     */
    public void initMessageStatus() {
        if (viewModel != null) {
            if (viewModel.getUnreadMessage() != null && viewModel.getUnreadMessage().getNewNoticeTotal() > 0) {
                binding.ivRed.setVisibility(View.VISIBLE);
                binding.matchRed.setVisibility(View.VISIBLE);
            } else {
                binding.ivRed.setVisibility(View.GONE);
                binding.matchRed.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Preference value 1 shows the box label; the default 0 and any other value hide it.
     */
    public void setBoxStatus() {
        int boxStatus = PreUtils.getInt(getActivity(), Constants.KEY_ANSWERBOX_STATUS, 0);
        if (boxStatus == 1) {
            binding.tvOpenbox.setVisibility(View.VISIBLE);
        } else {
            binding.tvOpenbox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        initMessageStatus();
        startRequestAvatar();
        // While the first-show flag is still set, the ring is collapsed to scale 0 so
        // startAnimator in onLazyLoad can grow it from nothing.
        if (Constants.ISFIRST_ANIMATOR) {
            binding.favAvatar.setScaleX(0);
            binding.favAvatar.setScaleY(0);
        }
        setBoxStatus();
        setUserInfo();
        // Plays the center animation only the first time, guarded by a stored preference.
        startAnimScale();
    }


    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        initMessageStatus();
        // Clearing the shared flag first makes the grow animation run only once, even across later
        // lazy loads.
        if (Constants.ISFIRST_ANIMATOR) {
            Constants.ISFIRST_ANIMATOR = false;
            startAnimator();
        }
        // Also called in onResume; the guard in startRequestAvatar stops a second polling stream
        // from starting.
        startRequestAvatar();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the fragment is not visible; onResume starts it again.
        stopRequestAvatar();
    }

    /**
     * The preference is written after the animation starts, so later calls do nothing.
     */
    public void startAnimScale() {
        boolean isFirst = PreUtils.getBoolean(getActivity(), Constants.KEY_FIRST_ANSWER_ANIM, true);
        if (isFirst) {
            binding.ivCenter.playAnimation();
            PreUtils.putBoolean(getActivity(), Constants.KEY_FIRST_ANSWER_ANIM, false);
        }
    }

    /**
     * 请求匹配开关
     */
    public void requestMatchSwitch(boolean isOpen) {
        // Success flips the state instead of applying isOpen, so callers must ask for the opposite
        // of isOpenMatch. The open path is tracked before the request is sent, whether or not it
        // succeeds.
        if (isOpen) {
            reportClickPair();
        }

        viewModel.requestMatchSwitch(isOpen, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                // Only result code 0 counts as applied; any other code shows the server message
                // and leaves the icon unchanged.
                if (response.getResultCode() == 0) {
                    setButtonState();
                } else {
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }
        });
    }

    /**
     * 获取在线匹配状态
     */
    public void requestSwitchStatus() {
        // The flag is set to the opposite of the server state because setButtonState flips it
        // afterward. For example, matchStatus 1 sets false, and the flip gives true with the on
        // icon; 0 sets true and ends at false with the off icon.
        viewModel.requestSwitchStatus(new RequestHandler<HeartBaseResponse<MatchStatusBean>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getActivity(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<MatchStatusBean> response) {
                if (response.getResultCode() == 0) {
                    if (response.getData().getMatchStatus() == 1) {//0关闭匹配 1开启匹配
                        isOpenMatch = false;
                    } else {
                        isOpenMatch = true;
                    }
                    setButtonState();
                } else {
                    ToastUtil.showToast(getActivity(), response.getMsg());
                }
            }
        });
    }

    public void startRequestAvatar() {
        // intervalRange(1, 500, 1000, 20000 ms) emits 500 ticks: the first after 1 s, then every
        // 20 s, about 9981 s in total before it completes. Ticks are moved to the main thread
        // before requestList runs.
        if (subscribe == null || subscribe.isDisposed())
            subscribe = Observable.intervalRange(1, 500, 1000, 20000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            requestList();
                        }
                    });
    }

    /**
     * Disposing ends the stream, so the next startRequestAvatar builds a new one and begins again
     * from the first tick.
     */
    public void stopRequestAvatar() {
        if (subscribe != null && !subscribe.isDisposed())
            subscribe.dispose();
    }

    /**
     * Skipped when the binding is null, so it does nothing before the view exists.
     */
    public void setAlaph(float alaph) {
        if (binding != null)
            binding.ivFront.setAlpha(alaph);
    }

    /**
     * Animates the ring scale from 0 to 1 over 1000 ms on both axes, matching the scale-0 start
     * set in onResume.
     */
    public void startAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.favAvatar.setScaleX(value);
                binding.favAvatar.setScaleY(value);
            }
        });
        animator.start();
    }

    public void requestList() {
        // The cursor this request was sent with, kept so a failed page can tell a first-page miss
        // from a later-page miss.
        final long requested = cursor;
        viewModel.requestAvatar(cursor, new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(getContext(), msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> response) {
                if (response.getResultCode() == 0) {
                    // Taken from the response before the size check, which may overwrite it with
                    // 0.
                    cursor = response.getCursor();
                    hasMore = response.isHasMore();
                    ArrayList<UserInfoBean> list = response.getData();
                    // The ring is filled only with exactly 7 users. Any other count restarts from
                    // cursor 0, and a later page asks again at once; a short first page waits for
                    // the next tick.
                    if (list != null && list.size() == 7) {
                        binding.favAvatar.setUserInfoBeans(list);
                    } else {
                        cursor = 0;
                        // The retry is sent with cursor 0, so at most one extra request follows
                        // each tick. For example, requested 14 returning 3 users triggers one
                        // retry at 0, and if that also returns 3, the next request waits for the
                        // next tick.
                        if (requested != 0) {
                            requestList();
                        }
                    }
                    // Runs after the size check: a full page of 7 with hasMore false still fills
                    // the ring, and the next tick starts again from 0.
                    if (!hasMore) {
                        cursor = 0;
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KLog.e("xujm", "onDestroy");
        // Releases the avatar ring view's own resources when the fragment is destroyed.
        binding.favAvatar.destory();
        if (blueToothBroadcastReceiver != null) {
            getActivity().unregisterReceiver(blueToothBroadcastReceiver);
        }
    }

    @Override
    public MatchFragmentViewModel initViewModel() {
        // Scoped to the activity, so the same MatchFragmentViewModel instance is shared with
        // anything else in that activity that asks for this class, and it outlives the fragment.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(getActivity(), factory).get(MatchFragmentViewModel.class);
    }


    /**
     * Status values: "EarphoneOnline" when HEADSET_STATE is set and a headset is connected,
     * "ForceEarphoneOnline" when it is set without one, and "PhoneOnline" when it is not set.
     */
    public void reportClickPair() {
        String status;
        if (Constants.HEADSET_STATE) {
            if (BlueToothUtil.getHeadsetConnectionStatus(getActivity())) {
                status = "EarphoneOnline";
            } else {
                status = "ForceEarphoneOnline";
            }
        } else {
            status = "PhoneOnline";
        }
        // Gender and the current epoch milliseconds are turned into strings by appending "", so
        // every parameter is a string.
        DataTrackHelper.trackWithParam("Click_Pair_Button", "UserID", viewModel.getUserInfo().getUserId(), "Sex", viewModel.getUserInfo().getGender() + "",
                "Time", System.currentTimeMillis() + "", "Status_Type", status, "Type", "Enable_Pair");
    }

    /**
     * Tracked when the user keeps matching on from the close dialog.
     */
    public void reportKeepPair() {
        DataTrackHelper.trackWithParam("KeepEnablePair", "UserID", viewModel.getUserInfo().getUserId(), "Time", System.currentTimeMillis() + "");
    }

    /**
     * Tracked just before the switch-off request is sent, whether or not that request succeeds.
     */
    public void reportClosePair() {
        DataTrackHelper.trackWithParam("DisablePair", "UserID", viewModel.getUserInfo().getUserId(), "Time", System.currentTimeMillis() + "", "Type", "Disable_Pair");
    }
}
