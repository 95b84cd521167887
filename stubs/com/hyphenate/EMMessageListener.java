package com.hyphenate;

import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Stand-in for com.hyphenate.EMMessageListener of the Hyphenate IM SDK 3.9.2, with the one callback
 * the app implements: the messages that reached this client, in one batch, on the SDK's thread.
 */
public interface EMMessageListener {

    void onMessageReceived(List<EMMessage> messages);
}
