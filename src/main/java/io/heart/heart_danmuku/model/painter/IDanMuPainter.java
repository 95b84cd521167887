package io.heart.heart_danmuku.model.painter;

import android.graphics.Canvas;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.channel.DanMuChannel;

/**
 * 弹幕绘制接口
 */
abstract class IDanMuPainter {
    /**
     * 通知view设置透明度
     * @param alpha
     */
    public abstract void setAlpha(int alpha);

    /**
     * 绘制执行
     * @param canvas
     */
    public abstract void execute(Canvas canvas, DanMuModel model, DanMuChannel channel);

    /**
     * 可以隐藏所有的弹幕
     * @param isHide
     */
    public abstract void hideAll(boolean isHide);

    /**
     * 可以隐藏普通弹幕
     * @param isHide
     */
    public abstract void hideNormal(boolean isHide);

    /**
     * 状态发生了改变,需要重新布局
     */
    public abstract void requestLayout();
}
