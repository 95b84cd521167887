package com.tencent.tauth;

/**
 * Stand-in for the Tencent QQ SDK's (qqopensdk, not served by any registry) result listener of a
 * share or login.
 */
public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
