/*
 * Binds products for a management screen, showing a picture loaded through Universal Image Loader,
 * the name, the price and the sold count, plus a checkbox per row. Checkbox states live in a
 * static map keyed by row position, which the constructor resets and fills with false for each
 * index, and getView reads for each row. Because the map is static, building any new adapter
 * replaces the map that getCheckedStates returns to every caller. The checkbox tag is set to the
 * row position, which matches the map key.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.HashMap;
import java.util.List;
import java.util.logging.Handler;

public class ProductManageAdapter extends BaseAdapter {

    private List<Product> products;
    private Context context;
    private Boolean editMode;
    private Handler handler;
    private int position;
    Boolean allSelected;

   private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private int pageIndex;
    private Boolean showCheck;
    private int pageSize = 1;

    /**
     * Shared by all instances and read through the static getter; each constructor call replaces
     * it with a fresh map.
     */
    private static HashMap<Integer,Boolean> checkedStates;

    ImageLoadingListener imageDownloader = new AppImageDownloader();


    public ProductManageAdapter( Context context, List<Product> products, Boolean editMode) {
        super();
        this.context = context;
        this.editMode = editMode;
        this.products = products;
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.logo_index)
                .showImageForEmptyUri(R.mipmap.logo_index)
                .showImageOnFail(R.mipmap.logo_index)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The map must exist before initCheckedStates runs, because that method writes into it
        // through the getter.
        checkedStates = new HashMap<Integer,Boolean>();
        this.handler = handler;
        this.position = position;
        initCheckedStates();

    }

    /**
     * Puts one false entry per current product, so three products give keys 0, 1 and 2 all
     * unchecked. Every position shown must have a key, because getView unboxes the stored value.
     */
    private void initCheckedStates(){
        for(int i = 0; i<products.size();i++){
            getCheckedStates().put(i,false);
        }
    }

    /**
     * Returns the map currently held by the class, which is the one built by the most recently
     * constructed adapter.
     */
    public static HashMap<Integer, Boolean> getCheckedStates() {
        return checkedStates;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.foods_manage_item, null);
            holder = new ViewHolder();
            holder.picView = (ImageView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
            holder.goodsListView = (ListView) convertView.findViewById(R.id.lv_goods_manage);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
            holder.soldText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.shop_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // The tag lets code that receives the checkbox find which map key it belongs to.
        holder.checkBox.setTag(position);
        // Recycled rows take their checked state from the map, not from the reused checkbox, so a
        // state left over from another row does not carry across.
        holder.checkBox.setChecked(getCheckedStates().get(position));

        if(products != null && products.size() > 0) {
            // The image is requested only when the product has a picture path, with the logo as
            // placeholder and fallback.
            if(products.get(position).getPicPath() != null) {
                ImageLoader.getInstance().displayImage(products.get(position).getPicPath(),holder.picView,displayOptions,imageDownloader);
            }
            // A sold count of zero is shown as "-" and any other count as its number, so 5 shows
            // "5".
            if(products.get(position).getSoldNumber() == 0) {
                holder.soldText.setText("-");
            } else {
                holder.soldText.setText(products.get(position).getSoldNumber().toString());
            }
            // The price is shown after a ￥ sign, so a price of 9.9 shows "￥9.9".
            holder.priceText.setText("￥"+products.get(position).getPrice().toString());
            holder.nameText.setText(products.get(position).getName());
        } else {
            convertView = null;
        }

        return convertView;
    }

    /**
     * Views found once per inflated row; the checkbox is public.
     */
    public class ViewHolder {
        ListView goodsListView;
        TextView nameText;
        TextView priceText;
        ImageView picView;
        TextView soldText;
        ImageView editIcon;
        public CheckBox checkBox;

    }
}
