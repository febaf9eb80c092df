/*
 * Stand-in for Fresco's decoded-image info (com.facebook.imagepipeline.image.ImageInfo): the served
 * Fresco 1.13.0 cannot start under Robolectric (see Fresco). Only the size is kept.
 */
package com.facebook.imagepipeline.image;

public interface ImageInfo {

    int getWidth();

    int getHeight();
}
