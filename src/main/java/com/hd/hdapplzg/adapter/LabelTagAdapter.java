/*
 * Shows member tags as selectable buttons, one per row, reusing row views through a holder in the
 * view's tag. Each row's look comes from its item's own select flag: a selected tag gets the green
 * background with white text, others the plain background with dark grey text.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.LabelList;

import java.util.ArrayList;

public class LabelTagAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, so flipping an item's select flag and refreshing the list restyles that
     * tag.
     */
    private ArrayList<LabelList.DataBean> items;
    private int selected;

    public LabelTagAdapter(Context context, ArrayList<LabelList.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LabelTagViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maketingaddmemberviptagview, null);
            holder = new LabelTagViewHolder();
            holder.tagView = ((TextView) convertView.findViewById(R.id.tag_btn));
            convertView.setTag(holder);
        } else {
            holder = (LabelTagViewHolder) convertView.getTag();
        }

        // Both branches set background and text colour, so a reused row never keeps the look of
        // the tag it showed before.
        if (items.get(position).getSelect()) {
            holder.tagView.setBackgroundResource(R.mipmap.back_purchase_green);
            holder.tagView.setTextColor(Color.WHITE);
        }else if (!items.get(position).getSelect()) {
            holder.tagView.setBackgroundResource(R.mipmap.back_purchase);
            holder.tagView.setTextColor(Color.parseColor("#333333"));
        }

        holder.tagView.setText(items.get(position).getName());

        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    static class LabelTagViewHolder {
        TextView tagView;
    }
    ;
}
