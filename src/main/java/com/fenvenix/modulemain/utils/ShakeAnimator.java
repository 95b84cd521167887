/*
 * Builds, but does not start, a one-second ObjectAnimator that drives scale X, scale Y and
 * rotation of one view together from keyframes set at every tenth of the run. Both scales dip to
 * 0.9 over the first fifth, hold at 1.1 until nine tenths, then return to 1. Rotation flips its
 * sign every tenth from 0.3 on and comes back to 0 at the end.
 */
package com.fenvenix.modulemain.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * "Tada" attention animation: the view shrinks a little, then grows while wiggling, and settles
 * back. The caller sets repeats and starts it.
 */
public class ShakeAnimator {

    /**
     * Length of one run in milliseconds, so each keyframe tenth lasts 100 ms.
     */
    private static final long DURATION = 1000;

    /**
     * Uses the default wiggle of plus or minus 3 degrees.
     */
    public static ObjectAnimator tada(View view) {
        return tada(view, 1f);
    }

    /**
     * shakeFactor scales only the rotation, not the size change. For example, 2f swings to ±6
     * degrees, and 0f gives a pure pulse with no wiggle.
     */
    public static ObjectAnimator tada(View view, float shakeFactor) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(.1f, .9f),
                Keyframe.ofFloat(.2f, .9f),
                Keyframe.ofFloat(.3f, 1.1f),
                Keyframe.ofFloat(.4f, 1.1f),
                Keyframe.ofFloat(.5f, 1.1f),
                Keyframe.ofFloat(.6f, 1.1f),
                Keyframe.ofFloat(.7f, 1.1f),
                Keyframe.ofFloat(.8f, 1.1f),
                Keyframe.ofFloat(.9f, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        // Rotation is in degrees. The first two tenths are both -3, after which the sign flips
        // every tenth. Both ends are 0, so a repeated run starts and ends level.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.1f, -3f * shakeFactor),
                Keyframe.ofFloat(.2f, -3f * shakeFactor),
                Keyframe.ofFloat(.3f, 3f * shakeFactor),
                Keyframe.ofFloat(.4f, -3f * shakeFactor),
                Keyframe.ofFloat(.5f, 3f * shakeFactor),
                Keyframe.ofFloat(.6f, -3f * shakeFactor),
                Keyframe.ofFloat(.7f, 3f * shakeFactor),
                Keyframe.ofFloat(.8f, -3f * shakeFactor),
                Keyframe.ofFloat(.9f, 3f * shakeFactor),
                Keyframe.ofFloat(1f, 0f));
        // Returned unstarted, so the caller can set the repeat count and listeners before start().
        // All three holders share the one duration.
        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate).setDuration(DURATION);
    }
}
