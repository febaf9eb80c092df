/*
 * Shows the images of a goods listing being published, one ImageView per row. The constructor
 * builds one set of Universal Image Loader display options. Each getView call hands the row's
 * ImageView to the shared ImageLoader singleton with those options and a shared loading listener.
 * The URL is Common.getimgsrc() followed by the item's image path.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.FabuGoods;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;

/**
 * 供应发布图片adapter
 */
public class FabuGoodsAdapter extends BaseAdapter {
    ArrayList<FabuGoods> images = new ArrayList<>();
    Context context;
    DisplayImageOptions displayOptions;

    public FabuGoodsAdapter(ArrayList<FabuGoods> images, Context context) {
        this.images = images;
        this.context = context;

        // Every state (loading, empty URI, failure) shows the same logo, so a recycled row drops
        // its old picture while the new one loads. Nothing is cached in memory or on disk, so each
        // bind loads the image again. RGB_565 uses 2 bytes per pixel, IN_SAMPLE_INT downsamples by
        // a whole-number factor, and a corner radius of 0 draws square corners.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false)
                .cacheOnDisk(false)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0))
                .build();

    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    ImageLoadingListener loadingListener = new AppImageDownloader();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.fabugoodsitemimg, null);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.imgtu);

            convertView.setTag(viewHolder);

        } else {

            viewHolder = (ViewHolder) convertView.getTag();

        }
        ImageLoader.getInstance().displayImage(Common.getimgsrc() + images.get(position).getImg(), viewHolder.image,
                displayOptions, loadingListener);

        return convertView;
    }


    public class ViewHolder {
        ImageView image;
    }

}
