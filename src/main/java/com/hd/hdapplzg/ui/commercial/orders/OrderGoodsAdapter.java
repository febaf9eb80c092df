/*
 * Adapter for the goods rows in an order's detail list. Each row shows a Xiangxibiao item's
 * picture, name, count and price, read straight from the list passed in. The list reference is
 * kept as given, so later changes to it show after notifyDataSetChanged.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Xiangxibiao;

import java.util.ArrayList;

/**
 * The goods rows of an order's detail: picture, name, quantity and unit price.
 */
public class OrderGoodsAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Xiangxibiao> items;

    public OrderGoodsAdapter(Context context, ArrayList<Xiangxibiao> items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id, so ids move when rows are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are inflated once and then recycled. The ViewHolder kept in the tag saves repeating
        // the findViewById lookups on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_detail_goods_item, null);
            holder = new ViewHolder();
            holder.picView = (SimpleDraweeView) convertView.findViewById(R.id.iv_order_goods_pic);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_order_goods_name);
            holder.countText = (TextView) convertView.findViewById(R.id.tv_order_goods_count);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_order_goods_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Xiangxibiao item = items.get(position);
        holder.picView.setImageURI(item.getPicpath1());
        holder.nameText.setText(item.getName());
        // A count of 3 shows as "×3".
        holder.countText.setText("×" + item.getCountInOrder1());
        // An empty price leaves the field blank instead of showing a lone "￥ "; "12.50" shows as
        // "￥ 12.50".
        holder.priceText.setText(item.getPrice1().length() > 0 ? "￥ " + item.getPrice1() : "");
        return convertView;
    }

    class ViewHolder {
        SimpleDraweeView picView;
        TextView nameText;
        TextView countText;
        TextView priceText;
    }
}
