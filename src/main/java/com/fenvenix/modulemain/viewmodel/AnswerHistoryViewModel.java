/*
 * Holds a title value for an answer history screen and returns the current user's info, which it
 * reads from the data factory given to the common base view model.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;
import io.speak.mediator_bean.responsebean.UserInfoBean;

public class AnswerHistoryViewModel extends BaseViewModel<BaseDataFactory>
{
    //标题
    public MutableLiveData<String> lv_title = new MutableLiveData<>();

    public AnswerHistoryViewModel( Application application, FragmentActivity activity, BaseDataFactory model )
    {
        super( application, activity, model );
    }

    public UserInfoBean getUserInfo()
    {
        return model.getUserInfo();
    }

}
