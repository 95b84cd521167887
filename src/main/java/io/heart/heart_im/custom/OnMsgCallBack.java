package io.heart.heart_im.custom;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMMessage;

/**
 * Both of EMCallBack's own onSuccess and onError are no-ops; a subclass gets results through
 * onSuccess(EMMessage) and the three-argument onError.
 */
public abstract class OnMsgCallBack implements EMCallBack {
    /**
     * EMCallBack implements starts
     */
    @Override
    @Deprecated
    public void onSuccess() {
    }

    @Override
    @Deprecated
    public void onError(int code, String error) {

    }

    @Override
    public void onProgress(int progress, String status) {

    }


    /**
     * Error variant that also carries a what string; it does nothing unless overridden.
     */
    public void onError(String what, int code, String error) {

    }

    /**
     * EMCallBack implements ends
     */

    /**
     * implement this method to handle the success callback with the message
     */
    public abstract void onSuccess(EMMessage message);
}
