/*
 * Full-screen viewer: the URL from the "path" extra is loaded with the shared ImageLoader, the
 * bitmap goes into a ZoomImageView, and the activity is that view's click listener, with onHDClick
 * finishing it.
 */
package com.hd.hdapplzg.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * 显示大图：载入 "path" 给的图片地址，可缩放；单击关闭。
 */
public class ShowpicturebigActivity extends BasetranActivity {
    private ZoomImageView zoomImageView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoomable_image;
    }

    @Override
    protected void initView() {
        zoomImageView = (ZoomImageView) findViewById(R.id.zoom_image_view);
        zoomImageView.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        String path = getIntent().getStringExtra("path");
        // Loaded without a target view, so nothing is shown if the load fails; the callback sets
        // the bitmap and ZoomImageView refits it.
        ImageLoader.getInstance().loadImage(path, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                zoomImageView.setImageBitmap(loadedImage);
            }
        });
    }

    @Override
    public void onHDClick(View v) {
        finish();
    }
}
