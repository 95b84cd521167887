/*
 * An immutable body fixed by the constructor. Only userId can be read back; status has no getter.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Follow request body. status 1 follows the user, 0 unfollows.
 */
public class FollowRequestBean {
    private String userId;
    private int status;

    public FollowRequestBean(String userId, int status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }
}
