/*
 * Upload response whose result code arrives as a string.
 */
package io.heart.upload;

public class BaseUploadResponse {
    private String resultCode;
    private String msg;

    /**
     * Returns -100 when the code is missing or not a whole number.
     */
    public int getResultCode() {
        try {
            return Integer.parseInt(resultCode);
        } catch (NumberFormatException ignored) {

        }
        return -100;
    }

    public String getMsg() {
        return msg;
    }
}
