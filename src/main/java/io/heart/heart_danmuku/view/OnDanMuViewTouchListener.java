/*
 * Touch hook taking coordinates and returning a boolean, plus release.
 */
package io.heart.heart_danmuku.view;

public interface OnDanMuViewTouchListener {

    boolean onTouch(float x, float y);

    void release();
}
