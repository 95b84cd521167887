/*
 * Moves a right-to-left danmaku left by 1.5 times its speed each frame and marks it dead once it
 * is fully past the left edge, so its channel removes it.
 */
package io.heart.heart_danmuku.model.painter;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.channel.DanMuChannel;

/**
 * 从右到左移动的弹幕
 */
public class R2LPainter extends DanMuPainter {

    @Override
    protected void layout(DanMuModel danMu, DanMuChannel danMuChannel) {
        // Dropped once its right edge has passed the channel's left edge.
        if (danMu.getX() + danMu.getWidth() <= 0) {
            danMu.setAlive(false);
        } else {
            danMu.setStartPositionX(danMu.getX() - (danMu.getSpeed() * 1.5f));
        }
    }
}
