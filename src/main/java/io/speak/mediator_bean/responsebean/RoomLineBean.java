/*
 * Wraps only the affected user's UserInfoBean; nothing here records which of the room events
 * happened.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Room notice about one user: entered, left, kicked out or became the host.
 */
public class RoomLineBean {
    private UserInfoBean user;

    public UserInfoBean getUser() {
        return user;
    }
}
