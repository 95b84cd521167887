package com.facebook.imagepipeline.core;

/**
 * Stand-in for Fresco's image pipeline. The stand-in keeps no memory cache (each controller holds
 * only the bitmap its view shows), so there is nothing for clearMemoryCaches to drop.
 */
public class ImagePipeline {

    public void clearMemoryCaches() {
    }
}
