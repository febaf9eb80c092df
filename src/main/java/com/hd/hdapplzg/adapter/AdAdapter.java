/*
 * Feeds a list view with ads: each row inflates the ad item layout and fills two text views with
 * an Ad's name and intro. A ViewHolder kept as the row's tag carries the looked-up views, so
 * findViewById runs only when a row is first inflated, and recycled rows reuse the holder.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Ad;

import java.util.ArrayList;

/**
 * 广告adapter
 */
public class AdAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Ad> ads;

    public AdAdapter(Context context, ArrayList<Ad> ads) {
        this.ads = ads;
        this.context = context;
    }

    @Override
    public int getCount() {
        return ads.size();
    }

    @Override
    public Object getItem(int position) {
        return ads.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id follows the slot, not the ad, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout
                    .commercial_gg_item, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.tv_gg_name);
            viewHolder.details = (TextView) convertView.findViewById(R.id.tv_gg_details);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // For a null or empty list the row view is replaced by null; otherwise position must be a
        // valid index into ads.
        if (ads == null || ads.size() <= 0) {
            convertView = null;
        } else {
            viewHolder.name.setText(ads.get(position).getName());
            viewHolder.details.setText(ads.get(position).getIntro());
        }

        return convertView;
    }

    class ViewHolder {
        private TextView name, details;
    }
}
