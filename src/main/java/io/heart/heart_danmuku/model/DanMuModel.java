/*
 * Holds one danmaku's look and motion state and answers size and hit-test queries for its channel
 * and painters. Width and height are worked out on every call from the avatar, text size, margins
 * and background paddings, with text measured by the shared paint from PaintUtils, so changing a
 * public field changes the size at once. On dispatch the channel sets the start position, speed
 * and the alive and attached flags; after that a painter moves x each frame and clears alive once
 * the danmaku has left. A touch inside the current bounds calls the registered callback.
 */
package io.heart.heart_danmuku.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;

import io.heart.heart_danmuku.model.utils.PaintUtils;
import io.heart.heart_danmuku.view.OnDanMuTouchCallBackListener;
import io.heart.heart_danmuku.view.OnDanMuViewTouchListener;

/**
 * One danmaku: an optional avatar and a text on an optional background, moving along its channel.
 * Its size follows from the avatar and text settings; its position is set by the channel and the
 * painter.
 */
public class DanMuModel implements OnDanMuViewTouchListener {

    /**
     * Direction values; the channel uses the right-to-left painter only for RIGHT_TO_LEFT, so any
     * other value moves left to right.
     */
    public static final int LEFT_TO_RIGHT = 1;
    public static final int RIGHT_TO_LEFT = 2;

    /**
     * Priority values; the painters' hideNormal hides only a priority equal to NORMAL, so HIGH or
     * any other value stays visible.
     */
    public static final int NORMAL = 50;
    public static final int HIGH = 60;

    private int displayType = LEFT_TO_RIGHT;
    private int priority = NORMAL;
    /**
     * Top-left corner in view pixels; the getters truncate both to int.
     */
    private float x;
    private float y;
    private int speed;
    /**
     * A painter clears alive once the danmaku has left, which makes the channel drop it; attached
     * mirrors membership in a channel's list.
     */
    private boolean alive = true;
    private boolean attached;

    /**
     * When false, onTouch ignores every hit.
     */
    public boolean enableTouch = true;

    public int marginLeft;

    public Bitmap avatar;
    public int avatarWidth;
    public int avatarHeight;
    public boolean avatarStrokes;

    public CharSequence text;
    public float textSize = 36;
    public int textColor = Color.WHITE;
    public int textMarginLeft;

    public Drawable textBackground;
    public int textBackgroundPaddingLeft;
    public int textBackgroundPaddingTop;
    public int textBackgroundPaddingRight;
    public int textBackgroundPaddingBottom;

    private DanUserBean danUserBean;
    private OnDanMuTouchCallBackListener onTouchCallBackListener;

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getX() {
        return (int) x;
    }

    public int getY() {
        return (int) y;
    }

    public void setStartPositionX(float x) {
        this.x = x;
    }

    public void setStartPositionY(float y) {
        this.y = y;
    }

    /**
     * Pixels moved per frame; 0 lets the channel's speed apply.
     */
    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public DanUserBean getDanUserBean() {
        return danUserBean;
    }

    public void setDanUserBean(DanUserBean danUserBean) {
        this.danUserBean = danUserBean;
    }

    public void setOnTouchCallBackListener(OnDanMuTouchCallBackListener listener) {
        this.onTouchCallBackListener = listener;
    }

    public int getWidth() {
        // Example: marginLeft 10, avatar 40 wide, textMarginLeft 8, paddings 12 and 12 and text
        // measuring 100.2 give 10 + 40 + 8 + 12 + 101 + 12 = 183; with empty text the whole text
        // part is skipped, leaving 50.
        int width = marginLeft + (avatar != null ? avatarWidth : 0);
        if (!TextUtils.isEmpty(text)) {
            width += textMarginLeft + textBackgroundPaddingLeft + (int) Math.ceil(textWidth()) + textBackgroundPaddingRight;
        }
        return width;
    }

    public int getHeight() {
        int textHeight = 0;
        if (!TextUtils.isEmpty(text)) {
            TextPaint paint = PaintUtils.getPaint();
            paint.setTextSize(textSize);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            textHeight = (int) Math.ceil(metrics.descent - metrics.ascent) + textBackgroundPaddingTop + textBackgroundPaddingBottom;
        }
        // The taller of avatar and padded text wins: a 40 px avatar beside a 36 px font box with 5
        // + 5 padding gives 46; with no avatar and no text the height is 0.
        return Math.max(avatar != null ? avatarHeight : 0, textHeight);
    }

    /**
     * Measures with the shared paint after setting this model's text size, so the result depends
     * on textSize at call time; null or empty text gives 0.
     */
    public float textWidth() {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        TextPaint paint = PaintUtils.getPaint();
        paint.setTextSize(textSize);
        return paint.measureText(text, 0, text.length());
    }

    /**
     * A hit inside this danmaku's bounds is reported to its touch callback.
     */
    @Override
    public boolean onTouch(float touchX, float touchY) {
        if (!alive || !enableTouch) {
            return false;
        }
        // The bounds include their edges and use the size computed at touch time.
        if (touchX >= x && touchX <= x + getWidth() && touchY >= y && touchY <= y + getHeight()) {
            if (onTouchCallBackListener != null) {
                onTouchCallBackListener.callBack(this);
            }
            // The hit is consumed even when no listener is set.
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        // Marks the model dead, so onTouch ignores it and DanMuChannel.draw removes it once it
        // sees alive false.
        alive = false;
        attached = false;
        onTouchCallBackListener = null;
        avatar = null;
    }
}
