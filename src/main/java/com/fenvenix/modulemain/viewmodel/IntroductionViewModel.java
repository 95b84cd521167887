/*
 * Adds no members to the base class; it only passes the application, activity and data model up to
 * BaseViewModel.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class IntroductionViewModel extends BaseViewModel<BaseDataFactory> {

    public IntroductionViewModel(@NonNull Application application, FragmentActivity activity, BaseDataFactory mode) {
        super(application, activity, mode);
    }
}
