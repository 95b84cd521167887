/*
 * resultCode has no setter, so it keeps its default of 0 unless a parser fills it by reflection;
 * only msg can be rewritten afterwards.
 */
package io.heart.http;

/**
 * The plain envelope of a server answer: its result code and message.
 */
public class BaseResponse {

    private int resultCode;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
