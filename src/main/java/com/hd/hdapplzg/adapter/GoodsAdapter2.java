/*
 * Shows goods rows with an image, name and price, loading the images through Universal Image
 * Loader. It uses placeholder and disk-cache options built once per adapter. The constructor also
 * resets a static map of per-position check states to all false. Other code reads that map through
 * the static getter, so it reflects whichever adapter was built last.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.GoodOfShopping;
import com.hd.hdapplzg.domain.OrderOutShopCarMenu;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;

public class GoodsAdapter2 extends BaseAdapter {

    private int selectedPosition = -1;

    public class ViewHolder {
        ImageView imageView;
        TextView nameView;
        TextView priceView;
        LinearLayout container;
        Button addButton;
        TextView statsView;
    }

    /**
     * Listener handed to every displayImage call so AppImageDownloader receives the load events
     * for each row image.
     */
    ImageLoadingListener displayer = new AppImageDownloader();
    private ImageLoader imageLoader;
    private List<GoodOfShopping> goods;

    private Context context;

    private DisplayImageOptions displayOptions;
    public static OrderOutShopCarMenu orderMenu;

    /**
     * Static, so every instance shares one map, and each new adapter replaces it with a fresh one.
     */
    private static HashMap<Integer, Boolean> checkedStates; // 用于记录每一项的选中状态
    public GoodsAdapter2(List<GoodOfShopping> goods, Context context) {
        this.goods = goods;
        this.context = context;
        checkedStates = new HashMap<Integer, Boolean>();
        // The logo is shown while loading, for an empty URI and on failure. Images are cached on
        // disk but not in memory, decoded as RGB_565 and downsampled by integer factors; the
        // rounded displayer uses a corner radius of 0.
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false).cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT).bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer(0)).build();
        // Must run after the goods list is assigned, since it takes its keys from that list's
        // size.
        initCheckedStates();
    }
    /**
     * 初始化每一项的状态，设置都为未选中
     */
    private void initCheckedStates() {
        // For three goods the map becomes {0=false, 1=false, 2=false}; an empty list leaves it
        // empty.
        for (int i = 0; i < goods.size(); i++) {
            getCheckedStates().put(i, false);
        }
    }
    @Override
    public int getCount() {
        return goods.size();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        orderMenu = new OrderOutShopCarMenu();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shopingmall_shop_goods_item, null);
            holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.good_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.goodname);
            holder.priceView = (TextView) convertView.findViewById(R.id.good_price);
            holder.container = (LinearLayout) convertView.findViewById(R.id.clickjian);
            // The tags are set only when the row is first inflated; a recycled row keeps the tags
            // it already had.
            holder.container.setTag(position);
            holder.addButton = (Button) convertView.findViewById(R.id.clickjia);
            holder.addButton.setTag(position);
            holder.statsView = (TextView) convertView.findViewById(R.id.tongji);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (goods.get(position).getImgsrc() != null) {

        }
        // Called on every bind, so a recycled row's image view is reassigned to the current item's
        // URL; the placeholder covers a null or empty URL.
        ImageLoader.getInstance().displayImage(goods.get(position).getImgsrc(), holder.imageView, displayOptions, displayer);
        holder.nameView.setText(goods.get(position).getName());
        // Concatenating with an empty string turns the price into text, which keeps setText from
        // reading a numeric value as a string resource id.
        holder.priceView.setText("" + goods.get(position).getPrice());

        return convertView;
    }

    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
    }

    public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
    }
}
