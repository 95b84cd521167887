package com.hyphenate;

/**
 * Stand-in for com.hyphenate.EMConnectionListener of the Hyphenate IM SDK 3.9.2: told on the SDK's
 * thread when the connection to the IM server comes up or goes down (with an EMError code).
 */
public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
