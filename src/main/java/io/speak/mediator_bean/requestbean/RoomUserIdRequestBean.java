/*
 * A two-field body filled by setters. Each id stays null until set, and neither has a getter.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body pairing a room id with a user id.
 */
public class RoomUserIdRequestBean {
    private String roomId;
    private String userId;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
