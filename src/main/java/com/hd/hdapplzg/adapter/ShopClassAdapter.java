/*
 * Shows each ShopClass.DataBean as one feileiadapter row holding its name, recycling rows with a
 * ShopClassViewHolder kept in the view's tag, so the TextView lookup happens once per inflated
 * row.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.ShopClass;

import java.util.ArrayList;

public class ShopClassAdapter extends BaseAdapter{
    /**
     * Typed as ArrayList and stored as given; the adapter reads it live on every getCount and
     * getView.
     */
    private ArrayList <ShopClass.DataBean> shopClasses;
    private Context context;

    public ShopClassAdapter(ArrayList<ShopClass.DataBean> shopClasses, Context context) {
        this.shopClasses = shopClasses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return shopClasses.size();
    }

    @Override
    public Object getItem(int i) {
        return shopClasses.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ShopClassViewHolder shopClassViewHolder;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.feileiadapter,null);
            shopClassViewHolder = new ShopClassViewHolder();
            shopClassViewHolder.nameText = (TextView) convertView.findViewById(R.id.namesss);
           convertView.setTag(shopClassViewHolder);
        }else {
            shopClassViewHolder = (ShopClassViewHolder) convertView.getTag();
        }
        // Runs on every bind, new or recycled, so the row always shows the name for position i.
        shopClassViewHolder.nameText.setText(shopClasses.get(i).getName());
        return convertView;
    }
    /**
     * Caches the name TextView for one row.
     */
    public class ShopClassViewHolder{
        TextView nameText;
    }
}
