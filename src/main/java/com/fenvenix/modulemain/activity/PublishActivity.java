/*
 * Compose screen for a short text post of at least two characters, with a live character counter
 * and page-view tracking. Opening it plays a scale-up animation, focuses the input and raises the
 * keyboard; the commit button validates the text and calls requestPublish. finish checks
 * isSendSuccess: after a successful send it plays a scale-down animation and then returns result
 * 456, and otherwise it closes at once with no result set. Page entry and exit, including app
 * foreground and background switches while this page is on top, are logged through
 * DataTrackHelper.
 */
package com.fenvenix.modulemain.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProviders;

import com.chad.library.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.anim.AbsAnimationListener;
import com.fenvenix.modulemain.anim.ActivityAnimationHelper;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityPublishBinding;
import com.fenvenix.modulemain.viewmodel.PublishViewModel;

import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.IAppConstant;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PublishActivity extends BaseActivity<ActivityPublishBinding,PublishViewModel> {

    /**
     * Builds the launch intent with the given id under the "id" extra key.
     */
    public static Intent actionIntent(Context context,String id){
        Intent intent = new Intent(context,PublishActivity.class);
        intent.putExtra("id",id);
        return intent;
    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            if (v.getId()==R.id.iv_back){
                finish();
            }
            else if (v.getId()==R.id.tv_commit){
               requestSave();
            }
        }
    };

    /**
     * Only afterTextChanged does any work: it refreshes the counter, e.g. five characters show
     * "5/60". The counter only displays the count and does not block longer input.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            binding.tvLimit.setText(s.length()+"/"+60);
        }
    };

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_publish;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public PublishViewModel initViewModel() {
        MainViewModelFactory baseViewModelFactory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, baseViewModelFactory).get(PublishViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        // Logs page entry with action "Click" as soon as the screen is set up.
        intoPage("Click");
        viewModel.lv_title.setValue("想有人对我说");
        binding.ivBack.setOnClickListener(listener);
        binding.tvCommit.setOnClickListener(listener);
        binding.etName.addTextChangedListener(textWatcher);
        binding.etName.setFocusable(true);
        binding.etName.setFocusableInTouchMode(true);
        binding.etName.requestFocus();
        // The keyboard request is posted after 200 ms, so it runs once the focused input has had
        // time to be laid out and attached.
        binding.etName.postDelayed(() -> {
            InputMethodManager imm = (InputMethodManager) binding.etName.getContext().getSystemService(INPUT_METHOD_SERVICE);
            if(imm!=null) {
                imm.showSoftInput(binding.etName,  0);
            }
        },200);
    }

    /**
     * 校验输入内容后发布
     */
    public void requestSave(){
        String content = binding.etName.getText().toString();
        if (TextUtils.isEmpty(content)){
            ToastUtil.showToast(mActivity,"请填写发布内容");
            return;
        }
        // Input of exactly one character is rejected, e.g. "嗨" has length 1.
        if (content.length()<2){
            ToastUtil.showToast(mActivity,"请至少发布两个字以上内容");
            return;
        }
        viewModel.requestPublish(content);
    }

    /**
     * Guards the scale-up animation so it plays only on the first onStart, not each time the
     * screen returns from the background.
     */
    boolean isRunAnim;

    @Override
    protected void onStart() {
        super.onStart();
        if (!isRunAnim){
            isRunAnim = true;
            ActivityAnimationHelper.animScaleUp(this,getIntent(),null);
        }
    }

    @Override
    public void finish() {
        // The back button also routes here, so it takes the same success check.
        if (viewModel.isSendSuccess()){
            ActivityAnimationHelper.animScaleDown(this, new AbsAnimationListener() {
                @Override
                public void onAnimationEnd() {
                    setResult(456);
                    // PublishActivity.super is needed inside the anonymous listener. A plain
                    // finish() here would call this override again and restart the animation.
                    PublishActivity.super.finish();
                }
            });
        }
        else {
            super.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        outPage("Close");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(String action){
        switch (action){
            // Switch events are logged only while this activity is the current one, so switches
            // that happen on other pages are not recorded as this page.
            case IAppConstant.APP_SWITCH_FRONT:
                if (AppManager.getAppManager().getCurrentActivity() instanceof PublishActivity){
                    intoPage("Frontground");
                }
                break;
            case IAppConstant.APP_SWITCH_BACK:
                if (AppManager.getAppManager().getCurrentActivity() instanceof PublishActivity){
                    outPage("Background");
                }
                break;
        }
    }

    public void intoPage(String action){
        // Parameters go as key-value pairs: user id, epoch milliseconds, the fixed page name and
        // the given action. outPage sends the same set under "Out_Page".
        DataTrackHelper.trackWithParam("Into_Page",
                "UserID",viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "PageName","MsgCreate",
                "Action",action);
    }

    public void outPage(String action){
        DataTrackHelper.trackWithParam("Out_Page",
                "UserID",viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "PageName","MsgCreate",
                "Action",action);
    }
}
