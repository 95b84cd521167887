/*
 * The flag is computed once, when the class loads, from the running device's SDK level, and is
 * then read as a plain constant.
 */
package com.fenvenix.modulemain.anim;

import android.os.Build;

/**
 * Switches for the reveal animations between activities. They need the translucent-window
 * conversion, so they run from Lollipop on.
 */
public class AnimationConstants {

    public static final boolean ENABLE_ANIMATION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
}
