/*
 * Feeds a list of LocationBean results to a ListView, one row of name and address each. The
 * adapter keeps the caller's list reference, so edits to that list show after
 * notifyDataSetChanged.
 */
package com.hd.hdapplzg.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.utils.LocationBean;

import java.util.List;

/**
 * 城市地点搜索结果列表适配器（名称和地址），与 PoiAdapter 共用条目布局
 */
public class LocationAdapter extends BaseAdapter {
    private Context context;
    private List<LocationBean> locationList;

    public LocationAdapter(Context context, List<LocationBean> list) {
        this.context = context;
        this.locationList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view asks for no rows and getView is not reached.
        return locationList != null ? locationList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return locationList != null ? locationList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // Each row is inflated once and its TextViews are cached in a ViewHolder tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.mapview_location_poi_lv_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置名称
        holder.nameText.setText(locationList.get(position).getLocName());
        //设置地址
        holder.addressText.setText(locationList.get(position).getAddStr());
        return convertView;
    }

    public class ViewHolder {
        public TextView nameText;//名称
        public TextView addressText;//地址
    }
}
