/*
 * Decides where the app goes at launch. onCreate starts crash reporting and shows a privacy dialog
 * until the user has agreed. After that it requests two permissions, then either tries automatic
 * login with a cached token or goes straight to a two-second delayed routing to the login, guide
 * or main screen. guideList is shared state: the launch-screen request made on every resume fills
 * it, and the delayed routing reads it. EventBus handlers resume the flow after privacy agreement,
 * close everything on exit, and send the user back to login when the token fails.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fm.openinstall.OpenInstall;
import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.ActivitySplashBinding;
import com.fenvenix.modulemain.dialog.PrivateDialog;
import com.fenvenix.modulemain.event.ExitEvent;
import com.fenvenix.modulemain.event.TokenFailEvent;
import com.fenvenix.modulemain.viewmodel.SplashViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.HttpCache;
import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.origin.BaseApp;
import io.heart.mediator_http.net.IConstantUser;
import io.heart.repair.Crash;
import io.heart.repair.CrashUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.speak.mediator_bean.responsebean.LaunchBean;
import io.speak.mediator_bean.responsebean.LoginBean;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashViewModel> {

    /**
     * Both permissions are requested together in getPermisssion, indexed as 0 and 1.
     */
    private final static String[] REQUESTED_PERMISSIONS = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Filled only by a successful launch-screen response. It stays null if that response has not
     * arrived by the time intentHome's timer fires, and then the main screen is chosen instead of
     * the guide.
     */
    private ArrayList<LaunchBean> guideList;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_splash;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A splash started inside an existing task closes at once, before crash reporting, privacy
        // or login logic can run again.
        if (!this.isTaskRoot()) {
            finish();
            return;
        }
        reportInit();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(mActivity,R.color._915FFA));
        }
        viewModel.initResourceDownLoad();
        // Without agreement only the dialog is shown. The flow continues later in agreePrivate,
        // not here.
        if (!viewModel.getIsAgree()){
            PrivateDialog.newInstance().show(getSupportFragmentManager());
        }else{
            getPermisssion();
        }
    }

    public void getPermisssion(){
        RxPermissions rxPermissions = new RxPermissions(this);
        // The grant result is never read, so the flow continues whether or not the permissions
        // were granted. A non-empty cached token leads to auto login; an empty one goes straight
        // to intentHome.
        addDisposable(rxPermissions.request(REQUESTED_PERMISSIONS[0],REQUESTED_PERMISSIONS[1])
                .subscribe(aBoolean -> {
                        if (!TextUtils.isEmpty(HttpCache.getT())){
                            requestLogin();
                        }else{
                            intentHome();
                        }

                }));
    }

    public void intentHome(){
        OpenInstall.init(this);
        // Routing waits two seconds, then runs on the main thread. The activity finishes after
        // whichever route is taken, so the splash never stays on the back stack.
        addDisposable(Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    // A logged-in user sees the guide only when launch-screen data arrived
                    // non-empty; a user who is not logged in always goes to login.
                    if (viewModel.isLogin()){
                        if (guideList == null || guideList.isEmpty()){
                            ARouter.getInstance().build("/activity/main")
                                    .navigation();
                        }else{
                            ARouter.getInstance().build("/activity/guide")
                                    .withParcelableArrayList("list",guideList)
                                    .navigation();
                        }
                    }else{
                        ARouter.getInstance().build("/activity/login")
                                .navigation();
                    }
                    finish();
                }));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void agreePrivate(String type){
        // Only the agree-private string continues the flow; any other String event is ignored.
        switch (type){
            case IConstantUser.BROADCAST_LOCAL_AGREE_PRIVATE:
                getPermisssion();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void exit(ExitEvent event){
        AppManager.getAppManager().finishAllActivity();
    }

    /**
     * Also called directly from requestLogin on failure. It logs out and finishes every activity,
     * so the login screen is started with FLAG_ACTIVITY_NEW_TASK from mActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateUserInfo(TokenFailEvent event){
        viewModel.logout();
        AppManager.getAppManager().finishAllActivity();
        ARouter.getInstance().build("/activity/login")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(mActivity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so guideList is replaced by each successful response.
        requestLaunchScreen();
    }

    public void requestLogin(){
        // Any error or non-zero result code is handled as a token failure. On code 0 the stored
        // login info is updated only if data is present, the device is registered, and the delayed
        // routing starts.
        viewModel.requestAutoLogin(new RequestHandler<HeartBaseResponse<LoginBean>>() {
            @Override
            public void onError(String msg) {
                updateUserInfo(new TokenFailEvent());
            }

            @Override
            public void onSucceed(HeartBaseResponse<LoginBean> response) {
                if (response.getResultCode() == 0){
                    if (response.getData() != null){
                        viewModel.updateLoginInfo(response.getData());
                    }
                    viewModel.requestDevicesRegister();
                    intentHome();
                }else{
                    updateUserInfo(new TokenFailEvent());
                }
            }

        });
    }

    public void requestLaunchScreen(){
        viewModel.requestLaunchScreen(new RequestHandler<HeartBaseResponse<ArrayList<LaunchBean>>>() {
            @Override
            public void onSucceed(HeartBaseResponse<ArrayList<LaunchBean>> response) {
                if (response.getResultCode() == 0) {
                    guideList = response.getData();
                }
            }

            // A failed request leaves guideList unchanged.
            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public SplashViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getApplication(),this);
        return ViewModelProviders.of(this, factory).get(SplashViewModel.class);
    }


    private void reportInit(){
        KLog.d("launch...");
        CrashUtil.setUserSceneTag(this,95710);
        Crash.getInstance(BaseApp.getApplication()).report();


    }
}
