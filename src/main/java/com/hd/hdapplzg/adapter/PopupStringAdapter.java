/*
 * Shows a list of plain strings as popup rows, with one text view per row taken from
 * item_listview_popwin. Each row's text view is looked up once and then kept in a ViewHolder on
 * the row.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;

import java.util.ArrayList;
import java.util.List;

public class PopupStringAdapter extends BaseAdapter {


    public class ViewHolder{
       TextView nameView;
    }


    /**
     * Holds the caller's list by reference, so later changes to it show after
     * notifyDataSetChanged.
     */
    private ArrayList<String> items;

    private Context context;

    public PopupStringAdapter(List<String> items, Context context) {
        // The cast requires the caller to pass an ArrayList; any other List type throws
        // ClassCastException here.
        this.items = (ArrayList<String>)items;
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
        ViewHolder holder;
        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_listview_popwin, null);
            holder = new ViewHolder();


            holder.nameView = (TextView) convertView.findViewById(R.id.namesss);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.nameView.setText(items.get(position));


        return convertView;
    }
}
