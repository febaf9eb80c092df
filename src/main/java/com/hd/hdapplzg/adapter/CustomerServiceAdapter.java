/*
 * Renders one row per customer-service contact with avatar, name and phone number, reading each
 * row from the list passed in. Rows are inflated once and then refilled when the list widget
 * recycles them.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Custommerservicest;

import java.util.List;

/**
 * 客服列表：头像、名字和电话
 */
public class CustomerServiceAdapter extends BaseAdapter {
    private Context context;
    private List<Custommerservicest> servicers;

    public CustomerServiceAdapter(Context context, List<Custommerservicest> servicers) {
        this.context = context;
        this.servicers = servicers;
    }

    @Override
    public int getCount() {
        return servicers.size();
    }

    @Override
    public Object getItem(int position) {
        return servicers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with parent but not attached, so the row gets the parent's layout params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customer_service, parent, false);
        }
        // getImage feeds setImageResource, so each contact's avatar is a drawable resource id
        // bundled with the app rather than a downloaded image.
        Custommerservicest servicer = servicers.get(position);
        ((ImageView) convertView.findViewById(R.id.iv_cs_image)).setImageResource(servicer.getImage());
        ((TextView) convertView.findViewById(R.id.tv_cs_name)).setText(servicer.getCsname());
        ((TextView) convertView.findViewById(R.id.tv_cs_phone)).setText(servicer.getPhone());
        return convertView;
    }
}
