package com.hyphenate.chat;

import android.net.Uri;

/**
 * Stand-in for com.hyphenate.chat.EMVoiceMessageBody of the Hyphenate IM SDK 3.9.2: a voice file
 * and its length in seconds.
 */
public class EMVoiceMessageBody extends EMFileMessageBody {

    private final int length;

    public EMVoiceMessageBody(Uri localUri, int length) {
        super(localUri);
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "voice:" + getLocalUri() + "," + length + "s";
    }
}
