/*
 * Read-only pair of strings: the text to share and the page's base address. No full url is
 * assembled here.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Share text and the H5 page base url for a question box.
 */
public class ShareBean {
    private String content;
    private String h5BaseUrl;

    public String getContent() {
        return content;
    }

    public String getH5BaseUrl() {
        return h5BaseUrl;
    }
}
