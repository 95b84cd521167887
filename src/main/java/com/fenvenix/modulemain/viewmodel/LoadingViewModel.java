/*
 * View model for the loading screen, with no behaviour beyond what BaseViewModel and the shared
 * data model give it.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class LoadingViewModel extends BaseViewModel<BaseDataFactory> {

    public LoadingViewModel(Application application, FragmentActivity fragmentActivity, BaseDataFactory model) {
        super(application, fragmentActivity, model);
    }


}
