/*
 * Applies a font loaded from the app's assets to a text view, looked up by name in a static
 * registry that addFont fills. The registry is shared by every instance, so a font must be
 * registered before a view naming it in XML is inflated; setTextFont does the same lookup later.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import io.heart.kit.R;

import java.util.HashMap;

public class FontTextView extends AppCompatTextView {
    /**
     * Maps font names to asset paths; calling addFont again for a name replaces its path.
     */
    private static HashMap<String, String> mFontNameToAssetPath = new HashMap<String, String>();


    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.FontTextView);

        final String typefaceName = a.getString(R.styleable.FontTextView_text_font);
        a.recycle();
        String typefaceAssetPath = mFontNameToAssetPath.get(typefaceName);

        // An unknown or unset name gives no path and keeps the default typeface; an asset that
        // fails to load is logged and also leaves it unchanged.
        if (!TextUtils.isEmpty(typefaceAssetPath)) {
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), typefaceAssetPath);
                setTypeface(typeface);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    public static void addFont(String typefaceName, String assetPath) {
        if (!TextUtils.isEmpty(typefaceName) && !TextUtils.isEmpty(assetPath)){
            mFontNameToAssetPath.put(typefaceName, assetPath);
        }
    }


    public void setTextFont(String typefaceName) {
        if (mFontNameToAssetPath == null || TextUtils.isEmpty(typefaceName)) {
            return;
        }
        String typefaceAssetPath = mFontNameToAssetPath.get(typefaceName);
        if (!TextUtils.isEmpty(typefaceAssetPath)) {
            try {
                Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), typefaceAssetPath);
                setTypeface(typeface);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
