/*
 * Lists user names from power detail beans, one per item_power_detail row, with the name view
 * cached in a holder on the row's tag. Tapping a row opens ShopPowerUpdateActivity for a result
 * with request code 1000, passing that row's username, so the context must be an Activity.
 * setPowerDetails swaps the list without notifying, so callers call notifyDataSetChanged
 * afterwards.
 */
package com.hd.hdapplzg.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.PowerBean;
import com.hd.hdapplzg.ui.commercial.shop.ShopPowerUpdateActivity;

import java.util.List;

public class PowerDetailAdapter extends BaseAdapter {

	Context context ;
	
	List<PowerBean.PowerDetailBean> powerDetails;
	
	LayoutInflater inflater ;
	
	public PowerDetailAdapter (Context context,List<PowerBean.PowerDetailBean> powerDetails) {
		this.context = context ;
		this.powerDetails = powerDetails ;
		inflater = LayoutInflater.from(context);
	}
	
	public void setPowerDetails( List<PowerBean.PowerDetailBean> powerDetails){
		this.powerDetails = powerDetails;
	}
	
	@Override
	public int getCount() {
		// A list size is never negative, so this returns the size itself; the list must not be
		// null.
		return powerDetails.size() <= 0 ? 0 : powerDetails.size() ;
	}

	@Override
	public Object getItem(int position) {
		return powerDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		//位置决定数据是那个来源
		final PowerBean.PowerDetailBean powerDetail = powerDetails.get(position);
		PowerDetailViewHolder viewholder = null ;
		if (convertView == null) {
			viewholder = new PowerDetailViewHolder();
			convertView = inflater.inflate(R.layout.item_power_detail, null);
			viewholder.nameText = (TextView)convertView.findViewById(R.id.item_power_detail_tv_name);
			convertView.setTag(viewholder);
		}else{
			viewholder = (PowerDetailViewHolder) convertView.getTag();
		}
		
		viewholder.nameText.setText(powerDetail.getUsername());
		
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,ShopPowerUpdateActivity.class);
				// The username travels under the "username" key, and the result comes back to the
				// Activity's onActivityResult with request code 1000.
				intent.putExtra("username", powerDetail.getUsername());
				((Activity)context).startActivityForResult(intent, 1000);
			}
		});
		
		return convertView;
	}

	class PowerDetailViewHolder{
		TextView nameText;
	}
}
