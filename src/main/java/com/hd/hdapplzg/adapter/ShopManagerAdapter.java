/*
 * Builds rows for a list of Product from the shop_user_gly_item layout, which has an avatar, a
 * level image, a name and a phone field. Each row's views are found once when the row is inflated
 * and are then kept in a ViewHolder attached as the row's tag. Image options are prepared in the
 * constructor.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

public class ShopManagerAdapter extends BaseAdapter {

    public class ViewHolder {
        private ImageView avatarView;
        private ImageView levelImageView;
        private TextView nameView;
        private TextView phoneView;
    }

    /**
     * Listener object for image loading events, created once per adapter.
     */
    private ImageLoadingListener displayer = new AppImageDownloader();
    private List<Product> products;

    private Context context;

    private DisplayImageOptions displayOptions;

    public ShopManagerAdapter(List<Product> products, Context context) {
        this.products = products;
        this.context = context;
        // The logo appears while loading, for an empty URI and on failure. Images are cached on
        // disk only, decoded as RGB_565, which takes two bytes per pixel, and downsampled by
        // integer factors.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The views are looked up only on first inflation; a recycled row gets them back from its
        // tag instead of searching the layout again.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shop_user_gly_item, null);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.gly_img_tou);
            holder.levelImageView = (ImageView) convertView.findViewById(R.id.gly_lv_imgs);
            holder.nameView = (TextView) convertView.findViewById(R.id.gly_name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.gly_phone);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }
}
