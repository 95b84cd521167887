/*
 * Sets up Fresco with downsampling enabled, so decoded images can be scaled down toward the
 * requested size. This must run before any FrescoUtils call.
 */
package io.heart.heart_imageload;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * 图片加载初始化
 * */
public class ImageLoader {

    public static void init(Context context) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(context)
                .setDownsampleEnabled(true)
                .build();
        Fresco.initialize(context, config);
    }
}
