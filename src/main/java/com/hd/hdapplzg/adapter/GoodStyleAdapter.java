/*
 * Lists goods styles as text rows and highlights one of them: the row at selectedPosition gets a
 * white background and every other row #F0F0F0. The selection starts at 0 and changes only through
 * setSelectedPosition; rows are recycled through a ViewHolder tag.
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

public class GoodStyleAdapter extends BaseAdapter {
	private List<GoodStyle> styles = new ArrayList<GoodStyle>();
	private Context context;
	private int selectedPosition = 0;// 选中的位置

	private int defaultBackground = 0xF0F0F0;

	private String normalColor = "#bab8b8";
	private String selectedColor = "#F9880F";

	public GoodStyleAdapter(List<GoodStyle> styles, Context context) {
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
	 * Only stores the index; the highlight moves once the list redraws, for example after the
	 * caller calls notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		Log.e("str", "12");
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gousers, null);
			viewHolder = new ViewHolder();
			viewHolder.style = (TextView) convertView.findViewById(R.id.goods_style);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Both branches set a background, so a recycled row never keeps the highlight of the
		// position it showed before.
		if (selectedPosition == position) {
			viewHolder.style.setBackgroundColor(Color.WHITE);
		} else {
			viewHolder.style.setBackgroundColor(Color.parseColor("#F0F0F0"));
		}
		viewHolder.style.setText(styles.get(position).getName());
		return convertView;
	}

	class ViewHolder {
		TextView style;
	}
}
