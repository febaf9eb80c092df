/*
 * Binds sub categories to rows of the same purchaseclass layout the top-level list uses, showing
 * only each name on a white background. PurchaseClassAdapter builds one of these per server reply
 * and sets it on a nested list, and it handles the item clicks itself, so this adapter contains no
 * click handling.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.GetGoodsCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级分类
 */
public class SubClassAdapter extends BaseAdapter{

	private List<GetGoodsCategory.GoodsTypesBean> categories ;
	private Context context ;
	private SubClassAdapter parentAdapter ;
	private int selectedPosition = -1;
	private ArrayList<GetGoodsCategory.GoodsTypesBean> items = new ArrayList<GetGoodsCategory.GoodsTypesBean>() ;
	
	public SubClassAdapter(List<GetGoodsCategory.GoodsTypesBean> list,Context context) {
		categories = list ;
		this.context = context ;
	}

	@Override
	public int getCount() {
		// The count is the list size; the list is kept by reference, so it must not be null.
		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		return categories.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SubClassViewHolder holder ;
		if(null == convertView){
			holder = new SubClassViewHolder() ;
			convertView = LayoutInflater.from(context).inflate(R.layout.purchaseclass, null);
			holder.classNameText = (TextView)convertView.findViewById(R.id.tv_class);
			// Because the purchaseclass layout is shared with the top-level list, each row also
			// holds a nested list view, and this adapter gives it no data.
			holder.subListView = (ListView)convertView.findViewById(R.id.lv_class2);
			convertView.setTag(holder);
		}else{
			holder = (SubClassViewHolder)convertView.getTag() ;
		}
		
		holder.classNameText.setText(categories.get(position).getGoodsTypeName());
		
		// White is set on every bind, matching the colour the parent list gives its selected row.
		holder.classNameText.setBackgroundColor(context.getResources().getColor(R.color.white));

		return convertView;
	}

	public class SubClassViewHolder{
		TextView classNameText ;
		ListView subListView ;
	}
}
