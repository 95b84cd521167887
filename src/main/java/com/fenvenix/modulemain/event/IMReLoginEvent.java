/*
 * Holds a single LoginType value. Neither the constructor nor the setter checks it, so null is
 * accepted.
 */
package com.fenvenix.modulemain.event;

/**
 * Asks MainActivity to log in to IM again. The type tells what to do after the login:
 * ENTER_CHANNEL goes on with entering a channel, ENTER_NULL only logs in.
 */
public class IMReLoginEvent {

    /**
     * Only two outcomes exist: go on into a channel, or stop after logging in.
     */
    public enum LoginType {
        ENTER_NULL, ENTER_CHANNEL
    }

    private LoginType type;

    public IMReLoginEvent(LoginType type) {
        this.type = type;
    }

    public LoginType getType() {
        return type;
    }

    public void setType(LoginType type) {
        this.type = type;
    }
}
