/*
 * Loads an image into a Fresco SimpleDraweeView and, once the final image arrives, resizes the
 * view to the given width with a height that keeps the image's aspect ratio. The layout params are
 * read from the view at call time, changed inside the controller listener, then set back on the
 * view.
 */
package com.hd.hdapplzg.adapter;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 动态设置image宽度
 */

public class ImageLoadHelper {
    public static void loadImage(SimpleDraweeView view, String url, int width) {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo> controllerListener = new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo, @Nullable Animatable anim) {
                // Without image info the view keeps its current size.
                if (imageInfo == null) {
                    return;
                }
                int imageHeight = imageInfo.getHeight();
                int imageWidth = imageInfo.getWidth();
                layoutParams.width = width;
                // Height is imageHeight * width / imageWidth, with the product taken in int and
                // the result truncated; e.g. an 800x600 image at width 400 gives 600*400/800 =
                // 300.
                layoutParams.height = (int) ((float) (imageHeight * width) / imageWidth); //经过宽度的处理，高度也很容算
                view.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable com.facebook.imagepipeline.image.ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                // On failure only the stack trace is printed and the view keeps its layout.
                throwable.printStackTrace();
            }
        };

        view.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(controllerListener)
                .setUri(Uri.parse(url))
                .build());
    }

}
