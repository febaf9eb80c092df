/*
 * Shows shop category names in single-line item_listview_popwin rows and copies each item's id and
 * storeId into the row's ShopClassViewHolder, so the row view carries them alongside the name.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.ShopClass;

import java.util.ArrayList;

public class ShopClassAdapter2 extends BaseAdapter {
	
	private ArrayList<ShopClass.DataBean> dataList;
	private Context context ;
	public ShopClassAdapter2(ArrayList<ShopClass.DataBean> list,Context context){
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopClassViewHolder holder ;
		// A row is inflated and its name view looked up only when no recycled row is offered;
		// otherwise the holder comes from the tag.
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_popwin, null);
			holder = new ShopClassViewHolder() ;
			holder.nameText = (TextView)convertView.findViewById(R.id.namesss) ;
			convertView.setTag(holder);
		}else{
			holder = (ShopClassViewHolder)convertView.getTag() ;
		}
		holder.nameText.setText(dataList.get(position).getName());
		// Both ids are rebound on every call, so a recycled row never keeps the previous item's
		// ids.
		holder.storeId = dataList.get(position).getStoreId() ;
		holder.shopId = dataList.get(position).getId() ;
		return convertView;
	}
	
	public class ShopClassViewHolder{
		TextView nameText ;
		long shopId ;
		long storeId ;
		long spareId ;
		long spareId2 ;
	}

}
