/*
 * Shows a list of specification name records as rows with a name and an edit action. Tapping edit
 * opens AddStandardActivity with the record's id, name, sortNo and storeId and the flag "update".
 * Rows are recycled through a view holder stored in the row's tag.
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
import com.hd.hdapplzg.domain.StandarNameBean;
import com.hd.hdapplzg.ui.commercial.commodity.AddStandardActivity;

import java.util.ArrayList;

public class StandardNameAdapter2 extends BaseAdapter {
    private ArrayList<StandarNameBean.DataBean> dataList;
    private Context context;

    public StandardNameAdapter2(ArrayList<StandarNameBean.DataBean> dataList, Context context) {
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
        // The position stands in as the id, so ids change when the list is reordered or shortened.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        StandardNameViewHolder viewHolder;
        // A new row is inflated and its two TextViews are looked up once. A recycled row gets them
        // back from its tag.
        if (convertView == null) {
            // 获取view对象
            convertView = LayoutInflater.from(context).inflate(R.layout.eiditestandars_item, null);
            viewHolder = new StandardNameViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.namesss);
            viewHolder.editView = (TextView) convertView.findViewById(R.id.tv_fenlei_bianji);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StandardNameViewHolder) convertView.getTag();
        }
        // 设置控件的数据
        viewHolder.nameView.setText(dataList.get(position).getName());
        // The listener is set again on every call because a recycled row still holds the one for
        // its old position. The record is read from the shared list when the tap happens.
        viewHolder.editView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long id = dataList.get(position).getId();
                String name = dataList.get(position).getName();
                int sortNo = dataList.get(position).getSortNo();
                long storeId = dataList.get(position).getStoreId();

                Intent intent = new Intent(context, AddStandardActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("name", name);
                intent.putExtra("sortNo", sortNo);
                intent.putExtra("storeId", storeId);
                intent.putExtra("flag", "update");
                context.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * 内部类 优化
     */
    public class StandardNameViewHolder {
        TextView nameView;
        TextView editView;
    }
}
