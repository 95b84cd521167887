/*
 * An immutable one-field body: the code is fixed by the constructor and is never read back.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body holding only a share code to check.
 */
public class CheckCodeRequestBean {
    private String code;

    public CheckCodeRequestBean(String code) {
        this.code = code;
    }
}
