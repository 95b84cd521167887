/*
 * Holds an error payload: a message given at construction or set later, a numeric code, and opaque
 * extra objects, exposed through getters and setters.
 */
package io.heart.config.http.model;

public class ErrorBody {

    private String error_message;

    private int error_code;

    private Object extra_data;

    private Object extra;

    private int test;

    /**
     * Only the message is set here, so error_code stays 0 and extra_data stays null until their
     * setters run.
     */
    public ErrorBody(String error_message) {
        this.error_message = error_message;
    }

    public String getErrorMessage() {
        return error_message;
    }

    public int getErrorCode() {
        return error_code;
    }

    public Object getExtraData() {
        return extra_data;
    }

    public Object getExtra() {
        return extra;
    }

    public void setErrorMessage(String error_message) {
        this.error_message = error_message;
    }

    public void setErrorCode(int error_code) {
        this.error_code = error_code;
    }

    public void setExtraData(Object extra_data) {
        this.extra_data = extra_data;
    }
}
