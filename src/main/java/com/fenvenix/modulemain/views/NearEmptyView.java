/*
 * Inflates layout_near_empty into itself during construction and lets callers hook clicks on its
 * empty_setting child.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvenix.modulemain.R;

/**
 *  附近空数据的引导控件
 */
public class NearEmptyView extends ConstraintLayout {

    private TextView emptySetting;
    private View rootView;

    public NearEmptyView(Context context) {
       // Both shorter constructors chain to the three-argument one, so init runs once whichever
       // constructor the inflater uses.
       this(context,null);
    }

    public NearEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs,0 );
    }

    public NearEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // With attachToRoot true the layout's children are added to this view, and inflate returns
        // this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_near_empty, this,true);
        emptySetting = rootView.findViewById(R.id.empty_setting);
    }

    /**
     * Replaces any earlier click listener on the settings view; it relies on init having run in
     * the constructor.
     */
    public void setListener(OnClickListener onClickListener) {
        emptySetting.setOnClickListener(onClickListener);
    }
}
