/*
 * Adapts a list of labels to an adapter view, one cell per label showing its name, with no extra
 * add cell. Cells come from labellist_item and are recycled through a ViewHolder kept in each
 * view's tag.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.LabelList;

import java.util.ArrayList;
import java.util.List;

public class LabelListAdapter extends BaseAdapter {

    /**
     * Overwritten by the constructor argument, which is stored by reference rather than copied
     * into this initial list.
     */
    List<LabelList.DataBean> labels = new ArrayList<>();
    private Context context;

    public LabelListAdapter(Context context, List data) {
        this.labels = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count matches the list exactly, so every position maps to a label.
        return labels.size();
    }

    @Override
    public Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New views are inflated and get their holder as the tag; recycled views reuse the holder,
        // so findViewById runs once per view.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.labellist_item, null);
            viewHolder.labelText = (TextView) convertView.findViewById(R.id.label_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The cell shows only the label's name.
        viewHolder.labelText.setText(labels.get(position).getName());
        return convertView;
    }

    public class ViewHolder {
        //标签
        private TextView labelText;
    }
}
