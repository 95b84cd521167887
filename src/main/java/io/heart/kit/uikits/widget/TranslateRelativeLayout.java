/*
 * A RelativeLayout that slides along its own width when shown or hidden. setVisibility plays
 * mShowAnim or mHideAnim and then applies the new visibility. Both animations default to 200 ms
 * TranslateAnimations built in initAnim, and callers may replace either one.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

/**
 * <pre>
 *     Desc   平移动画
 * </pre>
 */

public class TranslateRelativeLayout extends RelativeLayout {
    private Animation mHideAnim;
    private Animation mShowAnim;

    public TranslateRelativeLayout(Context context) {
        // The shorter constructors chain into the three-argument one, so initAnim runs on every
        // creation path.
        this(context,null);
    }

    public TranslateRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TranslateRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnim();
    }

    private void initAnim() {
        // Hide moves X from 0 to 1f of the view's own width, so the view slides out to the right;
        // Y stays at 0.
        mHideAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mHideAnim.setDuration(200);

        // Show is the reverse, moving X from one own width back to 0.
        mShowAnim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 1f,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        mShowAnim.setDuration(200);
    }

    /**
     * Replaces the animation played when the view leaves VISIBLE.
     */
    public void setHideAnim(Animation animation) {
        mHideAnim = animation;
    }

    public void setShowAnim(Animation animation) {
        mShowAnim = animation;
    }

    @Override
    public void setVisibility(int visibility) {
        // Repeating the current visibility returns early, so no animation is replayed.
        if (visibility == getVisibility()) return;
        // Both branches start the animation first and then apply the visibility through super;
        // only VISIBLE uses the show animation.
        if (visibility == VISIBLE) {
            startAnimation(mShowAnim);
            super.setVisibility(visibility);
        } else {
            startAnimation(mHideAnim);
            super.setVisibility(visibility);
        }
    }
}
