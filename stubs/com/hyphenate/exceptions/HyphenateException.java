package com.hyphenate.exceptions;

/**
 * Stand-in for com.hyphenate.exceptions.HyphenateException of the Hyphenate IM SDK 3.9.2: a failed
 * synchronous call, with its EMError code.
 */
public class HyphenateException extends Exception {

    private final int errorCode;

    public HyphenateException(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
