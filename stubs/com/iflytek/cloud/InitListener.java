package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK's (not served by any registry) engine set-up callback; code is
 * ErrorCode.SUCCESS when the engine is ready.
 */
public interface InitListener {
    void onInit(int code);
}
