/*
 * Backs an avatar dialog. The dialog registers itself through setComponent, and the bound click
 * command closes it.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.dialog.AvatarDialog;

import io.heart.kit.base.BaseViewModel;
import io.heart.kit.base.binding.BindingCommand;
import io.heart.mediator_http.app.BaseDataFactory;

public class AvatarViewModel extends BaseViewModel<BaseDataFactory>
{
    /**
     * Must be set through setComponent before onClickDimiss runs, because that command calls
     * dismiss on this field directly.
     */
    private AvatarDialog component;

    public AvatarViewModel( Application application, FragmentActivity activity, BaseDataFactory model )
    {
        super( application, activity, model );
    }

    public void setComponent(AvatarDialog component) {
        this.component = component;
    }

    public BindingCommand onClickDimiss = new BindingCommand(()->{
        component.dismiss();
    });

}
