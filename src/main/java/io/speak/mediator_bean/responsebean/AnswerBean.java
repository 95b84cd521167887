/*
 * A read-only response: fileUrl has no setter and no constructor sets it.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Response to an uploaded voice answer, holding the stored file's url.
 */
public class AnswerBean {
    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
