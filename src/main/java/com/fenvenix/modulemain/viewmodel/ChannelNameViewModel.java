/*
 * Holds no state or requests of its own and only passes the application, activity and data factory
 * to the base view model.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class ChannelNameViewModel extends BaseViewModel<BaseDataFactory> {
    public ChannelNameViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }
}
