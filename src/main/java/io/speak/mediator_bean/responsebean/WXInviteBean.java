/*
 * Read-only set of six values for a mini-program share: a web page url, a numeric type, the
 * program's user name and page path, and a title and description.
 */
package io.speak.mediator_bean.responsebean;

/**
 * WeChat mini-program share data for inviting to a channel.
 */
public class WXInviteBean {
    private String webPageUrl;
    private int type;
    private String userName;
    private String path;
    private String title;
    private String description;

    public String getWebPageUrl() {
        return webPageUrl;
    }

    public int getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
