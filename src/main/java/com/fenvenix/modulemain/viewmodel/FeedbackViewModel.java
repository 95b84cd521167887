/*
 * Sends user feedback through the shared model and exposes the cached user and a title for the
 * screen.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.requestbean.FeedbackRequestBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class FeedbackViewModel extends BaseViewModel<BaseDataFactory> {
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public FeedbackViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public UserInfoBean getUserInfo(){
        return model.getUserInfo();
    }


    /**********************Feedback**************************/
    public void requestFeedback(FeedbackRequestBean feedbackBean,RequestHandler handler){
        // The caller builds the whole body, which is passed on unchecked, and the outcome arrives
        // only through the caller's handler.
        model.requestFeedback(feedbackBean,handler);
    }
}
