/*
 * Wraps the application context's ClipboardManager together with a marker string. currentClip
 * reads the clip, find tests the given html and text for the marker, and the static replaceClip
 * writes a clip back. Clipboard errors are caught and become a null clip or an ignored write, so
 * callers never see them.
 */
package io.openinstall.b;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard for the install parameters a web page of the app copied there. A clip is the
 * app's when its text or html contains the marker the page puts in; b clears such a clip once
 * it has been taken.
 */
class a {

    private final ClipboardManager clipboard;
    private final String marker;

    a(Context context, String marker) {
        // Uses the application context, so the reader never holds on to an activity.
        this.clipboard = (ClipboardManager) context.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
        this.marker = marker;
    }

    /**
     * @return the current clip, or null when there is none or it cannot be read
     */
    ClipData currentClip() {
        try {
            return clipboard == null ? null : clipboard.getPrimaryClip();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Looks for the marker in the clip's html, then in its text.
     */
    e find(String html, String text) {
        // Html is checked first, so when both contain the marker the html is kept. For example,
        // null html with text containing the marker yields an e holding that text.
        if (contains(html)) {
            return new e(html);
        }
        if (contains(text)) {
            return new e(text);
        }
        return new e(null);
    }

    static void replaceClip(a reader, ClipData clip) {
        reader.setPrimaryClip(clip);
    }

    private void setPrimaryClip(ClipData clip) {
        try {
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
            }
        } catch (RuntimeException ignored) {
            // another app owns the clipboard focus; the clip stays
        }
    }

    private boolean contains(String content) {
        // A null or empty marker never matches, so find then always returns an e whose found() is
        // 0.
        return content != null && marker != null && !marker.isEmpty() && content.contains(marker);
    }

    /**
     * A clipboard read: the content that carried the marker, or none.
     */
    static final class e {

        private final String content;

        e(String content) {
            this.content = content;
        }

        /**
         * @return 1 when the clip carried the marker, 0 when not
         */
        int found() {
            return content == null ? 0 : 1;
        }
    }
}
