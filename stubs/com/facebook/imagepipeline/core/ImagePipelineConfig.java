package com.facebook.imagepipeline.core;

import android.content.Context;

/**
 * Stand-in for Fresco's pipeline config: the downsample setting the app makes.
 */
public class ImagePipelineConfig {

    private final boolean downsampleEnabled;

    private ImagePipelineConfig(Builder builder) {
        this.downsampleEnabled = builder.downsampleEnabled;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isDownsampleEnabled() {
        return downsampleEnabled;
    }

    public static class Builder {

        private boolean downsampleEnabled;

        public Builder setDownsampleEnabled(boolean downsampleEnabled) {
            this.downsampleEnabled = downsampleEnabled;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
