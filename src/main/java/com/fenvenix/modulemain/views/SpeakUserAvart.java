/*
 * Compound view that wraps one avatar view inflated from a layout. updateAvatar stores the member
 * and forwards it with its status. For a null member it also sets the placeholder, and
 * setAvatarListener forwards the listener to the inner view.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvenix.modulemain.R;

import io.speak.mediator_bean.responsebean.MemberBean;

public class SpeakUserAvart extends ConstraintLayout {
    /**
     * MemberInfo
     */
    private MemberBean memberBean;
    /**
     * AvartResousView 用户头像及状态指示
     */
    private AvartResousView mPerformanceAvatar;

    public SpeakUserAvart(Context context) {
        this(context, null);
    }

    public SpeakUserAvart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeakUserAvart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 初始化 View
     */
    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.speak_user, this, true);
        mPerformanceAvatar = view.findViewById(R.id.performance_avatar);
    }

    /**
     * 更新用户头像
     *
     * @param status 5-没有用户（即空麦位）
     */
    public void updateAvatar(MemberBean item, int status) {
        // Keeps the latest member, including null.
        this.memberBean = item;
        if (item == null) {
            mPerformanceAvatar.updateAvatar(null, status);
            // With no member, any status other than 5 clears the placeholder to null.
            mPerformanceAvatar.setAvatarPlaceHolder(status == 5 ? getContext().getResources().getDrawable(R.mipmap.speak_room_user_add) : null);
        } else {
            // For a non-null member the placeholder is left as it was.
            mPerformanceAvatar.updateAvatar(item, status);
        }
    }

    public void setAvatarListener(AvartResousView.AvatarListener listener) {
        mPerformanceAvatar.setAvatarListener(listener);
    }
}
