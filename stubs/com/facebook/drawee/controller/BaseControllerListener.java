/*
 * Stand-in for Fresco's do-nothing controller listener (com.facebook.drawee.controller.BaseControllerListener):
 * the served Fresco 1.13.0 cannot start under Robolectric (see Fresco). Callers override the callbacks
 * they need; SimpleDraweeView.setController calls onFinalImageSet once Universal Image Loader has shown
 * the image, and onFailure when it could not load it.
 */
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

public class BaseControllerListener<INFO> {

    public void onFinalImageSet(String id, INFO imageInfo, Animatable animatable) {
    }

    public void onIntermediateImageSet(String id, INFO imageInfo) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
