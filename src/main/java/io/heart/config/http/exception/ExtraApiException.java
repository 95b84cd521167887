/*
 * Unchecked exception carrying a server error's message, numeric code and two untyped extra
 * payloads, stored as given and returned by the getters; nothing here checks their types.
 */
package io.heart.config.http.exception;

/**
 * An error answer of the server with its code and the extra data it came with.
 */
public class ExtraApiException extends RuntimeException {

    private final int code;
    private final Object extra;
    private final Object extra_data;

    public ExtraApiException(String message, int code, Object extra, Object extra_data) {
        super(message);
        this.code = code;
        this.extra = extra;
        this.extra_data = extra_data;
    }

    public int getCode() {
        return code;
    }

    public Object getExtra() {
        return extra;
    }

    public Object getExtra_data() {
        return extra_data;
    }
}
