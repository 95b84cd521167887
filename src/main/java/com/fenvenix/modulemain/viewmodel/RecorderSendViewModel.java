/*
 * Turns cancel and record-again taps in RecorderSendDialog into calls on the dialog's listener,
 * then closes the dialog. setComponent must run first because both actions read the dialog.
 */
package com.fenvenix.modulemain.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.fenvenix.modulemain.dialog.RecorderSendDialog;

import io.heart.kit.base.BaseViewModel;
import io.heart.mediator_http.app.BaseDataFactory;

public class RecorderSendViewModel extends BaseViewModel<BaseDataFactory> {
    public MutableLiveData<String> lv_title = new MutableLiveData<>();
    private RecorderSendDialog component;

    public void setComponent(RecorderSendDialog component) {
        this.component = component;
    }

    public RecorderSendViewModel(@NonNull Application application, FragmentActivity mActivity, BaseDataFactory model) {
        super(application, mActivity, model);
    }

    public void clickCancel() {
        // The listener is optional; the dialog is dismissed whether or not one is set, and
        // clickAgain follows the same rule.
        if (component.recorderSendListener != null) {
            component.recorderSendListener.clickCancel();
        }
        component.dismiss();

    }

    public void clickAgain() {
        if (component.recorderSendListener != null) {
            component.recorderSendListener.clickAgain();
        }
        component.dismiss();
    }
}
