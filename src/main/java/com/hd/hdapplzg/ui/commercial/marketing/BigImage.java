/*
 * Transparent full-screen image viewer. getLayoutId supplies the layout, initView loads the image
 * whose URL arrives in the Intent's "path" extra, and any touch on the screen closes it.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class BigImage extends BasetranActivity {
    private ImageView imageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    protected void initView() {
        imageView = (ImageView) findViewById(R.id.bigimg);
        // The view is cast to SimpleDraweeView, the Fresco view whose setImageURI fetches a remote
        // URI.
        imageView = (SimpleDraweeView) findViewById(R.id.bigimg);
        imageView.setImageURI(Uri.parse(getIntent().getStringExtra("path") + "?imageView2/2/h/600"));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {

    }

    //触摸任意处关闭
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Finishes on the first touch event of any kind, including a down or a move.
        finish();
        return super.onTouchEvent(event);
    }
}
