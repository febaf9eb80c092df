/*
 * Shows dish rows with a name, a cuisine label, a price and a network image loaded through
 * Volley's NetworkImageView. The cuisine is stored as an integer code, and a switch turns it into
 * a display label. Images come through the ImageLoader held by the VolleyManager singleton, so
 * every adapter built with it shares the same image cache. Every field is rebound on each getView
 * call, because rows are recycled.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.ShopMenu;
import com.hd.hdapplzg.utils.VolleyManager;

import java.util.List;

public class ShopMenuAdapter2 extends BaseAdapter {


    public class ViewHolder {
        TextView nameView;
        TextView countView;
        NetworkImageView imageView;
        TextView priceView;
        Button addButton;
    }

    private List<ShopMenu> menus;

    private Context context;

    private ImageLoader imageLoader;

    public ShopMenuAdapter2(List<ShopMenu> menus, Context context) {
        this.menus = menus;
        this.context = context;
        // Taken from the VolleyManager singleton for this context; NetworkImageView needs this
        // loader to fetch and cache images.
        imageLoader = VolleyManager.getInstance(context).getImageLoader();//图片缓存管理器
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public Object getItem(int position) {
        return menus.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in; its view lookups are stored
        // in the holder kept as the row's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.foods_piliang_item, null);

            holder.nameView = (TextView) convertView.findViewById(R.id.foodname);
            holder.countView = (TextView) convertView.findViewById(R.id.foodcount);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.foodimage);
            holder.priceView = (TextView) convertView.findViewById(R.id.foodprice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameView.setText(menus.get(position).getName());
        // Codes 0 to 22 each map to their own label. Code 23 and any other value, negative ones
        // included, fall to the same last label, e.g. a code of 30 shows the same text as 23.
        switch (menus.get(position).getCuisine()) {
            case 0:
                holder.countView.setText("川菜");
                break;
            case 1:
                holder.countView.setText("湘菜");
                break;
            case 2:
                holder.countView.setText("粤菜");
                break;
            case 3:
                holder.countView.setText("鲁菜");
                break;
            case 4:
                holder.countView.setText("东北菜");
                break;
            case 5:
                holder.countView.setText("西北菜");
                break;
            case 6:
                holder.countView.setText("浙菜");
                break;
            case 7:
                holder.countView.setText("苏菜");
                break;
            case 8:
                holder.countView.setText("上海菜");
                break;
            case 9:
                holder.countView.setText("京菜");
                break;
            case 10:
                holder.countView.setText("闽菜");
                break;
            case 11:
                holder.countView.setText("徽菜");
                break;
            case 12:
                holder.countView.setText("晋菜");
                break;
            case 13:
                holder.countView.setText("淮扬菜");
                break;
            case 14:
                holder.countView.setText("清真");
                break;
            case 15:
                holder.countView.setText("客家菜");
                break;
            case 16:
                holder.countView.setText("新疆菜");
                break;
            case 17:
                holder.countView.setText("贵州菜");
                break;
            case 18:
                holder.countView.setText("豫菜");
                break;
            case 19:
                holder.countView.setText("云南菜");
                break;
            case 20:
                holder.countView.setText("鄂菜");
                break;
            case 21:
                holder.countView.setText("赣菜");
                break;
            case 22:
                holder.countView.setText("西餐");
                break;
            case 23:
                holder.countView.setText("其他");
                break;
            default:
                holder.countView.setText("其他");
                break;
        }
        // Prefixes the currency sign; string concatenation turns the price into text, so setText
        // never reads it as a resource id.
        holder.priceView.setText("￥"+menus.get(position).getPrice());

        // With a null path the row shows the default image instead of the previous dish's image.
        if (menus.get(position).getImgpath() != null) {
            // Binding the URL with the shared loader starts a fetch, or reuses a cached image, for
            // this dish.
            holder.imageView.setImageUrl(menus.get(position).getImgpath(), imageLoader);
            holder.imageView.setDefaultImageResId(R.mipmap.logo_index);
            holder.imageView.setErrorImageResId(R.mipmap.logo_index);
        } else {
            holder.imageView.setDefaultImageResId(R.mipmap.logo_index);
            // Clearing the URL drops any image request left on this recycled view, and
            // setImageResource then shows the logo right away.
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.mipmap.logo_index);
        }

        return convertView;
    }
}
