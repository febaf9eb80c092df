/*
 * Shows a list of shop category records as rows, each with a name and edit and remove actions.
 * getView reuses recycled rows through a view holder kept in the row's tag. It then fills in the
 * name and sets both click listeners again for the current position. Edit opens
 * CommercialCaipinFenleiActivity with the record's id, name, sortNo and storeId and the flag
 * "update". Remove opens ChooseChange with the record's id.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.ui.commercial.commodity.ChooseChange;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialCaipinFenleiActivity;

import java.util.ArrayList;

public class ShopClassAdapter3 extends BaseAdapter {
    /**
     * The adapter keeps the caller's list itself, not a copy, so the caller's changes show up
     * after notifyDataSetChanged.
     */
    private ArrayList<ShopClass.DataBean> dataList;
    private Context context;

    public ShopClassAdapter3(ArrayList<ShopClass.DataBean> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ShopClassViewHolder viewHolder;
        // Only a new row is inflated and searched for its three TextViews. A recycled row brings
        // them back through its tag, so findViewById is not run again on every scroll.
        if (convertView == null) {
            // 获取view对象
            convertView = LayoutInflater.from(context).inflate(R.layout.commercial_foodfenlei_item, null);
            viewHolder = new ShopClassViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.namesss);
            viewHolder.editView = (TextView) convertView.findViewById(R.id.tv_fenlei_bianji);
            viewHolder.removeView = (TextView) convertView.findViewById(R.id.tv_fenlei_remove);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShopClassViewHolder) convertView.getTag();
        }
        // 设置控件的数据
        viewHolder.nameView.setText(dataList.get(position).getName());
        // Listeners are set on every bind, not only at inflate. Otherwise a recycled row would
        // keep a listener that captured the position it showed before. Fields are read from
        // dataList when the tap happens, not when the row is bound.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = dataList.get(position).getId();
                String name = dataList.get(position).getName();
                int sortNo = dataList.get(position).getSortNo();
                long storeId = dataList.get(position).getStoreId();

                Intent intent = new Intent(context, CommercialCaipinFenleiActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("sortNo", sortNo);
                intent.putExtra("storeId", storeId);
                intent.putExtra("flag", "update");
                context.startActivity(intent);

            }
        });

        viewHolder.removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = dataList.get(position).getId();

                // Only the record's id is passed on, under the key "classid".
                Intent intent = new Intent(context, ChooseChange.class);
                intent.putExtra("classid", id);
                intent.putExtra("fiag", "on");
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * 内部类 优化
     */
    public class ShopClassViewHolder {
        TextView nameView;
        TextView editView;
        TextView removeView;
    }
}
