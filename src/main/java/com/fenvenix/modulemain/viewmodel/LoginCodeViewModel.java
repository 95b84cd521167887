/*
 * Handles phone-code login. It requests a verification code, logs in or binds a phone with that
 * code, stores the login result in the shared model, and registers the device for push. loginIM
 * then signs the user into the IM service; if that login fails with code 204, it registers the
 * user first. Each stage is published as a Resource on loginObservable.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.jpush.android.api.JPushInterface;

import com.socks.library.KLog;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.enums.Status;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.heart_im.repositories.Resource;
import io.heart.kit.base.BaseViewModel;
import io.heart.kit.utils.DeviceUtil;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LoginRequestBean;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;
import io.speak.mediator_bean.responsebean.DeviceRegisterBean;
import io.speak.mediator_bean.responsebean.LoginBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class LoginCodeViewModel extends BaseViewModel<BaseDataFactory> {

    public LoginCodeViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_code = new MutableLiveData<>();
    /**
     * Carries the loading, success or error stages of the IM login for the screen to observe. Each
     * loginIM call adds one more source to it.
     */
    public MediatorLiveData<Resource<UserInfoBean>> loginObservable = new MediatorLiveData<>();


    //登录到IM
    private EmClientRepository repository = new EmClientRepository();

    public boolean isNewUser() {
        return model.isNewUser();
    }

    public void requestCode(String phone, RequestHandler handler) {
        PhoneRequestBean phoneRequestBean = new PhoneRequestBean(phone);
        model.requestCode(phoneRequestBean, handler);
    }

    /**
     * The request bean takes its arguments in a different order from this method: phone, code,
     * installParam, isChecked.
     */
    public void requestLogin(String phone, String code, int isChecked, String installParam, RequestHandler handler) {
        LoginRequestBean loginRequestBean = new LoginRequestBean(phone, code, installParam, isChecked);
        model.requestLogin(loginRequestBean, handler);
    }

    public void requestBindPhone(String phone, String code,int type, RequestHandler handler) {
        LoginRequestBean loginRequestBean = new LoginRequestBean(phone, code,type);
        model.requestBindPhone(loginRequestBean, handler);
    }

    public void updateLoginInfo(LoginBean data,boolean firstLogin) {
        model.updateLoginInfo(data,firstLogin);
    }

    public void requestDevicesRegister() {
        // Identifies the device by the fixed value "2", the push registration id and the brand.
        // Success is only logged when the result code is 0, and errors are ignored.
        DeviceRegisterBean deviceRegisterBean = new DeviceRegisterBean("2", JPushInterface.getRegistrationID(mActivity), DeviceUtil.getBrand());
        model.requestDevicesRegister(deviceRegisterBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    KLog.e("appdev", "设备注册成功");
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    public void loginIM(UserInfoBean info) {
        // A null user returns without emitting anything.
        if (info == null) return;
        LiveData<Resource<UserInfoBean>> logininfo = repository.loginIM(info);
        // Each stage of the first login becomes its own LiveData. Success passes through
        // unchanged, and an error with code 204 switches to IM registration. Any other error is
        // re-emitted with its code and message and no data, and any other status becomes loading.
        LiveData<Resource<UserInfoBean>> result = Transformations.switchMap(logininfo, input -> {
            //登录成功
            if (input.status == Status.SUCCESS) {
                return new MutableLiveData<>(input);
            } else if (input.status == Status.ERROR) {
                if (input.errorCode == 204) {//未注册
                    // After registration succeeds the user logs in again with the registered data,
                    // so a new user sees loading and then the second login's result. A failed
                    // registration becomes an error.
                    return Transformations.switchMap(repository.registerIM(info), input1 -> {
                        if (input1.status == Status.SUCCESS) {
                            return repository.loginIM(input1.data);
                        } else if (input1.status == Status.ERROR) {
                            return new MutableLiveData<>(Resource.error(input1.errorCode, input1.getMessage(), null));
                        }
                        return new MutableLiveData<>(Resource.loading(null));
                    });
                }
                return new MutableLiveData<>(Resource.error(input.errorCode, input.getMessage(), null));
            } else {
                //正在登录
                return new MutableLiveData<>(Resource.loading(null));
            }
        });
        loginObservable.addSource(result, new androidx.lifecycle.Observer<Resource<UserInfoBean>>() {
            @Override
            public void onChanged(Resource<UserInfoBean> loginResourceResource) {
                // postValue lets each stage reach observers even when it arrives off the main
                // thread.
                loginObservable.postValue(loginResourceResource);
            }
        });
    }
}
