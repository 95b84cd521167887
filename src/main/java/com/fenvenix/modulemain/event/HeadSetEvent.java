/*
 * Carries two boolean flags, isPlug and isWireless, which the constructor sets together. Both
 * fields are public, so callers can read or write them directly as well as through the getters and
 * setters.
 */
package com.fenvenix.modulemain.event;

public class HeadSetEvent {
    public boolean isPlug;
    public boolean isWireless;

    public HeadSetEvent(boolean isPlug, boolean isWireless) {
        this.isPlug = isPlug;
        this.isWireless = isWireless;
    }

    public boolean isPlug() {
        return isPlug;
    }

    public void setPlug(boolean plug) {
        isPlug = plug;
    }

    public boolean isWireless() {
        return isWireless;
    }

    public void setWireless(boolean wireless) {
        isWireless = wireless;
    }
}
