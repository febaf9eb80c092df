/*
 * Fills rows of pop_all_business_right_item with each ViewAllFenLei entry's type and number,
 * recycling rows through a ViewAllFenLeiViewHolder in the view's tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.ViewAllFenLei;

import java.util.List;

public class ViewAllFenLeiAdapter extends BaseAdapter {

	private Context context;
	/**
	 * The list, stored as given under the name areas and read live by every adapter method.
	 */
	private List<ViewAllFenLei> areas;
	
	public ViewAllFenLeiAdapter(Context context, List<ViewAllFenLei> areas) {
		super();
		this.context = context;
		this.areas = areas;
	}
	
	@Override
	public int getCount() {
		return areas.size();
	}
	
	@Override
	public Object getItem(int position) {
		return areas.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewAllFenLeiViewHolder viewHolder;
		
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pop_all_business_right_item, null);
			viewHolder = new ViewAllFenLeiViewHolder();
			
			viewHolder.areaNameText = (TextView) convertView.findViewById(R.id.tv_all_business_arearight);
			viewHolder.areaCountText = (TextView) convertView.findViewById(R.id.tv_all_business_areanum);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewAllFenLeiViewHolder) convertView.getTag();
		}
		
		if(areas == null) {
			return null;
		}
		
		// Each text is written only when its value is non-null; a null leaves the TextView's
		// existing text untouched, whether that is the layout's default or a recycled row's
		// earlier value.
		if(areas.get(position).getType() != null) {
			viewHolder.areaNameText.setText(areas.get(position).getType());
		}
		if(areas.get(position).getNumber() !=null ){
			viewHolder.areaCountText.setText(areas.get(position).getNumber());
		}

		return convertView;
	}
	
	/**
	 * Two cached TextViews per row: the entry's type and its number.
	 */
	public class ViewAllFenLeiViewHolder {
		TextView areaNameText;
		TextView areaCountText;
	}


}
