/*
 * Shows UserInfoBean items as tiles of fixed size. On every bind, convert sets the root to 80dp
 * square, the circle frame and ring to 56dp, and the avatar to 50dp. It then fills in the name and
 * a round avatar with a border, and dims the tile when the user is offline. Touches on the tile
 * pass through OnDoubleClickListener, which tells a single tap from a double tap. Each tap is
 * forwarded, with this row's item, to the DoubleClickCallback given by setDoubleClickCallback.
 */
package com.fenvenix.modulemain.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.listener.OnDoubleClickListener;
import com.socks.library.KLog;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.origin.BaseApp;
import io.heart.kit.utils.DensityUtil;
import io.speak.mediator_bean.responsebean.UserInfoBean;

/**
 * 在线用户列表的适配器
 */
public class OnlineUserAdapter extends BaseQuickAdapter<UserInfoBean, BaseViewHolder> {

    /**
     * Created once in the constructor, then shared as the layout params of every root view this
     * adapter binds.
     */
    private ViewGroup.LayoutParams layoutParams;

    public OnlineUserAdapter() {
        super(R.layout.item_online_user);
        // Both dimensions are 80dp, converted to pixels with the application context, so the real
        // pixel size depends on screen density.
        layoutParams = new ViewGroup.LayoutParams(DensityUtil.dp2px(BaseApp.getApplication(), 80f), DensityUtil.dp2px(BaseApp.getApplication(), 80f));
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserInfoBean item) {

        RelativeLayout root = helper.findView(R.id.rl_root);
        RelativeLayout relativeLayout = helper.findView(R.id.rl_circle);
        ImageView imageView = helper.findView(R.id.iv_circle);
        ImageView userImg = helper.findView(R.id.user_avatar);
        TextView userTxt = helper.findView(R.id.user_name);

        if (root != null) {
            root.setLayoutParams(layoutParams);
        }
        if (relativeLayout != null) {
            // The cast requires that rl_circle, iv_circle and user_avatar each sit inside a
            // RelativeLayout. Any other parent makes the cast throw ClassCastException.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(BaseApp.getApplication(), 56f);
            layoutParams.height = DensityUtil.dp2px(BaseApp.getApplication(), 56f);
            relativeLayout.setLayoutParams(layoutParams);
        }
        if (imageView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(BaseApp.getApplication(), 56f);
            layoutParams.height = DensityUtil.dp2px(BaseApp.getApplication(), 56f);
            imageView.setLayoutParams(layoutParams);
        }
        if (userImg != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) userImg.getLayoutParams();
            layoutParams.width = DensityUtil.dp2px(BaseApp.getApplication(), 50f);
            layoutParams.height = DensityUtil.dp2px(BaseApp.getApplication(), 50f);
            userImg.setLayoutParams(layoutParams);
        }

        userTxt.setText(item.getUserName());
        //加载头像
        GlideUtils.loadRoundBoard(getContext(), item.getAvatar(), userImg, 1, ContextCompat.getColor(getContext(), R.color._3A3A3A));
        //判断在不在线
        if (item.isOnlineStatus()) {
            userImg.setAlpha(1f);
            imageView.setAlpha(1f);
            userTxt.setAlpha(1f);
        }else {
            userImg.setAlpha(0.7f);
            imageView.setAlpha(0.7f);
            userTxt.setAlpha(0.5f);
        }
        //注册点击事件
        root.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.MyClickCallBack() {
            @Override
            public void oneClick() {
                KLog.e("debug_tag", "oneClick");
                doubleClickCallback.onClickCallBack(item);
            }

            @Override
            public void doubleClick() {
                KLog.e("debug_tag", "onDoubleTap");
                doubleClickCallback.onDoubleClickCallBack(item);
            }

        }));

    }


    /**
     * This is null until setDoubleClickCallback is called. Both tap handlers call it without a
     * null check, so it must be set before the user can touch a tile.
     */
    private DoubleClickCallback doubleClickCallback;

    /**
     * Receives the tapped user's item; single and double taps arrive through separate methods.
     */
    public interface DoubleClickCallback {
        void onClickCallBack(UserInfoBean userInfoBean);

        void onDoubleClickCallBack(UserInfoBean userInfoBean);
    }

    public DoubleClickCallback getDoubleClickCallback() {
        return doubleClickCallback;
    }

    public void setDoubleClickCallback(DoubleClickCallback doubleClickCallback) {
        this.doubleClickCallback = doubleClickCallback;
    }


}
