/*
 * A LinearLayout whose measured width is capped by the max_width XML attribute. Every constructor
 * chains to the three-argument one, which reads the cap once before any measure pass. onMeasure
 * then narrows the parent's width offer to that cap and always passes it on as an AT_MOST spec, so
 * children can wrap narrower than the cap.
 */
package io.heart.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import io.heart.widget.R;

public class MaxWidthLinearLayout extends LinearLayout {

    private int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        this(context, null);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxWidthLinearLayout, defStyleAttr, 0);
        // The dimension is truncated to whole pixels; with the attribute absent this is 0.
        maxWidth = (int) typedArray.getDimension(R.styleable.MaxWidthLinearLayout_max_width, 0);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With max_width 600 and a parent offering 1080 this gives AT_MOST 600; a 400 offer gives
        // AT_MOST 400.
        int maxWidthMeasureSpec = Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth);
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidthMeasureSpec, MeasureSpec.AT_MOST), heightMeasureSpec);
    }
}
