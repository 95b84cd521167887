/*
 * Server reply to an upload: an error code and message plus an UploadBean payload.
 */
package io.heart.upload;

import java.io.Serializable;

public class UploadResponse implements Serializable {
    private int error_code;
    private UploadBean data;
    private String error_message;

    public int getCode() {
        return error_code;
    }

    public UploadBean getData() {
        return data;
    }

    /**
     * This and the next two getters return an empty string when the reply has no data, so callers
     * need no null check on the payload.
     */
    public String getFileName() {
        if (getData() != null) {
            return getData().getFileName();
        }
        return "";
    }

    public String getUploadUrl() {
        if (getData() != null) {
            return getData().getUrl();
        }
        return "";
    }
    public String getUploadHost() {
        if (getData() != null) {
            return getData().getHost();
        }
        return "";
    }


    public String getMessage() {
        return error_message;
    }
}
