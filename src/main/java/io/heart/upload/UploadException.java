/*
 * IOException subtype for upload failures, with an optional underlying cause.
 */
package io.heart.upload;

import java.io.IOException;

public class UploadException extends IOException {

    public UploadException(String message) {
        super(message);
    }

    public UploadException(String message, Throwable cause) {
        super(message, cause);
    }
}
