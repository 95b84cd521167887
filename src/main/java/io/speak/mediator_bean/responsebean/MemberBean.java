/*
 * Describes one member: role, status and mic status as ints, a list index and the user's info.
 */
package io.speak.mediator_bean.responsebean;

public class MemberBean {
    private int role;
    private int status;
    private int micStatus;
    private UserInfoBean user;
    private int index;

    /**
     * The constructor takes status before role, the reverse of the field order, so callers must
     * pass them in that order; micStatus and index stay 0 until their setters are called.
     */
    public MemberBean(int status, int role, UserInfoBean user) {
        this.status = status;
        this.role = role;
        this.user = user;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMicStatus() {
        return micStatus;
    }

    public void setMicStatus(int micStatus) {
        this.micStatus = micStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public UserInfoBean getUser() {
        return user;
    }

    public void setUser(UserInfoBean user) {
        this.user = user;
    }
}
