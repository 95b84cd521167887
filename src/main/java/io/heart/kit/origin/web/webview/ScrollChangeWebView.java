/*
 * A SampleWebView that hands each scroll change to an optional listener, which can consume it
 * before the default WebView handling runs.
 */
package io.heart.kit.origin.web.webview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * @decs: 滚动监听
 */
public class ScrollChangeWebView extends SampleWebView {

    public ScrollChangeWebView(Context context) {
        super(context);
    }

    public ScrollChangeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null until setOnScrollChangedListener is called, and the default scroll handling runs while
     * it stays null.
     */
    OnScrollChangedListener listener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // A listener returning true consumes the change and skips the superclass handler; no
        // listener, or a false result, falls through to the default handling.
        if (listener == null || !listener.onScrollChanged(l, t, oldl, oldt)) {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener onScrollChangedListener) {
        listener = onScrollChangedListener;
    }

    public interface OnScrollChangedListener {
        boolean onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
