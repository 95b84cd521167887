/*
 * Hands a fixed list of sound names to SoundPoolUtil2.preload, which skips names without a
 * downloaded file, so init before resources are loaded loads nothing.
 */
package io.heart.speak_resource.player;

/**
 * Loads the sound effects of the rooms and calls ahead, so their first play has no delay.
 */
public class SoundHelper {

    private static final String[] SOUNDS = {"speak_up", "speak_down", "speak_hi", "speak_zan", "speak_new",
            "speak_online", "soundMatchBeep", "soundHangUp", "soundNewGreeting", "soundCallWaiting",
            "soundOtherDisconnected"};

    public static void init() {
        SoundPoolUtil2.getInstance().preload(SOUNDS);
    }
}
