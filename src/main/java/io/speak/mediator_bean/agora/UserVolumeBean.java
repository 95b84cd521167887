/*
 * A mutable record of one mic user's speaking state: index is fixed once constructed, and only
 * time changes afterwards, through setTime.
 */
package io.speak.mediator_bean.agora;

/**
 * Speaking state of one user on the mic. index is the position of the user's wave view; time is 0
 * while speaking, otherwise the moment (ms) silence began.
 */
public class UserVolumeBean {
    private int index;
    private long time;

    public UserVolumeBean(int index, long time) {
        this.index = index;
        this.time = time;
    }

    public int getIndex() {
        return index;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
