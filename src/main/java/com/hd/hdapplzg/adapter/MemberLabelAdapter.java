/*
 * Lists member label names, one text view per row, reusing row views through a holder kept in the
 * view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.MemberLabelBean;

import java.util.ArrayList;

public class MemberLabelAdapter extends BaseAdapter {
    /**
     * Labels in display order; row n shows the name of items.get(n).
     */
    private ArrayList<MemberLabelBean.DataBean> items;
    private Context context;

    public MemberLabelAdapter(ArrayList<MemberLabelBean.DataBean> items, Context context) {
        this.items = items;
        this.context = context;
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
        MemberLabelViewHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.feileiadapter, null);
            holder = new MemberLabelViewHolder();
            holder.nameView = ((TextView) convertView.findViewById(R.id.namesss));
            convertView.setTag(holder);
        } else {
            holder = (MemberLabelViewHolder) convertView.getTag();
        }
        // The name is rewritten on every call, so a reused row shows the label at its new
        // position.
        holder.nameView.setText(items.get(position).getName());
        return convertView;
    }

    /**
     * Cached in the view's tag so findViewById runs once per inflated row.
     */
    public class MemberLabelViewHolder {
        TextView nameView;
        TextView thirdView;
        TextView secondView;
    };

}
