/*
 * Immutable failure value sent to a ResultListener; toString shows the code and the cause's own
 * toString, which prints "null" when there is no cause.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * Result of an operator step that failed: an ErrorCode and the cause.
 */
final class ErrorResult {

    final String code;
    final Throwable throwable;

    ErrorResult(String code, Throwable throwable) {
        this.code = code;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        return "ErrorResult{code=" + code + ", " + throwable + "}";
    }
}
