/*
 * Lists categories by showing each OderClass.DataBean's group name in a single text view per row.
 * Rows are inflated once and then recycled, with the text view reached through a ViewHolder stored
 * as the row's tag; the position serves as the item id.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.OderClass;

import java.util.ArrayList;

/**
 * 分类adapter
 */
public class OrderClassAdapter extends BaseAdapter {
    private ArrayList<OderClass.DataBean> orderClasses;
    private Context context;

    /**
     * The caller's list is kept, not copied, so changes to it show once the list is refreshed.
     */
    public OrderClassAdapter(ArrayList<OderClass.DataBean> orderClasses, Context context) {
        this.orderClasses = orderClasses;
        this.context = context;

    }

    @Override
    public int getCount() {
        return orderClasses.size();
    }

    @Override
    public Object getItem(int position) {
        return orderClasses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.feileiadapter, null);
            viewHolder = new ViewHolder();
            viewHolder.name = (TextView) convertView.findViewById(R.id.namesss);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // orderClasses must be non-null, as getCount and this line index it without checks.
        viewHolder.name.setText(orderClasses.get(position).getGroupname());
        return convertView;
    }

    public class ViewHolder {
        TextView name;
    }
}
