/*
 * An immutable one-field body. The note text is stored in labels, which has no getter.
 */
package io.speak.mediator_bean.requestbean;

/**
 * Request body holding the text of a new note.
 */
public class PublishRequestBean {
    private String labels;

    public PublishRequestBean(String labels) {
        this.labels = labels;
    }
}
