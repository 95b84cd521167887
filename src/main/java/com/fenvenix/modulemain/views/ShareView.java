/*
 * Renders a share card offscreen into a bitmap. The constructor inflates the layout into this
 * frame and caches its child views. setInfo fills in the text and asks for the avatar and code
 * images, and createImage then measures, lays out and draws the whole view at the card size. The
 * card size lives in static fields that init overwrites on every construction, so all instances
 * share the last computed size.
 */
package com.fenvenix.modulemain.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvenix.modulemain.R;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.utils.DensityUtil;

public class ShareView extends FrameLayout {
    /**
     * Static and non-final: these 1080 by 1920 defaults last only until the first init replaces
     * them with 375 by 667 dp in pixels.
     */
    private static int IMAGE_WIDTH = 1080;
    private static int IMAGE_HEIGHT = 1920;
    private ImageView iv_avatar;
    private TextView tv_name;
    private TextView tv_content;
    private ImageView iv_code;
    private Context mContext;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * Runs from the three-argument constructor, which the other two delegate to, so every instance
     * recomputes the shared size before inflating.
     */
    private void init() {
        IMAGE_WIDTH = DensityUtil.dp2px(mContext,375);
        IMAGE_HEIGHT = DensityUtil.dp2px(mContext,667);
        View view = View.inflate(getContext(), R.layout.layout_share_img, this);
        iv_avatar = view.findViewById(R.id.iv_avatar);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);
        iv_code = view.findViewById(R.id.iv_code);
    }

    public void setInfo(String audio_txt, String nickName, String userAvatar, String RQCode_image_url) {
        tv_name.setText(nickName);
        GlideUtils.loadRoundConnerMask(mContext,userAvatar,iv_avatar,4,R.color._D84339);
        GlideUtils.load(mContext,RQCode_image_url,iv_code);//分享二维码
        tv_content.setText(audio_txt);
    }

    /**
     * Explicit measure and layout at an exact size let the view draw without being attached to a
     * window. The bitmap takes 4 bytes per pixel, so a 1125 by 2001 pixel card needs about 9 MB.
     */
    public Bitmap createImage() {
        int WidthSpec = MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(IMAGE_HEIGHT, MeasureSpec.EXACTLY);
        measure(WidthSpec, heightSpec);
        layout(0, 0, IMAGE_WIDTH, IMAGE_HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(IMAGE_WIDTH, IMAGE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);

        return bitmap;
    }
}
