package com.hyphenate;

/**
 * Stand-in for com.hyphenate.EMValueCallBack of the Hyphenate IM SDK 3.9.2: an asynchronous result
 * carrying a value, reported on the SDK's thread.
 */
public interface EMValueCallBack<T> {

    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
