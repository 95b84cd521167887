/*
 * A read-only pair of id and text, with no setters and no constructor that sets them.
 */
package io.speak.mediator_bean.responsebean;

/**
 * A suggested greeting text.
 */
public class GreetTipBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
