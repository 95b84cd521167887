/*
 * Shows a launch splash image, then hands off to the main screen. The first launch entry comes
 * from the intent's "list" extra, or from the view model's request in requestLaunchScreen.
 * handleData loads that entry's picture and starts a one-second RxJava countdown on the main
 * thread, which updates the skip label each tick. Every exit goes through jumpActivity: countdown
 * end, the skip label, an image tap, a missing entry or a failed result code. jumpActivity routes
 * with ARouter and finishes the activity. The countdown subscription lives in the timer field and
 * is disposed in onDestroy.
 */
package com.fenvenix.modulemain.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivityGuideBinding;
import com.fenvenix.modulemain.viewmodel.GuideViewModel;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.NoDoubleClickListener;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.LaunchBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class GuideActivity extends BaseActivity<ActivityGuideBinding, GuideViewModel> {
    /**
     * Compared against a launch entry's getAction() value when the background image is tapped; an
     * action matching neither constant only finishes the activity.
     */
    public static final String ACTION_ANSWER = "activity/answer";
    public static final String ACTION_MAIN = "activity/main";
    /**
     * Countdown subscription created in handleData; kept so onDestroy can dispose it.
     */
    private Disposable timer;
    /**
     * First launch entry, set from either the intent or the network response; null means there is
     * nothing to show and handleData jumps straight to the main screen.
     */
    private LaunchBean launchBean;
    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_guide;
    }

    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
    }

    @Override
    public GuideViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(),this);
        return ViewModelProviders.of(this,factory).get(GuideViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();
        binding.tvTime.setOnClickListener(noDoubleClickListener);
        binding.ivBg.setOnClickListener(noDoubleClickListener);
        // Only the first entry of the passed list is used; an empty list leaves launchBean null.
        ArrayList<LaunchBean> launchBeans = getIntent().getParcelableArrayListExtra("list");
        if(!launchBeans.isEmpty()){
            launchBean = launchBeans.get(0);
        }
        handleData();
    }


    /**
     * A zero result code replaces launchBean with the first returned entry and reruns handleData;
     * any other code goes straight to the main screen. Errors are ignored, so the screen stays as
     * it is.
     */
    public void requestLaunchScreen() {
        viewModel.requestLaunchScreen(new RequestHandler<HeartBaseResponse<ArrayList<LaunchBean>>>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<LaunchBean>> response) {
                if(response.getResultCode()==0){
                    ArrayList<LaunchBean> launchBeans = response.getData();
                    if(!launchBeans.isEmpty()){
                        launchBean = launchBeans.get(0);
                    }
                    handleData();
                }else{
                    jumpActivity(ACTION_MAIN);
                }
            }
        });
    }

    private void handleData(){
        if(launchBean!=null){
            GlideUtils.load(mActivity,launchBean.getPicUrl(),binding.ivBg);
            int time = launchBean.getShowTime();
            // interval(0, 1, SECONDS) emits 0 at once, then 1, 2, … each second. With showTime 3
            // the label reads 3s, 2s, 1s, and the fourth tick gives 3-3=0, which jumps to main. A
            // showTime of 0 or less jumps on the first tick.
            timer = Observable.interval(0,1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            long result = time-aLong;
                            if(result<=0){
                                jumpActivity(ACTION_MAIN);
                            }else{
                                binding.tvTime.setText("跳过 | "+result+"s");
                            }
                        }
                    });
        }else{
            jumpActivity(ACTION_MAIN);
        }
    }

    /**
     * finish() runs after the switch whatever the action, so an unknown action still closes the
     * splash without navigating.
     */
    private void jumpActivity(String action) {
        switch (action){
            case ACTION_MAIN:
                ARouter.getInstance().build("/activity/main").navigation();
                break;
            case ACTION_ANSWER:
                ARouter.getInstance().build("/activity/quick").navigation();
                break;
        }
        finish();
    }

    private NoDoubleClickListener noDoubleClickListener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // The skip label always goes to main. The image follows the entry's own action, and it
            // does nothing while no entry has loaded.
            if(v.getId()==R.id.tv_time){
                jumpActivity(ACTION_MAIN);
            }else if(v.getId()==R.id.iv_bg){
                if(launchBean!=null){
                    jumpActivity(launchBean.getAction());
                }
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and isDisposed guard cover the paths where no countdown was started or it
        // was already disposed.
        if(timer!=null&&!timer.isDisposed()){
            timer.dispose();
            timer = null;
        }
    }
}
