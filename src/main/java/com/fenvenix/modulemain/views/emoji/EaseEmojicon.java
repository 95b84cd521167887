/*
 * A plain mutable bean; EaseSmileUtils reads getIcon and getEmojiText of each entry to build its
 * patterns.
 */
package com.fenvenix.modulemain.views.emoji;

/**
 * One emoji: its icon (a drawable resource) and the text code that stands for it in a message,
 * e.g. "[):]".
 */
public class EaseEmojicon {

    /**
     * Drawable resource id, passed to ContextCompat.getDrawable when the icon is drawn.
     */
    private int icon;
    private String emojiText;
    private String name;

    public EaseEmojicon() {
    }

    public EaseEmojicon(int icon, String emojiText, String name) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public void setEmojiText(String emojiText) {
        this.emojiText = emojiText;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
