/*
 * Builds one DanMuModel per DanmakuEntity and hands it to every attached IDanMuParent still alive.
 * Parents are held through WeakReferences, so a view that has been collected drops out without
 * being removed. add() clears a parent before it is attached. release() releases the living
 * parents and drops the list, listener and context; after that addDanMu does nothing.
 */
package com.fenvenix.modulemain.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;

import com.fenvenix.modulemain.danmu.DanmakuEntity;

import io.heart.heart_danmuku.model.DanMuModel;
import io.heart.heart_danmuku.model.DanUserBean;
import io.heart.heart_danmuku.view.IDanMuParent;
import io.heart.heart_danmuku.view.OnDanMuClickListener;
import io.heart.heart_imageload.GlideUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns DanmakuEntity items into danmaku on the attached views: right to left, the sender's round
 * avatar in front of the text on a dark rounded background. A broadcast danmaku jumps ahead of
 * the waiting ones. Tapping a user's danmaku reports its user to the click listener.
 */
public class DanMuHelper {

    private Context mContext;
    private final List<WeakReference<IDanMuParent>> mDanMuParents = new ArrayList<>();
    private OnDanMuClickListener mOnDanMuClickListener;

    public DanMuHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Attaches a danmaku view; whatever it still showed is cleared.
     */
    public void add(IDanMuParent danMuParent) {
        if (danMuParent == null) {
            return;
        }
        danMuParent.clear();
        mDanMuParents.add(new WeakReference<>(danMuParent));
    }

    public void setOnDanMuClickListener(OnDanMuClickListener listener) {
        this.mOnDanMuClickListener = listener;
    }

    public void addDanMu(DanmakuEntity entity, boolean broadcast) {
        // Returns after release(), which nulls mContext.
        if (entity == null || mContext == null) {
            return;
        }
        for (WeakReference<IDanMuParent> reference : mDanMuParents) {
            IDanMuParent parent = reference.get();
            if (parent != null) {
                // Each parent gets a fresh model, so one model is never shown in two views. Each
                // model also starts its own avatar load.
                parent.add(createDanMu(entity, broadcast));
            }
        }
    }

    public void release() {
        for (WeakReference<IDanMuParent> reference : mDanMuParents) {
            IDanMuParent parent = reference.get();
            if (parent != null) {
                parent.release();
            }
        }
        mDanMuParents.clear();
        mOnDanMuClickListener = null;
        mContext = null;
    }

    private DanMuModel createDanMu(DanmakuEntity entity, boolean broadcast) {
        final DanMuModel danMu = new DanMuModel();
        danMu.setDisplayType(DanMuModel.RIGHT_TO_LEFT);
        danMu.setPriority(broadcast ? DanMuModel.HIGH : DanMuModel.NORMAL);
        danMu.marginLeft = dp(8);
        danMu.text = entity.getText();
        danMu.textSize = sp(14);
        // System danmaku get their own text color; every other type is white.
        danMu.textColor = entity.getType() == DanmakuEntity.DANMAKU_TYPE_SYSTEM ? Color.parseColor("#FEBA64") : Color.WHITE;
        danMu.textMarginLeft = dp(4);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#99201B41"));
        background.setCornerRadius(dp(14));
        danMu.textBackground = background;
        danMu.textBackgroundPaddingLeft = dp(10);
        danMu.textBackgroundPaddingRight = dp(10);
        danMu.textBackgroundPaddingTop = dp(4);
        danMu.textBackgroundPaddingBottom = dp(4);

        // Only user chat danmaku carry an avatar, user data and touch handling; every other type
        // is text only.
        if (entity.getType() == DanmakuEntity.DANMAKU_TYPE_USERCHAT) {
            int avatarSize = dp(28);
            danMu.avatarWidth = avatarSize;
            danMu.avatarHeight = avatarSize;
            danMu.avatarStrokes = true;
            if (!TextUtils.isEmpty(entity.getAvatar())) {
                // The bitmap is copied, since Glide may recycle its own once the load is cleared.
                GlideUtils.loadBitmap(mContext, entity.getAvatar(), bitmap -> {
                    // The load is asynchronous and may finish after the danmaku has left the
                    // screen. isAlive() stops a copy being made for a finished one. Until the
                    // bitmap arrives, the danmaku has no avatar.
                    if (bitmap != null && !bitmap.isRecycled() && danMu.isAlive()) {
                        danMu.avatar = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                    }
                });
            }
            danMu.enableTouch = true;
            danMu.setDanUserBean(new DanUserBean(entity.getUserId(), entity.getAvatar(), entity.getName()));
            // The listener field is read at tap time, so a listener set later, or cleared by
            // release(), also applies to danmaku already on screen.
            danMu.setOnTouchCallBackListener(model -> {
                if (mOnDanMuClickListener != null) {
                    mOnDanMuClickListener.callBack(model.getDanUserBean());
                }
            });
        } else {
            danMu.enableTouch = false;
        }
        return danMu;
    }

    /**
     * Pixel sizes are truncated to int. At a density of 2.75, dp(8) is 22.0, which gives 22, and
     * dp(14) is 38.5, which gives 38.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mContext.getResources().getDisplayMetrics());
    }

    /**
     * Text size stays a float and follows the user's font scale.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, mContext.getResources().getDisplayMetrics());
    }
}
