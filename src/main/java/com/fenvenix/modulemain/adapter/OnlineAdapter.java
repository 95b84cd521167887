/*
 * Renders MemberBean rows using the nested UserInfoBean for the name, the avatar, a gender badge
 * carrying the age, and a follow button. Taps on the avatar and on the follow button reach the
 * owner's child-click listener. The follow button is hidden on the row whose user ID equals the ID
 * passed to the constructor. On every other row, the button's text and colours come from follow
 * status 0, 1 or 2.
 */
package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.utils.DateFormatUtils;
import io.speak.mediator_bean.responsebean.MemberBean;
import io.speak.mediator_bean.responsebean.UserInfoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import leifu.shapelibrary.ShapeView;

public class OnlineAdapter extends BaseQuickAdapter<MemberBean, BaseViewHolder> {

    /**
     * Compared with each row's user ID through TextUtils.equals, so a null here matches a user
     * whose ID is also null.
     */
    private String mineUserId;

    public OnlineAdapter(String mineUserId) {
        super(R.layout.item_online);
        this.mineUserId = mineUserId;
        // BaseQuickAdapter sends clicks on these view IDs to the adapter's child-click listener,
        // along with the row position.
        addChildClickViewIds(R.id.iv_avator);
        addChildClickViewIds(R.id.tv_focus);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MemberBean item) {
        UserInfoBean userInfo = item.getUser();
        helper.setText(R.id.tv_name, userInfo.getUserName());
        TextView textView = helper.getView(R.id.tv_gender);
        ShapeView shapeView = helper.getView(R.id.tv_focus);
        String avatar = userInfo.getAvatar();
        if (!TextUtils.isEmpty(avatar)) {
            GlideUtils.loadRound(getContext(), avatar, helper.getView(R.id.iv_avator));
        } else {
            // Clearing the Glide request first stops an earlier load, started for the view's
            // previous row, from finishing later and covering the default image.
            Glide.with(getContext()).clear((ImageView) helper.getView(R.id.iv_avator));
            ((ImageView) helper.getView(R.id.iv_avator)).setImageResource(R.drawable.ic_circle_default);
        }
        // Any gender value other than 1 falls to the else branch and gets the girl icon and the
        // red background.
        if (userInfo.getGender() == 1) {
            //男
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_boy_white, 0, 0, 0);
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_blue_light4));
        } else {
            //女
            textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_sex_girl_white, 0, 0, 0);
            textView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_red4));
        }

        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            try {
                // The birthday is parsed with the pattern yyyy-MM-dd, and the age number becomes
                // the badge text. A birthday in any other format throws, the exception is caught,
                // and the badge keeps whatever text it had before.
                String age = ""+ DateFormatUtils.getAge(new SimpleDateFormat("yyyy-MM-dd").parse(userInfo.getBirthday()));
                textView.setText(age);
                textView.setCompoundDrawablePadding(3);
            } catch (ParseException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Blanking the text stops a recycled badge from showing the previous user's age, so
            // only the gender icon remains.
            textView.setText("");
        }
        //判断是否是当前用户
        if (TextUtils.equals(userInfo.getUserId(), mineUserId)) {
            shapeView.setVisibility(View.GONE);
        } else {
            shapeView.setVisibility(View.VISIBLE);
            //判断是否关注
            if (userInfo.getFollowStatus() == 0) {
                shapeView.setText("关注");
                shapeView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                shapeView.setShapeSolidColor(ContextCompat.getColor(getContext(), R.color._FF73A2)).setUseShape();
            } else if (userInfo.getFollowStatus() == 1) {
                //0 未关注 1 已关注 2 相互关注
                shapeView.setText("已关注");
                shapeView.setTextColor(ContextCompat.getColor(getContext(), R.color._70747A));
                shapeView.setShapeSolidColor(ContextCompat.getColor(getContext(), R.color._1A4A4A4A)).setUseShape();
            } else if (userInfo.getFollowStatus() == 2) {
                shapeView.setText("互相关注");
                shapeView.setTextColor(ContextCompat.getColor(getContext(), R.color._70747A));
                shapeView.setShapeSolidColor(ContextCompat.getColor(getContext(), R.color._1A4A4A4A)).setUseShape();
            }

        }


    }
}
