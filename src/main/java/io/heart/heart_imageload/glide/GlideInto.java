/*
 * Static one-call loaders put an image from a URL, a resource id or a byte array into an
 * ImageView, with a chosen scale transform and an optional placeholder. Each method first asks
 * GlideBase.isContextDestroy and does nothing if the context is null or a destroyed Activity. The
 * three static option sets are shared by several methods, so changing one affects every method
 * that applies it. The other methods build fresh options on each call. loadSize does not display
 * the image at all; it reads the image's dimensions to resize the view.
 */
package io.heart.heart_imageload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import io.heart.heart_imageload.R;
import io.heart.kit.utils.DensityUtil;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * Thin wrappers around Glide that pick a scale type and placeholder. Loads are skipped when
 * the context's Activity has been destroyed.
 */
public class GlideInto extends GlideBase {

    /**
     * Center-crop with the default placeholder, applied by all three load overloads.
     */
    static RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.drawable.ic_default);
    /**
     * Fit-center with the default placeholder, shared by both loadFitCenter overloads.
     */
    static RequestOptions fitCenter = new RequestOptions().fitCenter()
            .placeholder(R.drawable.ic_default);
    static RequestOptions fitCenterNoPlace = new RequestOptions().fitCenter();


    /**
     * Skipped when the context is destroyed, as are the two loadFitCenter overloads.
     */
    public static void loadFitCenterNoPlace(Context context, String path, ImageView iv) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(path).apply(fitCenterNoPlace).into(iv);
    }

    public static void loadFitCenter(Context context, String path, ImageView iv) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(path).apply(fitCenter).into(iv);
    }

    public static void loadFitCenter(Context context, int res, ImageView iv) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(fitCenter).into(iv);
    }


    public static void loadNoDefaultOptions(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        // With no options set, Glide picks a transform from the ImageView's scale type, which is
        // also how loadNoCrop behaves.
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadWithOutPlaceHolder(Context context, int res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(new RequestOptions().centerCrop()).into(imageView);
    }


    public static void loadWithOutPlaceHolder(Context context, String res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    /**
     * Loads encoded image bytes with the shared center-crop options and the default placeholder.
     */
    public static void load(Context context, byte[] res, ImageView imageView, int defaultId) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(options).into(imageView);
    }

    public static void load(Context context, int res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(options).into(imageView);
    }

    public static void loadWithFitCenter(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public static void loadWithFitCenter(Context context, int res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public static void loadWithInside(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().centerInside()).into(imageView);
    }

    public static void loadWithInside(Context context, int res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(new RequestOptions().centerInside()).into(imageView);
    }

    public static void loadNoPlaceHolder(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void loadNoCrop(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadNoPlaceHolderWithMask(Context context, String url, ImageView imageView, int mask) {
        if (isContextDestroy(context)) {
            return;
        }
        // Because a transformation is set, Glide adds none from the view's scale type. The image
        // is only color-filtered with mask and is not cropped.
        RequestOptions options = new RequestOptions().transforms(new ColorFilterTransformation(mask));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadNoPlaceHolder(Context context, int res, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(res).apply(new RequestOptions().centerCrop()).into(imageView);
    }

    public static void load(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadSize(Context context, String url, final ImageView iv) {
        if (isContextDestroy(context)) {
            return;
        }
        // asBitmap makes the target receive a decoded Bitmap so its pixel size can be read. The
        // image itself is never set on iv.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        // Guards the division below against bitmaps with zero width or height.
                        if (width == 0 || height == 0) {
                            return;
                        }
                        // For example, a 1000x3000 image gives a ratio of 3.0. On a 1080x1920
                        // screen the screen ratio is about 1.78, so the view is resized. A
                        // 1000x1000 image gives 1.0 and leaves the layout unchanged.
                        float ratio = (float) height / width;
                        float screenRatio = (float) DensityUtil.getScreenHeight(context) / DensityUtil.getScreenWidth(context);
                        if (ratio <= screenRatio) {
                            return;
                        }
                        // iv must already have layout params, because they are edited in place.
                        ViewGroup.LayoutParams params = iv.getLayoutParams();
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                        int widthPx = DensityUtil.getScreenWidth(context);
                        // The height is the screen width scaled by the image ratio: 1080 x 3.0
                        // gives 3240 px, which is taller than the screen.
                        int heightPx = (int) (widthPx * ratio);
                        params.height = heightPx;
                        // setLayoutParams is needed so the edited values cause a new layout pass.
                        iv.setLayoutParams(params);

                    }
                });
    }
}
