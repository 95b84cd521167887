/*
 * Single callback reporting that a room has been left.
 */
package com.fenvenix.modulemain.listener;

public interface SpeakLeaveRoomListener {
    void onRoomLeaved();
}
