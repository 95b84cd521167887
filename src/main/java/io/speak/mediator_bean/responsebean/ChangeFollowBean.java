/*
 * Read-only: followStatus has no setter and stays 0, meaning none, if never filled.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Follow status after a follow change: 0 none, 1 following, 2 mutual.
 */
public class ChangeFollowBean {
    private int followStatus;

    public int getFollowStatus() {
        return followStatus;
    }
}
