/*
 * Holds one LoginType value, a type declared in IMReLoginEvent. It is set at construction and can
 * be replaced through setType.
 */
package com.fenvenix.modulemain.event;

public class IMLoginSuccessEvent {
    private IMReLoginEvent.LoginType type;

    public IMLoginSuccessEvent(IMReLoginEvent.LoginType type) {
        this.type = type;
    }

    public IMReLoginEvent.LoginType getType() {
        return type;
    }

    public void setType(IMReLoginEvent.LoginType type) {
        this.type = type;
    }
}
