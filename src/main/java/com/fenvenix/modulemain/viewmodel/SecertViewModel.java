/*
 * Provides a view model with only the base class's behaviour: the application, activity and data
 * factory go straight to the superclass, and nothing is added.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class SecertViewModel extends BaseViewModel<BaseDataFactory> {
    public SecertViewModel(@NonNull Application application, FragmentActivity context, @NonNull BaseDataFactory model) {
        super(application, context, model);
    }
}
