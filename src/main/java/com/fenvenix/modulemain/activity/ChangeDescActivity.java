/*
 * Edits the user's introduction. initData fills the field from the cached user info and puts the
 * cursor at its end. The commit tap passes the trimmed text to the view model, which makes the
 * request. Back closes the page without sending.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityChangeDescBinding;
import com.fenvenix.modulemain.viewmodel.ChangeDescViewModel;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * 修改个人简介
 */
public class ChangeDescActivity extends BaseActivity<ActivityChangeDescBinding, ChangeDescViewModel> {

    /**
     * Guards against double taps, so one commit tap sends one request.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_commit) {
                // An empty text is sent as is, which clears the introduction.
                viewModel.requestEditUserInfo(binding.etDesc.getText().toString().trim());
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_desc;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public ChangeDescViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        // The view model comes from the shared MainViewModelFactory, and getUserInfo below reads
        // through it.
        return ViewModelProviders.of(this, factory).get(ChangeDescViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("个人简介");
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
        UserInfoBean userInfo = viewModel.getUserInfo();
        // With no cached user or an empty introduction, the field stays empty.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getDesc())) {
            binding.etDesc.setText(userInfo.getDesc());
            // The cursor is placed after the last character, so typing continues the existing
            // text.
            binding.etDesc.setSelection(binding.etDesc.getText().length());
        }
    }
}
