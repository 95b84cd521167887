/*
 * An immutable holder of one code string, fixed at construction.
 */
package com.fenvenix.modulemain.event;

/**
 * The authorization code WeChat returned to WXEntryActivity after a SendAuth request.
 */
public class WXCodeEvent {

    private String code;

    public WXCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
