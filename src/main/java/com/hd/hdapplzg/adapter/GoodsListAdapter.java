/*
 * Lists goods for bulk management with name, price, sold and stock counts and a check box per row.
 * Checked state is kept in the adapter, not in the rows: selectItem flips an index in a set and
 * getView reads that set. The caller toggles a row and then redraws.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.shangpinResult;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 批量管理的商品列表，点一行选中或取消选中
 */
public class GoodsListAdapter extends BaseAdapter {
    private Context context;
    private List<shangpinResult> items;
    /**
     * Holds row indexes, not goods, so the marks follow positions in the list.
     */
    private Set<Integer> selected = new HashSet<Integer>();

    public GoodsListAdapter(Context context, List<shangpinResult> items) {
        this.context = context;
        this.items = items;
    }

    public void selectItem(int position) {
        // Set.remove reports whether the index was present; if it was, that removal is the
        // uncheck, otherwise the index is added. Calling selectItem(2) twice leaves row 2
        // unchecked again.
        if (!selected.remove(position)) {
            selected.add(position);
        }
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods_list, parent, false);
        }
        shangpinResult item = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText(item.getJiage());
        ((TextView) convertView.findViewById(R.id.tv_goods_count))
                .setText("已售" + item.getYishou2() + " 库存" + item.getKucun2());
        ((CheckBox) convertView.findViewById(R.id.cb_goods_selected)).setChecked(selected.contains(position));
        return convertView;
    }
}
