package leifu.shapelibrary;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Stand-in for ShapeView of leifu's shapelibrary (JitPack only): an EditText, used by this app as
 * a label or button, whose background shape is drawn in code. setShapeSolidColor picks the fill
 * and setUseShape applies it, keeping the corners of a shape background already set. As the app
 * only shows text in it, it is not editable.
 */
public class ShapeView extends EditText {

    private int shapeSolidColor;

    public ShapeView(Context context) {
        this(context, null);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setKeyListener(null);
        setFocusable(false);
        setFocusableInTouchMode(false);
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
    }

    public ShapeView setShapeSolidColor(int color) {
        this.shapeSolidColor = color;
        return this;
    }

    public void setUseShape() {
        Drawable current = getBackground();
        GradientDrawable shape;
        if (current instanceof GradientDrawable) {
            shape = (GradientDrawable) current.mutate();
        } else {
            shape = new GradientDrawable();
            shape.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics()));
        }
        shape.setColor(shapeSolidColor);
        setBackground(shape);
    }
}
