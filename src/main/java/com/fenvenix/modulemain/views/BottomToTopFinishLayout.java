/*
 * Passes a touch sequence to the children until the finger has moved up by more than the touch
 * slop, then takes it over and moves the whole layout with translationY. Interception and
 * onTouchEvent share downY, dragging and one VelocityTracker fed with screen coordinates. On
 * ACTION_UP, release() chooses between finish(), which slides out and then notifies the listener,
 * and springBack(). While finishing is set, every touch is swallowed.
 */
package com.fenvenix.modulemain.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * Banner container that can be swiped away upwards. It follows an upward drag of its content;
 * on release, a drag past a third of its height or a quick upward fling slides it out and calls
 * OnFinishListener.onFinish(), anything less springs it back. Taps still reach the children.
 */
public class BottomToTopFinishLayout extends FrameLayout {

    /**
     * Duration in milliseconds of both the slide-out and the spring-back.
     */
    private static final long ANIM_MS = 200;

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * Upward movement in pixels, taken from the system configuration, that the finger must exceed
     * before a gesture counts as a drag.
     */
    private final int touchSlop;
    private final int minFlingVelocity;
    private OnFinishListener onFinishListener;
    private VelocityTracker velocityTracker;
    private float downY;
    /**
     * True once the finger has moved up past touchSlop in the current gesture. It makes
     * interception start and lets the layout follow the finger.
     */
    private boolean dragging;
    /**
     * Set for as long as the slide-out animation runs, and blocks new drags until it ends.
     */
    private boolean finishing;

    public BottomToTopFinishLayout(Context context) {
        this(context, null);
    }

    public BottomToTopFinishLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomToTopFinishLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Eight times the system minimum fling speed, in pixels per second because velocity is
        // computed per 1000 ms. Only a clearly quick flick finishes the layout without it passing
        // a third of its height.
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 8;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * A banner shown again starts in place, even after it was swiped out.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Cancelling first stops any running slide-out or spring-back, so it cannot move the view
        // again after the reset to 0.
        animate().cancel();
        setTranslationY(0);
        finishing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only watches the gesture. Children get the events until this returns true, after which
        // the rest of the gesture goes to onTouchEvent.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y is used because the layout itself may be translated, which would
                // shift local coordinates.
                downY = ev.getRawY();
                dragging = false;
                track(ev, true);
                break;
            case MotionEvent.ACTION_MOVE:
                track(ev, false);
                // Only upward movement counts, since downY minus the current Y is positive when
                // the finger goes up. For example, with touchSlop 8 and a down at 500, a move to
                // 491 starts the drag, while a move to 520 never does.
                if (!dragging && downY - ev.getRawY() > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Never intercepts while a slide-out is running.
        return dragging && !finishing;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Swallows every event while the slide-out runs, so the gesture can neither move nor
        // restart it.
        if (finishing) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                track(event, true);
                // Reached only when no child took the down. Claiming it keeps the following moves
                // coming here.
                return true;
            case MotionEvent.ACTION_MOVE:
                track(event, false);
                // Negative when the finger is above the point where it went down.
                float dy = event.getRawY() - downY;
                if (!dragging && -dy > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Clamped at 0, so the layout only ever moves up and never below its place.
                    // For example, dy -120 gives a translation of -120, while dy +40 gives 0.
                    setTranslationY(Math.min(0, dy));
                }
                return true;
            case MotionEvent.ACTION_UP:
                track(event, false);
                release();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never finishes, however far it was dragged.
                springBack();
                recycleTracker();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void release() {
        float velocityY = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second, and upward motion is negative.
            velocityTracker.computeCurrentVelocity(1000);
            velocityY = velocityTracker.getYVelocity();
        }
        recycleTracker();
        // Counts as far enough when the layout has moved more than a third of its height up. For
        // example, a height of 300 needs a translation below -100.
        boolean far = -getTranslationY() > getHeight() / 3f;
        // A fling counts only if a real drag took place, so a quick tap alone cannot dismiss the
        // layout.
        boolean fling = dragging && velocityY < -minFlingVelocity;
        dragging = false;
        if (far || fling) {
            finish();
        } else {
            springBack();
        }
    }

    private void finish() {
        finishing = true;
        // Moves the layout up by its height plus its top, which puts its bottom edge at the
        // parent's top. For example, top 50 and height 200 give a translation of -250.
        animate().translationY(-getHeight() - getTop()).setDuration(ANIM_MS)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the listener so that a later animation on the same animator does
                        // not call onFinish again.
                        animate().setListener(null);
                        finishing = false;
                        if (onFinishListener != null) {
                            onFinishListener.onFinish();
                        }
                    }
                }).start();
    }

    private void springBack() {
        animate().translationY(0).setDuration(ANIM_MS).setListener(null).start();
    }

    private void track(MotionEvent event, boolean restart) {
        if (restart) {
            recycleTracker();
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        MotionEvent screenEvent = MotionEvent.obtain(event);
        // Shifts a copy of the event into screen coordinates, so the tracker measures the finger
        // itself rather than the finger relative to a moving layout. The copy is recycled and the
        // original event is left untouched.
        screenEvent.offsetLocation(event.getRawX() - event.getX(), event.getRawY() - event.getY());
        velocityTracker.addMovement(screenEvent);
        screenEvent.recycle();
    }

    private void recycleTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
