/*
 * Feeds a list with plain strings, one text view per row, reusing row views through a holder
 * stored in the view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;

import java.util.List;

public class AllBusinessAdapter extends BaseAdapter {
    /**
     * Row texts in display order; the row at position n shows items.get(n).
     */
    private List<String> items;
    private Context context;

    public AllBusinessAdapter(Context context, List<String> items) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AllBusinessViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.pop_allbusiness_item_left, null);
            holder = new AllBusinessViewHolder();
            holder.textView = ((TextView) convertView.findViewById(R.id.tv_item_allbusiness));
            convertView.setTag(holder);
        } else {
            holder = (AllBusinessViewHolder) convertView.getTag();
        }
        if (items != null) {
            // A null entry skips setText, so the row keeps whatever text is already on its view.
            if (items.get(position) != null) {
                holder.textView.setText(items.get(position));
            }

        } else {
            convertView = null;
        }

        return convertView;
    }

    /**
     * Holds the row's single text view so later calls skip the lookup; it is stored in and read
     * back from the view's tag.
     */
    public class AllBusinessViewHolder {
        TextView textView;
    }

    ;
}
