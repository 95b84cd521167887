/*
 * Carries one user id string, set at construction and exposed only through a getter.
 */
package io.speak.mediator_bean.event;

public class IMFollowEvent {
    private String toUserId;
    public IMFollowEvent(String toUserId) {
        this.toUserId = toUserId;
    }

    public String getToUserId() {
        return toUserId;
    }
}
