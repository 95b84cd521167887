/*
 * Nothing in this stub creates or fills one.
 */
package cn.jpush.android.api;

/**
 * Stand-in for JPush's tag/alias/mobile-number operation result.
 */
public class JPushMessage {

    public int sequence;
    public int errorCode;

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + "}";
    }
}
