/*
 * Binds a list of goods beans to list rows, each showing an image, a name, a price range and a
 * marker icon when the item's pat flag is "1". getView inflates pat_good_item only for new rows
 * and keeps the child views in a PatGoodsViewHolder stored as the row's tag. It then rebinds every
 * field from goodsList on each call. Tapping a row's update area starts SetGoodsIsPat for a result
 * with request code 1, passing the item's id and current flag, so the context must be a
 * FragmentActivity. The list is held by reference, so the caller edits it and then notifies the
 * adapter.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.ui.commercial.marketing.PatPageFragment;
import com.hd.hdapplzg.ui.commercial.marketing.SetGoodsIsPat;
import com.hd.hdapplzg.utils.AppImageDownloader;

import java.util.List;

public class GoodsAdapter extends BaseAdapter {
	private PatPageFragment fragment;
	private LayoutInflater inflater = null;
	private List<GoodsBean.DataBean> goodsList;
	
	    long itemKey;
	    com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayOptions = new AppImageDownloader();
	/**
	 * The context inflates rows and launches SetGoodsIsPat through a FragmentActivity cast, so an
	 * application context would make row clicks throw.
	 */
	public GoodsAdapter(List<GoodsBean.DataBean> goodsList, Context context,boolean showPatIcon) {
		this.context = context;
		this.showPatIcon = showPatIcon;
		inflater = LayoutInflater.from(this.context);
		this.goodsList = goodsList;
	}
	
	private Context context;
	private boolean showPatIcon;

	@Override
	public int getCount() {
		// A null list makes this throw, so callers must pass a list, possibly empty.
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an item's id shifts when items before it are
		// inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
				PatGoodsViewHolder holder =null;
		// Child views are looked up only when a row is inflated; recycled rows reuse the holder
		// from the tag, which is why every field below is reset on each call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.pat_good_item, null);
			holder = new PatGoodsViewHolder();
			Log.i("当前列", position + "");
			holder.goodsImage = (SimpleDraweeView) convertView
					.findViewById(R.id.iv_commercial_goodsmanage_pic);
			holder.goodsListView = (ListView) convertView
					.findViewById(R.id.lv_goods_manage);
			holder.goodsNameText = (TextView) convertView
					.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
			holder.minPriceText = (TextView) convertView
					.findViewById(R.id.tv_minprice);
			holder.maxPriceText = (TextView) convertView
					.findViewById(R.id.tv_maxprice);
			holder.updateIsPatLayout = (RelativeLayout) convertView.findViewById(R.id.rl_updataispat);
			holder.patIcon = (ImageView) convertView.findViewById(R.id.iv_paticon);
			holder.soldOutText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
			holder.shopCheck = (CheckBox) convertView.findViewById(R.id.shop_check);

			convertView.setTag(holder);
		} else {
			holder = (PatGoodsViewHolder) convertView.getTag();
		}
		
		if (goodsList != null && goodsList.size() > 0) {
			// With no primary image, the picture is cleared so a recycled row does not keep the previous item's picture.
			if(goodsList.get(position).getPrimaryImage()!= null){
				holder.goodsImage.setImageURI(Uri.parse(goodsList.get(position).getPrimaryImage()));

			} else {
				holder.goodsImage.setImageURI((Uri) null);
			}
			holder.patIcon.setVisibility(View.INVISIBLE);
			// Only the exact string "1" shows the icon, so "0" or any other value hides it; a null
			// flag would throw here.
			if (goodsList.get(position).getIsPat().equals("1")) {
				holder.patIcon.setVisibility(View.VISIBLE);
			} else {
				holder.patIcon.setVisibility(View.INVISIBLE);
			}
			// Both prices get a yuan sign by string concatenation, e.g. a min of 12.5 and a max of
			// 30 show as "￥12.5" and "￥30".
			holder.minPriceText.setText("￥" + goodsList.get(position).getMinprice());
			holder.maxPriceText.setText("￥" + goodsList.get(position).getMaxprice());
			holder.goodsNameText.setText(goodsList.get(position).getName());
			// A new listener replaces the one from the row's previous item on every bind, so a
			// click always uses this call's position.
			holder.updateIsPatLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(GoodsAdapter.this.context, SetGoodsIsPat.class);
					// The target screen receives the id under "proid" and the flag under "ispat";
					// renaming a key here needs the same change where it is read.
					intent.putExtra("proid", goodsList.get(position).getId());
					intent.putExtra("ispat", goodsList.get(position).getIsPat());
					Log.i("pid:", goodsList.get(position).getIsPat());
					((FragmentActivity) context).startActivityForResult(intent, 1);
				}
			});
		}else{
			convertView = null ;
		}

		return convertView;
	}

	/**
	 * Caches a row's child views as its tag so findViewById runs once per inflated row rather than
	 * on every bind.
	 */
	public class PatGoodsViewHolder{

		private ImageView goodsImage;
		ListView goodsListView;
		private PopupWindow unusedPopup;
		public TextView unusedText;
		public TextView minPriceText;
		public TextView maxPriceText;
		public ImageView patIcon;
		private RelativeLayout updateIsPatLayout;
		TextView goodsNameText;
		TextView  soldOutText;
		public CheckBox shopCheck;
		private View unusedView;

	}
	
}
