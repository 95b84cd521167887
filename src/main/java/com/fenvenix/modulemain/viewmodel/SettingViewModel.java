/*
 * Serves a settings screen by reading user data and the new-version flag from the data factory and
 * forwarding third-party binding requests. It also runs logout across both the instant-messaging
 * repository and the data factory.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.heart_im.repositories.EmClientRepository;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.LoginThirdRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class SettingViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    private EmClientRepository repository;
    public SettingViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
        // Each instance creates its own repository here, and the repository is used only for the
        // messaging logout.
        repository = new EmClientRepository();
    }

    public UserInfoBean getUserInfo() {
        return model.getUserInfo();
    }


    public void requestBindWX(LoginThirdRequestBean bean, RequestHandler handler) {
        model.requestBindThird(bean,handler);
    }

    public boolean hasNewVersion() {
        return model.hasNewVersion();
    }

    /**
     * Messaging logout runs before the factory logout, so callers need not call imLoginOut
     * separately.
     */
    public void logout() {
        imLoginOut();
        model.logout();
    }

    public void imLoginOut() {
        repository.logoutIM();
    }



}
