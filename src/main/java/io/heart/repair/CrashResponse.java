/*
 * Response body of the crash API's check call; its fields have no setters, so only a
 * reflection-based parser fills them.
 */
package io.heart.repair;

/**
 * Answer of the crash-report API: data is true when the server wants the crash log uploaded.
 */
public class CrashResponse {

    private String resultCode;
    private String msg;
    private boolean data;

    public String getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }
}
