package com.hyphenate.chat;

/**
 * Stand-in for com.hyphenate.chat.EMChatRoom of the Hyphenate IM SDK 3.9.2: a joined chat room.
 */
public class EMChatRoom {

    private final String id;

    EMChatRoom(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
