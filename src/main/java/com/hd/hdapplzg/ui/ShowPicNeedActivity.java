/*
 * Shows one stored image in a zoomable view and closes on any touch that reaches the activity. The
 * file path comes from the "path" extra and is resolved against the prefix from Common.getimgsrc.
 */
package com.hd.hdapplzg.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.MotionEvent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.utils.ZoomImageView;

/**
 * 显示大图
 */
public class ShowPicNeedActivity extends BaseActivity {
    private ZoomImageView zoomImageView;
    private String  imagePath;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zoomable_image;
    }

    @Override
    protected void initView() {
        zoomImageView= (ZoomImageView) findViewById(R.id.zoom_image_view);
    }

    @Override
    protected void initData() {
        imagePath = getIntent().getStringExtra("path");
        // The extra is appended directly after the prefix. decodeFile returns null when the file
        // cannot be decoded, which leaves the view empty.
        Bitmap bitmap = BitmapFactory.decodeFile(Common.getimgsrc() + imagePath);
        zoomImageView.setImageBitmap(bitmap);
    }

    @Override
    public void onHDClick(View v) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(bitmap != null){
            bitmap.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch event that reaches the activity closes the screen before the default handling
        // runs.
        finish();
        return super.onTouchEvent(event);
    }
}
