package com.hyphenate.chat;

/**
 * Stand-in for com.hyphenate.chat.EMMessageBody of the Hyphenate IM SDK 3.9.2: the content of a
 * message.
 */
public abstract class EMMessageBody {
}
