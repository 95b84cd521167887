/*
 * Edits the nickname. initData puts the cached name into the field. commit() trims the text,
 * refuses an empty result with a toast and otherwise passes the name to the view model. Back
 * closes the page without sending.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityChangeNameBinding;
import com.fenvenix.modulemain.viewmodel.ChangeNameViewModel;

import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * 修改昵称
 */
public class ChangeNameActivity extends BaseActivity<ActivityChangeNameBinding, ChangeNameViewModel> {

    /**
     * Guards against double taps, so one commit tap sends one edit request.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_commit) {
                commit();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_name;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public ChangeNameViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        // The view model comes from the shared factory and gives both the cached user and the edit
        // call.
        return ViewModelProviders.of(this, factory).get(ChangeNameViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("修改昵称");
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
        UserInfoBean userInfo = viewModel.getUserInfo();
        // No cached user or an empty name leaves the field blank.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getUserName())) {
            binding.etName.setText(userInfo.getUserName());
            // The cursor goes to the end of the prefilled name.
            binding.etName.setSelection(binding.etName.getText().length());
        }
    }

    /**
     * An empty name is refused here: the edit call drops an empty name, and an edit with every text
     * field empty sends an empty description, which would clear the introduction.
     */
    private void commit() {
        // Trimming turns " Tom " into "Tom"; a field of only spaces becomes "", which the check
        // below refuses.
        String name = binding.etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(mActivity, "昵称不能为空");
            return;
        }
        viewModel.requestEditUserInfo(name);
    }
}
