package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Stand-in for Fresco's controller builder: the setters the app calls.
 */
public class PipelineDraweeControllerBuilder {

    private String uri;
    private ControllerListener<? super ImageInfo> listener;

    public PipelineDraweeControllerBuilder setUri(String uriString) {
        this.uri = uriString;
        return this;
    }

    /**
     * BitmapFactory decodes only the first frame of an animated image, so there is nothing to play.
     */
    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean enabled) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> controllerListener) {
        this.listener = controllerListener;
        return this;
    }

    public AbstractDraweeController build() {
        return new PipelineDraweeController(uri, listener, Fresco.config != null && Fresco.config.isDownsampleEnabled());
    }
}
