/*
 * Lists the products already chosen, one row each, showing the name, the price after a ￥ sign and
 * a picture loaded from the product's image path. The adapter keeps the caller's list reference
 * and reads it on every call, and each row's views are looked up once and then reused through a
 * ViewHolder tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.hd.hdapplzg.utils.VolleyManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * 已选商品列表
 */
public class ChosenProductAdapter extends BaseAdapter {

    private List<FoodsBean.DataBean> products;

    private Context context;

    private DisplayImageOptions displayOptions;

    private com.android.volley.RequestQueue requestQueue;

    private ImageLoadingListener imageDownloader = new AppImageDownloader();


    /**
     * Gets the request queue from the VolleyManager singleton and builds image options that show
     * the logo while loading, for an empty URI and on failure, cache on disk but not in memory,
     * and decode subsampled RGB_565 bitmaps.
     */
    public ChosenProductAdapter(List<FoodsBean.DataBean> products, Context context) {
        super();
        this.products = products;
        this.context = context;
        this.requestQueue = VolleyManager.getInstance(context).getRequestQueue();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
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
        // The row id is simply the position, so ids do not follow an item when the list changes
        // order.
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // views are cached in a holder stored as the tag; otherwise the cached holder is reused.
        if(convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.choosed_prods_item, null);
            holder.nameText = (TextView)convertView.findViewById(R.id.tv_pro_name);
            holder.priceText = (TextView)convertView.findViewById(R.id.tv_price);
            holder.picView = (SimpleDraweeView)convertView.findViewById(R.id.niv_pro_pic);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        holder.nameText.setText(products.get(position).getName());
        // The price is appended to the currency sign, so a price of 12.5 is shown as "￥12.5".
        holder.priceText.setText("￥"+products.get(position).getPrice());
        // The path string is handed to the drawee view, which loads the image itself.
        holder.picView.setImageURI(products.get(position).getImgpath());
        return convertView;
    }

    public class ViewHolder {
        TextView nameText;
        TextView priceText;
        SimpleDraweeView picView;
    }
}
