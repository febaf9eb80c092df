/*
 * Lists menu dishes with a name, a price and a buy count that the user changes with plus and minus
 * controls. Per-position counts live in countMap as strings, and checkedMap records positions the
 * plus has touched; both outlast row recycling, unlike the layout visibility inside a row. Each
 * count change writes the dish and its new count into the static shopCarMenu, which every adapter
 * instance shares. The constructor replaces the static checkedMap with a fresh one filled with
 * false, so the most recently built adapter owns it.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.OrderOutShopCarMenu;
import com.hd.hdapplzg.domain.ShopMenu;

import java.util.HashMap;
import java.util.List;

public class OrderOutShopMenuAdapter extends BaseAdapter {

	private List<ShopMenu> menus ;
	private Context context ;
	private int selectedPosition = -1 ;
	/**
	 * Count text per position, written by plus and minus; a position with no entry shows
	 * defaultCountText instead.
	 */
	private HashMap<Integer,String> countMap = new HashMap<Integer, String>();
	/**
	 * Read from the buycount view of the first inflated row, so it is the layout's initial text
	 * and must parse as an integer for the click handlers.
	 */
	private String defaultCountText ;
	/**
	 * Static and created on the first getView call, so it holds the item and count of the last click
	 * in any adapter instance.
	 */
	public static OrderOutShopCarMenu shopCarMenu ;
	
	/**
	 * Static and exposed through getCheckedMap and setCheckedMap, so other code sees the same map;
	 * each constructor call resets it.
	 */
	private static HashMap<Integer,Boolean> checkedMap ;
	
	public OrderOutShopMenuAdapter(List<ShopMenu> menus,Context context){
		this.menus = menus ;
		this.context = context ;
		checkedMap = new HashMap<Integer, Boolean>();
		initCheckState() ;
	}
	
	@Override
	public int getCount() {
		return menus.size();
	}
	
	/**
	 * Puts false at every index, e.g. three menus give {0=false, 1=false, 2=false}. The minus
	 * handler unboxes checkedMap.get(position), so every position needs an entry.
	 */
	private void initCheckState(){
		for (int i = 0 ; i < menus.size() ; i++){
			getCheckedMap().put(i, false) ;
		}
	}
	


	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Created lazily so the shared cart object exists before any click handler on this row
		// writes to it.
		if (shopCarMenu == null) shopCarMenu = new OrderOutShopCarMenu() ;
		final OrderMenuViewHolder rowHolder ; 
		
		if(null == convertView){
			convertView = LayoutInflater.from(context).inflate(R.layout.orderoutshop_twolevelitem, null);
			rowHolder = new OrderMenuViewHolder();
			//  外面的列表的控件
			rowHolder.foodImage = (ImageView)convertView.findViewById(R.id.foodimage);
			rowHolder.foodName = (TextView)convertView.findViewById(R.id.foodname);
			rowHolder.foodPrice = (TextView)convertView.findViewById(R.id.foodprice);
			rowHolder.oneLevelText = (TextView)convertView.findViewById(R.id.tv_onelevel);
			rowHolder.firstLayout = (LinearLayout)convertView.findViewById(R.id.first_layout);
			rowHolder.secondLayout = (LinearLayout)convertView.findViewById(R.id.second_layout);
			rowHolder.expandButton = (Button)convertView.findViewById(R.id.clickmore);
			rowHolder.expandButton.setTag(position);
			rowHolder.subLayout = (LinearLayout)convertView.findViewById(R.id.clicksub);
			rowHolder.subLayout.setTag(position);
			rowHolder.addButton = (Button)convertView.findViewById(R.id.clickadd);
			rowHolder.addButton.setTag(position);
			rowHolder.buyCountText = (TextView)convertView.findViewById(R.id.buycount);
			if (defaultCountText == null) defaultCountText = rowHolder.buyCountText.getText().toString();
			rowHolder.blankView = (View)convertView.findViewById(R.id.blank);
			if(position != 0 ){
				rowHolder.blankView.setVisibility(View.GONE);
			} 
			convertView.setTag(rowHolder);
		}else{
			rowHolder = (OrderMenuViewHolder)convertView.getTag();
		}
		
		rowHolder.foodName.setText(menus.get(position).getName());
		rowHolder.foodPrice.setText("¥"+menus.get(position).getPrice());
		String savedCount = countMap.get(position);
		// The count comes from countMap rather than the recycled view, so a row reused for another
		// dish shows that dish's count, or the default.
		rowHolder.buyCountText.setText(savedCount != null ? savedCount : defaultCountText);
		
		// Hides the row's first layout and shows the second one.
		rowHolder.expandButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击更多
			 	int pos = (Integer)v.getTag();
			 	rowHolder.firstLayout.setVisibility(View.GONE);
			 	rowHolder.secondLayout.setVisibility(View.VISIBLE);
			 	OrderOutShopMenuAdapter.this.notifyDataSetChanged();
			}
		});

		// Minus acts only on positions the plus has marked. Above 1 it decrements, e.g. "3"
		// becomes "2" in countMap, the text and shopCarMenu. At 1 it leaves the count alone and
		// switches the row back to its first layout.
		rowHolder.subLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击减号  
				if(checkedMap.get(position)){
					
					// The shown text must be an integer string, including the default taken from
					// the layout, or parseInt throws.
					int count = Integer.parseInt(rowHolder.buyCountText.getText().toString());
					if ( count > 1 ) {
						count--;
						countMap.put(position, count+"");
						rowHolder.buyCountText.setText(count+"");
						OrderOutShopMenuAdapter.this.notifyDataSetChanged();
						shopCarMenu.setOneMenu(menus.get(position));
						shopCarMenu.setMenuNum(count);
					}else{
						rowHolder.firstLayout.setVisibility(View.VISIBLE);
						rowHolder.secondLayout.setVisibility(View.GONE);
					}
				}
				
			}
		});
		
		rowHolder.addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//点击加号
				//保存复选框的状态  
				checkedMap.put(position, true);
				if (checkedMap.get(position)) {
					// The count is taken from the shown text and raised by one, e.g. "2" becomes
					// 3, stored as "3" and sent to shopCarMenu with this dish.
					int count = Integer.parseInt(rowHolder.buyCountText.getText().toString());
					count = count+1 ;
					countMap.put(position, count+"");
					rowHolder.buyCountText.setText(count+"");
					OrderOutShopMenuAdapter.this.notifyDataSetChanged();
					shopCarMenu.setOneMenu(menus.get(position));
					shopCarMenu.setMenuNum(count);
				}
			 	
			}
		});
		
		return convertView;
	}
	
	public class OrderMenuViewHolder {
		ImageView foodImage;
		TextView foodName;
		TextView foodPrice;
		LinearLayout firstLayout;
		LinearLayout secondLayout;
		Button expandButton;
		LinearLayout subLayout ;
		Button addButton ;
		TextView buyCountText;
		View blankView ;
		TextView oneLevelText ;
	}

	/**
	 * Entries are keyed by list position, so they stay valid only while the menu list keeps its
	 * order and size.
	 */
	public static HashMap<Integer,Boolean> getCheckedMap() {
		return checkedMap;
	}

	public static void setCheckedMap(HashMap<Integer,Boolean> checkedMap) {
		OrderOutShopMenuAdapter.checkedMap = checkedMap;
	}

}
