/*
 * Builds, once when the class loads, the fixed table the chat input shows: sixteen entries pairing
 * a text code, a display name and a drawable by position in three parallel arrays, handed out
 * through getData.
 */
package com.fenvenix.modulemain.views.emoji;

import com.fenvenix.modulemain.R;

/**
 * The emoji table of the chat input: text codes as in EaseUI, each with its icon.
 */
public class EmojiconDatas {

    private static final String[] EMOJI_TEXTS = {
            "[):]", "[:D]", "[;)]", "[:-o]", "[:p]", "[(H)]", "[:@]", "[:s]",
            "[:$]", "[:(]", "[:'(]", "[:|]", "[(a)]", "[8o|]", "[8-|]", "[+o(]"
    };

    private static final String[] NAMES = {
            "微笑", "大笑", "眨眼", "惊讶", "吐舌", "酷", "生气", "困惑",
            "害羞", "难过", "哭", "无语", "天使", "龇牙", "书呆子", "难受"
    };

    private static final int[] ICONS = {
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4,
            R.drawable.ee_5, R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8,
            R.drawable.ee_9, R.drawable.ee_10, R.drawable.ee_11, R.drawable.ee_12,
            R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15, R.drawable.ee_16
    };

    /**
     * Built once at class initialisation; getData returns this same array every time, so a caller
     * that writes into it changes the table for every later caller.
     */
    private static final EaseEmojicon[] DATA = createData();

    private static EaseEmojicon[] createData() {
        EaseEmojicon[] emojicons = new EaseEmojicon[ICONS.length];
        for (int i = 0; i < ICONS.length; i++) {
            // The arrays are matched by index, so they must keep the same length and order; ICONS
            // sets the count, and a shorter EMOJI_TEXTS or NAMES would throw
            // ArrayIndexOutOfBoundsException while the class loads.
            emojicons[i] = new EaseEmojicon(ICONS[i], EMOJI_TEXTS[i], NAMES[i]);
        }
        return emojicons;
    }

    public static EaseEmojicon[] getData() {
        return DATA;
    }
}
