/*
 * Places up to five avatar image views in a FrameLayout. Each gets the same square size and a left
 * margin one step further than the one before. Each setUrls call reuses the existing children and
 * trims any extras from the end.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.List;

/**
 * A row of round avatars of followed users, each overlapping the one before; at most MAX_COUNT
 * are shown. Image views are reused between calls, so it can sit in a recycled list row.
 */
public class FlowAvatorLayout extends FrameLayout {

    /**
     * At most this many users are shown; further entries in the list are ignored.
     */
    private static final int MAX_COUNT = 5;
    private static final int AVATAR_DP = 28;
    private static final int OVERLAP_DP = 10;

    public FlowAvatorLayout(Context context) {
        this(context, null);
    }

    public FlowAvatorLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowAvatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrls(List<ChannelBean.FollowUserBean> users) {
        int count = users == null ? 0 : Math.min(users.size(), MAX_COUNT);
        int size = dp(AVATAR_DP);
        // Each avatar starts this far after the previous one. At density 2.0 the size is 56 px and
        // the step is 56 − 20 = 36 px, so the fifth avatar sits at 144 px and the row is 200 px
        // wide.
        int step = size - dp(OVERLAP_DP);
        // Surplus children are removed first, then the rest are reused in order. A null list gives
        // count 0 and empties the row without ever indexing into it.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            ImageView avatar;
            if (i < getChildCount()) {
                avatar = (ImageView) getChildAt(i);
            } else {
                avatar = new ImageView(getContext());
                avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
                addView(avatar);
            }
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = i * step;
            params.gravity = Gravity.CENTER_VERTICAL;
            avatar.setLayoutParams(params);
            // Later avatars lie on top of the earlier ones.
            avatar.setZ(i);
            ChannelBean.FollowUserBean user = users.get(i);
            avatar.setContentDescription(user == null ? null : user.getUserName());
            String url = user == null ? null : user.getAvatar();
            // Clearing cancels any Glide load still pending on a reused view, so an earlier URL's
            // image cannot land over the default. A null user entry also gets the default.
            if (url == null || url.isEmpty()) {
                Glide.with(getContext()).clear(avatar);
                avatar.setImageResource(R.drawable.ic_circle_default);
            } else {
                GlideUtils.loadRound(getContext(), url, avatar);
            }
        }
    }

    /**
     * Converts dp to pixels for the current display, truncating toward zero.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
