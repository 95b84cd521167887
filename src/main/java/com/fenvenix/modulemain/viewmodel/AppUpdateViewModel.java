/*
 * Adds no state or behaviour beyond the common base view model, which is given the application,
 * the host activity and the shared data factory.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class AppUpdateViewModel extends BaseViewModel<BaseDataFactory>
{

    public AppUpdateViewModel( Application application, FragmentActivity activity, BaseDataFactory model )
    {
        super( application, activity, model );
    }


}
