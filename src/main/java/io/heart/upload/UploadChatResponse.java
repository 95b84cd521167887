/*
 * Adds a single string payload to the fields of BaseUploadResponse.
 */
package io.heart.upload;

/**
 * The answer to a chat-file upload: data is the stored file's key.
 */
public class UploadChatResponse extends BaseUploadResponse {

    private String data;

    public String getData() {
        return data;
    }
}
