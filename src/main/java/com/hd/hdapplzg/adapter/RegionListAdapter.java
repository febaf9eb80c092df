/*
 * Shows region names from province data beans in single-line item_listview_popwin rows, reusing
 * each row's ProvinceViewHolder from its tag.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.ProviceBean;

import java.util.ArrayList;
import java.util.List;

public class RegionListAdapter extends BaseAdapter {

	private ArrayList<ProviceBean.DataBean> dataList;
	private Context context ;
	public RegionListAdapter(List<ProviceBean.DataBean> list,Context context){
		// The cast means callers must pass an ArrayList, or it throws ClassCastException; the list
		// is kept by reference, so caller edits appear after a notify.
		this.dataList = (ArrayList<ProviceBean.DataBean>) list ;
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
		ProvinceViewHolder holder ;
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_popwin, null);
			holder = new ProvinceViewHolder() ;
			holder.nameText = (TextView)convertView.findViewById(R.id.namesss) ;
			convertView.setTag(holder);
		}else{
			holder = (ProvinceViewHolder)convertView.getTag() ;
		}
		// The name is the only bound field and is overwritten on every call, so recycled rows show
		// the right region.
		holder.nameText.setText(dataList.get(position).getName());
		return convertView;
	}
	
	public class ProvinceViewHolder{
		TextView nameText ;
	}
}
