/*
 * A WebView whose setOverScrollMode override doubles as a hook: after the normal handling, it
 * reapplies the application's custom density through WindowDensityUtil whenever isUseCustomDensity
 * allows it.
 */
package io.heart.kit.origin.web.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import io.heart.kit.origin.BaseApp;
import io.heart.kit.origin.utils.WindowDensityUtil;

/**
 * @decs: 支持适配
 */
public class SampleWebView extends WebView {

    public SampleWebView(Context context) {
        super(context);
    }

    public SampleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SampleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setOverScrollMode(int mode) {
        super.setOverScrollMode(mode);

        // reapply the application's custom density
        if (isUseCustomDensity())
            WindowDensityUtil.setCustomDensity(this.getContext(), BaseApp.getApplication());
    }

    /**
     * Always true here, so every setOverScrollMode call reapplies the density; a subclass can
     * return false to skip that step.
     */
    public boolean isUseCustomDensity() {
        return true;
    }
}
