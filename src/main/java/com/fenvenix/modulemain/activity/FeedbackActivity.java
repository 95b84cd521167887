/*
 * Sends feedback text with an optional contact. The commit tap runs requestFeedback, which checks
 * the text, disables the button and passes a FeedbackRequestBean to the view model with a
 * callback. The callback enables the button again. On success (result code 0) it shows a toast and
 * closes the page; on error it shows the message and stays, so the user can try again.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityFeedbackBinding;
import com.fenvenix.modulemain.viewmodel.FeedbackViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.speak.mediator_bean.requestbean.FeedbackRequestBean;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<ActivityFeedbackBinding, FeedbackViewModel> {

    /**
     * Back closes the page; commit goes through requestFeedback.
     */
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId() == R.id.iv_back) {
                finish();
            } else if (v.getId() == R.id.tv_commit) {
                requestFeedback();
            }
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_feedback;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public FeedbackViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, factory).get(FeedbackViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("意见反馈");
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
    }

    /**
     * The commit button stays disabled while a request is out, so one text is sent once.
     */
    public void requestFeedback() {
        // Trimmed first, so text of only spaces counts as empty and is refused with a toast.
        String content = binding.etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(mActivity, "请输入你的意见或建议");
            return;
        }
        // The contact is optional: it may be sent as "", and it is not checked.
        String contact = binding.etContact.getText().toString().trim();
        // Disabled before the request is made, so a tap while it is out does nothing.
        binding.tvCommit.setEnabled(false);
        viewModel.requestFeedback(new FeedbackRequestBean(content, contact), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String msg) {
                // Both callbacks enable the button again; if either did not, a failed send could
                // never be retried.
                binding.tvCommit.setEnabled(true);
                ToastUtil.showToast(mActivity, msg);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                binding.tvCommit.setEnabled(true);
                // Only result code 0 closes the page; any other code shows the server's message
                // and keeps the text for another try.
                if (response.getResultCode() == 0) {
                    ToastUtil.showToast(mActivity, "提交成功");
                    finish();
                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }
}
