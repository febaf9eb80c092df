/*
 * Supplies a list widget with one row per Category, each row showing only the category name in a
 * single TextView. Rows are inflated once and then recycled: the view holder stored in the row's
 * tag keeps the TextView lookup, so later binds skip findViewById.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Category;

import java.util.List;

public class CategoryTagAdapter extends BaseAdapter {

	/**
	 * Stored as given, not copied; getCount and getView read it on every call.
	 */
	private List<Category> categories;
	private Context context;

	public CategoryTagAdapter(List<Category> categories, Context context) {
		super();
		this.categories = categories;
		this.context = context;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids do not follow an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CategoryTagViewHolder viewHolder = null;
		
		if(convertView == null) {
			viewHolder = new CategoryTagViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.food_tag_item, null);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CategoryTagViewHolder) convertView.getTag();
		}
		
		viewHolder.nameText.setText(categories.get(position).getCateName());

		return convertView;
	}

	public class CategoryTagViewHolder {
		TextView nameText;
	}

}
