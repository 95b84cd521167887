package com.hyphenate.chat;

import android.net.Uri;

/**
 * Stand-in for com.hyphenate.chat.EMFileMessageBody of the Hyphenate IM SDK 3.9.2: a body with a
 * local file that the send uploads; the remote url is set once the send has taken the file.
 */
public abstract class EMFileMessageBody extends EMMessageBody {

    private final Uri localUri;
    private String remoteUrl;

    protected EMFileMessageBody(Uri localUri) {
        this.localUri = localUri;
    }

    /**
     * Package-private here; the SDK's getLocalUri is public.
     */
    Uri getLocalUri() {
        return localUri;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
