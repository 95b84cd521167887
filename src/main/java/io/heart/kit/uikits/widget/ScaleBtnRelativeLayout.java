/*
 * A RelativeLayout that plays the set_scale_in animation on touch down and set_scale_out on up or
 * cancel, giving a pressed-button effect. onTouchEvent chooses the animation and beginScale runs
 * it. Touches are acted on only after setClickable(true) has set mAbleClick.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import io.heart.kit.R;

/**
 * <pre>
 *     Desc   View的点击会有缩放动画的效果
 * </pre>
 */

public class ScaleBtnRelativeLayout extends RelativeLayout {

    /**
     * False by default, so touches are consumed and ignored until setClickable(true) is called.
     */
    boolean mAbleClick; //是否可以被点击

    public ScaleBtnRelativeLayout(Context context) {
        super(context);
    }

    public ScaleBtnRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleBtnRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A non-clickable layout still returns true, so it takes the gesture without click
        // handling or scaling.
        if (!mAbleClick)
            return true;

        // Normal click handling runs through super, but the method returns true regardless so that
        // later events of the same gesture arrive here.
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                beginScale(R.anim.set_scale_in);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                beginScale(R.anim.set_scale_out);
                break;
        }
        return true;
    }

    /**
     * 设置动画效果
     */
    private synchronized void beginScale(int animationSetId) {
        // An 80 ms duration overrides the resource, and fill-after keeps the final scale until the
        // next animation replaces it.
        Animation animation = AnimationUtils.loadAnimation(getContext(), animationSetId);
        animation.setDuration(80);
        animation.setFillAfter(true);
        this.startAnimation(animation);
    }


    @Override
    public void setVisibility(int visibility) {
        // Drops a held scale before visibility changes.
        clearAnimation();
        super.setVisibility(visibility);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        mAbleClick = clickable;
    }
}
