/*
 * Hosts the two-page main screen (channel page and personal page) and acts as the app-wide hub for
 * login, headset and invitation handling. initData starts a keep-alive service, links the pager
 * and the radio group both ways, registers broadcast receivers and sends a first headset report.
 * onResume then refreshes version, unread count, pending invite extras, the gender prompt and the
 * server's headset state. EventBus subscribers and LiveData observers react to IM login results,
 * kicks, bans and token expiry, where most paths log out and route to the login page. Headset
 * state lives in Constants.HEADSET_STATE; checkHeadSet reports it to the server, pushes it to
 * every fan and broadcasts it as HeadSetEvent.
 */
package com.fenvenix.modulemain.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.MainPagerAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityMainBinding;
import com.fenvenix.modulemain.dialog.AppUpdateDialog;
import com.fenvenix.modulemain.dialog.CreateRoomDialog;
import com.fenvenix.modulemain.dialog.InviteCodeDialog;
import com.fenvenix.modulemain.dialog.NormalDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.dialog.SexSelectDialog;
import com.fenvenix.modulemain.event.ChangeFragmentEvent;
import com.fenvenix.modulemain.event.ChangeHeadSetEvent;
import com.fenvenix.modulemain.event.HeadSetEvent;
import com.fenvenix.modulemain.event.IMLoginSuccessEvent;
import com.fenvenix.modulemain.event.IMReLoginEvent;
import com.fenvenix.modulemain.event.InviteEvent;
import com.fenvenix.modulemain.event.SpeakSingleChatEnterEvent;
import com.fenvenix.modulemain.event.TokenFailEvent;
import com.fenvenix.modulemain.event.TransRoomEvent;
import com.fenvenix.modulemain.fragment.ChannelFragment;
import com.fenvenix.modulemain.fragment.MyFragment;
import com.fenvenix.modulemain.listener.HeadsetPlugListener;
import com.fenvenix.modulemain.listener.HomeKeyListener;
import com.fenvenix.modulemain.receiver.BlueToothBroadcastReceiver;
import com.fenvenix.modulemain.receiver.HomeWatcherReceiver;
import com.fenvenix.modulemain.service.KeepAppLifeService;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.fenvenix.modulemain.utils.ClipboardUtil;
import com.fenvenix.modulemain.viewmodel.MainViewModel;
import com.socks.library.KLog;

import io.heart.config.http.model.ErrorBody;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.enums.Status;
import io.heart.heart_im.model.ImFollowBean;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.base.livedatas.BusEvent;
import io.heart.kit.base.livedatas.LiveDataBus;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.origin.IAppConstant;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.speak_resource.player.SoundHelper;
import io.heart.track.DataTrackHelper;
import io.heart.update.MediatorUpdate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.speak.mediator_bean.event.IMFollowEvent;
import io.speak.mediator_bean.requestbean.HeadSetRequestBean;
import io.speak.mediator_bean.responsebean.CheckCodeBean;
import io.speak.mediator_bean.responsebean.HeartUpdateBean;
import io.speak.mediator_bean.responsebean.MatchStatusBean;
import io.speak.mediator_bean.responsebean.UnreadBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import android.widget.Toast;

/**
 * The layout, data-binding variable and view model are supplied through initContentView,
 * initVariableId and initViewModel, and the base class exposes them as binding, viewModel and
 * mActivity.
 */
public class MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> {

    private MainPagerAdapter mAdapter;
    private String TAG = "MainActivity";
    private Intent keepLiveIntent;

    private BlueToothBroadcastReceiver blueToothBroadcastReceiver;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
     * against it for the double-press exit.
     */
    private long time = 0;

    /**
     * Lets the receiver's first headset callback be dropped. ACTION_HEADSET_PLUG is a sticky
     * broadcast, so registering delivers the current state at once, and initData already reports
     * that state through checkHeadSet.
     */
    private boolean isFirstRegister = true;//是否第一次注册

    /**
     * Set only after requestHeadSet succeeds; until then requestHeadsetSwitchStatus does nothing,
     * so the server's state is not pulled before this device has pushed its own.
     */
    private boolean isReportHeadsetState = false;//是否向服务端同步状态了

    private HomeWatcherReceiver mHomeKeyReceiver;

    /**
     * Login type from the latest IMReLoginEvent, read later by the loginObservable callback; stays
     * null until such an event arrives.
     */
    private IMReLoginEvent.LoginType type;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.setComponent(this, new Object[0]);
        // On API 26 and above, apps in the background may not start plain services, so
        // startForegroundService is used there; the platform then requires the service to call
        // startForeground soon after it starts.
        keepLiveIntent = new Intent(MainActivity.this, KeepAppLifeService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(keepLiveIntent);
        } else {
            startService(keepLiveIntent);
        }
        DataTrackHelper.setUserId(viewModel.getUserInfo().getUserId());
        viewModel.leaveChannel("0000");
        // Observers are attached before the later steps so IM login results triggered from here on
        // are not missed.
        registerAccountObservable();
        initViewPager();
        initListener();
        initResource();
        registerHomeKeyReceiver();
        MediatorUpdate.getUpdateProvider().simpleUpdate(true);
        registBlueToothBrocast();
        // Sends the headset state found at startup, which is why the receiver registered just
        // above ignores its first callback.
        checkHeadSet(BlueToothUtil.getHeadsetConnectionStatus(mActivity));
        // Handles a wake-up carried by the launch intent; onNewIntent repeats this for intents
        // delivered later.
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);
    }


    private SexSelectDialog sexSelectDialog;
    /**
     * True while the gender dialog is showing, so repeated onResume calls do not stack further
     * dialogs.
     */
    private boolean isShow;

    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(ChannelFragment.newInstance());
        fragments.add(MyFragment.newInstance());
        mAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(mAdapter);
        // With two pages the limit is 1, so both fragments stay alive while the user switches
        // tabs.
        binding.viewPager.setOffscreenPageLimit(fragments.size() - 1);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the radio group in step when the user swipes. RadioGroup.check ignores an
                // id that is already checked, and ViewPager ignores a move to the current page, so
                // this listener and the one in initListener do not loop.
                if (position == 0) {
                    //首页聊天按钮
                    binding.radioGroup.check(R.id.rb_chat);
                } else if (position == 1) {
                    //个人中心按钮
                    binding.radioGroup.check(R.id.rb_my);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(0);

    }

    private void initListener() {
        // NoDoubleClickListener filters rapid repeat taps, so a quick double tap opens one
        // create-room dialog instead of two.
        binding.ivAdd.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CreateRoomDialog.newInstance().show(mActivity.getSupportFragmentManager());
            }
        });
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_chat) {
                    //首页Item
                    binding.viewPager.setCurrentItem(0, true);
                } else if (checkedId == R.id.rb_my) {
                    //个人中心Item
                    binding.viewPager.setCurrentItem(1, true);
                }
            }
        });
    }

    private void initResource() {
        try {
            // A failure while loading sounds is caught and printed so the main screen still opens.
            SoundHelper.init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(SpeakSingleChatEnterEvent enterEvent) {
        if (enterEvent == null) return;
        // Asks the view model for the chat info of the channel named in the event; null events are
        // ignored.
        viewModel.requestChatInfo(enterEvent.getChannelId());
    }

   
    /**
     * 请求封号，要弹提示，处理登出操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void requestForbidUser(ErrorBody error) {
        // An ErrorBody whose message is exactly "login" is ignored; any other posted ErrorBody is
        // treated as a ban. The toast always shows, but logout and the jump to login happen only
        // while still logged in, so repeated events after logout just toast.
        if (TextUtils.equals("login", error.getErrorMessage())) {
            return;
        }
        ToastUtil.showToast(mActivity, "已被封号");
        if (viewModel.isLogin()) {
            KLog.e("okhttp", "-------------------------我被登出了-------------------------------");
            viewModel.logout();
            AppManager.getAppManager().finishAllActivity();
            ARouter.getInstance().build("/activity/login").navigation(mActivity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFragment(ChangeFragmentEvent changeFragmentEvent) {
        KLog.e("xujm", "切换fragment：" + changeFragmentEvent.getPosition());
        // Positions other than 0 and 1 are ignored; both the radio button and the pager are set
        // directly, so the result does not depend on the listeners.
        if (changeFragmentEvent.getPosition() == 0) {
            binding.radioGroup.check(R.id.rb_chat);
            binding.viewPager.setCurrentItem(0);
        } else if (changeFragmentEvent.getPosition() == 1) {
            binding.radioGroup.check(R.id.rb_my);
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * 转移群主
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeRoom(TransRoomEvent transRoomEvent) {
        NormalDialog.newInstance("你已成为新群主").show(getSupportFragmentManager());
    }

    /**
     * token过期
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(TokenFailEvent tokenFailEvent) {
        // Unlike the ban path, this logs out without checking login state. CLEAR_TASK with
        // NEW_TASK makes the login screen the root of a fresh task, so Back cannot return to a
        // screen behind it.
        viewModel.logout();
        AppManager.getAppManager().finishAllActivity();
        ARouter.getInstance().build("/activity/login")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(mActivity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendFollowIM(IMFollowEvent followEvent) {
        if (followEvent == null) return;
        viewModel.sendFollowIM(new ImFollowBean(followEvent.getToUserId()));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateVersion(HeartUpdateBean updateBean) {
        // An isPrompt of 0 means no dialog. The dialog goes to whichever activity is current,
        // which must be a FragmentActivity for the cast to succeed.
        if (updateBean == null || updateBean.getIsPrompt() == 0) return;
        AppUpdateDialog.newInstance(updateBean).show(((FragmentActivity) AppManager.getAppManager().getCurrentActivity()).getSupportFragmentManager());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void inviteToRequestUnRead(InviteEvent inviteEvent) {
        requestUnRead();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginIM(IMReLoginEvent imReLoginEvent) {
        // The type is stored before joinIM so the loginObservable callback can attach it to
        // IMLoginSuccessEvent.
        type = imReLoginEvent.getType();
        viewModel.joinIM();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeHeadset(ChangeHeadSetEvent changeHeadSetEvent) {
        KLog.e("BlueTooth", "手动更改耳机状态" + changeHeadSetEvent.isOpen);
        checkHeadSet(changeHeadSetEvent.isOpen);
    }


    protected void registerAccountObservable() {
        viewModel.loginObservable.observe(this, result -> {
            KLog.e("HeartIM", result.errorCode + "登录状态" + result.status);
            // && binds tighter than ||, so this reads SUCCESS, or ERROR with errorCode 200, and
            // both count as logged in. ENTER_NULL logs in quietly; other types post
            // IMLoginSuccessEvent and send online status to every fan (requestFansList type 1).
            if (result.status == Status.SUCCESS || result.status == Status.ERROR && result.errorCode == 200) {
                if (type == IMReLoginEvent.LoginType.ENTER_NULL) return;
                KLog.e("HeartIM", "开始回掉登陆");
                EventBus.getDefault().post(new IMLoginSuccessEvent(type));
                requestFansList(1, false);
            }
        });

        // Account events from the IM layer: kick and ban keys log out, "account_connection"
        // rejoins the chat room, and "account_disconnect" retries the IM login. Events not flagged
        // as account changes are dropped.
        LiveDataBus.get().with("account_change", BusEvent.class)
                .observe(this, event -> {
                    KLog.e("HeartIM", "IM链接接收者=========");
                    if (event == null) {
                        return;
                    }
                    if (!event.isAccountChange()) {
                        return;
                    }
                    String busKey = event.event;
                    //被踢
                    if (TextUtils.equals(busKey, "account_removed")
                            || TextUtils.equals(busKey, "kicked_by_change_password")
                            || TextUtils.equals(busKey, "kicked_by_another_device")) {
                        viewModel.logout();
                    } else if (TextUtils.equals(busKey, "conflict")
                            || TextUtils.equals(busKey, "account_removed")
                            || TextUtils.equals(busKey, "user_forbidden")) {
                        //被封号处理
                        viewModel.logout();
                    } else if (TextUtils.equals(busKey, "account_connection")) {
                        //连接
                        viewModel.joinChatRoom();
                    } else if (TextUtils.equals(busKey, "account_disconnect")) {
                        //断开
                        viewModel.joinIM();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeFront(String event) {
        // On return to the foreground, waits two seconds and then, if the clipboard holds text,
        // sends it to requestCheckCode as a possible invite code. Nothing runs while no user is
        // loaded.
        if (TextUtils.equals(event, IAppConstant.APP_SWITCH_RESUME)) {
            //延迟两秒
            if (viewModel.getUserInfo() == null) {
                return;
            }
            addDisposable(Observable.timer(2000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (!TextUtils.isEmpty(ClipboardUtil.getText(mActivity))) {
                                requestCheckCode(ClipboardUtil.getText(mActivity));
                            }
                        }
                    }));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().getFragments();
        // Passes each activity result to every fragment in the manager, so a fragment gets the
        // result wherever the request was started.
        if (getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the onResume that follows read this intent's extras in initInviteCode.
        setIntent(intent);
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }


    private AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData data) {
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + data.toString());
            //获取渠道数据
            String channelCode = data.getChannel();
            //获取绑定数据
            String bindData = data.getData();
            // bindData that is not valid JSON is caught and printed, so a malformed wake-up
            // payload does not crash the activity.
            try {
                JSONObject paramsJson = new JSONObject(bindData);
                paramsJson.optString("boxId");
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each refresh below also repeats whenever the user comes back to
        // this screen.
        requestApp();
        requestUnRead();
        initInviteCode();
        checkUserGender();
        requestHeadsetSwitchStatus();
    }

    /**
     * Both extras are required; for example channelId "a" with chatRoomId "r" makes
     * ChannelFragment enter room "r" two seconds later. The extras are then removed so later
     * resumes do not enter again, though onNewIntent can supply new ones.
     */
    private void initInviteCode() {
        if (getIntent() != null) {
            String channelId = getIntent().getStringExtra("channelId");
            String room = getIntent().getStringExtra("chatRoomId");
            KLog.e("微信", "onResume" + channelId + "--" + room);
            if (TextUtils.isEmpty(channelId) || TextUtils.isEmpty(room)) {
                return;
            }
            if (null == mAdapter) return;
            ChannelFragment fragment = (ChannelFragment) mAdapter.getItem(0);
            if (null == fragment) return;
            addDisposable(Observable.timer(2, TimeUnit.SECONDS).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            fragment.requestEnter(room, channelId, "Have_joined");
                            getIntent().removeExtra("channelId");
                            getIntent().removeExtra("chatRoomId");
                        }
                    }));
        }
    }

    private void checkUserGender() {
        // A gender of 0 is treated as not chosen. isShow goes back to false only when the dialog
        // reports a choice, which is also sent to the server through requestEditUserInfo.
        if (!isShow && viewModel.getUserInfo() != null && viewModel.getUserInfo().getGender() == 0) {
            sexSelectDialog = SexSelectDialog.newInstance();
            sexSelectDialog.setListener(new SexSelectDialog.OnDisMissClickListener() {
                @Override
                public void onChangeClick(int gender) {
                    viewModel.requestEditUserInfo(gender);
                    isShow = false;
                }
            });
            sexSelectDialog.show(getSupportFragmentManager());
            isShow = true;
        }
    }

    /**
     * Checks a clipboard code with the server. For a valid "room" code the dialog is skipped when
     * the user is already in that room or the code is their own; for a valid "user" code only
     * their own is skipped. After a dialog, the clipboard is emptied so the same code is not
     * checked again on the next resume.
     */
    public void requestCheckCode(String code) {
        viewModel.requestCheckCode(code, new RequestHandler<HeartBaseResponse<CheckCodeBean>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mActivity, errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<CheckCodeBean> response) {
                if (response.getResultCode() == 0) {
                    if (response.getData() == null) {
                        return;
                    }

                    if (response.getData().isIsValid()) {
                        if (TextUtils.equals(response.getData().getType(), "room")) {
                            if (viewModel.getChannelBean() != null && TextUtils.equals(viewModel.getChannelBean().getId(), response.getData().getRoomId())) {
                                return;
                            }
                            if (!TextUtils.equals(viewModel.getUserInfo().getUserId(), response.getData().getUserId())) {
                                InviteCodeDialog.newInstance(response.getData()).show(((FragmentActivity) BaseApp.getApplication().getCurrentActivity()).getSupportFragmentManager());
                                ClipboardUtil.copyText(mActivity, "");
                            }
                        } else if (TextUtils.equals(response.getData().getType(), "user")) {
                            if (!TextUtils.equals(viewModel.getUserInfo().getUserId(), response.getData().getUserId())) {
                                ProfileDialog.newInstance(response.getData().getUser(), 1, 1).show(((FragmentActivity) BaseApp.getApplication().getCurrentActivity()).getSupportFragmentManager());
                                ClipboardUtil.copyText(mActivity, "");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上报耳机连接状态
     */
    public void checkHeadSet(boolean show) {
        // Sends showStatus and link type to the server: "1","1" when Bluetooth is on, "1","0" for
        // a wired headset, "1","2" when neither is found, and "0","2" when disconnected. It then
        // tells every fan (type 2) and posts HeadSetEvent for the chat area.
        KLog.e("BlueTooth", "耳机链接:" + show);
        if (show) {
            Constants.HEADSET_STATE = true;
            if (BlueToothUtil.getBlueToothState()) {
                requestHeadSet("1", "1");
            } else if (BlueToothUtil.getWiredHeadset(mActivity)) {
                requestHeadSet("1", "0");
            } else {
                requestHeadSet("1", "2");
            }
        } else {
            Constants.HEADSET_STATE = false;
            requestHeadSet("0", "2");
        }
        //向粉丝发送耳机状态
        requestFansList(2, show);
        //发送指令切换聊天区的功能
        EventBus.getDefault().post(new HeadSetEvent(show, BlueToothUtil.getBlueToothState()));
    }

    public void requestHeadsetSwitchStatus() {
        // Reconciles with the server: if the server's micStatus is 1 but local state is off, or it
        // is not 1 but local state is on, checkHeadSet reruns with the server's value. Matching
        // states send nothing.
        if (isReportHeadsetState) {
            viewModel.requestHeadsetSwitchStatus(new RequestHandler<HeartBaseResponse<MatchStatusBean>>() {
                @Override
                public void onError(String errorMsg) {
                    ToastUtil.showToast(mActivity, errorMsg);
                }

                @Override
                public void onSucceed(HeartBaseResponse<MatchStatusBean> response) {
                    if (response.getResultCode() == 0) {
                        if (response.getData().getMicStatus() == 1) {
                            if (!Constants.HEADSET_STATE) {
                                checkHeadSet(true);
                            }
                        } else {
                            if (Constants.HEADSET_STATE) {
                                checkHeadSet(false);
                            }
                        }
                    } else {
                        ToastUtil.showToast(mActivity, response.getMsg());
                    }
                }
            });
        }
    }


    /**
     * Errors are silent here; only a resultCode of 0 marks the state as reported, which enables
     * requestHeadsetSwitchStatus.
     */
    public void requestHeadSet(String showStatus, String headSetLinkType) {
        HeadSetRequestBean headSetRequestBean = new HeadSetRequestBean(showStatus, headSetLinkType);
        viewModel.requestHeadSet(headSetRequestBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    isReportHeadsetState = true;
                }
            }
        });
    }

    /**
     * 请求粉丝列表，向其发送在线或耳机状态
     */
    public void requestFansList(int type, boolean isOnMic) {
        // Fetches the fan list and sends each fan either online status (type 1) or headset status
        // (type 2); other types send nothing. The loop stops at the first null entry or when user
        // info is missing, so later fans get nothing.
        viewModel.requestFansList(0L, new RequestHandler<HeartBaseResponse<ArrayList<UserInfoBean>>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mActivity, errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<UserInfoBean>> response) {
                if (response.getResultCode() == 0) {
                    ArrayList<UserInfoBean> list = response.getData();
                    if (null == list || list.isEmpty()) return;
                    for (int i = 0; i < list.size(); i++) {
                        UserInfoBean userInfoBean = list.get(i);
                        if (null == userInfoBean || null == viewModel.getUserInfo())
                            return;
                        if (type == 1) {
                            viewModel.sendOnlineStatus(userInfoBean);
                        } else if (type == 2) {
                            viewModel.sendBlueToothStatus(userInfoBean, isOnMic);
                        }
                    }
                }
            }
        });

    }

    /**
     * One receiver hears Bluetooth headset and A2DP connection changes, wired plug events, screen
     * on/off, unlock and connectivity changes, and reports them through the HeadsetPlugListener
     * callbacks below.
     */
    public void registBlueToothBrocast() {
        blueToothBroadcastReceiver = new BlueToothBroadcastReceiver();
        blueToothBroadcastReceiver.setListener(new HeadsetPlugListener() {
            @Override
            public void onNetWorkChange() {
                ToastUtil.showToast(mActivity, "当前非Wi-Fi环境，注意流量消耗");
            }

            @Override
            public void onScreenOn(boolean isScreenOn) {

            }

            @Override
            public void onHeadsetPlug(boolean connect, boolean bluetooth) {
                // The first callback after registration is dropped; see isFirstRegister.
                if (isFirstRegister) {
                    //第一次注册
                    isFirstRegister = false;
                    return;
                }
                KLog.e("BlueTooth", "耳机链接:" + connect + "---前后台:" + BaseApp.getApplication().isFrant());
                checkHeadSet(connect);
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);//解锁
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mActivity.registerReceiver(blueToothBroadcastReceiver, intentFilter);
    }

    public void requestUnRead() {
        viewModel.requestUnreadMessage(new RequestHandler<HeartBaseResponse<UnreadBean>>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse<UnreadBean> response) {
                if (response.getResultCode() == 0) {
                    // The unread data is stored in the view model first, so ChannelFragment's
                    // initMessageStatus can read it; a null adapter skips only the refresh.
                    viewModel.updateUnReadMessage(response.getData());
                    if (mAdapter != null) {
                        ChannelFragment channelFragment = (ChannelFragment) mAdapter.getItem(0);
                        channelFragment.initMessageStatus();
                    }
                }
            }
        });
    }


    public void requestApp() {
        viewModel.requestAppVersion(new RequestHandler<HeartBaseResponse<HeartUpdateBean>>() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse<HeartUpdateBean> response) {
                if (response.getResultCode() == 0 && response.getData() != null) {
                    // Only sets the new-version flag; the update dialog itself comes from the
                    // HeartUpdateBean event in updateVersion.
                    viewModel.setHasNewVersion(response.getData().getIsPrompt() != 0);
                }
            }
        });
    }


    public int getApkVersion() {
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Looks up this app's own package with no flags to read its versionCode.
            packageInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo.versionCode;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 5000 ms shows the toast; a press at 5800 ms, 800 ms later,
            // finishes all activities; a press at 6200 ms instead would be 1200 ms later and show
            // the toast again. Returning true keeps the default Back handling from running.
            if (System.currentTimeMillis() - time > 1000) {
                ToastUtil.showToast(this, "再按一次返回桌面", Toast.LENGTH_SHORT);
                time = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MainViewModel initViewModel() {
        // The factory receives both the application and this activity, and ViewModelProviders
        // keeps one MainViewModel per activity across configuration changes.
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(MainViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the home-key receiver registered in initData.
        unregisterHomeKeyReceiver();
        wakeUpAdapter = null;
    }

    /**
     * 注册home键监听
     */
    private void registerHomeKeyReceiver() {
        mHomeKeyReceiver = new HomeWatcherReceiver();
        mHomeKeyReceiver.setListener(new HomeKeyListener() {
            @Override
            public void onHomePress() {

            }
        });
        final IntentFilter homeFilter = new IntentFilter();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when system dialogs close, including when the
        // Home key is pressed, so HomeWatcherReceiver listens for it.
        homeFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(mHomeKeyReceiver, homeFilter);
    }

    private void unregisterHomeKeyReceiver() {
        KLog.e("xujm", "unregisterHomeKeyReceiver");
        if (null != mHomeKeyReceiver) {
            unregisterReceiver(mHomeKeyReceiver);
        }
    }

    //开启麦克风
    public void reportOpen() {
        // Tracks only when both a channel and a user are present; Time is the current epoch time
        // in milliseconds as a string.
        if (viewModel.getChannelBean() == null || viewModel.getUserInfo() == null) {
            return;
        }
        DataTrackHelper.trackWithParam("Open_microphone"
                , "UserID", viewModel.getUserInfo().getUserId()
                , "ChannelID", viewModel.getChannelBean().getId()
                , "Time", String.valueOf(System.currentTimeMillis()));
    }

    //关闭麦克风
    public void reportClose() {
        // Same guard and parameters as reportOpen, under the close-microphone event name.
        if (viewModel.getChannelBean() == null || viewModel.getUserInfo() == null) {
            return;
        }
        DataTrackHelper.trackWithParam("Close_microphone",
                "UserID", viewModel.getUserInfo().getUserId()
                , "ChannelID", viewModel.getChannelBean().getId()
                , "Time", String.valueOf(System.currentTimeMillis()));
    }
}
