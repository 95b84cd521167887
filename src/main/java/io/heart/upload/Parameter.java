/*
 * Holds upload settings and derives endpoint URLs by appending fixed paths to two base URLs;
 * UpLoadConfig stores it as JSON.
 */
package io.heart.upload;

import java.io.Serializable;

public class Parameter implements Serializable {
    public static final int NORMAL = 0;
    public static final int CHAT = 1;
    private String t;
    private String c;
    private String uid;
    private String appVersion;
    private String staticUrl = "http://static.service.example/api/";
    private String liveUrl = "https://live.service.example/";
    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
    /**
     * Base URLs are joined without a separator, so each must end with a slash.
     */
    public String getLiveUrl() {
        return String.format("%sv1/upload", liveUrl);
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }
    /**
     * CHAT maps to the chat path; NORMAL and any other value, such as 5, fall back to the
     * picture-update path.
     */
    public String getUrl(int type) {
        switch (type){
            case CHAT:
                return String.format("%sv1/chat", staticUrl);
            case NORMAL:
            default:
                return String.format("%suser/updatepic", staticUrl);
        }
    }

    public void setStaticUrl(String staticUrl) {
        this.staticUrl = staticUrl;
    }

    public String getAppVersion(){
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }
}
