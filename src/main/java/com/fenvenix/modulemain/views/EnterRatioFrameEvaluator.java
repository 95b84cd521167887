/*
 * Type evaluator that animates a list of frames from one layout to another. Each frame is
 * interpolated linearly and shifted along its target frame's angle by an offset that is zero at
 * both ends and largest halfway through. Start and end lists are paired by index and must have the
 * same length; otherwise an empty list is returned.
 */
package com.fenvenix.modulemain.views;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class EnterRatioFrameEvaluator implements TypeEvaluator {

    //偏移距离
    public static final int OFFSET_DISTANCE = 80;
    private Context mContext;
    private int mOffsetDistance;

    public EnterRatioFrameEvaluator(Context context) {
        mContext = context;
        // 80dp converted to pixels; for example, 240 at a density of 3.
        mOffsetDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, OFFSET_DISTANCE, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        int offsetX;
        int offsetY;
        List<RatioFrame> frames1 = (List<RatioFrame>) startValue;
        List<RatioFrame> frames2 = (List<RatioFrame>) endValue;
        List<RatioFrame> currentFrame = new ArrayList<>();
        if (frames1.size() == frames2.size()) {
            for (int j = 0; j < frames2.size(); j++) {
                RatioFrame frame2 = frames2.get(j);
                RatioFrame frame1 = frames1.get(j);
                // y =  2x - 2x^2  偏移系数
                double revisedT = -2D * Math.pow(fraction, 2D) + 2 * fraction;
                double offsetUnit = (int) (revisedT * mOffsetDistance);
                //保证交错结构
                offsetX = (int) (offsetUnit * Math.cos(frame2.mAngle));
                offsetY = (int) (offsetUnit * Math.sin(frame2.mAngle));
                int left = (int) (frame1.mLeft + (frame2.mLeft - frame1.mLeft) * fraction - offsetX);
                int top = (int) (frame1.mTop + (frame2.mTop - frame1.mTop) * fraction - offsetY);
                int right = (int) (frame1.mRight + (frame2.mRight - frame1.mRight) * fraction - offsetX);
                int bottom = (int) (frame1.mBottom + (frame2.mBottom - frame1.mBottom) * fraction - offsetY);
                currentFrame.add(new RatioFrame(left, top, right, bottom));
            }
        }

        return currentFrame;
    }
}
