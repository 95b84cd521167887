/*
 * A plain value object whose one flag is public and can also be read or set through isOpen and
 * setOpen.
 */
package com.fenvenix.modulemain.event;

/**
 * Headset mode switched by hand; isOpen is the new state MainActivity reports.
 */
public class ChangeHeadSetEvent {

    public boolean isOpen;

    public ChangeHeadSetEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
