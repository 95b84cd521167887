/*
 * Shows one member's avatar as a round image inside a constraint layout and passes taps on it to a
 * listener. updateAvatar stores the member and its position, and the click handler reports
 * whichever pair was stored last, so the listener should be set and updateAvatar called before a
 * tap arrives. setAvatarPlaceHolder fills the same image view with a given drawable or with the
 * bundled placeholder.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.speak.mediator_bean.responsebean.MemberBean;

public class AvartResousView extends ConstraintLayout {
    /**
     * 头像所在的位置
     */
    private int position ;
    private ImageView resouseAvatar;

    /**
     * 用户信息
     */
    private MemberBean memberBean ;

    /**
     * 头像点击回调
     */
    private AvatarListener avatarListener ;

    public AvartResousView(Context context) {
        this(context,null);
    }

    public AvartResousView(Context context, AttributeSet attrs) {
        this(context, attrs,0);

    }

    public AvartResousView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflates the layout and attaches it to this view, then keeps the inner image view that
        // both image loading and clicks use.
        resouseAvatar = LayoutInflater.from(context).inflate(R.layout.resouse_avatar,this,true).findViewById(R.id.resouse_avatar);
        resouseAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the fields at tap time, so it reports the member and position from the
                // latest updateAvatar call.
                avatarListener.onClickAvatar(memberBean,position);
            }
        });
    }

    public void updateAvatar(MemberBean memberBean,int position){
        this.memberBean = memberBean ;
        this.position = position ;
        // A null member is still stored, but the image is left as it was.
        if (memberBean != null) {
            GlideUtils.loadRound(getContext(),memberBean.getUser().getAvatar(),resouseAvatar);
        }
    }

    public void setAvatarPlaceHolder(Drawable drawable){
        // Null selects the bundled placeholder, loaded through the round-with-border helper with
        // white as its colour argument.
        if (drawable == null) {
            GlideUtils.loadRoundBoard(getContext(),R.mipmap.speak_user_placeholder,resouseAvatar,0,getResources().getColor(R.color.white));
        } else {
            resouseAvatar.setImageDrawable(drawable);
        }
    }

    public void setAvatarListener(AvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    public interface AvatarListener{
        void onClickAvatar(MemberBean memberBean,int position);
    }
}
