/*
 * Plain data holder for one update, filled field by field; callers test the int flags isForce and
 * isPrompt against 1 and 0 rather than using them as booleans.
 */
package io.heart.kit_update.model;

/**
 * A newer version as the update API describes it. isForce is 1 for an update the user must take;
 * isPrompt is 0 when the user is not to be asked. ignore is not sent by the server: the check sets
 * it when the user chose to ignore this version before.
 */
public class Update {

    private String version;
    private int versionCode;
    private String desc;
    private String url;
    /**
     * An int, so a size above Integer.MAX_VALUE bytes cannot be held.
     */
    private int length;
    private int isForce;
    private int isPrompt;
    /**
     * transient, so it is left out of serialization; a newly created object has false.
     */
    private transient boolean ignore;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return where the APK is downloaded from
     */
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the APK's size in bytes, 0 when the server did not give it
     */
    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Callers treat only 1 as forced; 0 and every other value mean optional.
     */
    public int isForce() {
        return isForce;
    }

    public void setForce(int isForce) {
        this.isForce = isForce;
    }

    public int isPrompt() {
        return isPrompt;
    }

    public void setPrompt(int isPrompt) {
        this.isPrompt = isPrompt;
    }

    /**
     * @return whether the user is to be alerted to this update, i.e. the server asks to prompt
     */
    public boolean isAlert() {
        // Any nonzero isPrompt counts as a prompt, not just 1.
        return isPrompt != 0;
    }

    public boolean isIgnore() {
        return ignore;
    }

    public void setIgnore(boolean ignore) {
        this.ignore = ignore;
    }
}
