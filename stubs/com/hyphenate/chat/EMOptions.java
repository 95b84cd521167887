package com.hyphenate.chat;

/**
 * Stand-in for com.hyphenate.chat.EMOptions of the Hyphenate IM SDK 3.9.2: the client options the
 * app sets before EMClient.init. Auto login would log the last user in again at init; nothing is
 * kept between runs here, so there is no last user.
 */
public class EMOptions {

    private boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
