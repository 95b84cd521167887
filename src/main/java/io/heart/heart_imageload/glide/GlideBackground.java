/*
 * Loads images with Glide and puts them on a view's background instead of its image content. Every
 * entry point first checks GlideBase.isContextDestroy and returns early. Each callback checks it
 * again, because the load finishes asynchronously and the Activity may be gone by then. Two kinds
 * of target are used. CustomViewTarget is bound by Glide to the view, so a new load on that view
 * replaces the old one. CustomTarget is not bound to any view and reaches the view only through
 * the captured reference.
 */
package io.heart.heart_imageload.glide;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.heart.heart_imageload.R;

public class GlideBackground extends GlideBase {
    public static void loadBackground(final Context context, String url, final View view) {
        if (isContextDestroy(context)) {
            return;
        }

        // Only a placeholder option is set, and onResourceLoading is not overridden. The
        // placeholder therefore reaches the background only when Glide clears this request, not
        // while the load is running.
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(R.drawable.ic_default)).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                // Glide can clear the target after the Activity has ended, and this guard keeps
                // the callback from touching the view in that case.
                if (isContextDestroy(context)) {
                    return;
                }
                view.setBackground(placeholder);
            }

            // On failure nothing is done, so the background keeps the drawable it already had.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (isContextDestroy(context)) {
                    return;
                }
                // getCurrent returns the drawable being shown at this moment; for a plain
                // BitmapDrawable that is the drawable itself.
                view.setBackground(resource.getCurrent());
            }


        });
    }

    public static void loadBackground(final Context context, int drawable, final View view) {
        if (isContextDestroy(context)) {
            return;
        }
        // Follows the same flow as the URL overload, but for a resource id. Because onLoadFailed
        // below is empty, a failed load leaves the current background in place.
        Glide.with(context).load(drawable).apply(new RequestOptions().placeholder(R.drawable.ic_default).error(R.drawable.ic_default)).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(Drawable placeholder) {
                if (isContextDestroy(context)) {
                    return;
                }
                view.setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                if (isContextDestroy(context)) {
                    return;
                }
                view.setBackground(resource.getCurrent());
            }
        });
    }


    public static void loadBackgroundNoCache(final Context context, String url, final ImageView view) {
        if (isContextDestroy(context)) {
            return;
        }
        // NONE means the decoded image is neither read from nor written to the disk cache, while
        // dontAnimate turns off Glide's transition.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url).apply(options)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        // Only bitmap-backed drawables whose bitmap is still live are applied. Any
                        // other drawable type, or a recycled bitmap, leaves the background
                        // untouched.
                        if (resource instanceof BitmapDrawable && !((BitmapDrawable) resource.getCurrent()).getBitmap().isRecycled()) {
                            view.setBackground(resource.getCurrent());
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        // After clearing, Glide may reuse the bitmap, so the view must stop
                        // drawing it. The background is reset to null rather than to a
                        // placeholder.
                        view.setBackground(null);
                    }
                });
    }

    public static void loadBackgroundNoCache(final Context context, int drawable, final ImageView view) {
        if (isContextDestroy(context)) {
            return;
        }
        // Unlike the URL no-cache overload, this one binds to the view. It also shows the
        // placeholder during the load through onResourceLoading.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .placeholder(R.drawable.ic_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(drawable)
                .apply(options)
                .into(new CustomViewTarget<ImageView, Drawable>(view) {
                    @Override
                    protected void onResourceLoading(@Nullable Drawable placeholder) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        // Called when the request starts, so the default drawable fills the
                        // background until the resource or a clear arrives.
                        view.setBackground(placeholder);
                    }

                    @Override
                    protected void onResourceCleared(@Nullable Drawable placeholder) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        view.setBackground(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        view.setBackground(resource.getCurrent());
                    }
                });
    }

    /**
     * @param borderRadius dp
     */
    public static void loadBackgroundRoundConner(final Context context, String url, final View view, int borderRadius) {
        if (isContextDestroy(context)) {
            return;
        }
        // borderRadius is in dp and is converted with dip2Px, so 8 dp on a density-2 screen
        // becomes 16 px. CenterCrop runs before RoundedCorners, so the corners are cut on the
        // cropped result.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .transform(new CenterCrop(), new RoundedCorners(dip2Px(context, borderRadius)))
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context)
                .load(url).apply(options)
                .into(new CustomTarget<Drawable>() {

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {

                        if (isContextDestroy(context)) {
                            return;
                        }

                        if (resource instanceof BitmapDrawable && !((BitmapDrawable) resource.getCurrent()).getBitmap().isRecycled()) {
                            // A null view makes both callbacks skip the assignment.
                            if (view != null) {
                                view.setBackground(resource.getCurrent());
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                        if (isContextDestroy(context)) {
                            return;
                        }
                        if (view != null) {
                            view.setBackground(null);
                        }
                    }
                });
    }
}
