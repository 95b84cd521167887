/*
 * Records a short voice greeting, lets the user play it back and uploads it, while showing a deck
 * of greeting tip cards that can be swiped. One no-double-click listener handles every tap. The
 * play button asks for permissions and then calls checkState, which moves an int state through 0
 * (idle), 1 (recording), 2 (recorded) and 3 (playing); setButton redraws the views for whichever
 * state is current. A one-second timer updates the time label and stops recording after 20 ticks,
 * and the view model's LiveData reports the duration and when it is done. Tracking events are sent
 * when recording starts and when the user sends.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.BR;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.GreetAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityGreetBinding;
import com.fenvenix.modulemain.utils.BlueToothUtil;
import com.fenvenix.modulemain.viewmodel.GreetRecordViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.GreetTipBean;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import me.yuqirong.cardswipelayout.CardItemTouchHelperCallback;
import me.yuqirong.cardswipelayout.CardLayoutManager;
import me.yuqirong.cardswipelayout.OnSwipeListener;

/**
 * 录制招呼语
 */
public class GreetActivity extends BaseActivity<ActivityGreetBinding, GreetRecordViewModel> {
    /**
     * Timer subscription made by startRecorder; it is disposed when the user stops recording by
     * hand or the screen is destroyed, so stray ticks cannot update views or stop the recorder
     * again.
     */
    private Disposable subscribe;
    /**
     * Holds the 0–3 state used by checkState and setButton; it starts at 0, so the first granted
     * permission request begins recording.
     */
    private int recoredState;
    /**
     * Used as the number of ticks passed to take, so ticks 0..19 arrive and the tick valued 19
     * shows 00:20 and ends the recording.
     */
    public static final int RECORD_LIMIT=20;//允许录制时间不能超过20s
    /**
     * Set only by a nonzero lv_prepare value; it stays 0 until then, so sending is refused before
     * any duration is reported.
     */
    private int mDruation;//录制完成的时间
    /**
     * A LinkedList, so a swiped tip can be put back at the tail with addLast; it stays null until
     * the tip request succeeds.
     */
    private LinkedList<GreetTipBean> mList;
    /**
     * Both permissions are requested together, and checkState runs only when all of them are
     * granted.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储

    };
    private GreetAdapter mAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_greet;
    }

    /**
     * 初始化ViewModel的id
     */
    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    /**
     * 初始化ViewModel
     */
    @Override
    public GreetRecordViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(GreetRecordViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("录制招呼语");
        // All five clickable views share one listener, which picks the action by view id.
        binding.ivBack.setOnClickListener(listener);
        binding.ivPlay.setOnClickListener(listener);
        binding.lavWave.setOnClickListener(listener);
        binding.ivReset.setOnClickListener(listener);
        binding.ivSend.setOnClickListener(listener);

        // The value is the recorded length in seconds and 0 is ignored; for example, 2 shows
        // "00:02", stores 2 in mDruation and Constants, and shows the too-short toast, so send
        // will also refuse it.
        viewModel.lv_prepare.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                //根据录制时长判断是否允许录制
                if (integer == 0) {
                    return;
                }else {
                    mDruation=integer;
                    setTime(mDruation);
                    // A static copy, so the duration can be read outside this activity.
                    Constants.GREETING_DURATION=mDruation;
                    if (mDruation<3){
                        ToastUtil.showToast(mActivity,"录制时间不要低于3秒，请重新录制");
                    }
                }

            }
        });
        // A true value puts the stored duration back on the label and returns the screen to state
        // 2 whatever the current state is.
        viewModel.lv_complete.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean){
                    setTime(mDruation);
                    recoredState=2;
                    setButton();
                }
            }
        });

        // The deck is built only after this request succeeds.
        requestGreetTip();


    }

    /**
     * 初始化recycleView
     */
    private void initRv() {
        // With no tips, the RecyclerView gets no adapter or layout manager at all.
        if (mList==null||mList.isEmpty()){
            return;
        }

        binding.rvGreet.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new GreetAdapter();
        mAdapter.setList(mList);
        binding.rvGreet.setAdapter(mAdapter);

        // The callback gets the same list instance that the adapter shows, so both work on the
        // same data.
        CardItemTouchHelperCallback<GreetTipBean> cardCallback = new CardItemTouchHelperCallback<>(mAdapter, mList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<GreetTipBean>() {
            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                BaseViewHolder myHolder = (BaseViewHolder) viewHolder;
                Log.e("xujm","onSwiping:"+ratio+"------"+Math.abs(ratio));
                View view = myHolder.getView(R.id.iv_float);
                // The overlay alpha follows the size of the swipe ratio, whichever way it goes; a
                // ratio of -0.5 gives alpha 0.4, and a full swipe gives 0.8.
                view.setAlpha(0.8f*Math.abs(ratio));
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, GreetTipBean greetBean, int direction) {
                BaseViewHolder myHolder = (BaseViewHolder) viewHolder;
                View view = myHolder.getView(R.id.iv_float);
                // The overlay is cleared so the view does not keep the fade it had during the
                // swipe.
                view.setAlpha(0.0f);
                Log.e("xujm","onSwiped:"+greetBean);
                // Putting the swiped tip back at the tail keeps it in the rotation, and setList
                // then gives the list back to the adapter.
                mList.addLast(greetBean);

                mAdapter.setList(mList);
            }

            @Override
            public void onSwipedClear() {
            }

        });
        ItemTouchHelper helper = new ItemTouchHelper(cardCallback);

        // The helper is attached first because CardLayoutManager takes the same helper instance.
        helper.attachToRecyclerView(binding.rvGreet);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(binding.rvGreet, helper);
        binding.rvGreet.setLayoutManager(cardLayoutManager);
    }

    /**
     * 申请录音权限
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // A single combined result is emitted; if it is denied, nothing happens and no message is
        // shown.
        rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        checkState();
                    }
                });
    }

    /**
     * 检查当前的状态 这个方法是选择播放或者开始录制或者说停止播放
     */
    public void checkState() {
        // Transitions are 0→1 start recording, 1→2 stop, 2→3 play and 3→2 pause; each one sets the
        // state before setButton so the views match it.
        if (recoredState == 0) {
            //如果当前是 点击录音的状态 点击 变 显示声音波纹状态，结束的图标一起显示
            recoredState = 1;
            setButton();
            startRecorder();
            reportRecord();
        } else if (recoredState == 1) {
            //当前是显示声音波纹状态
            if (subscribe != null && !subscribe.isDisposed()) {
                subscribe.dispose();
                subscribe = null;
            }
            recoredState = 2;
            setButton();
            stopRecorder();
        } else if (recoredState == 2) {
            //播放
            recoredState = 3;
            setButton();
            viewModel.playAudio();
        } else if (recoredState == 3) {
            //暂停
            recoredState = 2;
            setButton();
            viewModel.pauseAudio();
        }
    }

    /**
     * 开始录制
     */
    public void startRecorder() {
        // Any previous audio is cleared and the label reset to 00:00 before the new recording
        // starts.
        viewModel.resetAudio();
        //录制的timetimer计时器启动
        setTime(0);
        viewModel.startRecorder();

        KLog.e("xujm","数值："+RECORD_LIMIT);
        // interval emits its first value after one second, and observeOn delivers each tick on the
        // main thread so views can be updated; the tick valued 0 arrives at 1s and shows 00:01.
        subscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(RECORD_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long number) throws Exception {
                        KLog.e("xujm","数值："+number.intValue());
                        // Both branches set the label; only the last tick (value 19, shown as 20)
                        // also moves to state 2 and stops the recorder.
                        if (number.intValue() + 1 != RECORD_LIMIT) {
                            setTime(number.intValue() + 1);
                        } else {
                            setTime(number.intValue() + 1);
                            recoredState = 2;
                            setButton();
                            stopRecorder();
                        }
                    }
                });
    }

    /**
     * 停止录制
     */
    public void stopRecorder() {
        viewModel.stopRecorder();
        binding.lavWave.pauseAnimation();
        // Preparation runs only after the recorder and the wave animation have been stopped.
        viewModel.prepareAudio();
    }

    /**
     * 录制的时间
     */
    public void setTime(int number) {
        // Pads to two digits: 7 becomes "00:07" and 15 becomes "00:15". The timer keeps values in
        // 0..20, so minutes are never needed.
        if (number<10){
            binding.tvTime.setText("00:0"+number);
        }else {
            binding.tvTime.setText("00:"+number);
        }
    }

    /**
     *根据当前状态 设置按钮的ui显示
     */
    public void setButton() {
        // Each state sets every control explicitly, so the layout is the same whichever state came
        // before. In state 1 the play icon is INVISIBLE, keeping its space, and the wave view
        // becomes the tap target.
        if (recoredState == 0) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageResource(R.mipmap.icon_media_record);
            binding.tvPlay.setText("点击录音");
            binding.lavWave.setVisibility(View.GONE);
            binding.tvTime.setVisibility(View.GONE);
            binding.ivReset.setVisibility(View.GONE);
            binding.tvReset.setVisibility(View.GONE);
            binding.ivSend.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.VISIBLE);
        } else if (recoredState == 1) {
            binding.ivPlay.setVisibility(View.INVISIBLE);
            binding.ivPlay.setImageResource(R.mipmap.icon_media_play);
            binding.tvPlay.setText("点击完成");
            binding.lavWave.setVisibility(View.VISIBLE);
            binding.lavWave.playAnimation();
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.ivReset.setVisibility(View.GONE);
            binding.tvReset.setVisibility(View.GONE);
            binding.ivSend.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
            binding.ivBack.setVisibility(View.INVISIBLE);
        } else if (recoredState == 2) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageResource(R.mipmap.icon_media_play);
            binding.tvPlay.setText("试听");
            binding.lavWave.setVisibility(View.GONE);
            binding.lavWave.pauseAnimation();
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.ivReset.setVisibility(View.VISIBLE);
            binding.tvReset.setVisibility(View.VISIBLE);
            binding.ivSend.setVisibility(View.VISIBLE);
            binding.tvSend.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);
        } else if (recoredState == 3) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageResource(R.mipmap.icon_media_pause);
            binding.tvPlay.setText("试听");
            binding.lavWave.setVisibility(View.GONE);
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.ivReset.setVisibility(View.VISIBLE);
            binding.tvReset.setVisibility(View.VISIBLE);
            binding.ivSend.setVisibility(View.VISIBLE);
            binding.tvSend.setVisibility(View.VISIBLE);
            binding.ivBack.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Repeated fast taps are filtered out before onNoDoubleClick runs.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.iv_play) {
                KLog.e("xujm", "点击了");
                // Only the play button goes through the permission request; the wave view appears
                // only after permission was granted, so it calls checkState directly.
                requestPermissions();
            } else if (v.getId() == R.id.lav_wave) {
                checkState();
            } else if (v.getId() == R.id.iv_reset) {
                // Reset goes straight to recording; startRecorder calls resetAudio, which drops
                // the previous take.
                recoredState = 1;
                setButton();
                startRecorder();
            } else if (v.getId() == R.id.iv_send) {

                //这里上传文件
                if (mDruation<3){
                    ToastUtil.showToast(mActivity,"录制时间不要低于3秒，请重新录制");
                    return;
                }
                reportComplete();
                viewModel.requestUploadAudio();
            }
        }
    };

    /**
     * 获取招呼语模版
     */
    public void requestGreetTip() {
        viewModel.requestGreetTip(new RequestHandler<HeartBaseResponse<LinkedList<GreetTipBean>>>() {
            @Override
            public void onError(String msg) {
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse<LinkedList<GreetTipBean>> response) {
                // Result code 0 means success; any other code shows the server's message and
                // leaves the deck empty.
                if (response.getResultCode() == 0){
                    mList = response.getData();
                    initRv();
                }else {
                    ToastUtil.showToast(mActivity,response.getMsg());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recording and playback are stopped when the screen is destroyed, and the timer
        // Disposable is disposed so no further ticks reach the view.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
            subscribe = null;
        }
        viewModel.stopRecorder();
        viewModel.stopAudio();
    }

    /**
     * 获取第一条模版的id
     */
    public String getFirstId() {
        // Gives the id of the tip at the head of the list, or an empty string when no tips are
        // loaded.
        if (mList != null&& !mList.isEmpty()) {
            return mList.get(0).getId();
        }
        return "";
    }

    /**
     * 上报
     * 点击录音按钮
     */
    public void reportRecord(){
        // Status rule: with the headset flag off it is PhoneOnline; with it on, EarphoneOnline if
        // a Bluetooth headset is connected, otherwise ForceEarphoneOnline.
        String status_type ="";
        if (Constants.HEADSET_STATE){
            status_type = "EarphoneOnline";
            if (!BlueToothUtil.getHeadsetConnectionStatus(mActivity)){
                status_type = "ForceEarphoneOnline";
            }
        }else {
            status_type = "PhoneOnline";
        }
        // Time is epoch milliseconds sent as a string; the user id comes from the view model.
        DataTrackHelper.trackWithParam("ClickRecordPairAudio", "UserID", viewModel.getUserInfo().getUserId(), "Time", String.valueOf(System.currentTimeMillis()),
                "Status_Type", status_type);
    }

    /**
     * 上报
     * 点击完成按钮
     */
    public void reportComplete(){
        // The duration in seconds and the head tip's id are sent as strings with the completion
        // event.
        DataTrackHelper.trackWithParam("ClickRecordComplete", "UserID", viewModel.getUserInfo().getUserId(), "Time", String.valueOf(System.currentTimeMillis()),
                "PairGreetingsRecordTime", mDruation+"",
                "TemplateID", getFirstId());
    }
}
