/*
 * Supplies a view model that adds nothing to the base class and only passes the application,
 * activity and data factory to its constructor.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class SexSelectViewModel extends BaseViewModel<BaseDataFactory> {
    public SexSelectViewModel(Application application, FragmentActivity activity, BaseDataFactory model) {
        super(application, activity, model);
    }
}
