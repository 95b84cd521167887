/*
 * Reads the phone, bind flag and agreement state from the intent, then follows one of two paths
 * that both end in IM login. A plain login saves the returned LoginBean and logs into IM. A bind
 * request links the phone and logs into IM with the returned user. loginObservable reports the IM
 * outcome and triggers intentMain. The resend button follows a 60 s guard shared with the phone
 * page through PhoneCountDownManager, updated once a second by an Rx ticker.
 */
package com.fenvenix.modulemain.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityLoginCodeBinding;
import com.fenvenix.modulemain.utils.PhoneCountDownManager;
import com.fenvenix.modulemain.viewmodel.LoginCodeViewModel;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.enums.Status;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.util.concurrent.TimeUnit;

/**
 * 输入验证码: logs in with phone + code, or binds the phone (extra "bind") to the account of a new
 * WeChat user; either way IM login follows and the home page (for a new WeChat user first 完善资料)
 * opens in a fresh task.
 */
public class LoginCodeActivity extends BaseActivity<ActivityLoginCodeBinding, LoginCodeViewModel> {

    /**
     * These three are set once in initData from the extras that LoginPhoneActivity puts, and are
     * sent with every request from this page.
     */
    private String phone;
    private boolean isBind;
    private int isChecked;
    // OpenInstall's install params; never filled here, so none is sent.
    private String installParam;
    /**
     * The current ticker, kept so a new countdown can dispose the old one and so a tick can stop
     * its own ticker.
     */
    private Disposable countDown;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_resend) {
                resendCode();
            } else if (v.getId() == R.id.tv_login) {
                login();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_code;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public LoginCodeViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(LoginCodeViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        phone = getIntent().getStringExtra("phone");
        isBind = getIntent().getBooleanExtra("bind", false);
        isChecked = getIntent().getIntExtra("isChecked", 0);
        binding.tvPhone.setText(phone);
        binding.tvLogin.setText(isBind ? "绑定" : "登录");
        binding.ivBack.setOnClickListener(listener);
        binding.tvResend.setOnClickListener(listener);
        binding.tvLogin.setOnClickListener(listener);
        // The phone page has just sent the code, so the guard starts showing its remaining time at
        // once.
        startCountDown();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Only SUCCESS or ERROR leaves this page; any other status keeps it open.
        viewModel.loginObservable.observe(this, result -> {
            KLog.e("HeartIM", result.errorCode + "登录状态" + result.status);
            // An IM failure does not block the way home; MainActivity joins IM again.
            if (result.status == Status.SUCCESS || result.status == Status.ERROR) {
                intentMain();
            }
        });
    }

    /**
     * Shows the seconds left of the 60 s resend guard, then lets the code be asked for again.
     */
    private void startCountDown() {
        // Disposing the earlier ticker first stops a resend from leaving two tickers updating the
        // same button.
        if (countDown != null) {
            countDown.dispose();
        }
        // Updates the label right away, because interval's first tick only comes after one second.
        updateResend();
        countDown = Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // Each tick refreshes the label; once the guard has run out, the ticker
                    // disposes itself. addDisposable also ties it to the page's lifetime.
                    if (updateResend()) {
                        countDown.dispose();
                    }
                });
        addDisposable(countDown);
    }

    /**
     * Returns true once a new code may be requested. The seconds left come from the stored send
     * time: a code sent 23.4 s ago gives 60 - 23400 / 1000 = 37, shown as "37s".
     */
    private boolean updateResend() {
        PhoneCountDownManager manager = PhoneCountDownManager.getInstance();
        if (manager.isNeedRegetCode()) {
            binding.tvResend.setEnabled(true);
            binding.tvResend.setText("重新获取");
            return true;
        }
        long left = 60 - (System.currentTimeMillis() - manager.getCountDownTime()) / 1000;
        binding.tvResend.setEnabled(false);
        binding.tvResend.setText(left + "s");
        return false;
    }

    private void resendCode() {
        // Taps are ignored while the guard runs. On success, the new send time restarts both the
        // guard and the countdown.
        if (!PhoneCountDownManager.getInstance().isNeedRegetCode()) {
            return;
        }
        viewModel.requestCode(phone, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    PhoneCountDownManager.getInstance().setCountDownTime(System.currentTimeMillis());
                    startCountDown();
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    private void login() {
        // A missing or blank code is rejected before any request is made; surrounding spaces are
        // trimmed.
        String code = viewModel.lv_code.getValue() == null ? "" : viewModel.lv_code.getValue().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast(mActivity, "请输入验证码");
            return;
        }
        // In bind mode the same button binds the phone instead of logging in.
        if (isBind) {
            bindPhone(code);
            return;
        }
        viewModel.requestLogin(phone, code, isChecked, installParam, new RequestHandler<HeartBaseResponse<LoginBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<LoginBean> response) {
                // Saves the login, registers the device, then logs into IM; the IM result, not
                // this callback, opens home.
                if (response.getResultCode() == 0 && response.getData() != null) {
                    viewModel.updateLoginInfo(response.getData(), true);
                    viewModel.requestDevicesRegister();
                    viewModel.loginIM(response.getData().getUser());
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    private void bindPhone(String code) {
        viewModel.requestBindPhone(phone, code, isChecked, new RequestHandler<HeartBaseResponse<UserInfoBean>>() {
            @Override
            public void onSucceed(HeartBaseResponse<UserInfoBean> response) {
                if (response.getResultCode() == 0) {
                    // The WeChat login already stored the token and the user.
                    if (response.getData() != null) {
                        viewModel.loginIM(response.getData());
                    } else {
                        intentMain();
                    }
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    /**
     * Only the bind path can lead to the profile page; a plain phone login always goes home. The
     * flags clear the login pages from the back stack.
     */
    private void intentMain() {
        // a new WeChat user completes the profile (完善资料) before reaching home
        ARouter.getInstance().build(isBind && viewModel.isNewUser() ? "/activity/wx" : "/activity/main")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigation(mActivity);
        finish();
    }
}
