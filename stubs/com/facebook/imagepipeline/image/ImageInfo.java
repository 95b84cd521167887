package com.facebook.imagepipeline.image;

/**
 * Stand-in for Fresco's image info: the type the app's listeners are declared with.
 */
public interface ImageInfo {
}
