/*
 * Image-loader callback that runs a 500 ms fade on an ImageView when a bitmap for a URI arrives,
 * but only the first time that URI completes in this process. The static set is its only state,
 * and nothing here ever removes an entry from it.
 */
package com.hd.hdapplzg.utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Image loading listener that fades an image in the first time its URL is shown. Later displays of
 * the same URL (a recycled list row, the memory cache) appear at once, so scrolling does not
 * flicker.
 */
public class AppImageDownloader extends SimpleImageLoadingListener {
    /**
     * Shared by all instances, so a URL shown by one list is not faded again in another.
     */
    private static final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null && view instanceof ImageView) {
            // Set.add returns true only for a URI not yet present, so the check and the record
            // happen as one step on the synchronized set.
            if (displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    }
}
