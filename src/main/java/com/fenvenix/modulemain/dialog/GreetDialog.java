/*
 * Runs a four-state record-and-send cycle for a voice greeting. Taps on iv_play, iv_wave and
 * tv_reset move recordState through checkState or a restart, and setButton redraws the controls
 * for each state. startRecorder pairs the view model's recorder with a one-second Rx timer capped
 * at RECORD_LIMIT, and stopRecorder ends both and calls prepareAudio. lv_prepare delivers the
 * take's length, and lv_complete returns the controls to the recorded state. send enforces
 * RECORD_MIN and hands off to requestCheckGreet, and lv_send closes the dialog on success. The
 * timer disposable and isSending are the shared state that keeps these paths from overlapping.
 */
package com.fenvenix.modulemain.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.DialogGreetBinding;
import com.fenvenix.modulemain.viewmodel.GreetViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.concurrent.TimeUnit;

/**
 * 打招呼: records a short voice greeting for an online friend, lets the user listen to it or record
 * again, then checks, uploads and sends it through GreetViewModel.
 */
public class GreetDialog extends BaseDialogFragment<DialogGreetBinding, GreetViewModel> {

    /**
     * newInstance stores the argument under this key, and initParam reads it back with the same
     * key.
     */
    public static final String KEY_USER = "userInfoBean";
    public static final int RECORD_LIMIT = 20;//允许录制时间不能超过20s
    /**
     * A take shorter than this gets a warning when its length arrives and is refused again by
     * send.
     */
    public static final int RECORD_MIN = 3;
    /**
     * Both permissions are requested together by requestPermissions before each tap on iv_play is
     * acted on.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,//录音
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//存储
    };

    private UserInfoBean userInfoBean;
    /**
     * Holds the running timer so that disposeTimer can stop it from stopRecorder, a restart or
     * onDestroyView.
     */
    private Disposable subscribe;
    /**
     * 0 ready to record, 1 recording, 2 recorded (tap to listen), 3 playing.
     */
    private int recordState;
    private int mDuration;//录制完成的时间
    /**
     * True from the send tap until lv_send answers, so one recording is sent once.
     */
    private boolean isSending;

    public static GreetDialog newInstance(UserInfoBean userInfoBean) {
        Bundle args = new Bundle();
        // The user travels as a Parcelable in the arguments, so it can be read back when the
        // fragment is recreated.
        args.putParcelable(KEY_USER, userInfoBean);
        GreetDialog fragment = new GreetDialog();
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
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.dialog_greet;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * A tap outside does not close the dialog, so a recording is not lost by accident; the back key
     * and iv_close still do.
     */
    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        window.setAttributes(params);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        // Can be null, in which case initData leaves the name and avatar as the layout has them.
        userInfoBean = getArguments().getParcelable(KEY_USER);
    }

    @Override
    public void initData() {
        super.initData();
        // The view model reads the target user from this LiveData, and it is set before any send
        // is possible.
        viewModel.lv_userId.setValue(userInfoBean);
        if (userInfoBean != null) {
            binding.tvName.setText(userInfoBean.getUserName());
            if (!TextUtils.isEmpty(userInfoBean.getAvatar())) {
                GlideUtils.loadRound(getContext(), userInfoBean.getAvatar(), binding.ivAvatar);
            }
        }
        binding.ivClose.setOnClickListener(listener);
        binding.ivPlay.setOnClickListener(listener);
        binding.ivWave.setOnClickListener(listener);
        binding.tvReset.setOnClickListener(listener);
        binding.tvSend.setOnClickListener(listener);

        // The observers are tied to the view lifecycle, so they stop together with the view that
        // setTime and setButton change.
        viewModel.lv_prepare.observe(getViewLifecycleOwner(), integer -> {
            // 0 is the reset value prepareAudio sets before the real length arrives.
            if (integer == null || integer == 0) {
                return;
            }
            mDuration = integer;
            // Example: a length of 2 shows 00:02 and a warning, while 5 shows 00:05 with no
            // warning; send applies the same limit.
            setTime(mDuration);
            if (mDuration < RECORD_MIN) {
                ToastUtil.showToast(getActivity(), "录制时间不要低于3秒，请重新录制");
            }
        });
        viewModel.lv_complete.observe(getViewLifecycleOwner(), complete -> {
            if (complete != null && complete) {
                // The stored length is shown again, replacing whatever tvTime showed before this
                // update.
                setTime(mDuration);
                recordState = 2;
                setButton();
            }
        });
        viewModel.lv_send.observe(getViewLifecycleOwner(), send -> {
            // Any answer, including false or null, ends the sending phase and re-enables tv_send;
            // only true closes the dialog.
            isSending = false;
            binding.tvSend.setEnabled(true);
            if (send != null && send) {
                // Read by the call analytics once the friend answers.
                Constants.GREET_TIME = System.currentTimeMillis();
                Constants.GREET_DURATION = mDuration;
                ToastUtil.showToast(getActivity(), "发送成功");
                dismiss();
            }
        });
        // recordState is still 0 here, so the dialog opens with only the record button visible.
        setButton();
    }

    @Override
    public GreetViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(GreetViewModel.class);
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_close) {
                dismiss();
            } else if (v.getId() == R.id.iv_play) {
                // In every state where iv_play is visible, a tap goes through the permission
                // request before checkState runs.
                requestPermissions();
            } else if (v.getId() == R.id.iv_wave) {
                checkState();
            } else if (v.getId() == R.id.tv_reset) {
                // A restart is blocked while a send is pending, so the take being sent is not
                // replaced by a new recording.
                if (isSending) {
                    return;
                }
                // Playback is paused before recording again, so the player does not run while a
                // new take is being recorded.
                viewModel.pauseAudio();
                recordState = 1;
                setButton();
                startRecorder();
            } else if (v.getId() == R.id.tv_send) {
                send();
            }
        }
    };

    /**
     * The callers ask for the permissions before opening the dialog only from the home list, so
     * they are asked again here; nothing happens if they are refused.
     */
    @SuppressLint("CheckResult")
    public void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        // requestEachCombined emits one combined result, which is granted only when every
        // requested permission is granted.
        rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS)
                .subscribe(permission -> {
                    if (permission.granted) {
                        checkState();
                    }
                });
    }

    /**
     * Moves to the next state: record, stop, listen, pause.
     */
    public void checkState() {
        // Example: from state 1, a tap on the wave at 00:07 ends the take early instead of waiting
        // for the 20-second cap.
        if (recordState == 0) {
            recordState = 1;
            setButton();
            startRecorder();
        } else if (recordState == 1) {
            recordState = 2;
            setButton();
            stopRecorder();
        } else if (recordState == 2) {
            recordState = 3;
            setButton();
            viewModel.playAudio();
        } else if (recordState == 3) {
            recordState = 2;
            setButton();
            viewModel.pauseAudio();
        }
    }

    public void startRecorder() {
        // Any earlier timer is disposed first, so two tickers never update tvTime at the same
        // time.
        disposeTimer();
        viewModel.resetAudio();
        // The length is reset to 0 so a length left from the previous take cannot pass the
        // RECORD_MIN check for the new one.
        mDuration = 0;
        setTime(0);
        viewModel.startRecorder();
        // One tick a second; the last tick stops the recording as a tap on the wave would.
        subscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(RECORD_LIMIT)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(number -> {
                    setTime(number.intValue() + 1);
                    if (number.intValue() + 1 == RECORD_LIMIT) {
                        recordState = 2;
                        setButton();
                        stopRecorder();
                    }
                });
        // The timer is also registered with the base class, in addition to being held in
        // subscribe.
        addDisposable(subscribe);
    }

    /**
     * Stopping a recorder that failed to start throws; the take is then treated as missing, and
     * prepareAudio reports that the file does not exist.
     */
    public void stopRecorder() {
        // The timer is disposed before the recorder stops, so the cap tick cannot call
        // stopRecorder a second time.
        disposeTimer();
        try {
            viewModel.stopRecorder();
        } catch (RuntimeException e) {
            KLog.e("xujm", "stopRecorder: " + e.getMessage());
        }
        // prepareAudio runs even when the stop threw, so a length or a missing-file report still
        // comes back through the view model.
        viewModel.prepareAudio();
    }

    private void disposeTimer() {
        // Works when no timer exists or the timer has already finished; subscribe is always null
        // afterwards.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        subscribe = null;
    }

    public void send() {
        // A second tap while a send is pending does nothing; lv_send clears this flag.
        if (isSending) {
            return;
        }
        // This check repeats here because a too-short take still reaches state 2, where tv_send is
        // shown.
        if (mDuration < RECORD_MIN) {
            ToastUtil.showToast(getActivity(), "录制时间不要低于3秒，请重新录制");
            return;
        }
        // Playback is paused and the icon reset before the take is sent.
        if (recordState == 3) {
            recordState = 2;
            setButton();
            viewModel.pauseAudio();
        }
        isSending = true;
        binding.tvSend.setEnabled(false);
        // Only the check is started here; lv_send reports the final outcome back to this dialog.
        viewModel.requestCheckGreet();
    }

    /**
     * 录制的时间
     */
    public void setTime(int number) {
        // Example: 7 gives 00:07 and 15 gives 00:15. The minutes always show 00, which holds
        // because a take stops at 20 seconds.
        if (number < 10) {
            binding.tvTime.setText("00:0" + number);
        } else {
            binding.tvTime.setText("00:" + number);
        }
    }

    /**
     * 根据当前状态 设置按钮的ui显示
     */
    public void setButton() {
        if (recordState == 0) {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageResource(R.mipmap.icon_media_record);
            binding.tvPlay.setText("点击录音");
            binding.ivWave.setVisibility(View.GONE);
            binding.tvTime.setVisibility(View.GONE);
            binding.tvReset.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
        } else if (recordState == 1) {
            // While recording, the wave is the tap target that ends the take.
            binding.ivPlay.setVisibility(View.GONE);
            binding.tvPlay.setText("点击完成");
            binding.ivWave.setVisibility(View.VISIBLE);
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.tvReset.setVisibility(View.GONE);
            binding.tvSend.setVisibility(View.GONE);
        } else {
            binding.ivPlay.setVisibility(View.VISIBLE);
            binding.ivPlay.setImageResource(recordState == 3 ? R.mipmap.icon_media_pause : R.mipmap.icon_media_play);
            binding.tvPlay.setText("试听");
            binding.ivWave.setVisibility(View.GONE);
            binding.tvTime.setVisibility(View.VISIBLE);
            binding.tvReset.setVisibility(View.VISIBLE);
            binding.tvSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A recording in progress is stopped and the player released when the dialog goes away.
     */
    @Override
    public void onDestroyView() {
        disposeTimer();
        // Only a take in progress has a running recorder to stop, and a failure is logged the same
        // way stopRecorder logs it.
        if (recordState == 1) {
            try {
                viewModel.stopRecorder();
            } catch (RuntimeException e) {
                KLog.e("xujm", "stopRecorder: " + e.getMessage());
            }
        }
        if (viewModel != null) {
            // stopAudio is called in every state, whether or not anything is playing.
            viewModel.stopAudio();
        }
        super.onDestroyView();
    }
}
