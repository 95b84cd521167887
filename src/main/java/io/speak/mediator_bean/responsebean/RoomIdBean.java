/*
 * Single-field response that wraps the new room's id as a String, with no setter.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Response holding the id of the 1v1 room created for an accepted greeting.
 */
public class RoomIdBean {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }
}
