/*
 * Callbacks fired around a reveal animation: before it, at its start, and when it ends.
 */
package com.fenvenix.modulemain.anim;

public interface OnAnimationListener {
    /**
     * 动画播放之前
     */
    void onAnimationPrepare();

    /**
     * 动画开始
     */
    void onAnimationStart();

    /**
     * 动画结束
     */
    void onAnimationEnd();
}
