/*
 * Shows goods in a list, each row with a network image, a name and a price line. The constructor
 * takes the Volley ImageLoader from VolleyManager once; getView reuses rows through a holder in
 * the view's tag and hands each row's image URL to that loader, which fetches the picture and sets
 * it on the NetworkImageView.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.GoodOfShopping;
import com.hd.hdapplzg.utils.VolleyManager;

import java.util.List;

public class FreshFoodAdapter extends BaseAdapter {
    private Context context;
    private List<GoodOfShopping> items;
    /**
     * Obtained once in the constructor and passed to every row's image view.
     */
    private ImageLoader imageLoader;
    public FreshFoodAdapter(List<GoodOfShopping> items, Context context){
        this.items = items;
        this.context = context;
        imageLoader = VolleyManager.getInstance(context).getImageLoader();

    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FreshFoodViewHolder holder = null;
        if (convertView == null) {
            holder = new FreshFoodViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.onefreshfood_food_item, null);
            holder.imageView = ((NetworkImageView) convertView.findViewById(R.id.freshfoodimage));
            holder.nameView = ((TextView) convertView.findViewById(R.id.freshfood_name));
            holder.priceView = ((TextView) convertView.findViewById(R.id.freshfood_price));
            convertView.setTag(holder);
        } else {
            holder = (FreshFoodViewHolder) convertView.getTag();
        }
        // Null and empty image paths both take the fallback branch; any other string is used as
        // the image URL.
        if (items.get(position).getImgsrc() != null && !"".equals(items.get(position).getImgsrc())){
            // The default resource shows while the URL loads, and the error resource replaces it
            // if the load fails.
            holder.imageView.setDefaultImageResId(R.mipmap.logo_index);
            holder.imageView.setErrorImageResId(R.mipmap.logintitle);
            holder.imageView.setImageUrl(items.get(position).getImgsrc(),imageLoader);
        }else {
            // Clears any URL set earlier on a recycled view, so a pending load for another row
            // cannot finish into it, then shows the logo.
            holder.imageView.setDefaultImageResId(R.mipmap.logo_index);
            holder.imageView.setImageUrl(null, imageLoader);
            holder.imageView.setImageResource(R.mipmap.logo_index);
        }

        holder.nameView.setText(items.get(position).getName());
        // The price is appended as is after a fixed label, with no currency formatting.
        holder.priceView.setText("价格  "+ items.get(position).getPrice());
        return convertView;
    }

    /**
     * Stored in the row's tag so findViewById runs once per inflated row.
     */
    public  class FreshFoodViewHolder{
        NetworkImageView imageView;
        TextView nameView;
        TextView priceView;
    }
}
