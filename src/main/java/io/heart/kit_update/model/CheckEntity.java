/*
 * Holds the update API URL for the check; setUrl returns this so calls can be chained.
 */
package io.heart.kit_update.model;

/**
 * What the check worker asks: the URL of the update API.
 */
public class CheckEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }
}
