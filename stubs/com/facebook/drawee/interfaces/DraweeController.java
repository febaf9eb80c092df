/*
 * Stand-in for Fresco's image controller (com.facebook.drawee.interfaces.DraweeController, an
 * interface there): the served Fresco 1.13.0 cannot start under Robolectric (see Fresco). It only
 * holds what PipelineDraweeControllerBuilder was given; SimpleDraweeView.setController shows it.
 */
package com.facebook.drawee.interfaces;

import android.net.Uri;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Fresco's interface has neither getter; its hierarchy and attach/detach methods are absent here.
 */
public class DraweeController {
    private final Uri uri;
    private final BaseControllerListener<? super ImageInfo> listener;

    public DraweeController(Uri uri, BaseControllerListener<? super ImageInfo> listener) {
        this.uri = uri;
        this.listener = listener;
    }

    public Uri getUri() {
        return uri;
    }

    public BaseControllerListener<? super ImageInfo> getControllerListener() {
        return listener;
    }
}
