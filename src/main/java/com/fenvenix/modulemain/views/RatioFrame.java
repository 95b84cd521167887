/*
 * A mutable value holder whose public fields callers change in place; width and height are derived
 * from the edges.
 */
package com.fenvenix.modulemain.views;

/**
 * A frame (left, top, right, bottom in pixels) of an avatar in an enter animation, with the angle
 * in radians along which EnterRatioFrameEvaluator pushes it off its straight path.
 */
public class RatioFrame {

    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public double mAngle;

    public RatioFrame(int left, int top, int right, int bottom) {
        // The angle defaults to 0.
        this(left, top, right, bottom, 0D);
    }

    public RatioFrame(int left, int top, int right, int bottom, double angle) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
        mAngle = angle;
    }

    /**
     * Negative if mRight lies left of mLeft, since no check is made.
     */
    public int getWidth() {
        return mRight - mLeft;
    }

    public int getHeight() {
        return mBottom - mTop;
    }
}
