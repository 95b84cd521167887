/*
 * Empty defaults for the chat room change callbacks, so a subclass overrides only what it uses.
 * The class is abstract, so any interface callback not defined here must still be written by the
 * subclass.
 */
package com.fenvenix.modulemain.listener;

import com.hyphenate.EMChatRoomChangeListener;

/**
 * Chat room change callbacks in the shape of Hyphenate's EMChatRoomChangeListener (EaseUI's
 * adapter): every callback does nothing, so a subclass overrides only the ones it needs.
 */
public abstract class EaseChatRoomListener implements EMChatRoomChangeListener {

    /** The room was dissolved by its owner. */
    public void onChatRoomDestroyed(String roomId, String roomName) {
    }

    /**
     * Joined and exited both carry the member's id as participant; exited also gives the room
     * name.
     */
    public void onMemberJoined(String roomId, String participant) {
    }

    public void onMemberExited(String roomId, String roomName, String participant) {
    }

    /**
     * The current user was removed from the room; reason 0 is a removal by an admin, others are
     * e.g. a lost connection.
     */
    public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
    }
}
