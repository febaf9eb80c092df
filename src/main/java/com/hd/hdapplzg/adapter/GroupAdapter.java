/*
 * Shows each group's name from a list of OderClass data beans in single-line item_listview_popwin
 * rows, reusing each row's OrderClassViewHolder from its tag. Besides the name, getView copies the
 * item's id and bussId into the holder, so the row view carries them.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.OderClass;

import java.util.ArrayList;

public class GroupAdapter extends BaseAdapter {

	private ArrayList<OderClass.DataBean> dataList;
	private Context context ;
	public GroupAdapter(ArrayList<OderClass.DataBean> list,Context context){
		this.dataList = list ;
		this.context = context ;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every bind overwrites the name and both ids, so a recycled row never keeps ids from the item
	 * it showed before.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderClassViewHolder holder ;
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_popwin, null);
			holder = new OrderClassViewHolder() ;
			holder.nameText = (TextView)convertView.findViewById(R.id.namesss) ;
			convertView.setTag(holder);
		}else{
			holder = (OrderClassViewHolder)convertView.getTag() ;
		}
		holder.nameText.setText(dataList.get(position).getGroupname());
		holder.bussId = dataList.get(position).getBussId() ;
		holder.classId = dataList.get(position).getId() ;
		return convertView;
	}

	/**
	 * Holds the row's name view plus classId and bussId, which mirror the bound item's id and
	 * bussId.
	 */
	public class OrderClassViewHolder{
		TextView nameText ;
		long classId ;
		long bussId ;
		long spareId ;
		long spareId2 ;
	}

}
