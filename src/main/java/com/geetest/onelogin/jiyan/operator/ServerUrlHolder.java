/*
 * Volatile static slot written by setUrl; each write simply replaces the one before.
 */
package com.geetest.onelogin.jiyan.operator;

/**
 * The operator server URL the last task worked with.
 */
final class ServerUrlHolder {

    private static volatile String url;

    private ServerUrlHolder() {
    }

    static void setUrl(String serverUrl) {
        url = serverUrl;
    }
}
