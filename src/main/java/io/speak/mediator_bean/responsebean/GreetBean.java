/*
 * A read-only pair with no setters. Whichever field the response lacks stays null, so callers read
 * the one that fits.
 */
package io.speak.mediator_bean.responsebean;

/**
 * Response to an uploaded greeting: the stored file name, or the id of a sent greeting.
 */
public class GreetBean {
    private String fileName;
    private String greetingId;

    public String getFileName() {
        return fileName;
    }

    public String getGreetingId() {
        return greetingId;
    }
}
