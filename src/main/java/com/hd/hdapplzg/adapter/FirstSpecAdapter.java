/*
 * Draws a grid of spec values and paints at most one of them as selected. The highlight lives only
 * in selectedPosition, and getView compares each cell's position against it. The grid therefore
 * shows a new choice only after the caller sets the position and asks for a redraw.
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
import com.hd.hdapplzg.bean.yzxbean.Purchasebean;

import java.util.ArrayList;

/**
 * 规格值宫格（选规格页的三个规格共用），选中的一格高亮
 */
public class FirstSpecAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Purchasebean> specs;
    /**
     * Starts at -1, which no cell position equals, so nothing is highlighted until a choice is
     * made.
     */
    private int selectedPosition = -1;

    public FirstSpecAdapter(Context context, ArrayList<Purchasebean> specs) {
        this.context = context;
        this.specs = specs;
    }

    /**
     * Only stores the index; cells keep their old colors until getView runs again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return specs.size();
    }

    @Override
    public Object getItem(int position) {
        return specs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_purchase_spec, null);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_purchase_spec_name);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.nameText.setText(specs.get(position).getName());
        // Background and text color are set in both branches, so a recycled cell that was
        // highlighted loses that look when it shows an unselected value.
        vh.nameText.setBackgroundColor(position == selectedPosition ? 0xff2dbda4 : 0xffeeeeee);
        vh.nameText.setTextColor(position == selectedPosition ? Color.WHITE : 0xff333333);
        return convertView;
    }

    public class ViewHolder {
        TextView nameText;
    }
}
