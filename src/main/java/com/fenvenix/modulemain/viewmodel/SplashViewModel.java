/*
 * Handles startup actions for the splash screen by delegating to the data model. These cover the
 * consent and login flags, auto-login and launch-screen requests with handlers supplied by the
 * caller, device registration, and logout. Logout also signs out of the instant messaging client
 * held in repository before the model clears its login state.
 */
package com.fenvenix.modulemain.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DeviceUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.heart.speak_resource.ResourceService;
import io.speak.mediator_bean.responsebean.DeviceRegisterBean;
import io.speak.mediator_bean.responsebean.LoginBean;

/**
 * splash 的viewmodel
 */
public class SplashViewModel extends BaseViewModel<BaseDataFactory> {
    /**
     * Created in the constructor and used only for the instant messaging logout.
     */
    private EmClientRepository repository;
    public SplashViewModel(@NonNull Application application,FragmentActivity mActivity, BaseDataFactory site) {
        super(application,mActivity, site);
        repository = new EmClientRepository();
    }

    public boolean getIsAgree(){
        return model.isAgreePrivate();
    }

    public boolean isLogin(){
        return model.isLogin();
    }

    @SuppressLint("NewApi")
    public void initResourceDownLoad(){
        try {
            Intent intent = new Intent(BaseApp.getApplication() , ResourceService.class);
            // Android O and later require startForegroundService for this start; a
            // SecurityException from either call is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BaseApp.getApplication().startForegroundService(intent);
            } else {
                BaseApp.getApplication().startService(intent);
            }
        } catch (SecurityException e){
            e.printStackTrace();
        }
    }


    public void requestAutoLogin(RequestHandler handler){
        model.requestAutoLogin(handler);
    }

    public void requestLaunchScreen(RequestHandler handler){
        model.requestLaunchScreen(handler);
    }


    public void requestDevicesRegister(){
        // Registers the push registration id and the device brand; errors are ignored and success
        // is only logged.
        DeviceRegisterBean deviceRegisterBean =
                new DeviceRegisterBean(
                        "2",
                        JPushInterface.getRegistrationID(mActivity),
                        DeviceUtil.getBrand());
        model.requestDevicesRegister(deviceRegisterBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String message) {

            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0){
                    KLog.e("devtag","设备注册成功");
                }
            }
        });
    }


    public void updateLoginInfo(LoginBean bean){
        model.updateLoginInfo(bean,false);
    }

    public void logout(){
        // The messaging logout runs before the model logout.
        imLoginOut();
        model.logout();
    }


    public void imLoginOut(){
        repository.logoutIM();
    }
}
