/*
 * Stand-in for Fresco's image view (com.facebook.drawee.view.SimpleDraweeView): the served Fresco
 * 1.13.0 cannot start under Robolectric (see Fresco). It hands the image to Universal Image Loader,
 * which the app sets up in AppContext and which fetches and decodes it.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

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
}
