/*
 * Renders one row per service of a shop with its name, price and description, reading each service
 * from the list passed in. Rows are inflated on first use and refilled when recycled, and the
 * adapter keeps no state beyond the list and context.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.FindserviceShopid;

import java.util.List;

/**
 * 服务管理列表：服务名称、价格和描述
 */
public class ServiceManageAdapter extends BaseAdapter {
    private List<FindserviceShopid.DataBean> services;
    private Context context;

    public ServiceManageAdapter(List<FindserviceShopid.DataBean> services, Context context) {
        this.services = services;
        this.context = context;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated against parent without attaching, so the row picks up the parent's layout
            // params.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service_manage, parent, false);
        }
        // All three text views are overwritten for each row, so recycled rows show only the
        // current service.
        FindserviceShopid.DataBean service = services.get(position);
        ((TextView) convertView.findViewById(R.id.tv_service_name)).setText(service.getName());
        ((TextView) convertView.findViewById(R.id.tv_service_price)).setText("¥ " + service.getPrice());
        ((TextView) convertView.findViewById(R.id.tv_service_content)).setText(service.getContent());
        return convertView;
    }
}
