/*
 * Binds ShopMenuAll entries as first-level category rows, giving the row at selectedPosition a
 * white background and the selected text color and the others the normal background and the
 * unselected text color. Callers change the highlight with setSelectedPosition and must then
 * refresh the list themselves.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.ShopMenuAll;

import java.util.List;

/**
 * 商品类别一级分类适配器
 */
public class ShopMenuAdapter extends BaseAdapter {
	private List<ShopMenuAll> menus;
	private Context context;
	private int normalBgColor = 0xf0f0f0;
	private String unselectedColor = "#bab8b8";
	private String selectedColor="#F9880F";
	/**
	 * Starts at 0, so the first row is highlighted until a caller picks another.
	 */
	private int selectedPosition = 0;

	public ShopMenuAdapter(List<ShopMenuAll> menus, Context context) {
		this.menus = menus;
		this.context = context;
	}

	public int getItemViewType(int position) {

		return 1;
	}

	public int getCount() {
		return menus.size();
	}

	public Object getItem(int position) {
		return menus.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Only stores the index; nothing is redrawn until the list is refreshed, for example with
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Log.e("str", "12");
		MenuViewHolder holder ;

			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.orderoutshop_onelevelitem, null);
				holder = new MenuViewHolder();
				holder.nameText = (TextView) convertView
						.findViewById(R.id.tv_onelevel);
				holder.icon =(ImageView)convertView.findViewById(R.id.zhuxingtu);
				holder.container = (RelativeLayout) convertView
						.findViewById(R.id.onelevelid);
				// This first-inflation styling is overwritten by the selection check below on
				// every bind, and the icon is hidden in both branches.
				if(position==0){
					holder.nameText.setTextColor(Color.parseColor(selectedColor));
					holder.icon.setVisibility(View.GONE);
					holder.container.setBackgroundColor(Color.WHITE);
				}else{
					holder.icon.setVisibility(View.GONE);
				}
				convertView.setTag(holder);
			} else {
				holder = (MenuViewHolder) convertView.getTag();
			}

			// Both the background and the text color are set on every bind so that a recycled row
			// does not keep the highlight of its previous position.
			if (selectedPosition == position) {
				holder.container.setBackgroundColor(Color.WHITE);
				holder.nameText.setTextColor(Color.parseColor(selectedColor));
			} else if (selectedPosition != position) {
				holder.container.setBackgroundColor(normalBgColor);
				holder.nameText.setTextColor(Color.parseColor(unselectedColor));
			}

			// Each entry must have a non-null getShopMenusign value, since its name is read
			// without a check.
			holder.nameText.setText(menus.get(position).getShopMenusign()
					.getName());
		return convertView;
	}

	class MenuViewHolder {
		ImageView icon;
		TextView nameText;
		RelativeLayout container;

	}

}
