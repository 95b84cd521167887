/*
 * Filled through setters. Both ids stay null until set, and neither can be read back.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body naming a channel (id) and a user in it. Used to block, unblock and transfer.
 */
public class LockRequestBean {
    private String id;
    private String userId;

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
