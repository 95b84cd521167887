package me.yuqirong.cardswipelayout;

/**
 * Stand-in for CardSwipeLayout's (me.yuqirong:cardswipelayout, not served by any registry) card
 * stack settings and swipe direction flags.
 */
public final class CardConfig {

    /** Cards shown stacked, the top one included. */
    public static final int DEFAULT_SHOW_ITEM = 3;
    /** Each card below is this much smaller than the one above. */
    public static final float DEFAULT_SCALE = 0.1f;
    /** Each card below is shifted down by its height divided by this. */
    public static final int DEFAULT_TRANSLATE_Y = 14;
    public static final float DEFAULT_ROTATE_DEGREE = 15f;

    public static final int SWIPING_NONE = 1;
    public static final int SWIPING_LEFT = 1 << 2;
    public static final int SWIPING_RIGHT = 1 << 3;

    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 1 << 2;

    private CardConfig() {
    }
}
