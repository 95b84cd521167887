/*
 * Builds styled SpannableString values by joining plain string parts and attaching spans to one
 * character range: a resource color, a relative text size, or bold plus a size increase. The
 * highlight methods work out the range from the part lengths and pass it to one private coloring
 * helper, while the size methods set their spans directly. None of them keeps any state.
 */
package io.heart.kit.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

public class SpannableUtils {

    /**
     * Colors the half-open range [start, end) with the color resolved from the resource id; the
     * exclusive-exclusive flag keeps text later inserted at either edge of the range uncolored.
     */
    private static SpannableString getColorFulText(Context context,
                                                   String shownText, int colorId,
                                                   int start, int end) {
        SpannableString spanStr;
        spanStr = new SpannableString(shownText);
        ForegroundColorSpan oColor = new ForegroundColorSpan(
                context.getResources().getColor(colorId));
        spanStr.setSpan(oColor, start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    public static SpannableString highlightEnd(Context context, String firstPart, String lastPart, int colorId) {
        String text = firstPart + lastPart;
        // The colored range starts at the first character of lastPart, so firstPart keeps its
        // normal color. An empty firstPart colors the whole text.
        return getColorFulText(context, text, colorId, firstPart.length(), text.length());
    }

    public static SpannableString highlightCenter(Context context,String firstPart, String center,String lastPart, int colorId) {
        String text = firstPart + center+ lastPart;
        // Like highlightEnd, the color begins at the first character of center and stops right
        // after center, so lastPart keeps its normal color.
        return getColorFulText(context, text, colorId, firstPart.length(), (firstPart+center).length());
    }

    public static SpannableString largerEnd(String content, float proportion) {
        SpannableString spannable = new SpannableString(content);
        // The size span starts at index 1, so the first character keeps its normal size; for
        // content "$99" and proportion 1.5, only "99" is drawn 1.5 times as large.
        spannable.setSpan(new RelativeSizeSpan(proportion), 1,
                content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
    public static SpannableString largerCenter(String firstPart, String center,String lastPart) {
        String content = firstPart + center+ lastPart;
        SpannableString spannable = new SpannableString(content);
        StyleSpan oStyleSpan = new StyleSpan(Typeface.BOLD); // 粗体，非斜体
        RelativeSizeSpan oFontSpan = new RelativeSizeSpan(1.2f);

        // Both spans cover the same range, the center part alone: for parts "a", "bc", "d" they
        // apply to indices 1 to 3, making "bc" bold and 1.2 times larger.
        spannable.setSpan(oStyleSpan, firstPart.length(), firstPart.length()+center.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(oFontSpan, firstPart.length(), firstPart.length()+center.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
