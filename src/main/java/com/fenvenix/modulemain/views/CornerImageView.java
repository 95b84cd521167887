/*
 * Image view that clips its content to a rounded rectangle whose corner radius comes from the
 * radius XML attribute. The view size is cached on layout, and the clip path is rebuilt on every
 * draw before the image itself is painted.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenvenix.modulemain.R;

public class CornerImageView extends AppCompatImageView {

    int radius;
    float width, height;

    public CornerImageView(Context context) {
        this(context, null);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CornerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Clipping to a path is not supported with hardware acceleration before API 18, so older
        // devices fall back to a software layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CornerImageView,defStyleAttr,0);
        radius = (int) typedArray.getDimension(R.styleable.CornerImageView_radius,0);

    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; until the first layout both are 0, and the size check then skips
        // clipping.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //图片的宽度要大于要切的圆角宽度，否则路径会出现异常
        if (width >= radius && height > radius) {
            Path path = new Path();
            // Each corner is a quadratic curve with its control point at the true corner; for a
            // 200x100 view with radius 20, the top edge runs from x=20 to x=180 and then curves
            // down to (200,20).
            path.moveTo(radius, 0);
            path.lineTo(width - radius, 0);
            path.quadTo(width, 0, width, radius);
            path.lineTo(width, height - radius);
            path.quadTo(width, height, width - radius, height);
            path.lineTo(radius, height);
            path.quadTo(0, height, 0, height - radius);
            path.lineTo(0, radius);
            path.quadTo(0, 0, radius, 0);
            // The clip has to be set before super.onDraw so that the drawable is painted inside
            // it.
            canvas.clipPath(path);//将圆角路径设置为画布的裁剪区域
        }
        super.onDraw(canvas);

    }
}
