/*
 * Lists upload category names, showing each Uploadfenleiwangpei's getUploadfenlei() text in a
 * single label per row. Rows are recycled through a ViewHolder kept as the view's tag, and each
 * row's id is its position.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Uploadfenleiwangpei;

import java.util.ArrayList;

/**
 * 选择分类adapter
 */
public class UploadCategoryAdapter extends BaseAdapter {
    /**
     * The empty list created here is replaced by the constructor argument, so the adapter works on
     * the caller's list.
     */
    ArrayList<Uploadfenleiwangpei> uploadCategories = new ArrayList<>();
    Context context;

    public UploadCategoryAdapter(ArrayList<Uploadfenleiwangpei> uploadCategories, Context
            context) {
        this.uploadCategories = uploadCategories;
        this.context = context;
    }


    @Override
    public int getCount() {
        return uploadCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return uploadCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.caigoudingdanfabufeilei,
                    null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.tvfengleilist);
            convertView.setTag(viewHolder);
        } else {

            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The label is set on every bind, overwriting whatever text a recycled row showed.
        viewHolder.label.setText(uploadCategories.get(position).getUploadfenlei());

        return convertView;
    }

    public class ViewHolder {
        TextView label;
    }

}
