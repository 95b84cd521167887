/*
 * Static wrappers over ClipboardManager that turn every missing piece into a no-op or an empty
 * string, so callers never get null. A null context, an unavailable service and a lookup that
 * throws all make manager return null.
 */
package com.fenvenix.modulemain.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.socks.library.KLog;

/**
 * Reads and writes plain text on the system clipboard. Copying "" clears what the app put there.
 */
public class ClipboardUtil {

    public static void copyText(Context context, String text) {
        ClipboardManager manager = manager(context);
        if (manager == null) {
            return;
        }
        // null is stored as "". The label "text" only describes the clip and is never read back
        // here.
        manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    /**
     * The text of the first clip item, or "" when the clipboard is empty or holds no text.
     */
    public static String getText(Context context) {
        ClipboardManager manager = manager(context);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        // coerceToText also turns a URI or intent item into text, so a non-text clip can still
        // yield a string.
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    private static ClipboardManager manager(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        } catch (RuntimeException e) {
            KLog.e("Clipboard", "clipboard not available", e);
            return null;
        }
    }
}
