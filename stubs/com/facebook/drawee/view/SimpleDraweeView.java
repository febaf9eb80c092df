/*
 * Stand-in for Fresco's image view (com.facebook.drawee.view.SimpleDraweeView): the served Fresco
 * 1.13.0 cannot start under Robolectric (see Fresco). It hands the image to Universal Image Loader,
 * which the app sets up in AppContext and which fetches and decodes it. A controller's listener is
 * told the image is set (with its size) once Universal Image Loader has shown it, or of the failure.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.ImageInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class SimpleDraweeView extends ImageView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageURI(Uri uri) {
        ImageLoader.getInstance().displayImage(uri == null ? null : uri.toString(), this);
    }

    public void setImageURI(String uriString) {
        ImageLoader.getInstance().displayImage(uriString, this);
    }

    public void setController(DraweeController controller) {
        final BaseControllerListener<? super ImageInfo> listener = controller.getControllerListener();
        Uri uri = controller.getUri();
        // Only onFinalImageSet and onFailure ever reach the listener here, while Fresco also calls
        // onSubmit when a request starts.
        ImageLoader.getInstance().displayImage(uri == null ? null : uri.toString(), this, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, final Bitmap bitmap) {
                if (listener != null && bitmap != null) {
                    // This ImageInfo gives only width and height, and the animatable is always
                    // null, which Fresco passes only for images that are not animated.
                    listener.onFinalImageSet(imageUri, new ImageInfo() {
                        @Override
                        public int getWidth() {
                            return bitmap.getWidth();
                        }

                        @Override
                        public int getHeight() {
                            return bitmap.getHeight();
                        }
                    }, null);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (listener != null) {
                    Throwable cause = failReason.getCause();
                    listener.onFailure(imageUri, cause != null ? cause : new Exception("" + failReason.getType()));
                }
            }
        });
    }
}
