/*
 * Mutable unread counts, each with its own getter and setter. The setters are independent:
 * changing the system or other count does not update newNoticeTotal. A caller that changes either
 * one must also set the total to keep it equal to their sum, e.g. 3 system plus 2 other means a
 * total of 5.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Unread notice counts. newNoticeTotal is the sum of the system and the other notices.
 */
public class UnreadBean {
    private int newNoticeTotal;
    private int newSystemNoticeTotal;
    private int newOtherNoticeTotal;

    public int getNewNoticeTotal() {
        return newNoticeTotal;
    }

    public void setNewNoticeTotal(int newNoticeTotal) {
        this.newNoticeTotal = newNoticeTotal;
    }

    public int getNewSystemNoticeTotal() {
        return newSystemNoticeTotal;
    }

    public void setNewSystemNoticeTotal(int newSystemNoticeTotal) {
        this.newSystemNoticeTotal = newSystemNoticeTotal;
    }

    public int getNewOtherNoticeTotal() {
        return newOtherNoticeTotal;
    }

    public void setNewOtherNoticeTotal(int newOtherNoticeTotal) {
        this.newOtherNoticeTotal = newOtherNoticeTotal;
    }
}
