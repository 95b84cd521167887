/*
 * Passes the launch screen request straight to the data model; the caller's handler receives the
 * result, and this view model keeps no state of its own.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.config.http.model.RequestHandler;
import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class GuideViewModel extends BaseViewModel<BaseDataFactory> {
    public GuideViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
    }

    public void requestLaunchScreen(RequestHandler requestHandler){
        model.requestLaunchScreen(requestHandler);
    }
}
