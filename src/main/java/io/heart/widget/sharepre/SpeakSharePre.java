/*
 * Static helpers over PreUtils preference storage. Two fixed keys hold the left and right sound
 * countdown times as longs. Profile-completion flags are stored as booleans under whatever key the
 * caller passes.
 */
package io.heart.widget.sharepre;

import android.content.Context;

import io.heart.kit.utils.PreUtils;

public class SpeakSharePre extends PreUtils {

    public static final String KEY_LEFT_SOUND_COUNT_DOWN = "key_left_sound_count_down";
    public static final String KEY_RIGHT_SOUND_COUNT_DOWN = "key_right_sound_count_down";

    public static void putLeftSoundTime(Context context, long time) {
        putLong(context, KEY_LEFT_SOUND_COUNT_DOWN, time);
    }

    public static long getLeftSoundTime(Context context) {
        // Passes 0 as the default value, as does the right-side getter.
        return getLong(context, KEY_LEFT_SOUND_COUNT_DOWN, 0);
    }

    public static void putRightSoundTime(Context context, long time) {
        putLong(context, KEY_RIGHT_SOUND_COUNT_DOWN, time);
    }

    public static long getRightSoundTime(Context context) {
        return getLong(context, KEY_RIGHT_SOUND_COUNT_DOWN, 0);
    }

    public static void putProfileComplete(Context context, String key, boolean flag) {
        putBoolean(context, key, flag);
    }

    /**
     * Passes false as the default for a key that has not been written.
     */
    public static boolean getProfileComplete(Context context, String key) {
        return getBoolean(context, key, false);
    }


}
