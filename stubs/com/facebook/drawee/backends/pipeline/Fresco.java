package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Stand-in for Fresco (com.facebook.fresco, whose image pipeline needs native code): the calls the
 * app makes. Images are decoded with BitmapFactory by the controllers this builds.
 */
public class Fresco {

    static volatile ImagePipelineConfig config;
    private static volatile ImagePipeline imagePipeline;

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        config = imagePipelineConfig;
        imagePipeline = new ImagePipeline();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    /**
     * Throws NullPointerException before initialize, as Fresco does.
     */
    public static ImagePipeline getImagePipeline() {
        if (imagePipeline == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return imagePipeline;
    }
}
