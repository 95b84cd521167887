package com.hyphenate;

/**
 * Stand-in for com.hyphenate.EMCallBack of the Hyphenate IM SDK 3.9.2 (io.hyphenate:hyphenate-chat,
 * native and server-bound): the result of an asynchronous call, reported on the SDK's thread.
 */
public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
