/*
 * Lists plain strings as category rows, one text view per row, recycling rows through a static
 * ViewHolder kept in the view's tag.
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

import java.util.List;

/**
 *
 * 分类列表
 */

public class GroupItemAdapter extends BaseAdapter {

	private List<String> groups;
	private Context context;

	public GroupItemAdapter(Context context, List<String> groups) {
		this.context = context;
		this.groups = groups;
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewHolder = null;
		if (convertView != null) {
			viewHolder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.group_item_view, null);
			viewHolder = new ViewHolder();
			// Tagging the holder before filling its field still works, because the tag keeps a
			// reference to the same holder object.
			convertView.setTag(viewHolder);
			viewHolder.groupItem = (TextView) convertView.findViewById(R.id.groupItem);
		}
		// The colour is set to black on every bind, not just when the row is inflated.
		viewHolder.groupItem.setTextColor(Color.BLACK);
		viewHolder.groupItem.setText(groups.get(position));
		return convertView;
	}

	static class ViewHolder {
		TextView groupItem;
	}
}
