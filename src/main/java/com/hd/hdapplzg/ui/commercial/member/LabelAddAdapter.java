/*
 * Feeds a grid with one cell per label name plus one trailing cell that shows "+", so the grid
 * always has one more cell than the list has labels. Each cell is inflated from labellist_item2
 * and reused through a ViewHolder stored in the view's tag.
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

public class LabelAddAdapter extends BaseAdapter {

    /**
     * Replaced by the list passed to the constructor, which is kept by reference, so changes the
     * caller makes to that list appear after the grid is redrawn.
     */
    List<LabelList.DataBean> labels = new ArrayList<>();
    private Context context;

    public LabelAddAdapter(Context context, List data) {
        this.labels = data;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The extra count is the add cell: with two labels the grid has three cells, positions 0
        // and 1 for labels and 2 for "+".
        return labels.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for label positions; the last position, the add cell, has no entry in labels.
        return labels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled view already carries its holder in its tag, so inflating and finding the
        // TextView happen only for new views.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.labellist_item2, null);
            viewHolder.labelText = (TextView) convertView.findViewById(R.id.label_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Positions below the list size are labels; the single position equal to the size is the
        // add cell.
        if (position < labels.size()) {
            viewHolder.labelText.setText(labels.get(position).getName());
        } else {
            viewHolder.labelText.setText("+");
        }
        return convertView;
    }

    public class ViewHolder {
        //标签
        private TextView labelText;
    }
}
