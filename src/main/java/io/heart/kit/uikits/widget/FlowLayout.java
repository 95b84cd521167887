/*
 * Lays children out left to right, wrapping to a new row whenever the next child plus its margins
 * would pass the available width. All placement is worked out while measuring: compute gives each
 * child a Rect stored as its tag and returns the content size. onLayout then just applies those
 * Rects, so layout depends on measure having run first, and any tag a child carried is replaced.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe 流式布局
 */
public class FlowLayout extends ViewGroup {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //onMeasure中先调用measureChildren(widthMeasureSpec, heightMeasureSpec)方法对子控件进行测量。
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //获取整个FlowLayout的宽高
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int selfWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        //调用compute(selfWidth)计算出整个FlowLayout的宽和高。
        Map<String, Integer> stringIntegerMap = compute(selfWidth - getPaddingRight());

        //最后再调用setMeasuredDimension()将宽高设置进去即可。
        int actualWidth = 0;
        int actualHeight = 0;
        // EXACTLY uses the given width and AT_MOST the computed one, while UNSPECIFIED leaves the
        // width at 0; height takes the computed value in every mode but EXACTLY.
        if (selfWidthMode == MeasureSpec.EXACTLY) {
            actualWidth = selfWidth;
        } else if (selfWidthMode == MeasureSpec.AT_MOST) {
            actualWidth = stringIntegerMap.get("allChildWidth");
        }
        if (selfHeightMode == MeasureSpec.EXACTLY) {
            actualHeight = selfHeight;
        } else {
            actualHeight = stringIntegerMap.get("allChildHeight");
        }
        setMeasuredDimension(actualWidth, actualHeight);


    }


    /**
     * Children are placed by their margins, so each gets margin params.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        // Rejecting other params makes the framework convert them through
        // generateLayoutParams(LayoutParams), which is what lets compute cast every child's params
        // to MarginLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Rects from compute are already in this layout's coordinates, so l, t, r and b are
            // not needed.
            Rect childRect = (Rect) getChildAt(i).getTag();
            childView.layout(childRect.left, childRect.top, childRect.right, childRect.bottom);
        }
    }

    /**
     * 计算属性
     *
     * @return Map
     */
    private Map<String, Integer> compute(int selfWidth) {


        int everyChildLeft = getPaddingLeft();
        int everyChildTop = getPaddingTop();


        int rowMaxHeight = 0;//当前行子控件最大高度
        boolean isFlag = true;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) child.getLayoutParams();
            //每个子控件的总宽度和总高度
            int everyChildWidth = layoutParams.leftMargin + layoutParams.rightMargin + childWidth;
            int everyChildHeight = layoutParams.topMargin + layoutParams.bottomMargin + childHeight;
            // 判断是否要换行
            if (everyChildLeft + everyChildWidth > selfWidth) {
                // After a wrap the row restarts at left padding plus right padding and
                // rowMaxHeight starts from this child; if the very first child is too wide, top
                // grows by 0 and it stays on the first row.
                everyChildLeft = getPaddingLeft() + getPaddingRight();
                everyChildTop = everyChildTop + rowMaxHeight;
                rowMaxHeight = everyChildHeight;
                isFlag = false;
            }
            rowMaxHeight = Math.max(rowMaxHeight, everyChildHeight);
            everyChildLeft += everyChildWidth;
            // everyChildLeft already points past this child, so subtracting its full width and
            // adding back the margins gives its content edges.
            Rect rect = new Rect(everyChildLeft - everyChildWidth + layoutParams.leftMargin,
                    everyChildTop + layoutParams.topMargin,
                    everyChildLeft - layoutParams.rightMargin,
                    everyChildTop + everyChildHeight - layoutParams.bottomMargin
            );
            child.setTag(rect);
        }
        Map<String, Integer> childSizeMap = new HashMap<>();
        // With no wrap the width is where the single row ended; once any child wrapped, the full
        // available width is reported.
        if (isFlag) {
            childSizeMap.put("allChildWidth", everyChildLeft);
        } else {
            childSizeMap.put("allChildWidth", selfWidth);
        }
        // Height is the last row's top plus its tallest child plus bottom padding; with no
        // children it is top plus bottom padding.
        childSizeMap.put("allChildHeight", everyChildTop + rowMaxHeight + getPaddingBottom());
        return childSizeMap;

    }


}
