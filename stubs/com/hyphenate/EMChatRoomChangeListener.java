package com.hyphenate;

/**
 * Stand-in for com.hyphenate.EMChatRoomChangeListener of the Hyphenate IM SDK 3.9.2: told on the
 * SDK's thread of changes to the chat rooms the user is in; reason 2 of a removal is the user going
 * offline.
 */
public interface EMChatRoomChangeListener {

    void onChatRoomDestroyed(String roomId, String roomName);

    void onMemberJoined(String roomId, String participant);

    void onMemberExited(String roomId, String roomName, String participant);

    void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant);
}
