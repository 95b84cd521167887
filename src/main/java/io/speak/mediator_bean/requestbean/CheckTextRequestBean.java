/*
 * An immutable one-field body: content is fixed by the constructor and has no getter.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body holding only the text to check.
 */
public class CheckTextRequestBean {
    private String content;

    public CheckTextRequestBean(String content) {
        this.content = content;
    }
}
