/*
 * Requests the tag list from the shared model and passes the caller's handler through, so the
 * caller handles parsing and errors; it keeps no state.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class ChannelLabelViewModel extends BaseViewModel<BaseDataFactory> {

    public ChannelLabelViewModel(Application application, FragmentActivity mActivity, BaseDataFactory mFactory) {
        super(application, mActivity, mFactory);
    }

    public void requestTagList(RequestHandler handler){
        model.requestTagList(handler);
    }
}
