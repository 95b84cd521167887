/*
 * Has getters only, with no setters or constructor that fill the fields, so they are set only by a
 * deserialiser or stay null.
 */
package io.heart.upload;

import java.io.Serializable;

/**
 * Where an uploaded file was stored: its name, its URL and the host that serves it.
 */
public class UploadBean implements Serializable {

    private String fileName;
    private String url;
    private String host;

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getHost() {
        return host;
    }
}
