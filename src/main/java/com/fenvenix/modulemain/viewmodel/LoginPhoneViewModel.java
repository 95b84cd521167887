/*
 * Asks the server to send a login code to a phone number; the result goes to the caller's handler.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.PhoneRequestBean;

public class LoginPhoneViewModel extends BaseViewModel<BaseDataFactory> {

    public LoginPhoneViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }

    public MutableLiveData<String> lv_phone = new MutableLiveData<>();


    public void requestCode(String phone, RequestHandler handler) {
        PhoneRequestBean phoneRequestBean = new PhoneRequestBean(phone);
        model.requestCode(phoneRequestBean, handler);
    }


}
