/*
 * Base of the two direction painters: execute first lets the subclass move the danmaku, then draws
 * it unless it is dead or hidden. Hide flags and alpha belong to the painter instance and apply to
 * every danmaku it paints. Drawing runs left to right from the model's x plus marginLeft: the
 * avatar box centred vertically, then a background sized to the paddings plus the measured text,
 * then the text on a baseline that centres its font box in the model's height. The rect and avatar
 * paint are reused on every call, so calls on one painter must not overlap.
 */
package io.heart.heart_danmuku.model.painter;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.TextUtils;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.channel.DanMuChannel;
import io.heart.heart_danmuku.model.utils.PaintUtils;

/**
 * Moves a danmaku with the subclass's layout, then draws it in its channel: background, avatar
 * (round when avatarStrokes is set) and text, left to right and centred on the channel's line.
 */
public abstract class DanMuPainter extends IDanMuPainter {

    private final RectF rectF = new RectF();
    private final Paint avatarPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private boolean hideAll;
    private boolean hideNormal;
    /**
     * Applied to background, text and avatar; setAlpha clamps it, so 300 becomes 255 and −5
     * becomes 0.
     */
    private int alpha = 255;

    public DanMuPainter() {
    }

    protected abstract void layout(DanMuModel danMu, DanMuChannel danMuChannel);

    /**
     * A hidden danmaku keeps moving, so it is in its right place when shown again.
     */
    @Override
    public void execute(Canvas canvas, DanMuModel model, DanMuChannel channel) {
        layout(model, channel);
        // hideNormal hides only NORMAL priority, so HIGH danmakus still show.
        if (!model.isAlive() || hideAll || (hideNormal && model.getPriority() == DanMuModel.NORMAL)) {
            return;
        }
        draw(canvas, model);
    }

    protected void draw(Canvas canvas, DanMuModel model) {
        float left = model.getX() + model.marginLeft;
        float top = model.getY();
        int height = model.getHeight();
        if (model.avatar != null) {
            // Centres the avatar in the model's height: a height of 46 and an avatar of 40 give a
            // 3 px offset.
            float avatarTop = top + (height - model.avatarHeight) / 2f;
            rectF.set(left, avatarTop, left + model.avatarWidth, avatarTop + model.avatarHeight);
            drawAvatar(canvas, model, rectF);
            left += model.avatarWidth;
        }
        if (TextUtils.isEmpty(model.text)) {
            return;
        }
        left += model.textMarginLeft;
        float textWidth = model.textWidth();
        if (model.textBackground != null) {
            // The background spans from the text's left edge across both paddings and the
            // unrounded text width, over the full model height; each edge is truncated to int.
            model.textBackground.setBounds((int) left, (int) top,
                    (int) (left + model.textBackgroundPaddingLeft + textWidth + model.textBackgroundPaddingRight),
                    (int) top + height);
            model.textBackground.setAlpha(alpha);
            model.textBackground.draw(canvas);
        }
        TextPaint paint = PaintUtils.getPaint();
        paint.setTextSize(model.textSize);
        paint.setColor(model.textColor);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // to centre the glyphs; ascent −30 and descent 8 give top + height/2 + 11.
        float baseline = top + height / 2f - (metrics.ascent + metrics.descent) / 2f;
        // Text starts after the left padding, inside the background.
        canvas.drawText(model.text, 0, model.text.length(), left + model.textBackgroundPaddingLeft, baseline, paint);
    }

    private void drawAvatar(Canvas canvas, DanMuModel model, RectF bounds) {
        Bitmap avatar = model.avatar;
        avatarPaint.setAlpha(alpha);
        if (!model.avatarStrokes) {
            // Clearing the shader matters because the shared paint may still hold a round avatar's
            // shader from an earlier draw.
            avatarPaint.setShader(null);
            // With a null source rect the whole bitmap is scaled into the bounds.
            canvas.drawBitmap(avatar, null, bounds, avatarPaint);
            return;
        }
        BitmapShader shader = new BitmapShader(avatar, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // The scale maps bitmap pixels onto the bounds and the translation moves the shader's
        // origin to their top-left, so the oval shows the whole avatar; a 100 px bitmap in a 40 px
        // box scales by 0.4.
        matrix.setScale(bounds.width() / avatar.getWidth(), bounds.height() / avatar.getHeight());
        matrix.postTranslate(bounds.left, bounds.top);
        shader.setLocalMatrix(matrix);
        avatarPaint.setShader(shader);
        canvas.drawOval(bounds, avatarPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = Math.max(0, Math.min(255, alpha));
    }

    @Override
    public void hideAll(boolean isHide) {
        hideAll = isHide;
    }

    @Override
    public void hideNormal(boolean isHide) {
        hideNormal = isHide;
    }

    /**
     * Positions are recomputed on every frame, so there is nothing cached to drop.
     */
    @Override
    public void requestLayout() {
    }
}
