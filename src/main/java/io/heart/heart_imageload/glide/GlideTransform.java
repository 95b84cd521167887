/*
 * Static loaders run Glide transformation chains (crops, rounded corners, circles with borders,
 * color filters, masks and blur) and then place the result in an ImageView. Each method returns at
 * once when GlideBase.isContextDestroy reports that the context cannot be used. Sizes given in dp
 * are turned into pixels with dip2Px before they are handed to a transformation. Transformations
 * run in the order they are passed. Wherever CenterCrop appears it comes first, so the shaping
 * steps work on the cropped bitmap.
 */
package io.heart.heart_imageload.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import io.heart.heart_imageload.CircleBoardCrop;
import io.heart.heart_imageload.R;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;
import jp.wasabeef.glide.transformations.MaskTransformation;

public class GlideTransform extends GlideBase {

    public static void loadNoPlaceHolderWithMask(Context context, String url, ImageView imageView, int mask) {
        if (isContextDestroy(context)) {
            return;
        }
        // Only the color filter runs. Because a transformation is set, Glide adds none from the
        // view's scale type.
        RequestOptions options = new RequestOptions().transform(new ColorFilterTransformation(mask));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadBadgeGray(Context context, int url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        // Loads a resource id scaled with centerInside; no other transformation is applied.
        Glide.with(context).load(url).apply(new RequestOptions().centerInside()).into(imageView);
    }

    public static void loadCorner(Context context, byte[] url, ImageView imageView, int corner) {
        if (isContextDestroy(context)) {
            return;
        }
        // Takes encoded image bytes. corner is in dp, so 10 dp at density 3 becomes 30 px for
        // RoundedCorners.
        RequestOptions options = new RequestOptions().transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadRound(Context context, String url, ImageView imageView) {
        if (isContextDestroy(context)) {
            return;
        }
        // Running CircleCrop after CenterCrop produces a circular image. The circle placeholder
        // also serves as the error drawable.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_circle_default).error(R.drawable.ic_circle_default).transform(new CenterCrop(), new CircleCrop());
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundBoardPx(final Context context, String url, final ImageView imageView, int board, int color) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_circle_default)
                .transform(new CenterCrop(), new CircleCrop(), new CircleBoardCrop(board, color));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundBoard(final Context context, String url, final ImageView imageView, int board, int color) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_circle_default)
                .transform(new CenterCrop(), new CircleCrop(), new CircleBoardCrop(dip2Px(context, board), color));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundBoard(final Context context, int url, final ImageView imageView, int board, int color) {
        if (isContextDestroy(context)) {
            return;
        }
        // This resource-id overload sets no placeholder, unlike the URL overload.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new CircleCrop(), new CircleBoardCrop(dip2Px(context, board), color));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundConner(final Context context, String url, final ImageView imageView, int corner) {
        if (isContextDestroy(context)) {
            return;
        }
        // A null or empty URL returns before any request is made, so the view keeps whatever it
        // showed before.
        if (url == null || url.equals("")) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)));
        Glide.with(context)
                .load(url)
                .apply(requestOptions)
                .into(imageView);
    }

    public static void loadRoundConner(final Context context, int url, final ImageView imageView, int corner) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundConner(final Context context, int url, int width, int height, final ImageView imageView, int corner) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .override(width, height)
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundConnerMask(final Context context, String url, final ImageView imageView, int corner, int mask) {
        if (isContextDestroy(context)) {
            return;
        }
        // The later transform call replaces the transformation set by centerCrop(), which is why
        // CenterCrop is repeated at the head of the chain. MaskTransformation runs last, on the
        // rounded bitmap.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)), new MaskTransformation(mask));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundConnerBoardMask(final Context context, String url, final ImageView imageView, int corner, int mask, int borderWidth, int borderColor) {
        if (isContextDestroy(context)) {
            return;
        }
        // The border width is converted from dp, like the corner radius. CircleBoardCrop runs
        // after the mask, at the end of the chain.
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, corner)), new MaskTransformation(mask), new CircleBoardCrop(dip2Px(context, borderWidth), borderColor));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadRoundBoardMask(final Context context, String url, final ImageView imageView, int board, int color, int mask) {
        if (isContextDestroy(context)) {
            return;
        }
        // No CircleCrop runs in this chain. The bitmap is cropped, color-filtered with mask, and
        // then handed to CircleBoardCrop.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_circle_default)
                .transform(new CenterCrop(), new ColorFilterTransformation(mask), new CircleBoardCrop(dip2Px(context, board), color));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }

    public static void loadBlurTransformation(final Context context, String url, final ImageView imageView, int radius, int sample) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions().centerCrop()
                .transform(new CenterCrop(), new BlurTransformation(radius, sample));
        Glide.with(context).load(url)
                .apply(requestOptions).into(imageView);
    }
}
