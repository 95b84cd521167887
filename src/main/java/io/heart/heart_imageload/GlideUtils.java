/*
 * Static facade for image loading with Glide. Most methods forward their arguments unchanged to
 * GlideBackground, GlideInto or GlideTransform: images set as a view background, loaded straight
 * into an ImageView, or transformed first. The rest build Glide requests here: bitmap loads
 * through a callback, a blocking bitmap load, a circular bordered load and cache clearing. The
 * asynchronous loads return early when isContextDestroy, inherited from GlideBase, reports the
 * context as destroyed, because Glide rejects requests for a destroyed activity.
 */
package io.heart.heart_imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import io.heart.heart_imageload.glide.GlideBackground;
import io.heart.heart_imageload.glide.GlideBase;
import io.heart.heart_imageload.glide.GlideInto;
import io.heart.heart_imageload.glide.GlideTransform;

import java.util.concurrent.ExecutionException;

public class GlideUtils extends GlideBase{

    /**
     * Receives a bitmap from loadBitmap. That is either the loaded image or, when the request is
     * cleared, the placeholder bitmap.
     */
    public interface LoadListener {
        void onLoadBitmap(Bitmap bitmap);
    }


    /**
     * From here to loadBackgroundRoundConner, each call forwards to GlideBackground with the same
     * arguments.
     */
    public static void loadBackground(Context context, String url, View view) {
        GlideBackground.loadBackground(context, url, view);
    }

    public static void loadBackground(Context context, int resourceId, View view) {
        GlideBackground.loadBackground(context, resourceId, view);
    }

    public static void loadBackgroundNoCache(Context context, String url, ImageView imageView) {
        GlideBackground.loadBackgroundNoCache(context, url, imageView);
    }

    public static void loadBackgroundNoCache(Context context, int resourceId, ImageView imageView) {
        GlideBackground.loadBackgroundNoCache(context, resourceId, imageView);
    }

    public static void loadBackgroundRoundConner(Context context, String url, View view, int radius) {
        GlideBackground.loadBackgroundRoundConner(context, url, view, radius);
    }

    /**
     * From here to the byte-array load, each call forwards to GlideInto. Overloads differ only in
     * the source type: URL string, resource id or byte array.
     */
    public static void loadNoPlaceHolder(Context context, String url, ImageView imageView) {
        GlideInto.loadNoPlaceHolder(context, url, imageView);
    }

    public static void loadNoCrop(Context context, String url, ImageView imageView) {
        GlideInto.loadNoCrop(context, url, imageView);
    }

    public static void loadNoPlaceHolder(Context context, int url, ImageView imageView) {
        GlideInto.loadNoPlaceHolder(context, url, imageView);
    }


    public static void load(Context context, String url, ImageView imageView) {
       GlideInto.load(context, url, imageView);
    }

    public static void loadSize(Context context, String url, ImageView imageView) {
        GlideInto.loadSize(context, url, imageView);
    }

    public static void loadWithFitCenter(Context context, String url, ImageView imageView) {
        GlideInto.loadWithFitCenter(context, url, imageView);
    }

    public static void loadWithFitCenter(Context context, int resId, ImageView imageView) {
        GlideInto.loadWithFitCenter(context, resId, imageView);
    }

    public static void loadNoDefaultOptions(Context context, String url, ImageView imageView) {
        GlideInto.loadNoDefaultOptions(context, url, imageView);
    }

    public static void loadWithOutPlaceHolder(Context context, int id, ImageView imageView) {
        GlideInto.loadWithOutPlaceHolder(context, id, imageView);
    }

    public static void loadWithOutPlaceHolder(Context context, String id, ImageView imageView) {
       GlideInto.loadWithOutPlaceHolder(context, id, imageView);
    }

    public static void loadFitCenter(Context context, String url, ImageView imageView) {
        GlideInto.loadFitCenter(context, url, imageView);
    }

    public static void loadFitCenter(Context context, int id, ImageView imageView) {
        GlideInto.loadFitCenter(context, id, imageView);
    }

    public static void loadFitCenterNoPlace(Context context, String url, ImageView imageView) {
        GlideInto.loadFitCenterNoPlace(context, url, imageView);
    }

    public static void loadWithInside(Context context, String url, ImageView imageView) {
        GlideInto.loadWithInside(context, url, imageView);
    }

    public static void loadWithInside(Context context, int resId, ImageView imageView) {
        GlideInto.loadWithInside(context, resId, imageView);
    }

    public static void load(Context context, int resId, ImageView imageView) {
        GlideInto.load(context, resId, imageView);
    }

    public static void load(Context context, byte[] resId, ImageView imageView,int res_id) {
        GlideInto.load(context, resId, imageView,res_id);
    }

    /**
     * From here to loadBlurTransformation, each call forwards to GlideTransform with the same
     * arguments.
     */
    public static void loadNoPlaceHolderWithMask(Context context, String url, ImageView imageView, int radius) {
        GlideTransform.loadNoPlaceHolderWithMask(context, url, imageView, radius);
    }

    public static void loadBadgeGray(Context context, int url, ImageView imageView) {
        GlideTransform.loadBadgeGray(context, url, imageView);
    }

    public static void loadCorner(Context context, byte[] url, ImageView imageView,int radius) {
        GlideTransform.loadCorner(context, url, imageView,radius);
    }
    public static void loadRound(Context context, String url, ImageView imageView) {
       GlideTransform.loadRound(context, url, imageView);
    }
    public static void loadRoundBoardPx(Context context, String url, ImageView imageView, int boardWidth, int borderColor) {
        GlideTransform.loadRoundBoardPx(context, url, imageView, boardWidth, borderColor);
    }
    public static void loadRoundBoard(Context context, String url, ImageView imageView, int boardWidth, int borderColor) {
        GlideTransform.loadRoundBoard(context, url, imageView, boardWidth, borderColor);
    }
    public static void loadRoundBoard(Context context, int url, ImageView imageView, int boardWidth, int borderColor) {
        GlideTransform.loadRoundBoard(context, url, imageView, boardWidth, borderColor);
    }
    public static void loadRoundConner(Context context, int resId, int width, int height, ImageView imageView, int corner) {
        GlideTransform.loadRoundConner(context, resId, width, height, imageView, corner);
    }
    /**
     * 圆角
     * */
    public static void loadRoundConner(Context context, String url, ImageView imageView, int radius) {
        GlideTransform.loadRoundConner(context, url, imageView, radius);
    }
    public static void loadRoundConner(Context context, int url, ImageView imageView, int radius) {
        GlideTransform.loadRoundConner(context, url, imageView, radius);
    }
    public static void loadRoundConnerMask(Context context, String url, ImageView imageView, int radius, int mask) {
        GlideTransform.loadRoundConnerMask(context, url, imageView, radius, mask);
    }

    public static void loadRoundConnerBoardMask(Context context, String url, ImageView imageView, int radius,int  boardWidth,int boardColor, int mask) {
        GlideTransform.loadRoundConnerBoardMask(context, url, imageView, radius, boardWidth,boardColor,mask);
    }

    public static void loadRoundBoardMask(Context context, String url, ImageView imageView,int  boardWidth,int boardColor, int mask) {
        GlideTransform.loadRoundBoardMask(context, url, imageView,boardWidth,boardColor, mask);
    }

    public static void loadBlurTransformation(Context context, String url, ImageView imageView,int blurRadius,int downSampling) {
        GlideTransform.loadBlurTransformation(context, url, imageView,blurRadius,downSampling);
    }

    /**
     * Loads a resource into a view-less CustomTarget, so the result reaches the caller only
     * through the listener. A null listener makes the load run and drop its result.
     */
    public static void loadBitmap(final Context context, int url, final LoadListener listener) {
        if (isContextDestroy(context)) {
            return;
        }
        // With a CustomTarget the placeholder is never drawn anywhere. It reaches this code only
        // as the drawable handed to onLoadCleared.
        Glide.with(context).asBitmap().apply(new RequestOptions().placeholder(R.drawable.ic_default)).load(url).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The check is repeated here because the result arrives asynchronously, after the
                // context may have been destroyed.
                if (isContextDestroy(context)) {
                    return;
                }
                if (listener != null) {
                    listener.onLoadBitmap(resource);
                }
            }

            // Glide calls this when the request is cleared. If the drawable given is a
            // BitmapDrawable, its bitmap is sent to the listener as well. The listener can
            // therefore be called twice for one load: once with the image and once with the
            // placeholder.
            public void onLoadCleared(Drawable placeholder) {
                if (isContextDestroy(context)) {
                    return;
                }
                if (listener != null && placeholder instanceof BitmapDrawable) {
                    listener.onLoadBitmap(((BitmapDrawable) placeholder).getBitmap());
                }
            }
        });
    }

    /**
     * Same flow as the resource-id overload, but loads from a URL string; both callback bodies
     * should be kept in step.
     */
    public static void loadBitmap(final Context context, String url, final LoadListener listener) {
        if (isContextDestroy(context)) {
            return;
        }
        Glide.with(context).asBitmap().apply(new RequestOptions().placeholder(R.drawable.ic_default)).load(url).into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (isContextDestroy(context)) {
                    return;
                }
                if (listener != null) {
                    listener.onLoadBitmap(resource);
                }
            }

            public void onLoadCleared(Drawable placeholder) {
                if (isContextDestroy(context)) {
                    return;
                }
                if (listener != null && placeholder instanceof BitmapDrawable) {
                    listener.onLoadBitmap(((BitmapDrawable) placeholder).getBitmap());
                }
            }
        });
    }

    /**
     * Blocks the calling thread until Glide finishes, so it has to run off the main thread, where
     * Glide's get() throws. It returns null when the load fails or the wait is interrupted, and
     * callers must check for that.
     */
    public static Bitmap syncLoadBitmap(Context context, String url) {
        Bitmap bitmap = null;
        try {
                    bitmap = Glide.with(context).asBitmap()
                            .load(url)
                            .submit().get();

        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }



    /**
     * Transforms run in the listed order: centre crop to the view size, cut to a circle, then
     * CircleBoardCrop adds the border. boardWidth goes through dip2Px before reaching
     * CircleBoardCrop, and that result is the width CircleBoardCrop draws.
     */
    public static void loadGiftUser(Context context, String url, ImageView imageView, int boardWidth, int boardColor) {
        if (isContextDestroy(context)) {
            return;
        }
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.ic_default_gift_user)
                .transforms(new CenterCrop(), new CircleCrop(), new CircleBoardCrop(dip2Px(context,boardWidth), boardColor));
        // Loading into the ImageView lets Glide cancel any earlier request on the same view before
        // starting this one.
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public static void clearMemory(Context context) {
        // Clears only Glide's memory caches; the disk cache is untouched.
        Glide.get(context).clearMemory();
    }

    public static void clearCache(Context context) {
        // Glide requires clearMemory on the main thread, where callers call this, and
        // clearDiskCache on a background thread.
        Glide.get(context).clearMemory();
        // Each call starts a new unnamed thread and reports no completion, so callers cannot tell
        // when the disk cache is empty.
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }
}
