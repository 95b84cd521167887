package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ SDK's (qqopensdk, not served by any registry) listener whose
 * callbacks do nothing, for overriding only some of them.
 */
public class DefaultUiListener implements IUiListener {

    @Override
    public void onComplete(Object response) {
    }

    @Override
    public void onError(UiError error) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWarning(int code) {
    }
}
