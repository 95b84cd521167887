/*
 * Measures a LinearLayout as a square whose side is the width it is given, ignoring the height
 * spec.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeightLinearLayout extends LinearLayout {

    public HeightLinearLayout(Context context) {
        this(context, null);
    }

    public HeightLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeightLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // Both specs become EXACTLY at the measured width, so a width of 300 gives 300 × 300; an
        // UNSPECIFIED width gives 0 here.
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
