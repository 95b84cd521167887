/*
 * Generic response envelope that carries a typed data payload plus a result code, a message,
 * paging flags, cursors and a token. The two static helpers copy only the envelope metadata
 * (result code, message, hasMore and both cursors) from one response to another. They leave data,
 * reachLimit and token untouched, so a response can be re-typed around a different payload. The
 * numeric getters parse stored strings and fall back to fixed values instead of throwing.
 */
package io.heart.config.http.model;

import android.text.TextUtils;

public class HeartBaseResponse<T> {

    private T data;
    private String resultCode;
    private String msg;
    private boolean hasMore;
    private String cursor;
    private String cursorString;
    private boolean reachLimit;
    private String token;

    public HeartBaseResponse() {
    }

    public HeartBaseResponse(T data, boolean hasMore) {
        this.data = data;
        this.hasMore = hasMore;
    }

    /**
     * Argument order is source first, target second: fields are read from response1 and written
     * into response.
     */
    public static void initBaseResponse(HeartBaseResponse<?> response1, HeartBaseResponse<?> response) {
        response.resultCode = response1.resultCode;
        response.msg = response1.msg;
        response.hasMore = response1.hasMore;
        response.cursor = response1.cursor;
        response.cursorString = response1.cursorString;
    }

    /**
     * Returns a fresh response of any payload type with the source's metadata and null data, which
     * the caller fills in afterwards.
     */
    public static <T> HeartBaseResponse<T> Factory(HeartBaseResponse<?> r) {
        HeartBaseResponse<T> response = new HeartBaseResponse<>();
        response.resultCode = r.resultCode;
        response.msg = r.msg;
        response.hasMore = r.hasMore;
        response.cursor = r.cursor;
        response.cursorString = r.cursorString;
        return response;
    }

    /**
     * A null or empty cursor gives 0, and so does a non-numeric one such as "abc", so a result of
     * 0 does not tell these cases apart from a real zero cursor.
     */
    public long getCursor() {
        if (!TextUtils.isEmpty(cursor)) {
            try {
                return Long.parseLong(cursor);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    /**
     * Integer.parseInt throws NumberFormatException for both null and non-numeric text, so a
     * missing code or one like "ok" yields -100.
     */
    public int getResultCode() {
        try {
            return Integer.parseInt(resultCode);
        } catch (NumberFormatException e) {
            return -100;
        }
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getCursorString() {
        return cursorString;
    }

    public void setCursorString(String cursorString) {
        this.cursorString = cursorString;
    }

    public boolean isReachLimit() {
        return reachLimit;
    }

    public void setReachLimit(boolean reachLimit) {
        this.reachLimit = reachLimit;
    }
}
