/*
 * Feeds a list widget one row per ad position, showing the name and the price after a yen sign.
 * Rows are read straight from the list handed in, so the caller changes that list and then asks
 * the adapter to redraw.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;

import java.util.List;

/**
 * 广告位列表：名称和价格
 */
public class AdPositionAdapter extends BaseAdapter {
    /**
     * The caller's list itself, read on every call for count, items and rows; the position doubles
     * as the row id.
     */
    private List<AdPositionBean.DataBean> positions;
    private Context context;

    public AdPositionAdapter(List<AdPositionBean.DataBean> positions, Context context) {
        this.positions = positions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return positions.size();
    }

    @Override
    public Object getItem(int position) {
        return positions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching gives the row the parent's layout params;
            // a recycled row skips this and is only refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ad_position, parent, false);
        }
        AdPositionBean.DataBean item = positions.get(position);
        ((TextView) convertView.findViewById(R.id.tv_position_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_position_money)).setText("¥ " + item.getMoney());
        return convertView;
    }
}
