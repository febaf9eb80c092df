/*
 * Shows the shop's QR code full screen, loading the inherited user's qrcode URI into a Fresco
 * SimpleDraweeView only when external storage is mounted. A tap on the surrounding layout closes
 * the screen, while a long press is consumed with no further action. initData also builds
 * Universal Image Loader display options with a rounded displayer and one placeholder for the
 * loading, empty and failed states.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.ImageLoader;

/****
 * 店铺二维码大图
 */
public class CircleCommercialShopQRcode extends BaseActivity implements View.OnLongClickListener {


    private RelativeLayout layoutQrcode;
    private SimpleDraweeView ivQrcode;

    private DisplayImageOptions displayOptions;
    private ImageLoader imageLoader;
    private ImageLoadingListener imageDecoder;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_commercial_erweima;
    }

    @Override
    protected void initView() {
        ivQrcode = (SimpleDraweeView) findViewById(R.id.circle_commercial_shop_erweimabig);
        layoutQrcode = (RelativeLayout) findViewById(R.id.erweimaying);
        layoutQrcode.setOnClickListener(this);
        // Both listeners sit on the same layout. The long-click handler returns true, so a long
        // press does not also fire the click that would close the screen.
        layoutQrcode.setOnLongClickListener(this);

    }

    /**
     * 有SD卡时显示二维码
     */
    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }

        imageDecoder = new AppImageDownloader();
        // The options turn off the memory cache and turn on the disk cache. They use RGB_565 at 2
        // bytes per pixel, subsample images by integer factors and round corners with radius 50.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.defaut_headportrait_big).showImageForEmptyUri(R.mipmap.defaut_headportrait_big)
                .showImageOnFail(R.mipmap.defaut_headportrait_big).cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(50)).build();

        String sdPath = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/sampleco/storeapp/";
        // Without mounted external storage the image is never set, so the view keeps its layout
        // default.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            initDialog();
        }

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.erweimaying:
                finish();
                break;
        }
    }

    /**
     * 下载二维码
     */
    private void initDialog() {
        // The QR image is whatever the stored qrcode string points to, passed to Fresco as given.
        ivQrcode.setImageURI(user.getQrcode());
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.erweimaying:
                break;

        }
        return true;
    }
}
