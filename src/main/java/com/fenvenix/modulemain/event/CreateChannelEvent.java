/*
 * Two plain strings set in the constructor and never checked, so either one may be null or empty.
 */
package com.fenvenix.modulemain.event;

/**
 * Posted once a channel is created; carries its channel id and IM chat room id so the home page
 * can enter it.
 */
public class CreateChannelEvent {

    /**
     * The channel's own id, kept apart from the IM chat room id below.
     */
    private String id;
    private String chatRoomId;

    public CreateChannelEvent(String id, String chatRoomId) {
        this.id = id;
        this.chatRoomId = chatRoomId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }
}
