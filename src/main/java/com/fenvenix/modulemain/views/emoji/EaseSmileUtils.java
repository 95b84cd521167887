/*
 * A static initialiser turns every entry of EmojiconDatas.getData() into a literal pattern mapped
 * to its icon, in the data's order, and joins them all into one alternation used for stripping.
 * addSmiles scans the spannable once per pattern and lays ImageSpans over the matches.
 * getSmiledText wraps plain text before doing the same, and removeSmiles uses only the joined
 * pattern.
 */
package com.fenvenix.modulemain.views.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Emoji text codes in messages: shows them as their icons (the text itself keeps the codes, so it
 * is sent as is) or strips them, e.g. before text-to-speech.
 */
public class EaseSmileUtils {

    private static final Spannable.Factory spannableFactory = Spannable.Factory.getInstance();
    /**
     * The LinkedHashMap keeps the data's order, which decides which code gets its span first where
     * two codes overlap.
     */
    private static final Map<Pattern, Integer> emoticons = new LinkedHashMap<>();
    private static final Pattern ANY_EMOJI;

    static {
        StringBuilder any = new StringBuilder();
        for (EaseEmojicon emojicon : EmojiconDatas.getData()) {
            // Pattern.quote makes brackets and parentheses in a code match literally.
            String quoted = Pattern.quote(emojicon.getEmojiText());
            emoticons.put(Pattern.compile(quoted), emojicon.getIcon());
            if (any.length() > 0) {
                any.append('|');
            }
            any.append(quoted);
        }
        ANY_EMOJI = Pattern.compile(any.toString());
    }

    /**
     * Puts an icon span over every emoji code of the spannable that has none yet; true if one was
     * added.
     */
    public static boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        // Icons are 20dp square, converted to pixels for this display.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        for (Map.Entry<Pattern, Integer> entry : emoticons.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                // Existing image spans lying wholly inside the match are replaced. A span that
                // reaches outside the match, such as one laid earlier over a longer overlapping
                // code, keeps this match from getting a span.
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    Drawable drawable = ContextCompat.getDrawable(context, entry.getValue());
                    if (drawable == null) {
                        // A missing drawable leaves that code as plain text and does not count as
                        // a change.
                        continue;
                    }
                    drawable.setBounds(0, 0, size, size);
                    hasChanges = true;
                    // With EXCLUSIVE_EXCLUSIVE, text typed right before or after the code is not
                    // covered by the icon.
                    spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                            matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        // A null text gives an empty spannable, so the result is never null.
        Spannable spannable = spannableFactory.newSpannable(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }

    /**
     * The text without its emoji codes.
     */
    public static String removeSmiles(String text) {
        if (text == null) {
            return "";
        }
        // Removes the codes only; any spaces around them stay.
        return ANY_EMOJI.matcher(text).replaceAll("");
    }
}
