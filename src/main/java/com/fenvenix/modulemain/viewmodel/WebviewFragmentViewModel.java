/*
 * Adds no state or behaviour beyond the base view model and passes its constructor arguments
 * straight to BaseViewModel.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class WebviewFragmentViewModel extends BaseViewModel<BaseDataFactory> {
    public WebviewFragmentViewModel(@NonNull Application application,FragmentActivity mActivity, BaseDataFactory site) {
        super(application,mActivity, site);
    }
}
