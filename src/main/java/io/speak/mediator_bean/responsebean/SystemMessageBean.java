/*
 * Read-only notice record with an id, a numeric type, a title and a createTime. The time is kept
 * as a String, so any parsing or formatting of it is left to the caller.
 */
package io.speak.mediator_bean.responsebean;

/**
 * One system notice: its title (the notice text) and when it was sent.
 */
public class SystemMessageBean {
    private String id;
    private int type;
    private String title;
    private String createTime;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }
}
