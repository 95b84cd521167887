/*
 * Moves a danmu rightward each layout pass, advancing x by 1.5 times its speed, until it passes
 * channel width plus its width.
 */
package io.heart.heart_danmuku.model.painter;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.channel.DanMuChannel;

/**
 * 从左到右移动的弹幕
 */
public class L2RPainter extends DanMuPainter{

    @Override
    protected void layout(DanMuModel danMu, DanMuChannel danMuChannel){

        // E.g. channel 800, danmu 100: alive until x reaches 900.
        if(danMu.getX() >= danMuChannel.width + danMu.getWidth()){
            danMu.setAlive(false);
        }else{
            danMu.setStartPositionX(danMu.getX()+(danMu.getSpeed()*1.5f));
        }
    }
}
