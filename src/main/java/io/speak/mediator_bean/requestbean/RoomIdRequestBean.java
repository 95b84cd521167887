/*
 * A single-field body. roomId stays null until setRoomId is called.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body holding only a room id.
 */
public class RoomIdRequestBean {
    private String roomId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
