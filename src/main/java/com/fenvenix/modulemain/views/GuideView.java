/*
 * Adds itself to the activity's decor view on show() and takes itself off on hide(). onLayout and
 * onGlobalLayout both recompute targetRect, the target's bounds relative to this view. onDraw cuts
 * that rectangle out of a layer filled with the background colour, and onLayout uses it to place
 * the custom view. The Builder writes fields straight into one GuideView, so changes made after
 * show() take effect only at the next layout or draw. On show, the custom view is moved from any
 * former parent into this view, and all children are dropped again on hide.
 */
package com.fenvenix.modulemain.views;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.socks.library.KLog;

/**
 * Coach mark over the whole window: a dimmed layer with a see-through hole around a target view
 * and, optionally, a custom view placed beside the target (direction plus offset). It swallows
 * touches while shown; a tap outside the custom view goes to the click callback and, with
 * setOnclickExit(true), hides it. Built with GuideView.Builder.
 */
@SuppressLint("ViewConstructor")
public class GuideView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Log tag.
     */
    private static final String TAG = "GuideView";

    public enum Direction {
        LEFT, TOP, RIGHT, BOTTOM, LEFT_TOP, LEFT_BOTTOM, RIGHT_TOP, RIGHT_BOTTOM
    }

    public enum MyShape {
        CIRCULAR, ELLIPSE, RECTANGULAR
    }

    public interface OnClickCallback {
        void onClickedGuideView();
    }

    /**
     * Found by unwrapping the context at construction. It is null when the context leads to no
     * activity, in which case show() only logs an error.
     */
    private final Activity activity;
    /**
     * The CLEAR transfer mode makes every pixel this paint covers fully transparent inside the
     * saved layer.
     */
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF targetRect = new RectF();
    /**
     * Reused buffers for getLocationInWindow, so layout passes allocate no arrays.
     */
    private final int[] location = new int[2];
    private final int[] ownLocation = new int[2];

    private View targetView;
    private View customGuideView;
    private int offsetX;
    private int offsetY;
    /**
     * A value of 0 means a CIRCULAR hole takes half the target's larger side and a RECTANGULAR
     * hole has square corners.
     */
    private int radius;
    private Direction direction = Direction.BOTTOM;
    private MyShape shape = MyShape.CIRCULAR;
    /**
     * In ARGB, the 0xCC alpha makes this black about 80% opaque.
     */
    private int backgroundColor = 0xCC000000;
    private boolean onClickExit;
    private OnClickCallback onClickCallback;
    /**
     * Guards show() and hide() against running twice.
     */
    private boolean showing;

    private GuideView(Context context) {
        super(context);
        activity = findActivity(context);
        // A ViewGroup skips onDraw by default. This turns drawing on so the dim layer appears.
        setWillNotDraw(false);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        // Made clickable so that taps no child handles reach this listener.
        setClickable(true);
        setOnClickListener(v -> {
            if (onClickCallback != null) {
                onClickCallback.onClickedGuideView();
            }
            if (onClickExit) {
                hide();
            }
        });
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            KLog.e(TAG, "no activity to show the guide on");
            return;
        }
        // Detaches the custom view from any earlier parent first, because addView throws for a
        // view that already has one.
        if (customGuideView != null && indexOfChild(customGuideView) < 0) {
            ViewParent parent = customGuideView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(customGuideView);
            }
            addView(customGuideView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // Added as a full-size child of the decor view, so it covers the whole window content.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (targetView != null) {
            // Listens on the target's view tree so the hole follows later moves and resizes of the
            // target.
            targetView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
        showing = true;
    }

    /**
     * Takes the guide off the window; safe to call when it is not shown.
     */
    public void hide() {
        if (!showing) {
            return;
        }
        showing = false;
        if (targetView != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
        // Also drops the custom view; show() adds it back from the customGuideView field.
        removeAllViews();
    }

    /**
     * Follows the target when it moves or resizes; an unchanged target asks for no new layout.
     */
    @Override
    public void onGlobalLayout() {
        // Copies the old bounds for comparison. requestLayout repositions the custom view and
        // invalidate redraws the hole.
        RectF before = new RectF(targetRect);
        updateTargetRect();
        if (!before.equals(targetRect)) {
            requestLayout();
            invalidate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed here as well, because this view's own position in the window is only known
        // once it is laid out.
        updateTargetRect();
        // Skips positioning when there is no custom view or it no longer belongs to this view.
        if (customGuideView == null || customGuideView.getParent() != this) {
            return;
        }
        int width = customGuideView.getMeasuredWidth();
        int height = customGuideView.getMeasuredHeight();
        float x;
        float y;
        // Picks the custom view's position relative to targetRect. LEFT and RIGHT align tops, TOP
        // and BOTTOM align left edges, and the diagonal directions put it fully outside a corner.
        // For example, a target at (100,200)-(300,260) with a 150 × 80 custom view and LEFT_TOP
        // gives (-50, 120).
        switch (direction) {
            case LEFT:
                x = targetRect.left - width;
                y = targetRect.top;
                break;
            case RIGHT:
                x = targetRect.right;
                y = targetRect.top;
                break;
            case TOP:
                x = targetRect.left;
                y = targetRect.top - height;
                break;
            case LEFT_TOP:
                x = targetRect.left - width;
                y = targetRect.top - height;
                break;
            case LEFT_BOTTOM:
                x = targetRect.left - width;
                y = targetRect.bottom;
                break;
            case RIGHT_TOP:
                x = targetRect.right;
                y = targetRect.top - height;
                break;
            case RIGHT_BOTTOM:
                x = targetRect.right;
                y = targetRect.bottom;
                break;
            case BOTTOM:
            default:
                x = targetRect.left;
                y = targetRect.bottom;
                break;
        }
        // The offset is added before clamping, so the custom view always stays within this view.
        // In the LEFT_TOP example, x = -50 with offset 0 becomes 0.
        int childLeft = clamp((int) x + offsetX, getWidth() - width);
        int childTop = clamp((int) y + offsetY, getHeight() - height);
        customGuideView.layout(childLeft, childTop, childLeft + width, childTop + height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An offscreen layer is needed so that CLEAR cuts through the dim colour only, not through
        // what the window drew below.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(backgroundColor);
        // A target with zero width or height gets no hole, leaving the whole window dimmed.
        if (targetView != null && targetRect.width() > 0 && targetRect.height() > 0) {
            switch (shape) {
                case RECTANGULAR:
                    canvas.drawRoundRect(targetRect, radius, radius, clearPaint);
                    break;
                case ELLIPSE:
                    canvas.drawOval(targetRect, clearPaint);
                    break;
                case CIRCULAR:
                default:
                    // For example, a 120 × 60 target with radius 0 gets a circle of radius 60
                    // around its centre.
                    float r = radius > 0 ? radius : Math.max(targetRect.width(), targetRect.height()) / 2f;
                    canvas.drawCircle(targetRect.centerX(), targetRect.centerY(), r, clearPaint);
                    break;
            }
        }
        // Restoring draws the dimmed layer, hole included, onto the canvas.
        canvas.restoreToCount(save);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Lets the click listener see the events but always returns true, so no touch passes
        // through to the screen below, not even through the hole.
        super.onTouchEvent(event);
        return true;
    }

    private void updateTargetRect() {
        if (targetView == null) {
            targetRect.setEmpty();
            return;
        }
        targetView.getLocationInWindow(location);
        getLocationInWindow(ownLocation);
        // The difference of the two window positions gives the target's coordinates relative to
        // this view.
        float left = location[0] - ownLocation[0];
        float top = location[1] - ownLocation[1];
        targetRect.set(left, top, left + targetView.getWidth(), top + targetView.getHeight());
    }

    private static int clamp(int value, int max) {
        // Keeps value within 0..max. A negative max, when the custom view is larger than this
        // view, is treated as 0, which pins the custom view to the top or left edge.
        return Math.max(0, Math.min(value, Math.max(0, max)));
    }

    /**
     * Walks down the chain of ContextWrapper base contexts until an Activity appears, and returns
     * null if the chain ends first.
     */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Every setter writes straight into the single GuideView created with the builder, and build()
     * returns that same instance each time.
     */
    public static class Builder {

        private final GuideView guideView;

        private Builder(Context context) {
            guideView = new GuideView(context);
        }

        public static Builder newInstance(Context context) {
            return new Builder(context);
        }

        public Builder setTargetView(View target) {
            guideView.targetView = target;
            return this;
        }

        public Builder setCustomGuideView(View view) {
            guideView.customGuideView = view;
            return this;
        }

        public Builder setDirction(Direction direction) {
            // null falls back to the BOTTOM default.
            guideView.direction = direction == null ? Direction.BOTTOM : direction;
            return this;
        }

        public Builder setShape(MyShape shape) {
            guideView.shape = shape == null ? MyShape.CIRCULAR : shape;
            return this;
        }

        /** Corner radius of a RECTANGULAR hole, or the radius of a CIRCULAR one, in pixels. */
        public Builder setRadius(int radius) {
            guideView.radius = radius;
            return this;
        }

        /**
         * Pixels added to the position chosen by the direction, before clamping to this view's
         * bounds.
         */
        public Builder setOffset(int x, int y) {
            guideView.offsetX = x;
            guideView.offsetY = y;
            return this;
        }

        public Builder setBgColor(int color) {
            guideView.backgroundColor = color;
            return this;
        }

        /**
         * When true, a tap that reaches the click listener also hides the guide after the callback
         * has run.
         */
        public Builder setOnclickExit(boolean onClickExit) {
            guideView.onClickExit = onClickExit;
            return this;
        }

        public Builder setOnclickListener(OnClickCallback callback) {
            guideView.onClickCallback = callback;
            return this;
        }

        public GuideView build() {
            return guideView;
        }
    }
}
