/*
 * Single-method callback; the receiver tells the result kinds apart only by their runtime type.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Receives a step's result: an AccessCodeResult, an AuthTokenResult or an ErrorResult.
 */
interface ResultListener {

    void onResult(Object result);
}
