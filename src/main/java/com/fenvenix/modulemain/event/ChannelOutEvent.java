/*
 * Holds one mutable boolean, set at construction and read or replaced through its accessor pair.
 */
package com.fenvenix.modulemain.event;

public class ChannelOutEvent {
    private boolean isOut;
    public ChannelOutEvent(boolean isOut){
        this.isOut = isOut;
    }

    public boolean isOut() {
        return isOut;
    }

    public void setOut(boolean out) {
        isOut = out;
    }
}
