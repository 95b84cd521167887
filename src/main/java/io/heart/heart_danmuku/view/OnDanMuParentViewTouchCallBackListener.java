/*
 * Parent-view touch callback with control-panel hiding and release hooks.
 */
package io.heart.heart_danmuku.view;

public interface OnDanMuParentViewTouchCallBackListener {

    void callBack();

    void hideControlPanel();

    void release();
}
