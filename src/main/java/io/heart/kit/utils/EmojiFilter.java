/*
 * Classifies text one UTF-16 char at a time to strip or keep what it treats as emoji. filterEmoji,
 * filterNotEmoji and containsEmoji all rely on isNotEmojiCharacter, which judges a single char by
 * numeric range. Because of that, each half of a surrogate pair is judged alone: any character
 * above U+FFFF counts as emoji, while symbols stored as one BMP char do not. filterText instead
 * keeps chars that occur anywhere in the EMOJ_REFRECE reference string. Every method is static and
 * keeps no state, and a null argument throws NullPointerException at its first call on the string.
 */
package io.heart.kit.utils;

public class EmojiFilter {
    /**
     * 表情参考字符集
     */
    private static final String EMOJ_REFRECE =
            "\uD83D\uDC4D" +
                    "\uD83D\uDC4E" +
                    "\uD83D\uDC7D" +
                    "\uD83D\uDC7C" +
                    "\uD83D\uDE20" +
                    "\uD83D\uDE27" +
                    "\uD83D\uDE32" +
                    "\uD83D\uDC5F" +
                    "\uD83D\uDC76" +
                    "\uD83D\uDC59" +
                    "\uD83D\uDC71" +
                    "\uD83D\uDE0A" +
                    "\uD83D\uDC62" +
                    "\uD83D\uDE47" +
                    "\uD83D\uDC66" +
                    "\uD83D\uDC70" +
                    "\uD83D\uDCBC" +
                    "\uD83D\uDC64" +
                    "\uD83D\uDC65" +
                    "\uD83E\uDD19" +
                    "\uD83D\uDC4F" +
                    "\uD83C\uDF02" +
                    "\uD83E\uDD21" +
                    "\uD83D\uDE30" +
                    "\uD83D\uDE16" +
                    "\uD83D\uDE15" +
                    "\uD83D\uDC77" +
                    "\uD83D\uDC6B" +
                    "\uD83D\uDC91" +
                    "\uD83D\uDC8F" +
                    "\uD83E\uDD20" +
                    "\uD83E\uDD1E" +
                    "\uD83D\uDC51" +
                    "\uD83D\uDE22" +
                    "\uD83D\uDE3F" +
                    "\uD83D\uDC83" +
                    "\uD83D\uDC6F" +
                    "\uD83D\uDD76" +
                    "\uD83D\uDE1E" +
                    "\uD83D\uDE25" +
                    "\uD83D\uDE35" +
                    "\uD83D\uDC57" +
                    "\uD83E\uDD24" +
                    "\uD83D\uDC42" +
                    "\uD83D\uDE11" +
                    "\uD83D\uDC41" +
                    "\uD83D\uDC53" +
                    "\uD83D\uDC40" +
                    "\uD83E\uDD15" +
                    "\uD83E\uDD12" +
                    "\uD83D\uDC4A" +
                    "\uD83D\uDC6A" +
                    "\uD83D\uDE28" +
                    "\u270a" +
                    "\uD83E\uDD1B" +
                    "\uD83E\uDD1C" +
                    "\uD83D\uDE33" +
                    "\uD83D\uDC63" +
                    "\uD83D\uDE26" +
                    "\uD83D\uDE4D" +
                    "\uD83D\uDD95" +
                    "\uD83D\uDC7B" +
                    "\uD83D\uDC67" +
                    "\uD83D\uDE2C" +
                    "\uD83D\uDE01" +
                    "\uD83D\uDE00" +
                    "\uD83D\uDC82" +
                    "\uD83D\uDC87" +
                    "\uD83D\uDC5C" +
                    "\uD83E\uDD1D" +
                    "\uD83D\uDE0D" +
                    "\uD83D\uDE3B" +
                    "\uD83D\uDC60" +
                    "\uD83E\uDD17" +
                    "\uD83D\uDE2F" +
                    "\uD83D\uDC7F" +
                    "\uD83D\uDE07" +
                    "\uD83D\uDC7A" +
                    "\uD83D\uDC79" +
                    "\uD83D\uDC56" +
                    "\uD83D\uDE02" +
                    "\uD83D\uDE39" +
                    "\uD83D\uDC58" +
                    "\uD83D\uDC8B" +
                    "\uD83D\uDE17" +
                    "\uD83D\uDE3D" +
                    "\uD83D\uDE1A" +
                    "\uD83D\uDE18" +
                    "\uD83D\uDE19" +
                    "\uD83D\uDE06" +
                    "\uD83D\uDC44" +
                    "\uD83D\uDC84" +
                    "\uD83E\uDD25" +
                    "\uD83D\uDD75" +
                    "\uD83D\uDC68" +
                    "\uD83D\uDD7A" +
                    "\uD83E\uDD26" +
                    "\uD83E\uDD35" +
                    "\uD83D\uDC72" +
                    "\uD83D\uDC73" +
                    "\uD83D\uDC5E" +
                    "\uD83D\uDE37" +
                    "\uD83D\uDC86" +
                    "\uD83E\uDD18" +
                    "\uD83E\uDD11" +
                    "\uD83C\uDF93" +
                    "\uD83E\uDD36" +
                    "\uD83D\uDCAA" +
                    "\uD83E\uDD13" +
                    "\uD83D\uDE10" +
                    "\uD83D\uDE45" +
                    "\uD83D\uDE36" +
                    "\uD83D\uDC43" +
                    "\uD83D\uDC4C" +
                    "\uD83D\uDE46" +
                    "\uD83D\uDC74" +
                    "\uD83D\uDC75" +
                    "\uD83D\uDC50" +
                    "\uD83D\uDE2E" +
                    "\uD83D\uDE14" +
                    "\uD83D\uDE23" +
                    "\uD83D\uDC47" +
                    "\uD83D\uDC48" +
                    "\uD83D\uDC49" +
                    "\u261D" +
                    "\uD83D\uDC46" +
                    "\uD83D\uDC6E" +
                    "\uD83D\uDCA9" +
                    "\uD83D\uDC5D" +
                    "\uD83D\uDE3E" +
                    "\uD83D\uDE4E" +
                    "\uD83D\uDE4F" +
                    "\uD83E\uDD30" +
                    "\uD83E\uDD34" +
                    "\uD83D\uDC78" +
                    "\uD83D\uDC5B" +
                    "\uD83D\uDE21" +
                    "\uD83E\uDD1A" +
                    "\u270B" +
                    "\uD83D\uDD90" +
                    "\uD83D\uDE4C" +
                    "\uD83D\uDE4B" +
                    "\uD83D\uDE0C" +
                    "\u26D1" +
                    "\uD83D\uDC8D" +
                    "\uD83E\uDD16" +
                    "\uD83E\uDD23" +
                    "\uD83D\uDE44" +
                    "\uD83C\uDFC3" +
                    "\uD83D\uDC61" +
                    "\uD83C\uDF85" +
                    "\uD83C\uDF92" +
                    "\uD83D\uDE31" +
                    "\uD83D\uDE40" +
                    "\uD83E\uDD33" +
                    "\uD83D\uDC80" +
                    "\uD83D\uDE34" +
                    "\uD83D\uDE2A" +
                    "\uD83D\uDE41" +
                    "\uD83D\uDE42" +
                    "\uD83D\uDE04" +
                    "\uD83D\uDE38" +
                    "\uD83D\uDE03" +
                    "\uD83D\uDE3A" +
                    "\uD83D\uDE08" +
                    "\uD83D\uDE0F" +
                    "\uD83D\uDE3C" +
                    "\uD83E\uDD27" +
                    "\uD83D\uDE2D" +
                    "\uD83D\uDDE3" +
                    "\uD83D\uDE1B" +
                    "\uD83D\uDE1D" +
                    "\uD83D\uDE1C" +
                    "\uD83D\uDE0E" +
                    "\uD83D\uDE13" +
                    "\uD83D\uDE05" +
                    "\uD83E\uDD14" +
                    "\uD83D\uDC81" +
                    "\uD83D\uDE2B" +
                    "\uD83D\uDC45" +
                    "\uD83C\uDFA9" +
                    "\uD83D\uDE24" +
                    "\uD83D\uDC55" +
                    "\uD83D\uDC6C" +
                    "\uD83D\uDC6D" +
                    "\uD83D\uDE12" +
                    "\uD83D\uDE43" +
                    "\u270C" +
                    "\uD83D\uDD96" +
                    "\uD83D\uDEB6" +
                    "\uD83D\uDC4B" +
                    "\uD83D\uDE29" +
                    "\uD83D\uDE09" +
                    "\uD83D\uDC69" +
                    "\uD83D\uDC69\u200D\uD83C\uDFA8" +
                    "\uD83D\uDC69\u200D\uD83D\uDE80" +
                    "\uD83E\uDD37" +
                    "\uD83D\uDC5A" +
                    "\uD83D\uDC52" +
                    "\uD83D\uDE1F" +
                    "\u270D" +
                    "\uD83D\uDE0B" +
                    "\uD83E\uDD10" +
                    "\uD83D\uDCA4" +
                    "\uD83D\uDC1C" +
                    "\uD83D\uDC24" +
                    "\uD83C\uDF8D" +
                    "\uD83D\uDC26" +
                    "\uD83C\uDF3C" +
                    "\uD83D\uDC17" +
                    "\uD83D\uDCA5" +
                    "\uD83D\uDC90" +
                    "\uD83D\uDC1B" +
                    "\uD83E\uDD8B" +
                    "\uD83C\uDF35" +
                    "\uD83D\uDC2B" +
                    "\uD83D\uDC31" +
                    "\uD83D\uDC08" +
                    "\uD83C\uDF38" +
                    "\uD83C\uDF30" +
                    "\uD83D\uDC14" +
                    "\uD83D\uDC3F" +
                    "\uD83C\uDF84" +
                    "\uD83D\uDC36" +
                    "\uD83D\uDC32" +
                    "\uD83E\uDD8A" +
                    "\uD83D\uDC38" +
                    "\uD83C\uDF15" +
                    "\uD83C\uDF1D" +
                    "\uD83D\uDC10" +
                    "\uD83D\uDC34" +
                    "\uD83C\uDF83" +
                    "\uD83D\uDC28" +
                    "\uD83C\uDF17" +
                    "\uD83C\uDF1C" +
                    "\uD83C\uDF43" +
                    "\uD83D\uDC06" +
                    "\uD83E\uDD81" +
                    "\uD83D\uDC12" +
                    "\uD83D\uDC35" +
                    "\uD83D\uDC2D" +
                    "\uD83C\uDF1A" +
                    "\uD83E\uDD89" +
                    "\uD83D\uDC02" +
                    "\uD83C\uDF34" +
                    "\uD83D\uDC3C" +
                    "\uD83D\uDC27" +
                    "\uD83D\uDC37" +
                    "\uD83D\uDC30" +
                    "\uD83D\uDC07" +
                    "\uD83D\uDE48" +
                    "\uD83E\uDD88" +
                    "\uD83D\uDC11" +
                    "\u2728" +
                    "\uD83D\uDE4A" +
                    "\uD83D\uDC2F";

    /**
     * Keeps only the chars of str that appear somewhere in EMOJ_REFRECE and drops the rest,
     * preserving their order. The reference string holds mostly two-char surrogate pairs, plus a
     * few single chars and longer sequences. The match here is per single char, so a surrogate
     * half is kept whenever that same char value occurs in any entry, whatever its partner is.
     */
    @Deprecated
    public static String filterText(String str) {
        StringBuilder buf = new StringBuilder();

        char[] chars = str.toCharArray();

        for (char lifeChar : chars) {
            // contains needs a CharSequence, so the char is wrapped in a one-char String. Each
            // lookup scans the whole reference string, so the cost grows with input length times
            // reference length.
            String charString = String.valueOf(lifeChar);
            if (EMOJ_REFRECE.contains(charString)) {
                buf.append(lifeChar);
            }
        }

        // Empty input, or input with no matching chars, yields an empty string.
        return buf.toString();
    }

    /**
     * 过滤非表情
     */
    public static String filterNotEmoji(String source) {
        int len = source.length();

        // Sized to the input length, the largest result possible, so the builder never has to
        // grow.
        StringBuilder buf = new StringBuilder(len);

        for (int i = 0; i < len; i++) {
            // The variable holds a single UTF-16 code unit, not a full code point. A supplementary
            // character arrives as two iterations, high surrogate then low surrogate, and both are
            // appended.
            char codePoint = source.charAt(i);

            if (!isNotEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            }
        }

        return buf.toString();
    }

    /**
     * 过滤表情
     */
    public static String filterEmoji(String source) {
        int len = source.length();

        StringBuilder buf = new StringBuilder(len);

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            // Also drops 0xFFFE, 0xFFFF and the control chars 0x01 to 0x08, 0x0B, 0x0C and 0x0E to
            // 0x1F, so a vertical tab or form feed in source disappears along with emoji.
            if (isNotEmojiCharacter(codePoint)) {
                buf.append(codePoint);
            }
        }
        return buf.toString();
    }

    /**
     * Returns true as soon as one char fails isNotEmojiCharacter; an empty string, or one made
     * only of accepted chars, returns false. A lone surrogate or a stray control char such as 0x01
     * also gives true, so it reports any char outside the accepted ranges, not only emoji.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        boolean isContainsEmojiChar = false;
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isNotEmojiCharacter(codePoint)) {
                //如果不能匹配,则该字符是Emoji表情
                isContainsEmojiChar = true;
                // Later chars cannot change the answer, so the scan stops at the first hit.
                break;
            }
        }
        return isContainsEmojiChar;
    }

    /**
     * Accepts NUL, tab, LF, CR and the ranges 0x20 to 0xD7FF and 0xE000 to 0xFFFD. Every other
     * char value returns false: controls 0x01 to 0x08, 0x0B, 0x0C and 0x0E to 0x1F, all surrogates
     * 0xD800 to 0xDFFF, and 0xFFFE and 0xFFFF. Example: a tab (0x9) returns true, while a high
     * surrogate 0xD83D falls in the excluded gap and returns false.
     */
    private static boolean isNotEmojiCharacter(char codePoint) {
        return (codePoint == 0x0)
                || (codePoint == 0x9)
                || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }
}
