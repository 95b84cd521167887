/*
 * Takes a phone number, asks the server for an SMS code, and passes the number on to the code page
 * together with the bind flag and agreement state. The static lastPhone and the shared
 * PhoneCountDownManager guard together decide whether a new code is needed. If the user returns
 * here and presses next for the same number within 60 s, the page moves on without a second
 * request.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityLoginPhoneBinding;
import com.fenvenix.modulemain.utils.PhoneCountDownManager;
import com.fenvenix.modulemain.viewmodel.LoginPhoneViewModel;
import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;

/**
 * 输入手机号: requests the SMS code and opens the code page. With the extra "bind" the number is
 * bound to the account just made by WeChat login instead of logging in.
 */
public class LoginPhoneActivity extends BaseActivity<ActivityLoginPhoneBinding, LoginPhoneViewModel> {

    /**
     * Both come from the extras LoginActivity sets; this page only passes them on to the code
     * page.
     */
    private boolean isBind;
    private int isChecked;
    //最近一次成功发送验证码的手机号，60秒内同一号码不再重复请求
    private static String lastPhone;

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_next) {
                requestCode();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_login_phone;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public LoginPhoneViewModel initViewModel() {
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getApplication(), this)).get(LoginPhoneViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        isBind = getIntent().getBooleanExtra("bind", false);
        isChecked = getIntent().getIntExtra("isChecked", 0);
        binding.tvTitle.setText(isBind ? "绑定手机号" : "手机号登录");
        binding.ivBack.setOnClickListener(listener);
        binding.tvNext.setOnClickListener(listener);
    }

    private void requestCode() {
        // Only a null or blank input is rejected here; the number is not checked in any other way.
        String phone = viewModel.lv_phone.getValue() == null ? "" : viewModel.lv_phone.getValue().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(mActivity, "请输入手机号");
            return;
        }
        // The code sent less than 60 s ago to the same number is still valid: go on without a new one.
        if (!PhoneCountDownManager.getInstance().isNeedRegetCode() && TextUtils.equals(phone, lastPhone)) {
            intentCode(phone);
            return;
        }
        viewModel.requestCode(phone, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onSucceed(HeartBaseResponse response) {
                // The guard time and lastPhone change only on success, so a failed request keeps
                // the earlier state. A different number, or a guard that has run out, always sends
                // a new code.
                if (response.getResultCode() == 0) {
                    PhoneCountDownManager.getInstance().setCountDownTime(System.currentTimeMillis());
                    lastPhone = phone;
                    intentCode(phone);
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }

            @Override
            public void onError(String error) {
                KLog.e("LoginPhone", "requestCode: " + error);
                ToastUtil.showToast(mActivity, error);
            }
        });
    }

    /**
     * Passes the extras that LoginCodeActivity reads. This page stays open underneath, so back
     * returns here.
     */
    private void intentCode(String phone) {
        ARouter.getInstance().build("/activity/code")
                .withString("phone", phone)
                .withBoolean("bind", isBind)
                .withInt("isChecked", isChecked)
                .navigation();
    }
}
