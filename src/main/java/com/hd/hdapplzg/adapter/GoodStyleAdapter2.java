/*
 * Shows goods style names as list rows and gives the single selected row a white background while
 * all other rows get a light grey one. The selected index starts at 0, so the first row is
 * highlighted before any call to setSelectedPosition.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.GoodStyle;

import java.util.ArrayList;
import java.util.List;

public class GoodStyleAdapter2 extends BaseAdapter {

    class ViewHolder {
        TextView nameView;
    }

    private int unselectedColor = 0xf0f0f0;//选中和未选中的颜色

    private List<GoodStyle> styles = new ArrayList<GoodStyle>();

    /**
     * Compared against each position in getView; an index outside the list leaves every row grey.
     */
    private int selectedPosition = 0;//选中的位置

    private Context context;

    private String grayColor = "#bab8b8";
    private String orangeColor = "#F9880F";

    public GoodStyleAdapter2(List<GoodStyle> styles, Context context) {
        this.styles = styles;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only stores the index; the caller has to call notifyDataSetChanged for visible rows to
     * repaint.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        Log.e("str","12");
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.shoppingmall_shop_goods_style_item, null);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.goods_style);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches set a colour because a recycled row may still carry the background of the
        // row it showed before.
        if (selectedPosition == position) {//选中位置的背景颜色和其它位置的背景颜色不同
            holder.nameView.setBackgroundColor(Color.WHITE);
        } else {
            holder.nameView.setBackgroundColor(Color.parseColor("#F0F0F0"));
        }

        holder.nameView.setText(styles.get(position).getName());

        return convertView;
    }
}
