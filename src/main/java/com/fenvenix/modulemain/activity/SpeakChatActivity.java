/*
 * Runs a one-to-one voice chat screen that joins or reuses a voice channel through the
 * SpeakAgoraManager and SpeakVadManager singletons, toggles the microphone, and shows two members'
 * avatars with speaking animations. initData releases a previously cached channel when the id
 * differs, starts the recorder, and then caches the new channel bean so a later instance can tell
 * whether it is re-entering the same room. Two buttons send a sound message and then lock for ten
 * seconds; their start times are stored in SpeakSharePre so resumeCountDown can rebuild the
 * progress after the activity is recreated. Incoming sound messages appear as danmaku, the member
 * list is polled on resume until the other member appears, and the screen can collapse into an
 * application-level float window.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainModelConstants;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.danmu.DanmakuEntity;
import com.fenvenix.modulemain.databinding.ActivitySpeakChatBinding;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.ProfileDialog;
import com.fenvenix.modulemain.event.HeadSetEvent;
import com.fenvenix.modulemain.event.HomePressEvent;
import com.fenvenix.modulemain.event.InitFreedomSpeakEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.manager.ChannelType;
import com.fenvenix.modulemain.manager.DanMuHelper;
import com.fenvenix.modulemain.manager.FloatWindowManager;
import com.fenvenix.modulemain.manager.FloatWindowView;
import com.fenvenix.modulemain.manager.SpeakAgoraManager;
import com.fenvenix.modulemain.manager.SpeakVadManager;
import com.fenvenix.modulemain.viewmodel.SpeakChatViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.custom.architecture.ModelProviderManager;
import io.heart.heart_im.model.ImMessageBean;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.speak_resource.player.SoundPoolUtil2;
import io.heart.track.DataTrackHelper;
import io.heart.widget.dialog.SpeakSampleDialog;
import io.heart.widget.sharepre.SpeakSharePre;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.agora.UserVolumeBean;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends BaseActivity with the data binding and view model types, so binding and viewModel are
 * provided by the base class; initContentView, initVariableId and initViewModel supply the layout,
 * binding variable and view model it uses.
 */
public class SpeakChatActivity extends BaseActivity<ActivitySpeakChatBinding, SpeakChatViewModel> {

    /**
     * Each holds the running cooldown timer for one sound button; it is disposed before being
     * replaced, so only one timer drives each progress bar at a time.
     */
    private Disposable leftDisposable;
    private Disposable rightDisposable;
    private DanMuHelper mDanMuHelper;
    /**
     * Cooldown fraction from 0 to 1, computed as 0.002 per 20 ms tick, so 500 ticks, or 10
     * seconds, reach 1.
     */
    private float leftProgress = 0f;
    private float rightProgress = 0f;
    /**
     * Filled by requestList: the entry whose user id matches the logged-in user becomes
     * selfMemberBean, and any other entry becomes otherMemberBean.
     */
    private MemberBean selfMemberBean,otherMemberBean;
    /**
     * Timer that re-enables the wave display 1800 ms after the mic opens; disposing it first stops
     * an older timer from turning the wave on early after rapid toggles.
     */
    private Disposable waveDisposable;

    /**
     * Index 0 is the audio permission and index 1 is storage; both are requested together and
     * checked by index in onHeadsetPlug.
     */
    private final static String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Static, so it is shared by all instances and outlives a recreated activity; it is false only
     * after the user turns the mic off with the center button, which stops onHeadsetPlug from
     * reopening the mic in the background.
     */
    private static boolean mSelfClick=true;
    /**
     * Set when the user is sent to the overlay settings page, so onResume knows to check the
     * permission once on return instead of asking again.
     */
    protected boolean requestOverlayPermission;
    /**
     * Request code compared in onActivityResult to recognize the return from the overlay
     * permission page.
     */
    protected final int REQUEST_CODE_OVERLAY_PERMISSION = 1006;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_speak_chat;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initData() {
        super.initData();

        // Keeps a copy of the channel bean as it was on entry, before the rest of the setup runs.
        viewModel.setOriginalChannelBean(viewModel.getChannelBean());
        // A cached bean with a different id means another room is still active, so its VAD and
        // channel are released before this one starts; the same id means the screen is being
        // reopened for the current room, and the session is kept.
        if (SpeakAgoraManager.getInstance().getChannelBean()!=null  &&   !TextUtils.equals(SpeakAgoraManager.getInstance().getChannelBean().getId() , viewModel.getChannelBean().getId())){
            //先释放 然后再加入agora
            SpeakVadManager.getInstance().setRelease(true);
            SpeakAgoraManager.getInstance().setRelease(true);
            SpeakVadManager.getInstance().releaseVad();
            SpeakAgoraManager.getInstance().releaseAgora();
        }
        // VAD setup must come before initAgora and openMic, because openMic starts the recorder
        // created by initRecoder.
        SpeakVadManager.getInstance().setQuestionAdvice(viewModel.isQuestionAdvice());
        SpeakVadManager.getInstance().setVadAudioStateListener();
        SpeakVadManager.getInstance().initRecoder();
        SpeakVadManager.getInstance().setmPeopleSpeaking(false);
        viewModel.initAgora();
        // This reads the bean left by an earlier session before setChannelBean below overwrites
        // it. No cached bean means a fresh entry, so the mic follows the headset constant;
        // otherwise the previous mic state is restored, for example when returning from the float
        // window.
        if (SpeakAgoraManager.getInstance().getChannelBean()==null){
            //进入频道
            openMic(Constants.HEADSET_STATE);

        }else{
            openMic(SpeakVadManager.getInstance().isOpenMic());
        }
        //缓存房间信息
        SpeakAgoraManager.getInstance().setChannelBean(viewModel.getChannelBean());
        SpeakAgoraManager.getInstance().setChannelType(ChannelType.SINGLECHAT);
        // Speaking changes reported by the VAD drive the center wave animation through
        // updatekSpeakWave; mic status changes are ignored here.
        SpeakVadManager.getInstance().setRoomVadMicListener(new SpeakVadManager.OnRoomVadMicListener() {
            @Override
            public void onPeopleSpeaking(boolean isSpeaking) {
                updatekSpeakWave(isSpeaking);
            }

            @Override
            public void onMicStatus(boolean enable) {

            }
        });

        // Every clickable view shares one NoDoubleClickListener that routes by view id.
        binding.ivClose.setOnClickListener(doubleClickListener);
        binding.ivScale.setOnClickListener(doubleClickListener);
        binding.leftImage.setOnClickListener(doubleClickListener);
        binding.rightImage.setOnClickListener(doubleClickListener);
        binding.centerSpeaking.setOnClickListener(doubleClickListener);
        binding.ivSelf.setOnClickListener(doubleClickListener);
        binding.ivOther.setOnClickListener(doubleClickListener);
        //计算按钮倒计时
        resumeCountDown();
        //弹幕
        initDanmu();
        //收到的弹幕消息
        viewModel.lv_dm.observe(this, new Observer<ImMessageBean>() {
            @Override
            public void onChanged(ImMessageBean imMessageBean) {
                addRoomDanmaku(imMessageBean);
            }
        });

        // The order matters: updateMicroWave indexes this list, with 0 for the self animation and
        // 1 for the other member's.
        lottieList = new ArrayList<>();
        lottieList.add(binding.lavSelf);
        lottieList.add(binding.lavOther);
    }

    /**
     * Toggles the mic from the center button. It differs from openMic by recording the user's own
     * choice in mSelfClick and passing true as the third argument to agoraRecoder. With no channel
     * bean, it does nothing.
     */
    public void checkSpeakButton(){
        if (viewModel.getChannelBean()==null){
            return;
        }
        // Opening requires both permissions; if either is denied, the subscriber does nothing and
        // the mic stays closed.
        if (!SpeakVadManager.getInstance().isOpenMic()){
            //开启语音输入 更新按钮
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS[0], REQUESTED_PERMISSIONS[1])
                    .subscribe(permission -> {
                        if (permission.granted) {
                            // Marks that the user opened the mic, which again allows background
                            // reopening on headset plug.
                            mSelfClick=true;
                            binding.centerSpeaking.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_speak));
                            binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                            binding.centerSpeakingLottie.playAnimation();

                            SoundPoolUtil2.getInstance().play("speak_up");
                            SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());

                            SpeakVadManager.getInstance().startRecoder();
                            SpeakAgoraManager.getInstance().agoraRecoder(0, false,true);

                            //延迟显示声波
                            SpeakVadManager.getInstance().setShowWave(false);
                            // The wave is hidden first and shown 1800 ms later, so the recorder
                            // starting up does not flash the wave at once.
                            if (waveDisposable!=null   &&  !waveDisposable.isDisposed())
                                waveDisposable.dispose();
                            waveDisposable = Observable.timer(1800, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        SpeakVadManager.getInstance().setShowWave(true);
                                    });
                        }
                    });
        }else{
            // Clearing this blocks automatic reopening in onHeadsetPlug while the app is in the
            // background.
            mSelfClick=false;
            //关闭语音输入 更新按钮
            SoundPoolUtil2.getInstance().play("speak_down");

            SpeakVadManager.getInstance().setmPeopleSpeaking(false);

            SpeakVadManager.getInstance().stopRecoder();
            // Closing passes 3 where opening passes 0; it also clears the speaking flag and hides
            // the wave, so no stale animation remains.
            SpeakAgoraManager.getInstance().agoraRecoder(3, false,true);

            SpeakVadManager.getInstance().setShowWave(false);
            binding.centerSpeakingLottie.cancelAnimation();
            binding.centerSpeakingLottie.setVisibility(View.GONE);
            binding.centerSpeaking.setImageDrawable(mActivity.getResources().getDrawable(R.mipmap.icon_unspeak));
        }
    }


    /**
     * Clicks are routed by view id. The left image is sound type 1 and the right image is type 2,
     * and both go through startCountDown, which ignores the click while that button's cooldown bar
     * is visible.
     */
    private NoDoubleClickListener doubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                showClose();
            } else if (v.getId()==R.id.iv_scale){
                showFloatWindow();
            }else  if (v.getId() == R.id.left_image){
                startCountDown(1);
                // Tracking reads the channel id, so it is skipped when no channel bean exists.
                if (viewModel.getChannelBean()!=null)
                    reportClickLeft();
            }else  if (v.getId() == R.id.right_image){
                startCountDown(2);
                if (viewModel.getChannelBean()!=null)
                    reportClickRight();
            }else if (v.getId() == R.id.center_speaking){
                checkSpeakButton();
            }else  if (v.getId() == R.id.iv_self){
                // The self profile uses the view model's user info, while the other profile waits
                // until requestList has filled otherMemberBean.
                ProfileDialog.newInstance(viewModel.getUserInfo(), 1, 1).show(getSupportFragmentManager());
            }else  if (v.getId() == R.id.iv_other){
                if (otherMemberBean != null)
                    ProfileDialog.newInstance(otherMemberBean.getUser(), 1, 1).show(getSupportFragmentManager());
            }
        }
    };



    /**
     * Rebuilds each button's cooldown from its stored start time. A time within the last 10
     * seconds resumes the progress at the matching tick; anything older, including a stored 0,
     * clears the stored time.
     */
    public void resumeCountDown(){
        //恢复左右按钮未结束的倒计时进度
        binding.leftProcess.setVisibility(View.GONE);
        binding.rightProcess.setVisibility(View.GONE);
        // Elapsed milliseconds since the button was pressed; with a stored 0, this is the whole
        // current epoch time, so the branch below falls through to the reset.
        long leftTime = System.currentTimeMillis()-SpeakSharePre.getLeftSoundTime(mActivity);
        long leftSecond = (System.currentTimeMillis()-SpeakSharePre.getLeftSoundTime(mActivity))/1000;
        int second = (int) leftSecond;
        if (second<10){
            // Example: 3000 ms elapsed gives 0.002 × 3000 / 20 = 0.3, which is 150 ticks into the
            // 500-tick cooldown.
            leftProgress = 0.002f*leftTime/20;
            if (null!=leftDisposable  &&  !leftDisposable.isDisposed())
                leftDisposable.dispose();
            // Starts at tick leftTime/20 and emits up to tick 500 inclusive. With 3000 ms elapsed,
            // it starts at 150 and emits 500 − 150 + 1 = 351 values every 20 ms, which finishes
            // the remaining 7 seconds.
            leftDisposable = Observable.intervalRange(leftTime/20, 1000/2-leftTime/20+1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        // Tick 500 ends the cooldown: the stored time is reset to 0 and the bar
                        // hides, which lets startCountDown accept the next click.
                        if (aLong==500){
                            leftProgress = 1;
                            SpeakSharePre.putLeftSoundTime(mActivity,0);
                            binding.leftProcess.setVisibility(View.GONE);
                        }else{
                            leftProgress=0.002f*aLong;
                            binding.leftProcess.setProgress((int) (leftProgress*100));
                            if (binding.leftProcess.getVisibility()==View.GONE)
                                binding.leftProcess.setVisibility(View.VISIBLE);


                        }
                    }).subscribe();
        }else{
            // An expired or missing cooldown is normalized to 0, so the next resume also takes
            // this branch.
            SpeakSharePre.putLeftSoundTime(mActivity,0);
        }
        // The right button follows the same arithmetic as the left one, using its own stored time,
        // disposable and bar.
        long rightTime = System.currentTimeMillis()-SpeakSharePre.getRightSoundTime(mActivity);
        long rightSecond = (System.currentTimeMillis()-SpeakSharePre.getRightSoundTime(mActivity))/1000;
        int rightS = (int) rightSecond;
        if (rightS<10){
            rightProgress = (rightTime*0.002f)/20;
            if (null!=rightDisposable  &&  !rightDisposable.isDisposed())
                rightDisposable.dispose();
            rightDisposable = Observable.intervalRange(rightTime/20, 1000/2-rightTime/20+1, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong==500){
                            rightProgress = 1;
                            SpeakSharePre.putRightSoundTime(mActivity,0);
                            binding.rightProcess.setVisibility(View.GONE);
                        }else{
                            rightProgress=0.002f*aLong;
                            binding.rightProcess.setProgress((int) (rightProgress*100));
                            if (binding.rightProcess.getVisibility()==View.GONE)
                                binding.rightProcess.setVisibility(View.VISIBLE);

                        }
                    }).subscribe();
        }else{
            SpeakSharePre.putRightSoundTime(mActivity,0);
        }
    }

    /**
     * Starts a 10-second cooldown for the button of the given type, 1 for left and 2 for right. A
     * visible bar means a cooldown is running, so repeat clicks send nothing.
     */
    public void startCountDown(int type){
        if (binding.leftProcess.getVisibility()!=View.VISIBLE  &&  type==1){
            SoundPoolUtil2.getInstance().play(type==1?"speak_hi":"speak_zan");
            viewModel.sendSoundIM(type);
            // Stores the press time so resumeCountDown can continue the bar if the activity is
            // recreated mid-cooldown.
            SpeakSharePre.putLeftSoundTime(mActivity,System.currentTimeMillis());
            leftProgress = 0;
            binding.leftProcess.setVisibility(View.VISIBLE);
            if (null!=leftDisposable  &&  !leftDisposable.isDisposed())
                leftDisposable.dispose();
            // Emits ticks 1 to 500 every 20 ms, so the bar goes from 0.2 percent to full over 10
            // seconds, and tick 500 clears the stored time and hides the bar.
            leftDisposable = Observable.intervalRange(1, 1000/2, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong==500){
                            leftProgress = 1;
                            SpeakSharePre.putLeftSoundTime(mActivity,0);
                            binding.leftProcess.setVisibility(View.GONE);
                        }else{
                            leftProgress=0.002f*aLong;
                            binding.leftProcess.setProgress((int) (leftProgress*100));
                        }
                    }).subscribe();
        }
        // Same flow for the right button: the sound message is sent only when its bar is not
        // already showing.
        if (binding.rightProcess.getVisibility()!=View.VISIBLE  && type==2){
            SoundPoolUtil2.getInstance().play(type==1?"speak_hi":"speak_zan");
            viewModel.sendSoundIM(type);
            SpeakSharePre.putRightSoundTime(mActivity,System.currentTimeMillis());
            rightProgress = 0;
            binding.rightProcess.setVisibility(View.VISIBLE);
            if (null!=rightDisposable  &&  !rightDisposable.isDisposed())
                rightDisposable.dispose();
            rightDisposable = Observable.intervalRange(1, 1000/2, 0, 20, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(aLong -> {
                        if (aLong==500){
                            rightProgress = 1;
                            SpeakSharePre.putRightSoundTime(mActivity,0);
                            binding.rightProcess.setVisibility(View.GONE);
                        }else{
                            rightProgress=0.002f*aLong;
                            binding.rightProcess.setProgress((int) (rightProgress*100));
                        }
                    }).subscribe();
        }
    }


    /**
     * Attaches the danmaku view to a new helper; tapping an entry opens the profile of the member
     * whose user id matches, if the member list has loaded.
     */
    public void initDanmu() {
        //初始化弹幕
        mDanMuHelper = new DanMuHelper(mActivity);
        mDanMuHelper.add(binding.speakDanma);
        mDanMuHelper.setOnDanMuClickListener(danmuInfo -> {
            if (danmuInfo != null) {
                if (viewModel.getUserInfo() != null) {
                    MemberBean memberBean = getListUserInfoFromId(danmuInfo.getUserId());
                    if (memberBean != null) {
                        // The third argument is 9 when the current user is the channel host and 1
                        // otherwise; the member's own role is passed as the second.
                        ProfileDialog.newInstance(memberBean.getUser(), memberBean.getRole(),
                                TextUtils.equals(viewModel.getUserInfo().getUserId(), viewModel.getChannelBean().getHostUserId()) ?
                                        9 : 1).show(mActivity.getSupportFragmentManager());
                    }
                }
            }
        });
    }

    /**
     * memberList is null until the first successful requestList, so calling this earlier returns
     * null. The first match by user id wins.
     */
    public MemberBean getListUserInfoFromId(String id) {
        if (memberList == null)
            return null;
        for (int i = 0; i < memberList.size(); i++) {
            if (TextUtils.equals(id, memberList.get(i).getUser().getUserId())) {
                return memberList.get(i);
            }
        }
        return null;
    }


    /**
     * Turns a received sound message into a type 1 danmaku with the sender's avatar and id. Sound
     * type 1 gets the knock text and any other value gets the praise text. After onDestroy nulls
     * the helper, messages are dropped.
     */
    public void addRoomDanmaku(ImMessageBean imMessageBean) {
        if (imMessageBean!=null){
            DanmakuEntity danmuInfo = new DanmakuEntity();
            danmuInfo.setType(1);
            danmuInfo.setAvatar(imMessageBean.getAvatar());
            danmuInfo.setUserId(imMessageBean.getUserId());
            danmuInfo.setText(imMessageBean.getSoundType() == 1 ? "敲一敲" : "觉得很赞");
            if (mDanMuHelper != null) {
                mDanMuHelper.addDanMu(danmuInfo, false);
            }
        }
    }


    //根据是否有人说话显示或隐藏声波
    public void updatekSpeakWave(boolean isSpeaking){
        KLog.e("xujm","声波展示:"+isSpeaking);
        // Speaking starts the center animation only if it is not already running, to avoid
        // restarting it on every report; silence cancels it and hides the view.
        if (isSpeaking){
            if (binding.centerSpeakingLottie.getVisibility()== View.GONE){
                binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
            }
            if (!binding.centerSpeakingLottie.isAnimating()){
                binding.centerSpeakingLottie.playAnimation();
            }
        } else {
            if (binding.centerSpeakingLottie.isAnimating()){
                binding.centerSpeakingLottie.cancelAnimation();
            }
            binding.centerSpeakingLottie.setVisibility(View.GONE);
        }
    }

    /**
     * Null until the first successful requestList; each success replaces the whole list.
     */
    private ArrayList<MemberBean> memberList;
    /**
     * Created in initData with the self animation at 0 and the other member's at 1.
     */
    private ArrayList<LottieAnimationView> lottieList;
    /**
     * Keyed by member id and filled in requestList. The self entry's bean is built with 0 as its
     * first argument and the other's with 1, matching the lottieList positions; a time of 0 means
     * no hide is pending.
     */
    private HashMap<String, UserVolumeBean> frameMap = new HashMap<String, UserVolumeBean>();

    /**
     * Shows or hides each member's speaking animation from a map of id to volume, with a
     * one-second grace period before hiding. Only ids already in frameMap are handled, so volumes
     * for unknown ids are ignored.
     */
    public void updateMicroWave(HashMap<String, Integer> micWave) {
        KLog.e("xujm","声波:"+micWave.toString());
        for (String key : frameMap.keySet()) {
            UserVolumeBean volumeBean = frameMap.get(key);
            if (micWave.containsKey(key)) {
                Integer volume = micWave.get(key);
                // A positive volume cancels any pending hide by resetting the time to 0 and keeps
                // the animation playing.
                if (volume != null && volume > 0) {
                    if (lottieList.get(volumeBean.getIndex()) != null) {
                        volumeBean.setTime(0);
                        if (!lottieList.get(volumeBean.getIndex()).isAnimating())
                            lottieList.get(volumeBean.getIndex()).playAnimation();
                        lottieList.get(volumeBean.getIndex()).setVisibility(View.VISIBLE);
                    }
                } else {
                    // A present but zero or null volume backdates the time by 1000 ms, so the
                    // check at the end of this iteration hides the animation in the same call.
                    if (lottieList.get(volumeBean.getIndex()) != null)
                        if (volumeBean.getTime() == 0) {
                            volumeBean.setTime(System.currentTimeMillis() - 1000);
                        }
                }
            } else {
                // A missing id starts the grace period at now. Example: first missing at t=5000, a
                // call at t=5600 keeps it (600 < 1000), and a call at t=6100 hides it.
                if (lottieList.get(volumeBean.getIndex()) != null)
                    if (volumeBean.getTime() == 0) {
                        volumeBean.setTime(System.currentTimeMillis());
                    }
            }
            // Once a pending time is at least 1000 ms old, the animation is stopped and hidden,
            // and the time is cleared, so it is not processed again.
            if (lottieList.get(volumeBean.getIndex()) != null)
                if (volumeBean.getTime() != 0 && System.currentTimeMillis() - volumeBean.getTime() >= 1000) {
                    volumeBean.setTime(0);
                    lottieList.get(volumeBean.getIndex()).cancelAnimation();
                    lottieList.get(volumeBean.getIndex()).setVisibility(View.GONE);
                }
        }
    }

    //重置自由模式vad检测
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initFreedomSpeak(InitFreedomSpeakEvent freedomSpeakEvent){
        // Restarts the no-speech timer and interval, then stops the recorder and starts it again
        // 500 ms later, so VAD detection begins from a clean state.
        SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());
        SpeakVadManager.getInstance().setFreedomSpeakInterval(0);
        SpeakVadManager.getInstance().stopRecoder();
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong ->{
                    SpeakVadManager.getInstance().startRecoder();
                });
    }

    /**
     * A home press is turned into a scale-button click, so it goes through the click listener and
     * collapses the screen into the float window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void homePress(HomePressEvent homePressEvent){
        binding.ivScale.performClick();
    }


    /**
     * From API 19 on, the float window needs the overlay permission. Without it, the dialog is
     * shown only if the user has not already been sent to the settings page.
     */
    protected void showFloatWindow() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (FloatWindowManager.checkPermission(mActivity)) {
                doShowFloatWindow();
            }else if (!requestOverlayPermission) {
                showDialog();
            }
        }else {
            doShowFloatWindow();
        }
    }


    /**
     * Asks whether to open the overlay permission page; cancelling does nothing, so the screen
     * stays open.
     */
    private void showDialog() {
        NormalMultipleDialog dialog=NormalMultipleDialog.newInstance("确定","取消","当前App没有悬浮窗权限,是否前往打开悬浮窗权限?");
        dialog.show(getSupportFragmentManager());
        dialog.setDialogListener(new DialogOnClickListener() {
            @Override
            public void onCommitClick() {
                FloatWindowManager.tryJumpToPermissionPage(mActivity);
                // The flag is set after the jump, so the next onResume checks the permission once
                // and opens the float window if it was granted.
                requestOverlayPermission=true;
            }

            @Override
            public void onCancelClick() {

            }
        });
    }


    /**
     * Shows the float view on the application context so it outlives this activity, then finishes
     * the activity; the voice session is not left here.
     */
    protected void doShowFloatWindow() {
        FloatWindowView.getInstance(BaseApp.getApplication()).show();
        mActivity.finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before the check, so a denied permission does not trigger the check
        // again on later resumes.
        if (requestOverlayPermission) {
            requestOverlayPermission = false;
            if (FloatWindowManager.checkPermission(mActivity)) {
                doShowFloatWindow();
            }
        }
        // Each resume reports a foreground event and reloads the member list, so names and avatars
        // refresh after returning from the float window.
        reportFrontBack(true);
        requestList();
        // A logout extra triggers the close button, which opens the exit confirmation rather than
        // leaving the room directly.
        if (getIntent().getBooleanExtra("logout",false)){
            binding.ivClose.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportFrontBack(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("xujm", "onActivityResult: " + requestCode + ", result code: " + resultCode);
        // Handles the return from the overlay page when it arrives with
        // REQUEST_CODE_OVERLAY_PERMISSION: it clears the pending flag, then opens the float window
        // or shows a toast that the permission is missing.
        if (requestCode == REQUEST_CODE_OVERLAY_PERMISSION && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requestOverlayPermission = false;
            if (FloatWindowManager.checkPermission(mActivity)) {
                doShowFloatWindow();
            } else {
                Toast.makeText(mActivity, "当前App未被授予悬浮窗权限", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back by a new intent, the float window that replaced it is
        // dismissed.
        FloatWindowView.getInstance(BaseApp.getApplication()).dismiss();
    }


    /**
     * Asks the user to confirm leaving; on confirm, the room is left first and the activity
     * finishes in the leave callback.
     */
    private void showClose(){
        SpeakSampleDialog alertDialog = new SpeakSampleDialog(SpeakChatActivity.this);
        alertDialog.withTitleVisibility(View.GONE).withContext("确定要退出聊天?")
                .withConfirmText("确定")
                .withCancelText("取消").onConfirm(view -> {
            SpeakAgoraManager.getInstance().speakLeaveRoom(this::finish);
        }).onCancel(view -> {
            alertDialog.getAlertDialog().dismiss();
        }).create();
        alertDialog.getAlertDialog().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so it always goes through the exit confirmation
        // instead of finishing the activity.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            showClose();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Loads the channel members and assigns each to the self or other slot by comparing user ids.
     * It does nothing without a channel id, and an error shows the message as a toast.
     */
    public void requestList() {
        if (viewModel.getChannelBean() == null || TextUtils.isEmpty(viewModel.getChannelBean().getId()))
            return;
        String channelId = viewModel.getChannelBean().getId();
        viewModel.requestList(channelId, new RequestHandler<HeartBaseResponse<ArrayList<MemberBean>>>() {
            @Override
            public void onError(String error) {
                ToastUtil.showToast(BaseApp.getApplication(), error);
            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<MemberBean>> result) {
                if (result == null)
                    return;
                // Only result code 0 is handled; any other code leaves the current list and
                // avatars unchanged.
                if (result.getResultCode() == 0) {
                    memberList = result.getData();
                    //赋值给对应的头像
                    for (int i = 0; i < memberList.size(); i++) {
                        UserInfoBean user = memberList.get(i).getUser();
                        // Anyone whose user id differs from the logged-in user is treated as the
                        // other member, and that user is also handed to SpeakAgoraManager.
                        if (TextUtils.equals(user.getUserId(), viewModel.getUserInfo().getUserId())) {
                            frameMap.put(user.getId(), new UserVolumeBean(0, 0));
                            selfMemberBean = memberList.get(i);
                            //自己
                            binding.tvNameSelf.setText(user.getUserName());
                            GlideUtils.loadRoundBoard(BaseApp.getApplication(), user.getAvatar(), binding.ivSelf, 2, BaseApp.getApplication().getResources().getColor(R.color._FEBA64));
                        } else {
                            frameMap.put(user.getId(), new UserVolumeBean(1, 0));
                            otherMemberBean = memberList.get(i);
                            SpeakAgoraManager.getInstance().setSingleUserInfoBean(otherMemberBean.getUser());
                            //他人
                            binding.tvNameOther.setText(user.getUserName());
                            GlideUtils.loadRoundBoard(BaseApp.getApplication(), user.getAvatar(), binding.ivOther, 2, BaseApp.getApplication().getResources().getColor(R.color._5953BB));
                        }
                    }

                    // Until the other member has joined, the request is repeated every second. The
                    // timer is registered through addDisposable, and polling stops once an entry
                    // fills otherMemberBean.
                    if (otherMemberBean==null){
                        //刷新接口头像
                        addDisposable(Observable.timer(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                requestList();
                            }
                        }));
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHeadsetPlug(HeadSetEvent headSetEvent) {
        KLog.e("BlueTooth","耳机链接:"+headSetEvent.isPlug+"---前后台:"+ BaseApp.getApplication().isFrant()+"---开麦闭麦:"+SpeakVadManager.getInstance().isOpenMic()+"---自己点击关闭:"+mSelfClick);
        // Plugging in opens a closed mic. In the foreground, openMic can still ask for
        // permissions. In the background, it opens only if both permissions are already granted
        // and the user did not close the mic through the center button. Unplugging closes an open
        // mic.
        if (headSetEvent.isPlug) {
            if (BaseApp.getApplication().isFrant()) {
                if (!SpeakVadManager.getInstance().isOpenMic()) {
                    if (viewModel.getChannelBean() != null) {
                        ToastUtil.showToast(mActivity, "麦克风已打开");
                    }
                    openMic(true);
                }
            } else {
                if (!SpeakVadManager.getInstance().isOpenMic() && mSelfClick && ContextCompat.checkSelfPermission(this, REQUESTED_PERMISSIONS[0])
                        == PackageManager.PERMISSION_GRANTED  && ContextCompat.checkSelfPermission(this, REQUESTED_PERMISSIONS[1])
                        == PackageManager.PERMISSION_GRANTED) {
                    openMic(true);
                }
            }
        } else {
            if (SpeakVadManager.getInstance().isOpenMic()) {
                openMic(false);
            }
        }
    }

    /**
     * Opens or closes the mic without touching mSelfClick, passing false as the third argument to
     * agoraRecoder. Without a channel bean, nothing happens, including the UI update.
     */
    public void openMic(boolean isOpen) {
        KLog.e("xujm","isOpen"+isOpen) ;
        if (viewModel.getChannelBean() != null) {
            if (isOpen) {
                //开启
                if (BaseApp.getApplication().isFrant()){
                    // In the foreground, permissions are requested first, and the recorder starts
                    // only if both are granted.
                    RxPermissions rxPermissions = new RxPermissions(this);
                    rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS[0], REQUESTED_PERMISSIONS[1])
                            .subscribe(permission -> {
                                if (permission.granted) {
                                    binding.centerSpeaking.setImageDrawable(getResources().getDrawable(R.mipmap.icon_speak));
                                    binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                                    binding.centerSpeakingLottie.playAnimation();

                                    SoundPoolUtil2.getInstance().play("speak_up");
                                    SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());

                                    SpeakVadManager.getInstance().startRecoder();
                                    SpeakAgoraManager.getInstance().agoraRecoder(0, false,false);

                                }});
                }else {
                    // In the background, no permission prompt can be shown, so the recorder starts
                    // directly; callers such as onHeadsetPlug check the permissions before this
                    // path.
                    binding.centerSpeaking.setImageDrawable(getResources().getDrawable(R.mipmap.icon_speak));
                    binding.centerSpeakingLottie.setVisibility(View.VISIBLE);
                    binding.centerSpeakingLottie.playAnimation();

                    SoundPoolUtil2.getInstance().play("speak_up");
                    SpeakVadManager.getInstance().setFreedomNoSpeakTime(System.currentTimeMillis());

                    SpeakVadManager.getInstance().startRecoder();
                    SpeakAgoraManager.getInstance().agoraRecoder(0, false,false);
                }
                //延迟显示声波
                SpeakVadManager.getInstance().setShowWave(false);
                // The wave delay runs whether or not the foreground permission request is granted,
                // so the wave flag is re-enabled after 1800 ms in either case.
                if (waveDisposable!=null   &&  !waveDisposable.isDisposed())
                    waveDisposable.dispose();
                waveDisposable = Observable.timer(1800, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            SpeakVadManager.getInstance().setShowWave(true);
                        });

            } else {
                //关闭
                SoundPoolUtil2.getInstance().play("speak_down");

                SpeakVadManager.getInstance().setmPeopleSpeaking(false);

                SpeakVadManager.getInstance().stopRecoder();
                // Closing resets the speaking flag before stopping the recorder, then restores the
                // closed-mic icon and hides the wave.
                SpeakAgoraManager.getInstance().agoraRecoder(3, false,false);
                SpeakVadManager.getInstance().setShowWave(false);
                binding.centerSpeaking.setImageDrawable(getResources().getDrawable(R.mipmap.icon_unspeak));
                binding.centerSpeakingLottie.cancelAnimation();
                binding.centerSpeakingLottie.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public SpeakChatViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        // The view model is registered in ModelProviderManager under the speak-chat key so other
        // components can look it up. The second get below returns the same instance, because the
        // provider caches view models per owner and class.
        ModelProviderManager.getModelManager().putModel(MainModelConstants.MAIN_MODEL_SPEAKCHAT, ViewModelProviders.of(this, factory).get(SpeakChatViewModel.class));
        return ViewModelProviders.of(this, factory).get(SpeakChatViewModel.class);
    }

    public void reportClickLeft() {
        DataTrackHelper.trackWithParam("Click_the_SayHi_button", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Time", String.valueOf(System.currentTimeMillis()));
    }

    public void reportClickRight() {
        DataTrackHelper.trackWithParam("Click_the_Like_button", "UserID", viewModel.getUserInfo().getUserId(), "ChannelID", viewModel.getChannelBean().getId(), "Time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * Reports foreground or background with the channel and user ids; it is called from onResume
     * with true and from onPause with false, and skipped when there is no channel bean.
     */
    public void reportFrontBack(boolean isFront){
        if (viewModel.getChannelBean()==null)
            return;
        DataTrackHelper.trackWithParam("Out_CallPage","UserID",viewModel.getUserInfo().getUserId(),"ChannelID",viewModel.getChannelBean().getId(),"Time",String.valueOf(System.currentTimeMillis()),"Action",isFront?"Frontground":"Background");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing and nulling the helper makes addRoomDanmaku drop any message that arrives
        // after destruction.
        if (mDanMuHelper != null) {
            mDanMuHelper.release();
            mDanMuHelper = null;
        }
    }


}
