/*
 * Runs a group voice chat room screen: it tears down or keeps the shared VAD and Agora sessions
 * for the opened channel, then wires the mic button, text chat with emoji, two reaction buttons
 * with 10 s cooldowns, speaker and audience rows and a danmaku layer. Clicks and EventBus events
 * drive the SpeakVadManager and SpeakAgoraManager singletons and view model requests, and the
 * request callbacks refill the adapters. The NEW_CHANNEL id gets its member row from
 * requestVoiceList instead of a channel member request. Back, home and leaving the foreground move
 * the room into a floating window rather than closing it, saving the chat list so a new instance
 * can restore it. State that outlives one instance is kept in the static fields, Constants,
 * SpeakSharePre press times, the managers and a cached view model.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.hyphenate.util.EMLog;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.ChatTextAdapter;
import com.fenvenix.modulemain.adapter.EmojiAdapter;
import com.fenvenix.modulemain.adapter.SpeakListenerAdapter;
import com.fenvenix.modulemain.adapter.SpeakUsersAdapter;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.danmu.DanmakuEntity;
import com.fenvenix.modulemain.databinding.ActivitySpeakRoomBinding;
import com.fenvenix.modulemain.decoration.ItemDecoration;
import com.fenvenix.modulemain.dialog.InviteListDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.OnlineDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.dialog.SpeakSettingDialog;
import com.fenvenix.modulemain.event.ChangeChannelEvent;
import com.fenvenix.modulemain.event.HeadSetEvent;
import com.fenvenix.modulemain.event.HomePressEvent;
import com.fenvenix.modulemain.event.InitFreedomSpeakEvent;
import com.fenvenix.modulemain.event.ShowFirstEvent;
import com.fenvenix.modulemain.event.SpeakListUpdateEvent;
import com.fenvenix.modulemain.event.TransSuccessEvent;
import com.fenvenix.modulemain.event.UpdateVoluemEvent;
import com.fenvenix.modulemain.event.UpdateVoluemSelfEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.DanMuHelper;
import com.fenvenix.modulemain.manager.FloatWindowManager;
import com.fenvenix.modulemain.manager.FloatWindowView;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakVadManager;
import com.fenvenix.modulemain.utils.MediaPlayUtil;
import com.fenvenix.modulemain.viewmodel.speak.SpeakRoomViewModel;
import com.fenvenix.modulemain.views.GuideView;
import com.fenvenix.modulemain.views.emoji.EaseEmojicon;
import com.fenvenix.modulemain.views.emoji.EaseSmileUtils;
import com.fenvenix.modulemain.views.emoji.EmojiconDatas;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.speak_resource.AppResCache;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.heart.track.DataTrackHelper;
import io.heart.widget.dialog.SpeakSampleDialog;
import io.heart.widget.sharepre.SpeakSharePre;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.ChannelBean;
import io.speak.mediator_bean.responsebean.ChatTextBean;
import io.speak.mediator_bean.responsebean.CheckTextBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.OnlineMemberBean;
import io.speak.mediator_bean.responsebean.RoomLineBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;
import io.speak.mediator_bean.responsebean.VoiceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpeakRoomActivity extends BaseActivity<ActivitySpeakRoomBinding, SpeakRoomViewModel> {
    /**
     * Mic recording and external storage write. onHeadsetPlug reads entries 0 and 1 by index, so
     * the order here matters. toggleMic and openMic request both together through
     * RxPermissions.requestEachCombined, which reports granted only when every entry is granted.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Adapter for the chat message list. Its data is saved into SpeakAgoraManager when the room
     * goes into the floating window, and initRV restores it from there.
     */
    private ChatTextAdapter chatTextAdapter;
    protected InputMethodManager inputManager;
    /**
     * Set by the input's key listener: true between ACTION_DOWN and ACTION_UP of key code 0. The
     * editor action listener sends on Enter only while it is true.
     */
    private boolean ctrlPress;
    /**
     * Message list height seen by the previous global layout pass. 0 means not measured yet; any
     * later change in height scrolls the list to its last message.
     */
    private int recyclerViewLastHeight;
    private SpeakListenerAdapter listenerAdapter;
    private SpeakUsersAdapter speakUsersAdapter;
    private GuideView guideView;
    private GuideView guideView_share;
    private GuideView guideView_close;
    /**
     * Cooldown progress of the left and right reaction buttons as a fraction from 0 to 1. The
     * progress bars show it times 100.
     */
    private float leftProgress = 0f;
    private float rightProgress = 0f;
    /**
     * Running 20 ms tick streams for the two reaction cooldowns. Each is disposed before a new one
     * is assigned, so a restart does not leave two streams driving the same bar.
     */
    private Disposable leftDisposable;
    private Disposable rightDisposable;
    private Disposable sendDisposable;
    /**
     * Static, so it outlives this instance. It is true after the user turns the mic on through
     * toggleMic and false after they turn it off there. onHeadsetPlug uses it in the background
     * case to reopen the mic only if the user had not closed it.
     */
    private static boolean mSelfClick = true;
    private Handler handler = new Handler();
    /**
     * Length in seconds of the current text send cooldown, set by sendCountDown. It is public and
     * static, so every instance shares it.
     */
    public static int TIME_LIMIT;
    /**
     * Member count from the last requestList result. It is shown in the online label and sent with
     * tracking events.
     */
    private int onlineSize;
    private DanMuHelper mDanMuHelper;
    /**
     * Speakers followed by audience from the last requestList result, reused and cleared on each
     * refresh. Danmaku clicks look users up here by id. It stays null until that request first
     * succeeds.
     */
    private ArrayList<MemberBean> allMemberList;
    /**
     * Pending 1.8 s timer that turns the wave display back on after the mic opens. It is disposed
     * before each new one is started.
     */
    private Disposable waveDisposable;
    /**
     * Incremented each time updatekRoomWave reports speaking in the NEW_CHANNEL room. The voice
     * queue in requestVoiceList() resets it before an index 6 clip and checks it afterwards to
     * pick which of the next two clips to keep.
     */
    private int soundNUM;


    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_speak_room;
    }


    /**
     * Binding variable id under which the view model is set into the layout.
     */
    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    //初始化View和事件
    @Override
    public void initData() {
        // Sets up the room in a fixed order: shared managers first, then mic state, then views,
        // cooldowns and listeners, and finally the first member list request. The previous channel
        // must be read from SpeakAgoraManager before setChannelBean overwrites it below.
        super.initData();
        viewModel.setComponent(this);
        // Keeps the channel the room was opened with. Also clears the scaled flag that
        // doShowFloatWindow sets when the room is shrunk to a floating window.
        viewModel.setOriginalChannelBean(viewModel.getChannelBean());
        viewModel.setScale(false);
        // A channel still held by SpeakAgoraManager means a room session was left running. When
        // its id differs from this channel, both the VAD and Agora sessions are marked released
        // and torn down before new ones are set up. With the same id they keep running, so
        // reopening the room from the floating window does not restart audio.
        ChannelBean lastChannelBean = SpeakAgoraManager.getInstance().getChannelBean();
        if (lastChannelBean != null && !TextUtils.equals(SpeakAgoraManager.getInstance().getChannelBean().getId(), viewModel.getChannelBean().getId())) {
            SpeakVadManager.getInstance().setRelease(true);
            SpeakAgoraManager.getInstance().setRelease(true);
            SpeakVadManager.getInstance().releaseVad();
            SpeakAgoraManager.getInstance().releaseAgora();
        }
        // The recorder is configured and initialised on every entry. The speaking flag is cleared
        // so the speak animation starts from idle.
        SpeakVadManager.getInstance().setQuestionAdvice(viewModel.isQuestionAdvice());
        SpeakVadManager.getInstance().setVadAudioStateListener();
        SpeakVadManager.getInstance().initRecoder();
        SpeakVadManager.getInstance().setmPeopleSpeaking(false);
        // The NEW_CHANNEL id skips Agora; that room gets its member row from requestVoiceList
        // instead of a channel member request.
        if (!TextUtils.equals(viewModel.getChannelBean().getId(), Constants.NEW_CHANNEL)) {
            viewModel.initAgora();
        }
        KLog.e("SpeakRoom", "初始化麦克风:" + SpeakVadManager.getInstance().isOpenMic() + "---是否为空===" + (SpeakAgoraManager.getInstance().getChannelBean() != null));
        // No stored channel means a fresh session, so the mic follows Constants.HEADSET_STATE.
        // Otherwise the mic state the recorder already had is reapplied so the UI matches it.
        if (SpeakAgoraManager.getInstance().getChannelBean() == null) {
            openMic(Constants.HEADSET_STATE);
        } else {
            openMic(SpeakVadManager.getInstance().isOpenMic());
        }
        // Only now is this channel stored as the manager's current one, after the checks above
        // have compared against the old value.
        SpeakAgoraManager.getInstance().setChannelBean(viewModel.getChannelBean());
        SpeakAgoraManager.getInstance().setChannelType(ChannelType.GROUPCHAT);
        initChannelInfo();
        initChannelName();
        initRVOnline();
        initRVListener();
        //设置点击事件监听
        initListener();
        //初始化
        initEdit();
        initRV();
        initRVEmoji();
        //启动倒计时
        resumeCountDown();
        //更新时间间隔显示
        sendCountDown("");
        //初始化弹幕
        initDanmu();
        // Mic state changes refresh the member lists, since the NEW_CHANNEL list depends on the
        // local mic. Speaking changes drive the center animation.
        SpeakVadManager.getInstance().setRoomVadMicListener(new SpeakVadManager.OnRoomVadMicListener() {
            @Override
            public void onMicStatus(boolean isOpenMic) {
                requestUserInfo();
            }

            @Override
            public void onPeopleSpeaking(boolean isSpeaking) {
                updatekSpeakWave(isSpeaking);
            }
        });
        requestUserInfo();
    }

    /**
     * Every clickable control shares noDoubleClickListener, which routes by view id. tv_time is
     * looked up from the root view rather than taken from a binding field.
     */
    private void initListener() {
        binding.ivClose.setOnClickListener(noDoubleClickListener);
        binding.imageSetting.setOnClickListener(noDoubleClickListener);
        binding.imageShare.setOnClickListener(noDoubleClickListener);
        binding.imageScale.setOnClickListener(noDoubleClickListener);
        binding.tvUserNumber.setOnClickListener(noDoubleClickListener);
        binding.ivEmoji.setOnClickListener(noDoubleClickListener);
        binding.tvSend.setOnClickListener(noDoubleClickListener);
        binding.centerSpeaking.setOnClickListener(noDoubleClickListener);
        binding.centerSpeakingLottie.setOnClickListener(noDoubleClickListener);
        binding.leftImage.setOnClickListener(noDoubleClickListener);
        binding.rightImage.setOnClickListener(noDoubleClickListener);
        binding.ivDelete.setOnClickListener(noDoubleClickListener);
        binding.ivAdd.setOnClickListener(noDoubleClickListener);
        binding.getRoot().findViewById(R.id.tv_time).setOnClickListener(noDoubleClickListener);
    }

    /**
     * Shows the settings button only when the current user is the channel host, and fills in the
     * channel name. Does nothing if there is no channel bean.
     */
    public void initChannelInfo() {
        if (viewModel.getChannelBean() != null) {
            if (TextUtils.equals(viewModel.getChannelBean().getHostUserId(), viewModel.getUserInfo().getUserId())) {
                binding.imageSetting.setVisibility(View.VISIBLE);
            } else {
                binding.imageSetting.setVisibility(View.GONE);
            }
            binding.tvChannelName.setText(viewModel.getChannelBean().getName());
        }
    }

    /**
     * Restarts the channel name marquee 60 times: the first immediately, then every 60 seconds,
     * the last 59 minutes later. The subscription is handed to addDisposable.
     */
    public void initChannelName() {
        addDisposable(Observable.intervalRange(0, 60, 0, 60, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                startMarquee();
            }
        }));
    }

    /**
     * Turning selected off and then on restarts the TextView marquee. The repeat limit of 1 makes
     * each restart scroll the name once.
     */
    public void startMarquee() {
        binding.tvChannelName.setSelected(false);
        binding.tvChannelName.setMarqueeRepeatLimit(1);
        binding.tvChannelName.setSelected(true);
    }

    /**
     * Opens the profile dialog for a tapped user; a null user is ignored. fromRole is the tapped
     * user's role. toRole is 9 when the viewer is the channel host and 1 otherwise.
     */
    private void showProfile(UserInfoBean userInfoBean, int fromRole) {
        if (userInfoBean == null) return;
        int toRole = TextUtils.equals(viewModel.getChannelBean().getHostUserId(), viewModel.getUserInfo().getUserId()) ? 9 : 1;
        ProfileDialog.newInstance(userInfoBean, fromRole, toRole).show(mActivity.getSupportFragmentManager());
    }

    /**
     * Wires the message input. A click or focus while the emoji panel is open only closes the soft
     * keyboard, so the panel stays. Enter handling is tracked through ctrlPress, and the send
     * action goes through sendMsg.
     */
    public void initEdit() {
        inputManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        binding.etMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (binding.clEmoji.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                }
            }
        });
        binding.etMsg.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                KLog.e("SpeakRoom", "hasFocus:" + b);
                if (b && binding.clEmoji.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                }
            }
        });
        binding.etMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Returns false so the key still reaches the EditText. It only records the down and up
        // state of key code 0.
        binding.etMsg.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                KLog.e("key", "keyCode:" + keyCode + " action:" + event.getAction());
                if (keyCode == 0) {
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        ctrlPress = true;
                    } else if (event.getAction() == KeyEvent.ACTION_UP) {
                        ctrlPress = false;
                    }
                }
                return false;
            }
        });
        // Sends on the keyboard's send action, or on an Enter key-down while ctrlPress is true.
        // Returning true consumes only those cases; every other action passes through.
        binding.etMsg.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                EMLog.i("EaseChatPrimaryMenu", "actionId: " + actionId);
                if ((actionId == EditorInfo.IME_ACTION_SEND) || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN && ctrlPress)) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Horizontal row of members on the mic. The adapter is given the current user's id and has
     * stable ids and item animation. Taps on the rl_root view open that member's profile.
     */
    private void initRVOnline() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false);
        binding.rvSpeakUsers.setLayoutManager(linearLayoutManager);
        speakUsersAdapter = new SpeakUsersAdapter(viewModel.getUserInfo().getUserId());
        speakUsersAdapter.setHasStableIds(true);
        speakUsersAdapter.setAnimationEnable(true);

        binding.rvSpeakUsers.setAdapter(speakUsersAdapter);
        binding.rvSpeakUsers.setHasFixedSize(true);

        // position indexes the adapter's current data, which requestList or requestVoiceList
        // replace on each refresh.
        speakUsersAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.rl_root) {
                MemberBean memberBean = speakUsersAdapter.getData().get(position);
                showProfile(memberBean.getUser(), memberBean.getRole());
            }
        });
    }

    /**
     * Shows iv_add, which also toggles the mic, when passed true. The mic code passes true after
     * closing the mic and false after opening it.
     */
    public void changeAddView(boolean isScrollable) {
        if (isScrollable) {
            binding.ivAdd.setVisibility(View.VISIBLE);
        } else {
            binding.ivAdd.setVisibility(View.GONE);
        }
    }

    /**
     * Audience row. Its layout manager refuses horizontal scrolling, so the row shows only what
     * fits. Tapping any item opens that member's profile.
     */
    private void initRVListener() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        binding.rvListener.setLayoutManager(linearLayoutManager);
        binding.rvListener.addItemDecoration(new ItemDecoration(0, 0,
                DensityUtil.dp2px(mActivity, 10), 0));
        listenerAdapter = new SpeakListenerAdapter();
        listenerAdapter.setHasStableIds(true);
        listenerAdapter.setAnimationEnable(true);

        binding.rvListener.setHasFixedSize(true);
        binding.rvListener.setAdapter(listenerAdapter);
        listenerAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemberBean memberBean = listenerAdapter.getData().get(position);
            showProfile(memberBean.getUser(), memberBean.getRole());
        });
    }

    /**
     * Vertical chat list. The chat adapter is given the host and current user ids. Tapping an
     * avatar opens a profile with fromRole 9 for the host and 1 for anyone else; rows without a
     * user are ignored.
     */
    public void initRV() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        binding.rvMessage.setLayoutManager(linearLayoutManager);
        binding.rvMessage.addItemDecoration(new MyDecoration(DensityUtil.dp2px(mActivity, 10)));
        chatTextAdapter = new ChatTextAdapter(viewModel.getChannelBean().getHostUserId(), viewModel.getUserInfo().getUserId());
        binding.rvMessage.setAdapter(chatTextAdapter);
        chatTextAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                UserInfoBean userInfoBean = chatTextAdapter.getData().get(position).getUserInfoBean();
                if (userInfoBean == null) return;
                if (view.getId() == R.id.iv_avatar) {
                    int fromRole = TextUtils.equals(viewModel.getChannelBean().getHostUserId(), userInfoBean.getUserId()) ? 9 : 1;
                    showProfile(userInfoBean, fromRole);
                }
            }
        });
        // When the list's height changes, for example as the soft keyboard opens or closes, it
        // scrolls back to the last message. The first layout only records the height.
        binding.rvMessage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = binding.rvMessage.getHeight();
                if (recyclerViewLastHeight == 0) {
                    recyclerViewLastHeight = currentHeight;
                }
                if (recyclerViewLastHeight != currentHeight) {
                    seekToPosition();
                }
                recyclerViewLastHeight = currentHeight;
            }
        });
        // Collapses the input bar back to the button bar whenever the list is moving. It also
        // collapses once the list settles with last visible item 0, or anywhere short of the final
        // item. Example: with 20 messages, settling with item 15 last visible closes the editor,
        // while settling on item 19 leaves it open.
        binding.rvMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState != RecyclerView.SCROLL_STATE_IDLE ||
                        linearLayoutManager.findLastVisibleItemPosition() == 0 ||
                        linearLayoutManager.findLastVisibleItemPosition() != linearLayoutManager.getItemCount() - 1) {
                    toggleEdit(false);
                }
            }
        });
        // A chat list saved by doShowFloatWindow is restored, so returning from the floating
        // window keeps the conversation. Without one, the list starts with the group notice and a
        // join line for the current user.
        List<ChatTextBean> chatTextBeanList = SpeakAgoraManager.getInstance().getChatList();
        if (chatTextBeanList == null || chatTextBeanList.isEmpty()) {
            addMsg(1, null, "");
            addMsg(2, viewModel.getUserInfo(), "");
        } else {
            chatTextAdapter.setList(chatTextBeanList);
            seekToPosition();
        }
    }

    /**
     * Emoji picker: an 8-column grid filled from EmojiconDatas. Tapping an emoji converts its text
     * with EaseSmileUtils and adds it to the input.
     */
    public void initRVEmoji() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 8);
        binding.rvEmoji.setLayoutManager(gridLayoutManager);
        binding.rvEmoji.addItemDecoration(new ItemDecoration(DensityUtil.dp2px(mActivity, 10)));
        EmojiAdapter emojiAdapter = new EmojiAdapter();
        binding.rvEmoji.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_emoji) {
                    EaseEmojicon emojicon = emojiAdapter.getData().get(position);
                    onEmojiconInputEvent(EaseSmileUtils.getSmiledText(mActivity, emojicon.getEmojiText()));
                }
            }
        });
        emojiAdapter.setList(Arrays.asList(EmojiconDatas.getData()));
    }

    /**
     * Appends at the end of the input rather than inserting at the cursor.
     */
    public void onEmojiconInputEvent(CharSequence emojiText) {
        binding.etMsg.append(emojiText);
    }

    /**
     * Deletes the way the keyboard's backspace does, by dispatching a KEYCODE_DEL key event to the
     * input. Nothing is sent when the input is empty.
     */
    public void onEmojiconDeleteEvent() {
        if (!TextUtils.isEmpty(binding.etMsg.getText())) {
            KeyEvent event = new KeyEvent(0, 0, 0, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, 6);
            binding.etMsg.dispatchKeyEvent(event);
        }
    }

    /**
     * Handles the user's own mic toggle. Opening asks for both permissions first and changes
     * nothing if they are refused; closing needs no permission. Returns at once without a channel
     * bean.
     */
    public void toggleMic() {
        if (viewModel.getChannelBean() == null) return;
        KLog.e("SpeakRoom", "麦克风状态:" + !SpeakVadManager.getInstance().isOpenMic());
        if (!SpeakVadManager.getInstance().isOpenMic()) {
            new RxPermissions(mActivity).requestEachCombined(REQUESTED_PERMISSIONS).subscribe(permission -> {
                if (permission.granted) {
                    // Marks the mic as opened by the user; onHeadsetPlug checks this in the
                    // background.
                    mSelfClick = true;
                    //播放上麦音效
                    SoundPoolUtil2.getInstance().play("speak_up");
                    binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                    binding.centerSpeakingLottie.playAnimation();
                    binding.centerSpeaking.setImageResource(R.mipmap.icon_speak_on);
                    changeAddView(false);
                    //开启录音和发消息
                    SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());
                    SpeakVadManager.getInstance().startRecoder();
                    // agoraRecoder gets 0 here and 3 when closing. toggleMic passes true as the
                    // last argument, where openMic passes false.
                    SpeakAgoraManager.getInstance().agoraRecoder(0, false, true);
                    // The wave display stays off for 1.8 s after the mic opens. Any earlier
                    // pending timer is disposed first, so only the latest one turns it back on.
                    SpeakVadManager.getInstance().setShowWave(false);
                    if (waveDisposable != null && !waveDisposable.isDisposed()) {
                        waveDisposable.dispose();
                    }
                    waveDisposable = Observable.timer(1800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> SpeakVadManager.getInstance().setShowWave(true));
                }
            });
        } else {
            // Marks the mic as closed by the user, so a headset plugged in while the app is in the
            // background will not reopen it.
            mSelfClick = false;
            //播放下麦音效
            SoundPoolUtil2.getInstance().play("speak_down");
            SpeakVadManager.getInstance().setmPeopleSpeaking(false);
            //停止录音和发消息
            SpeakVadManager.getInstance().stopRecoder();
            SpeakAgoraManager.getInstance().agoraRecoder(3, false, true);
            SpeakVadManager.getInstance().setShowWave(false);
            binding.centerSpeakingLottie.cancelAnimation();
            binding.centerSpeakingLottie.setVisibility(View.GONE);
            binding.centerSpeaking.setImageResource(R.mipmap.icon_speak_off);
            changeAddView(true);
        }
    }

    /**
     * true hides the button and emoji bars, shows the input bar and raises the keyboard. false
     * hides the keyboard and both input panels and brings back the button bar.
     */
    protected void toggleEdit(boolean isShow) {
        if (isShow) {
            hideMenu();
            binding.clEdit.setVisibility(View.VISIBLE);
            showModeKeyboard();
        } else {
            hideKeyboard();
            binding.clBt.setVisibility(View.VISIBLE);
            binding.clEdit.setVisibility(View.GONE);
            binding.clEmoji.setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the emoji panel and the keyboard. The panel appears 50 ms after the
     * keyboard hide request. Closing the panel gives focus back to the input and raises the
     * keyboard.
     */
    protected void toggleEmojicon() {
        if (binding.clEmoji.getVisibility() == View.GONE) {
            hideKeyboard();
            // 防止软键盘跳动
            handler.postDelayed(new Runnable() {
                public void run() {
                    binding.clEmoji.setVisibility(View.VISIBLE);
                }
            }, 50);
        } else {
            binding.clEmoji.setVisibility(View.GONE);
            showModeKeyboard();
        }
    }


    /**
     * Makes the input focusable and focused before asking for the keyboard. showSoftInput is
     * skipped if inputManager was not set by initEdit.
     */
    protected void showModeKeyboard() {
        binding.etMsg.setFocusable(true);
        binding.etMsg.setFocusableInTouchMode(true);
        binding.etMsg.requestFocus();
        if (inputManager != null) {
            inputManager.showSoftInput(binding.etMsg, 0);
        }
    }

    /**
     * Hides the keyboard from whichever view has focus. Nothing happens when no view is focused or
     * the window's soft input mode is SOFT_INPUT_STATE_HIDDEN.
     */
    public void hideKeyboard() {
        if (mActivity.getWindow()
                .getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (mActivity.getCurrentFocus() != null) {
                inputManager.hideSoftInputFromWindow(mActivity.getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Hides the button bar and emoji panel so only the input bar is shown.
     */
    public void hideMenu() {
        binding.clBt.setVisibility(View.GONE);
        binding.clEmoji.setVisibility(View.GONE);
    }

    /**
     * One click handler for the room's controls, dispatched on view id. NoDoubleClickListener
     * delivers clicks through onNoDoubleClick.
     */
    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                closeDialog();
            } else if (v.getId() == R.id.image_setting) {
                if (viewModel.getChannelBean() == null) return;
                SpeakSettingDialog.newInstance(viewModel.getChannelBean()).show(mActivity.getSupportFragmentManager());
            } else if (v.getId() == R.id.image_share) {
                InviteListDialog.newInstance().show(mActivity.getSupportFragmentManager());
            } else if (v.getId() == R.id.image_scale) {
                // isFront is read only by reportScale. It is true for the shrink button and the
                // back key, and false for home and background moves.
                isFront = true;
                showFloatWindow();
            } else if (v.getId() == R.id.tv_user_number) {
                reportClickMore();
                OnlineDialog.newInstance().show(mActivity.getSupportFragmentManager());
            } else if (v.getId() == R.id.tv_time) {
                //输入框edittext
                toggleEdit(true);
            } else if (v.getId() == R.id.iv_emoji) {
                toggleEmojicon();
            } else if (v.getId() == R.id.tv_send) {
                sendMsg();
            } else if (v.getId() == R.id.center_speaking || v.getId() == R.id.center_speaking_lottie) {
                toggleMic();
            } else if (v.getId() == R.id.left_image) {
                //点赞
                startCountDown(1);
                // The cooldown and sound message start either way; only the tracking event needs
                // the channel bean, since reportClickLeft reads its id.
                if (viewModel.getChannelBean() != null) {
                    reportClickLeft();
                }
            } else if (v.getId() == R.id.right_image) {
                //打call
                startCountDown(2);
                if (viewModel.getChannelBean() != null) {
                    reportClickRight();
                }
            } else if (v.getId() == R.id.iv_delete) {
                onEmojiconDeleteEvent();
            } else if (v.getId() == R.id.iv_add) {
                KLog.e("SpeakRoom", "点击iv_add");
                toggleMic();
            }
        }
    };

    /**
     * Asks the user to confirm leaving. On confirm, SpeakAgoraManager leaves the room and the
     * activity finishes only from the leave callback. Cancel just dismisses the dialog.
     */
    private void closeDialog() {
        SpeakSampleDialog speakSampleDialog = new SpeakSampleDialog(mActivity);
        speakSampleDialog
                .withTitleVisibility(View.GONE)
                .withContext("确定要退出聊天?")
                .withConfirmText("确定")
                .withCancelText("取消")
                .onConfirm(view -> {
                    SpeakAgoraManager.getInstance().speakLeaveRoom(() -> mActivity.finish());
                })
                .onCancel(view -> {
                    speakSampleDialog.getAlertDialog().dismiss();
                })
                .create();
        speakSampleDialog.getAlertDialog().show();
    }

    /**
     * The home key sends the room into the floating window, tracked as a background move.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePress(HomePressEvent event) {
        isFront = false;
        showFloatWindow();
    }

    /**
     * After ownership is handed off, the current user is no longer host, so settings are hidden
     * and the lists reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void transSuccess(TransSuccessEvent event) {
        //隐藏
        binding.imageSetting.setVisibility(View.GONE);
        requestUserInfo();
    }

    /**
     * Channel info changed elsewhere; re-reads the name and settings visibility from the view
     * model's channel bean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateChannelInfo(ChangeChannelEvent event) {
        initChannelInfo();
    }

    //更新声音的波函数
    public void updateMicroWave(HashMap<String, Integer> microWaveMap) {
        // The adapter update is posted to the UI thread, so callers on other threads can use this.
        // The map is passed to SpeakUsersAdapter as is.
        mActivity.runOnUiThread(() -> speakUsersAdapter.updateMicroWave(microWaveMap));
    }

    /**
     * A member joined. The member lists are reloaded even for a null event. A join line is added
     * to the chat unless the joiner is the current user.
     */
    public void enterUserInfo(RoomLineBean roomLineBean) {
        KLog.e("HeartIM", "更新用户信息");
        requestUserInfo();
        if (roomLineBean == null) return;
        if (!TextUtils.equals(roomLineBean.getUser().getUserId(), viewModel.getUserInfo().getUserId())) {
            //新成员加入提示
            addMsg(2, roomLineBean.getUser(), "");
        }
    }

    /**
     * Leave and kick events only reload the member lists, and skip that for a null event.
     */
    public void logoutUserInfo(RoomLineBean roomLineBean) {
        KLog.e("HeartIM", "更新用户信息");
        if (roomLineBean == null) return;
        requestUserInfo();
    }

    public void kickOutUserInfo(RoomLineBean roomLineBean) {
        KLog.e("HeartIM", "更新用户信息");
        if (roomLineBean == null) return;
        requestUserInfo();
    }

    /**
     * Host transfer. Settings show only if the new host is the current user. The channel bean
     * takes the new host, and the chat adapter gets the new host id so later rows mark the right
     * user.
     */
    public void transUserInfo(RoomLineBean roomLineBean) {
        KLog.e("HeartIM", "更新用户信息");
        if (roomLineBean == null) return;
        if (viewModel.getUserInfo() != null && roomLineBean.getUser() != null && TextUtils.equals(viewModel.getUserInfo().getUserId(), roomLineBean.getUser().getUserId())) {
            binding.imageSetting.setVisibility(View.VISIBLE);
        } else {
            binding.imageSetting.setVisibility(View.GONE);
        }
        viewModel.getChannelBean().setHostInfo(roomLineBean.getUser());
        viewModel.getChannelBean().setHostUserId(roomLineBean.getUser().getUserId());
        chatTextAdapter.setmHostId(roomLineBean.getUser().getUserId());
        requestUserInfo();
    }

    /**
     * Empty input shows a hint and sends nothing. Otherwise the send button stays disabled until
     * requestCheckText's callback re-enables it, which blocks repeat sends while the check is in
     * flight.
     */
    public void sendMsg() {
        String msg = binding.etMsg.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(mActivity, "请说点什么...");
            return;
        }
        binding.tvSend.setEnabled(false);
        requestCheckText(msg);
    }

    /**
     * Sets the text send cooldown. An empty argument resumes a cooldown left from earlier, using
     * the start time and length stored in Constants. A sent message starts a new cooldown based on
     * its length.
     */
    public void sendCountDown(String msgContent) {
        //如果为空，则表示重刷倒计时
        if (TextUtils.isEmpty(msgContent)) {
            // Example: a 10 s cooldown started 4 s ago gives delayTime 4, so TIME_LIMIT is 6.
            // Below, the start time becomes now and the stored length becomes 6, which keeps the
            // same end time. Once 10 s have passed, the stored length is zeroed and nothing
            // restarts.
            int delayTime = (int) ((System.currentTimeMillis() - Constants.SEND_START_TIME) / 1000);
            if (delayTime >= Constants.SEND_INTERVAL_TIME) {
                Constants.SEND_INTERVAL_TIME = 0;
                return;
            }
            TIME_LIMIT = Constants.SEND_INTERVAL_TIME - delayTime;
        } else {
            // Lengths of 35 or more give 30 s, 25 to 34 give 10 s, and 15 to 24 give 5 s. Shorter
            // messages return here and leave the stored cooldown unchanged.
            if (msgContent.length() >= 35) {
                TIME_LIMIT = 30;
            } else if (msgContent.length() >= 25) {
                TIME_LIMIT = 10;
            } else if (msgContent.length() >= 15) {
                TIME_LIMIT = 5;
            } else {
                return;
            }
        }
        Constants.SEND_START_TIME = System.currentTimeMillis();
        Constants.SEND_INTERVAL_TIME = TIME_LIMIT;

        // Emits TIME_LIMIT ticks numbered from 1, one per second, starting at once. The
        // subscription is kept in sendDisposable and registered with addDisposable.
        addDisposable(sendDisposable = Observable.intervalRange(1, TIME_LIMIT, 0, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                    }
                }));
    }

    /**
     * Sends through the view model; requestCheckText passes in the server-filtered text.
     */
    protected void sendTextMessage(String message) {
        viewModel.sendTextIM(message);
    }

    /**
     * Appends an incoming message and scrolls to it; null is ignored.
     */
    public void receiveMsg(ChatTextBean chatTextBean) {
        if (chatTextBean != null) {
            chatTextAdapter.addData(chatTextBean);
            //跳转到最后一条
            seekToPosition();
        }
    }

    /**
     * Type 1 takes its text from AppResCache.getValueGroupNotice and ignores content. Types 2 and
     * 3 use content as given. Type 2 is also used for member join lines, with the joining user.
     */
    public void addMsg(int type, UserInfoBean userInfoBean, String content) {
        ChatTextBean chatTextBean = null;
        if (type == 1) {
            //插入一条群须知消息
            chatTextBean = new ChatTextBean(type, userInfoBean, AppResCache.getValueGroupNotice());
        } else if (type == 2) {
            // 插入一条加群消息
            chatTextBean = new ChatTextBean(type, userInfoBean, content);
        } else if (type == 3) {
            chatTextBean = new ChatTextBean(type, userInfoBean, content);
        }
        chatTextAdapter.addData(chatTextBean);
        //跳转到最后一条
        seekToPosition();
    }

    /**
     * Scrolls to the last message, or to 0 for an empty list. The scroll is posted so it runs
     * after the list has laid out newly added data.
     */
    private void seekToPosition() {
        int position = chatTextAdapter.getData().size() - 1;
        if (position < 0) {
            position = 0;
        }
        RecyclerView.LayoutManager layoutManager = binding.rvMessage.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            int finalPosition = position;
            binding.rvMessage.post(() -> setMoveAnimation(layoutManager, finalPosition));
        }
    }

    /**
     * Scrolls to the position over 500 ms, animating its offset from -200 to 0 pixels, so the item
     * slides into place instead of jumping.
     */
    private void setMoveAnimation(final RecyclerView.LayoutManager layoutManager, final int position) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(-200, 0);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, value);
            }
        });
        valueAnimator.setDuration(500);
        valueAnimator.start();
    }

    //初始化弹幕
    public void initDanmu() {
        // A danmaku tap opens the sender's profile only when the sender is in allMemberList. A
        // sender missing from it, or any tap before requestList has succeeded, does nothing.
        mDanMuHelper = new DanMuHelper(mActivity);
        mDanMuHelper.add(binding.speakDanma);
        mDanMuHelper.setOnDanMuClickListener(danUserBean -> {
            if (danUserBean != null && viewModel.getUserInfo() != null) {
                MemberBean memberBean = getListUserInfoFromId(danUserBean.getUserId());
                if (memberBean != null) {
                    showProfile(memberBean.getUser(), memberBean.getRole());
                }
            }
        });
    }

    /**
     * Linear search of allMemberList by user id that returns the first match. Returns null when
     * the list has not been loaded or no member matches.
     */
    public MemberBean getListUserInfoFromId(String userId) {
        MemberBean memberBean = null;
        if (allMemberList == null) return memberBean;
        for (int i = 0; i < allMemberList.size(); i++) {
            if (TextUtils.equals(userId, allMemberList.get(i).getUser().getUserId())) {
                memberBean = allMemberList.get(i);
                break;
            }
        }
        return memberBean;
    }

    /**
     * Shows another user's reaction as a type 1 danmaku carrying their avatar and id. soundType 1
     * picks the first label and any other value the second. Skipped once onDestroy has nulled the
     * helper.
     */
    public void addRoomDanmaku(ImMessageBean imMessageBean) {
        if (imMessageBean == null) return;
        DanmakuEntity entity = new DanmakuEntity();
        entity.setType(1);
        entity.setAvatar(imMessageBean.getAvatar());
        entity.setUserId(imMessageBean.getUserId());
        entity.setText(imMessageBean.getSoundType() == 1 ? "敲一敲" : "觉得很赞");
        if (mDanMuHelper != null) {
            mDanMuHelper.addDanMu(entity, false);
        }
    }

    /**
     * Restores both reaction cooldowns after the room is recreated, using the press times kept in
     * SpeakSharePre. Each cooldown is 10 s, driven by ticks every 20 ms numbered up to 500, where
     * tick n gives progress n × 0.002.
     */
    public void resumeCountDown() {
        binding.leftProcess.setVisibility(View.GONE);
        binding.rightProcess.setVisibility(View.GONE);
        final int hiDuration = 10;//获取点赞间隔时间
        long hiTime = System.currentTimeMillis() - SpeakSharePre.getLeftSoundTime(mActivity);
        int hiTime2Second = (int) ((System.currentTimeMillis() - SpeakSharePre.getLeftSoundTime(mActivity)) / 1000);
        if (hiTime2Second < hiDuration) {    //处于点赞间隔时间内
            // Example: a press 4000 ms ago gives hiTime2Second 4, so the cooldown resumes at tick
            // 4000 / 20 = 200 with progress 0.4 and the bar at 40. The stream then emits the 301
            // ticks 200 through 500, ending about 6 s later.
            leftProgress = hiTime * 0.002f / 20f;//初始化当前进度的倍数
            if (leftDisposable != null && !leftDisposable.isDisposed()) {
                leftDisposable.dispose();//取消订阅
            }
            long start = hiTime / 20;
            long end = 500;
            leftDisposable = Observable.intervalRange(start, end - start + 1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // The last tick ends the cooldown: the bar is hidden and the stored press
                        // time cleared, so a later resume starts nothing.
                        if (aLong == (end)) {
                            leftProgress = 1f;
                            SpeakSharePre.putLeftSoundTime(mActivity, 0);
                            binding.leftProcess.setVisibility(View.GONE);
                        } else {
                            leftProgress = aLong * (0.002f);
                            binding.leftProcess.setProgress((int) (leftProgress * 100));
                            if (binding.leftProcess.getVisibility() == View.GONE) {
                                binding.leftProcess.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .subscribe();
        } else {
            // Outside the 10 s window the stored press time is cleared.
            SpeakSharePre.putLeftSoundTime(mActivity, 0);
        }

        // The right button repeats the same 10 s logic with its own time, progress, bar and
        // stream.
        final int callDuration = 10;//获取打call间隔时间
        long callTime = System.currentTimeMillis() - SpeakSharePre.getRightSoundTime(mActivity);
        int callTime2Second = (int) ((System.currentTimeMillis() - SpeakSharePre.getRightSoundTime(mActivity)) / 1000);
        if (callTime2Second < callDuration) {    //处于打call间隔时间内
            rightProgress = callTime * 0.002f / 20f;//初始化当前进度的倍数
            if (rightDisposable != null && !rightDisposable.isDisposed()) {
                rightDisposable.dispose();//取消订阅
            }
            long start = callTime / 20;
            long end = 500;
            rightDisposable = Observable.intervalRange(start, end - start + 1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong == (end)) {
                            rightProgress = 1f;
                            SpeakSharePre.putRightSoundTime(mActivity, 0);
                            binding.rightProcess.setVisibility(View.GONE);
                        } else {
                            rightProgress = aLong * (0.002f);
                            binding.rightProcess.setProgress((int) (rightProgress * 100));
                            if (binding.rightProcess.getVisibility() == View.GONE) {
                                binding.rightProcess.setVisibility(View.VISIBLE);
                            }
                        }
                    })
                    .subscribe();
        } else {
            SpeakSharePre.putRightSoundTime(mActivity, 0);
        }
    }

    /**
     * Starts a reaction press: index 1 for the left button, 2 for the right. A press is ignored
     * while that button's bar is visible, which is how the 10 s cooldown is enforced. Otherwise it
     * plays the sound, sends the sound message and stores the press time for resumeCountDown.
     */
    public void startCountDown(int index) {
        if (binding.leftProcess.getVisibility() != View.VISIBLE && index == 1) {
            SoundPoolUtil2.getInstance().play(index == 1 ? "speak_hi" : "speak_zan");
            viewModel.sendSoundIM(index);
            SpeakSharePre.putLeftSoundTime(mActivity, System.currentTimeMillis());
            leftProgress = 0f;
            binding.leftProcess.setVisibility(View.VISIBLE);
            if (leftDisposable != null && !leftDisposable.isDisposed()) {
                leftDisposable.dispose();//取消订阅
            }
            //点赞倒计时
            long start = 1;
            long end = 500;
            // Ticks 1 to 500 every 20 ms step the progress by 0.002 each. Example: tick 250 sets
            // the bar near half-way. Tick 500, about 10 s in, hides the bar and clears the stored
            // time.
            leftDisposable = Observable.intervalRange(start, end - start + 1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong == (end)) {
                            leftProgress = 1f;
                            SpeakSharePre.putLeftSoundTime(mActivity, 0);
                            binding.leftProcess.setVisibility(View.GONE);
                        } else {
                            leftProgress = aLong * (0.002f);
                            binding.leftProcess.setProgress((int) (leftProgress * 100));
                        }
                    })
                    .subscribe();
        }
        if (binding.rightProcess.getVisibility() != View.VISIBLE && index == 2) {
            SoundPoolUtil2.getInstance().play(index == 1 ? "speak_hi" : "speak_zan");
            viewModel.sendSoundIM(index);
            // The right press mirrors the left one with its own stored time, bar and stream.
            SpeakSharePre.putRightSoundTime(mActivity, System.currentTimeMillis());
            rightProgress = 0f;
            binding.rightProcess.setVisibility(View.VISIBLE);
            if (rightDisposable != null && !rightDisposable.isDisposed()) {
                rightDisposable.dispose();//取消订阅
            }
            //打call倒计时
            long start = 1;
            long end = 500;
            rightDisposable = Observable.intervalRange(start, end - start + 1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong == (end)) {
                            rightProgress = 1f;
                            SpeakSharePre.putRightSoundTime(mActivity, 0);
                            binding.rightProcess.setVisibility(View.GONE);
                        } else {
                            rightProgress = aLong * (0.002f);
                            binding.rightProcess.setProgress((int) (rightProgress * 100));
                        }
                    })
                    .subscribe();
        }
    }

    /**
     * Shows a timed guide highlight for a guide step, only when Constants.currentItem is 1. Step 3
     * frames clVolume, 1 the center speak button, 4 the close button and 5 the share button. Other
     * steps show nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void show(ShowFirstEvent event) {
        if (event.getPosition() == 3 && Constants.currentItem == 1) {
            guideView = GuideView.Builder.newInstance(mActivity)
                    .setTargetView(binding.clVolume)//设置目标
                    .setRadius(DensityUtil.dp2px(mActivity.getApplication(), 10))
                    .setShape(GuideView.MyShape.RECTANGULAR)//设置形状
                    .setBgColor(mActivity.getResources().getColor(R.color._CC201B41))
                    .setOnclickExit(false)
                    .build();
            guideView.show();
            // Timer runs its task on a background thread, so the hide is posted back to the UI
            // thread after event.getTime() ms.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guideView.hide();
                        }
                    });
                }
            }, event.getTime());
        } else if (event.getPosition() == 1 && Constants.currentItem == 1) {
            // Steps 3 and 1 share the guideView field; steps 4 and 5 use their own fields.
            guideView = GuideView.Builder.newInstance(mActivity)
                    .setTargetView(binding.centerSpeaking)//设置目标
                    .setDirction(GuideView.Direction.BOTTOM)
                    .setRadius(DensityUtil.dp2px(getApplication(), 40))
                    .setRadius(DensityUtil.dp2px(mActivity, 40))
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(mActivity.getResources().getColor(R.color._CC201B41))
                    .setOnclickExit(false)
                    .build();
            guideView.show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guideView.hide();
                        }
                    });
                }
            }, event.getTime());
        } else if (event.getPosition() == 4 && Constants.currentItem == 1) {
            guideView_close = GuideView.Builder.newInstance(mActivity)
                    .setTargetView(binding.ivClose)//设置目标
                    .setDirction(GuideView.Direction.BOTTOM)
                    .setRadius(DensityUtil.dp2px(mActivity, 20))
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(mActivity.getResources().getColor(R.color._CC201B41))
                    .setOnclickExit(false)
                    .build();
            guideView_close.show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guideView_close.hide();
                        }
                    });
                }
            }, event.getTime());
        } else if (event.getPosition() == 5 && Constants.currentItem == 1) {
            guideView_share = GuideView.Builder.newInstance(mActivity)
                    .setTargetView(binding.imageShare)//设置目标
                    .setDirction(GuideView.Direction.BOTTOM)
                    .setRadius(DensityUtil.dp2px(mActivity, 20))
                    .setShape(GuideView.MyShape.CIRCULAR)
                    .setBgColor(mActivity.getResources().getColor(R.color._CC201B41))
                    .setOnclickExit(false)
                    .build();
            guideView_share.show();
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            guideView_share.hide();
                        }
                    });
                }
            }, event.getTime());
        }
    }

    /**
     * In the NEW_CHANNEL room, relays the local speaking state as UpdateVoluemSelfEvent with the
     * user's id. Each start of speaking is also counted in soundNUM. Other channels are ignored.
     */
    public void updatekRoomWave(boolean isSpeaking) {
        if (isSpeaking) {
            if (TextUtils.equals(viewModel.getChannelBean().getId(), Constants.NEW_CHANNEL)) {
                soundNUM = soundNUM + 1;
                EventBus.getDefault().post(new UpdateVoluemSelfEvent(viewModel.getUserInfo().getId(), true));
            }
        } else {
            if (TextUtils.equals(viewModel.getChannelBean().getId(), Constants.NEW_CHANNEL)) {
                EventBus.getDefault().post(new UpdateVoluemSelfEvent(viewModel.getUserInfo().getId(), false));
            }
        }
    }

    /**
     * Shows and plays the center animation while the user speaks, and cancels and hides it when
     * they stop. The isAnimating checks avoid restarting an animation that is already running.
     */
    public void updatekSpeakWave(boolean isSpeaking) {
        if (isSpeaking) {
            if (binding.centerSpeakingLottie.getVisibility() == View.GONE) {
                binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
            }
            if (!binding.centerSpeakingLottie.isAnimating()) {
                binding.centerSpeakingLottie.playAnimation();
            }
        } else {
            if (binding.centerSpeakingLottie.isAnimating()) {
                binding.centerSpeakingLottie.cancelAnimation();
            }
            binding.centerSpeakingLottie.setVisibility(View.GONE);
        }
    }

    /**
     * Restarts the recorder after resetting the no-speak time and setting the interval to 0. The
     * start comes 500 ms after the stop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFreedomSpeak(InitFreedomSpeakEvent event) {
        SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());
        SpeakVadManager.getInstance().setFreedomSpeakInterval(0);
        SpeakVadManager.getInstance().stopRecoder();
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> SpeakVadManager.getInstance().startRecoder());
    }

    /**
     * Reloads the member lists when told they changed, as long as a channel is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserList(SpeakListUpdateEvent event) {
        if (viewModel.getChannelBean() != null) {
            requestUserInfo();
        }
    }

    /**
     * Plugging in a headset opens the mic if it is closed. In the foreground, openMic may still
     * prompt for permissions. In the background, it opens only if the user had not closed the mic
     * and both permissions are already granted, since openMic skips the request there. Unplugging
     * closes an open mic.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadsetPlug(HeadSetEvent event) {
        KLog.e("BlueTooth", "耳机链接:" + event.isPlug + "---前后台:" + BaseApp.getApplication().isFrant() + "---开麦闭麦:" + SpeakVadManager.getInstance().isOpenMic() + "---自己点击关闭:" + mSelfClick);
        if (event.isPlug) {
            if (BaseApp.getApplication().isFrant()) {
                if (!SpeakVadManager.getInstance().isOpenMic()) {
                    if (viewModel.getChannelBean() != null)
                        ToastUtil.showToast(mActivity, "麦克风已打开");
                    openMic(true);
                }
            } else {
                if (!SpeakVadManager.getInstance().isOpenMic() && mSelfClick && ContextCompat.checkSelfPermission(mActivity, REQUESTED_PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(mActivity, REQUESTED_PERMISSIONS[1]) == PackageManager.PERMISSION_GRANTED) {
                    openMic(true);
                }
            }
        } else {
            KLog.e("SpeakRoom", "isOpenMic:" + SpeakVadManager.getInstance().isOpenMic());
            if (SpeakVadManager.getInstance().isOpenMic()) {
                openMic(false);
            }
        }
    }

    /**
     * Opens or closes the mic for headset changes and the initial state. It shares toggleMic's
     * steps but leaves mSelfClick as it is. Returns without a channel bean.
     */
    public void openMic(boolean isOpen) {
        KLog.e("SpeakRoom", "麦克风:" + isOpen);
        if (viewModel.getChannelBean() == null) return;
        if (isOpen) {
            // In the foreground, permissions are requested and the mic opens only if they are
            // granted. In the background it opens directly, relying on permissions already held.
            if (BaseApp.getApplication().isFrant()) {
                new RxPermissions(mActivity).requestEachCombined(REQUESTED_PERMISSIONS).subscribe(permission -> {
                    if (permission.granted) {
                        //播放上麦音效
                        SoundPoolUtil2.getInstance().play("speak_up");
                        binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                        binding.centerSpeakingLottie.playAnimation();
                        binding.centerSpeaking.setImageResource(R.mipmap.icon_speak_on);
                        changeAddView(false);
                        //开启录音和发消息
                        SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());
                        SpeakVadManager.getInstance().startRecoder();
                        SpeakAgoraManager.getInstance().agoraRecoder(0, false, false);
                    }
                });
            } else {
                //播放上麦音效
                SoundPoolUtil2.getInstance().play("speak_up");
                binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                binding.centerSpeakingLottie.playAnimation();
                binding.centerSpeaking.setImageResource(R.mipmap.icon_speak_on);
                changeAddView(false);
                //开启录音和发消息
                SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());
                SpeakVadManager.getInstance().startRecoder();
                SpeakAgoraManager.getInstance().agoraRecoder(0, false, false);
            }
            // The wave reset and the 1.8 s timer run at once, before the permission result arrives
            // in the foreground case.
            SpeakVadManager.getInstance().setShowWave(false);
            if (waveDisposable != null && !waveDisposable.isDisposed()) {
                waveDisposable.dispose();
            }
            waveDisposable = Observable.timer(1800, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> SpeakVadManager.getInstance().setShowWave(true));
        } else {
            //播放下麦音效
            SoundPoolUtil2.getInstance().play("speak_down");
            binding.centerSpeakingLottie.cancelAnimation();
            binding.centerSpeakingLottie.setVisibility(View.GONE);
            binding.centerSpeaking.setImageResource(R.mipmap.icon_speak_off);
            changeAddView(true);
            //停止录音和发消息
            SpeakVadManager.getInstance().setmPeopleSpeaking(false);
            // The speaking flag is cleared before the recorder stops, so no wave stays shown for a
            // closed mic.
            SpeakVadManager.getInstance().stopRecoder();
            SpeakAgoraManager.getInstance().agoraRecoder(3, false, false);
        }
    }

    /**
     * Set when the user is sent to the overlay permission page. While it is true, a repeat
     * showFloatWindow call does not show the dialog again. onResume or onActivityResult clear it
     * and retry.
     */
    protected boolean requestOverlayPermission;
    /**
     * Request code that onActivityResult compares against.
     */
    protected final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;

    /**
     * Moves the room into a floating window. On KitKat and later it needs overlay permission,
     * checked by FloatWindowManager.checkPermission. Without it, the permission dialog is shown
     * unless a request is already pending.
     */
    protected void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (FloatWindowManager.checkPermission(mActivity)) {
                doShowFloatWindow();
            } else {
                if (requestOverlayPermission) {
                    return;
                }
                showDialog();
            }
        } else {
            doShowFloatWindow();
        }
    }

    /**
     * Confirm opens the overlay permission page and marks the request pending; cancel does
     * nothing.
     */
    private void showDialog() {
        NormalMultipleDialog normalMultipleDialog = NormalMultipleDialog.newInstance("确定", "取消", "当前App没有悬浮窗权限,是否前往打开悬浮窗权限?");
        normalMultipleDialog.show(getSupportFragmentManager());
        normalMultipleDialog.setDialogListener(new DialogOnClickListener() {
            @Override
            public void onCommitClick() {
                FloatWindowManager.tryJumpToPermissionPage(mActivity);
                requestOverlayPermission = true;
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Shrinks the room: tracks the event, flags the view model as scaled, and saves the chat list
     * into SpeakAgoraManager for initRV to restore. It then shows the group chat floating window
     * and moves the task to the background.
     */
    protected void doShowFloatWindow() {
        reportScale();
        viewModel.setScale(true);
        SpeakAgoraManager.getInstance().setChatList(chatTextAdapter.getData());
        FloatWindowView.getInstance(BaseApp.getApplication()).setCallType(FloatWindowView.CallWindowType.GROUPCHAT);
        FloatWindowView.getInstance(BaseApp.getApplication()).show();
        // With false, the task is moved back only when this activity is at the root of its task.
        moveTaskToBack(false);
    }

    //检查权限
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("SpeakRoom", "onActivityResult: " + requestCode + ", result code: " + resultCode);

        // Back from the overlay permission page: clears the pending flag, then shrinks to the
        // window if permission is now held, or else shows a toast.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                requestOverlayPermission = false;
                if (FloatWindowManager.checkPermission(mActivity)) {
                    doShowFloatWindow();
                } else {
                    Toast.makeText(mActivity, "当前App未被授予悬浮窗权限", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Coming back through a new intent closes the floating window. setIntent makes onResume read
     * the logout extra from this intent rather than the first one.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        FloatWindowView.getInstance(BaseApp.getApplication()).dismiss();
    }

    private boolean isFront;

    /**
     * Retries the floating window after a pending overlay request. Opens the leave confirmation
     * when the current intent has logout set to true.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (requestOverlayPermission) {
            requestOverlayPermission = false;
            if (FloatWindowManager.checkPermission(mActivity)) {
                doShowFloatWindow();
            }
        }
        Intent intent = getIntent();
        boolean out = intent.getBooleanExtra("logout", false);
        if (out) {
            closeDialog();
        }
    }

    /**
     * When the app as a whole has left the foreground, the room goes into the floating window as a
     * background move. Nothing happens while finishing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mActivity == null || mActivity.isFinishing()) return;
        boolean isForeground = BaseApp.getApplication().isFrant();
        if (!isForeground) {
            isFront = false;
            showFloatWindow();
        }
    }

    /**
     * Sends the text for a server check. Result code 0 with data sends the filtered text, clears
     * and collapses the input and starts the cooldown from the filtered length. Other codes show
     * the server message. The send button is re-enabled on the error and success paths alike.
     */
    public void requestCheckText(String content) {
        viewModel.requestCheckText(content, new RequestHandler<HeartBaseResponse<CheckTextBean>>() {
            @Override
            public void onError(String errorMsg) {
                binding.tvSend.setEnabled(true);
                ToastUtil.showToast(mActivity, errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<CheckTextBean> checkTextBeanHeartBaseResponse) {
                if (checkTextBeanHeartBaseResponse.getResultCode() == 0) {
                    CheckTextBean checkTextBean = checkTextBeanHeartBaseResponse.getData();
                    if (checkTextBean != null) {
                        String filterText = checkTextBean.getFilteredText();
                        // The filtered text from the server is what gets sent, not the raw input.
                        sendTextMessage(filterText);
                        binding.etMsg.setText("");
                        toggleEdit(false);
                        //更新发送间隔时间
                        sendCountDown(filterText);
                        reportSendMsg(filterText);
                    }
                } else {
                    ToastUtil.showToast(mActivity, checkTextBeanHeartBaseResponse.getMsg());
                }
                binding.tvSend.setEnabled(true);
            }
        });
    }

    /**
     * Reloads member lists by channel type. The NEW_CHANNEL id uses the voice list with the
     * current mic state; any other channel uses the online member request. Does nothing without a
     * channel bean.
     */
    public void requestUserInfo() {
        if (viewModel.getChannelBean() == null) return;
        String channelKey = viewModel.getChannelBean().getId();
        if (TextUtils.equals(channelKey, Constants.NEW_CHANNEL)) {
            requestVoiceList(SpeakVadManager.getInstance().isOpenMic());
        } else {
            requestList(channelKey);
        }
    }

    /**
     * Reloads speakers and audience for the channel. A successful result refills allMemberList in
     * place, speakers first. It then sets both rows, the Constants counters, the online label and
     * the manager's member list.
     */
    public void requestList(String channelKey) {
        viewModel.requestList(channelKey, new RequestHandler<HeartBaseResponse<OnlineMemberBean>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<OnlineMemberBean> response) {
                if (response != null && response.getResultCode() == 0) {
                    OnlineMemberBean onlineMemberBean = response.getData();
                    if (onlineMemberBean != null) {
                        if (allMemberList == null) {
                            allMemberList = new ArrayList<>();
                        } else {
                            allMemberList.clear();
                        }

                        ArrayList<MemberBean> roomOpenMicList = onlineMemberBean.getSpeakers();
                        ArrayList<MemberBean> roomListenerList = onlineMemberBean.getAudiences();
                        allMemberList.addAll(roomOpenMicList);
                        allMemberList.addAll(roomListenerList);
                        speakUsersAdapter.setList(roomOpenMicList);
                        listenerAdapter.setList(roomListenerList);
                        // Example: 3 speakers and 5 listeners give ONLINE_NUMBER 8, OPENMIC_NUMBER
                        // 3 and the label "8 在线".
                        Constants.ONLINE_NUMBER = allMemberList.size();
                        Constants.OPENMIC_NUMBER = roomOpenMicList.size();
                        onlineSize = allMemberList.size();
                        Log.e("HeartIM", "听众人数" + onlineSize);
                        binding.tvUserNumber.setText(onlineSize + " 在线");
                        SpeakAgoraManager.getInstance().setMemberList(allMemberList);
                    }
                }
            }
        });
    }

    /**
     * Speaker row for the NEW_CHANNEL room. Only the speaker row is updated; allMemberList is left
     * as it was.
     */
    public void requestVoiceList(boolean isOpenMic) {
        viewModel.requestVoiceList(new RequestHandler<HeartBaseResponse<ArrayList<MemberBean>>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(BaseApp.getApplication(), errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<MemberBean>> response) {
                if (response != null && response.getResultCode() == 0) {
                    ArrayList<MemberBean> onlineMemberBeanList = response.getData();
                    ArrayList<MemberBean> onlineMemberBeanArrayList = new ArrayList<>();
                    // When the local mic is open, the last member of the list is marked as
                    // speaking and moved to index 3, or to the end of a shorter list.
                    if (isOpenMic && onlineMemberBeanList != null && !onlineMemberBeanList.isEmpty()) {
                        LinkedList<MemberBean> linkedList = new LinkedList<>(onlineMemberBeanList);
                        MemberBean memberBean = linkedList.removeLast();
                        memberBean.setMicStatus(1);
                        // Example: an open mic with [A, B, C, D, E] gives [A, B, C, E, D], with E
                        // at mic status 1. [A, B] takes B out and puts it back at index min(3, 1)
                        // = 1, so the order stays [A, B].
                        linkedList.add(Math.min(3, linkedList.size()), memberBean);
                        onlineMemberBeanArrayList.addAll(linkedList);
                    } else if (onlineMemberBeanList != null) {
                        onlineMemberBeanArrayList.addAll(onlineMemberBeanList);
                    }
                    speakUsersAdapter.setList(onlineMemberBeanArrayList);
                }
            }
        });
    }

    /**
     * Plays a server-supplied queue of voice clips one after another. Each completion waits for
     * the next clip's getNextDutation before playing it. An empty or missing list plays nothing.
     */
    public void requestVoiceList() {
        viewModel.requestVoiceList(new RequestHandler<HeartBaseResponse<ArrayList<VoiceBean>>>() {
            @Override
            public void onError(String errorMsg) {
                ToastUtil.showToast(mActivity, errorMsg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<VoiceBean>> response) {
                if (response.getResultCode() == 0) {
                    ArrayList<VoiceBean> voiceBeanList = response.getData();
                    if (voiceBeanList == null || voiceBeanList.isEmpty()) return;
                    LinkedList<VoiceBean> linkedList = new LinkedList<>(voiceBeanList);
                    // initStatus is called before the completion listener is set on the shared
                    // player; then the first clip starts.
                    MediaPlayUtil.newInstance().initStatus();
                    MediaPlayUtil.newInstance().getMediaPlayer().setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            if (linkedList.size() > 0) {
                                VoiceBean voiceBean = linkedList.getFirst();
                                // An index 6 clip next in line resets soundNUM, so the count
                                // covers only speech during the wait. After the wait, if the user
                                // spoke, the clip after it is dropped and the index 6 clip plays.
                                // If not, the index 6 clip itself is dropped and the one after it
                                // plays.
                                if (voiceBean.getIndex() == 6)
                                    soundNUM = 0;
                                // 等待当前语音的间隔时长后播放下一条
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        KLog.e("SpeakRoom", "第六个当前soundNUM---" + soundNUM);
                                        if (voiceBean.getIndex() == 6) {
                                            if (soundNUM > 0) {
                                                linkedList.remove(1);
                                            } else {
                                                linkedList.remove(0);
                                            }
                                        }
                                        playVoice(linkedList);
                                    }
                                }, voiceBean.getNextDutation());
                            }
                        }
                    });
                    playVoice(linkedList);
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * Plays and removes the queue head, unless the player reports itself released. It posts
     * UpdateVoluemEvent with the clip's user and its highlight duration divided by 1000. Some clip
     * indexes also post a guide step: 5 and 8 post step 1, 11 step 5, 12 step 2, 13 step 3 and 15
     * step 4.
     */
    public void playVoice(LinkedList<VoiceBean> linkedList) {
        if (MediaPlayUtil.newInstance().isRelease()) return;
        VoiceBean voiceBean = linkedList.removeFirst();
        if (voiceBean == null) return;
        MediaPlayUtil.newInstance().play(voiceBean.getUrl());
        EventBus.getDefault().post(new UpdateVoluemEvent(voiceBean.getUserId(), voiceBean.getHighlightDuration() / 1000));
        if (voiceBean.getIndex() == 5 || voiceBean.getIndex() == 8) {
            EventBus.getDefault().post(new ShowFirstEvent(1, voiceBean.getHighlightDuration()));
        } else if (voiceBean.getIndex() == 11) {
            EventBus.getDefault().post(new ShowFirstEvent(5, voiceBean.getHighlightDuration()));
        } else if (voiceBean.getIndex() == 12) {
            EventBus.getDefault().post(new ShowFirstEvent(2, voiceBean.getHighlightDuration()));
        } else if (voiceBean.getIndex() == 13) {
            EventBus.getDefault().post(new ShowFirstEvent(3, voiceBean.getHighlightDuration()));
        } else if (voiceBean.getIndex() == 15) {
            EventBus.getDefault().post(new ShowFirstEvent(4, voiceBean.getHighlightDuration()));
        }
    }

    /**
     * After finishing, the app's lifecycle callbacks bring the main task to the front.
     */
    @Override
    public void finish() {
        super.finish();
        KLog.e("SpeakRoom", "finish，，，");
        BaseApp.getApplication().getLifecycleCallbacks().makeMainTaskToFront(this);
    }

    /**
     * Releases the media player and the danmaku helper. Nulling the helper makes later
     * addRoomDanmaku calls do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        MediaPlayUtil.newInstance().release();
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
        KLog.e("SpeakRoom", "onDestroy，，，");
    }

    /**
     * Back does not leave the room: it moves the room into the floating window, tracked as a
     * foreground move, and consumes the key. Leaving goes through the close button's confirmation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isFront = true;
            showFloatWindow();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reuses a view model cached in ModelProviderManager under MAIN_MODEL_SPEAKROOM, so room state
     * outlives this activity. Only if none is cached is one created with MainViewModelFactory and
     * stored.
     */
    @Override
    public SpeakRoomViewModel initViewModel() {
        SpeakRoomViewModel speakRoomViewModel = (SpeakRoomViewModel) ModelProviderManager.getModelManager().getModel(MainModelConstants.MAIN_MODEL_SPEAKROOM);
        if (speakRoomViewModel == null) {
            //这里使用ViewModelProviders创建
            speakRoomViewModel = ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(SpeakRoomViewModel.class);
            ModelProviderManager.getModelManager().putModel(MainModelConstants.MAIN_MODEL_SPEAKROOM, speakRoomViewModel);
        }
        return speakRoomViewModel;
    }

    /**
     * Tracks a sent message with the sender's role (host or listener), online count, speaker row
     * size and text length.
     */
    public void reportSendMsg(String text) {
        String identityType = TextUtils.equals(viewModel.getChannelBean().getHostUserId(), viewModel.getUserInfo().getUserId()) ? "isGroupOwner" : "isListener";
        DataTrackHelper.trackWithParam("SendTextMsg", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "IdentityType", identityType, "Sex", viewModel.getUserInfo().getGender() + "", "Time", String.valueOf(System.currentTimeMillis()), "Online_Number", onlineSize + "", "Open_microphone_Number", speakUsersAdapter.getData().size() + "", "Text_Word_Number", text.length() + "");
    }

    /**
     * Tracks the move to the floating window with mic state and online count. It also records
     * whether the move came from a foreground action (shrink or back) or a background one.
     */
    public void reportScale() {
        String micType = SpeakVadManager.getInstance().isOpenMic() ? "Open_microphone" : "Close_microphone";
        DataTrackHelper.trackWithParam("Out_GroupChatPage", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Time", String.valueOf(System.currentTimeMillis()), "Online_Number", onlineSize + "", "MicType", micType, "Action", isFront ? "Frontground" : "Background");
    }

    /**
     * Tracks a tap on the online count with mic state and online count.
     */
    public void reportClickMore() {
        String micType = SpeakVadManager.getInstance().isOpenMic() ? "Open_microphone" : "Close_microphone";
        DataTrackHelper.trackWithParam("Click_More_Online_Number_Button", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Sex", viewModel.getUserInfo().getGender() + "", "Time", String.valueOf(System.currentTimeMillis()), "Online_Number", onlineSize + "", "MicType", micType);
    }

    /**
     * Tracks left and right reaction taps with user, channel and time.
     */
    public void reportClickLeft() {
        DataTrackHelper.trackWithParam("Click_the_button1", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Time", String.valueOf(System.currentTimeMillis()));
    }

    public void reportClickRight() {
        DataTrackHelper.trackWithParam("Click_the_button2", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Time", String.valueOf(System.currentTimeMillis()));
    }
}
