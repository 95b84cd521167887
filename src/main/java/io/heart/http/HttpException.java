/*
 * Carries a failure to the UI. The wrapped throwable stays as the cause, while the code, message
 * and extra data are filled in afterwards through the setters, as NetExceptionHandler does.
 */
package io.heart.http;

/**
 * A failed request as the app shows it: a code, the message for the user and the server's extra
 * data, made by the configured INetExceptionHandler from the failure it wraps.
 */
public class HttpException extends RuntimeException {

    private int code;
    public String message;
    private Object extraData;

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * Returns the message given to setMessage, not the cause's message, and returns null until
     * setMessage is called.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getExtraData() {
        return extraData;
    }

    public void setExtraData(Object extraData) {
        this.extraData = extraData;
    }
}
