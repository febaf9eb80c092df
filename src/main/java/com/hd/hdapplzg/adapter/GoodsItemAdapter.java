/*
 * Binds a list of Product objects to goods_manage_item rows, loading each picture through the
 * Universal Image Loader singleton and showing name, price and sold count. Child views are cached
 * in a GoodsHolder kept as the row tag, and each row's edit icon starts UpdateProdsStatusActivity
 * with the product id.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.ui.commercial.commodity.UpdateProdsStatusActivity;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GoodsItemAdapter extends BaseAdapter {
	private Context context;
	private List<Product> products;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();
	public GoodsItemAdapter(Context context,List<Product> products) {
		this.context = context;
		this.products=products;
		// Every image shows the logo placeholder while loading, for an empty URI and on failure;
		// images are cached on disk only, downsampled, and decoded as RGB_565 to use less memory.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(R.mipmap.logo_index)
		.showImageForEmptyUri(R.mipmap.logo_index)
		.showImageOnFail(R.mipmap.logo_index).cacheInMemory(false)
		.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	@Override
	public int getCount() {
		return this.products.size();
	}

	@Override
	public Object getItem(int position) {
		return products.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		GoodsHolder gh;
		// Views are inflated and looked up only when the list supplies no recycled row; a recycled
		// row reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.goods_manage_item, null);
			gh = new GoodsHolder();
			gh.statusIcon = (ImageView) convertView.findViewById(R.id.iv_commercial_goodsmanage_pic);
			gh.nameText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
			gh.priceText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
			gh.salesText = (TextView) convertView.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
			gh.editIcon = (ImageView) convertView.findViewById(R.id.iv_edit);
			convertView.setTag(gh);
		} else {
			gh = (GoodsHolder) convertView.getTag();
		}
		if((products==null)||(products.size()<=0)){
			convertView=null;
		}else{
			if(products.get(position).getPicPath() != null){
				ImageLoader.getInstance().displayImage(products.get(position).getPicPath(),
						gh.statusIcon, displayOptions, this.displayer);
			}
			// A sold count of zero shows a dash instead of 0; getSoldNumber and getPrice must be
			// non-null, as both are dereferenced.
			if(products.get(position).getSoldNumber().intValue() == 0){
				gh.salesText.setText("-");
			}else{
				gh.salesText.setText(products.get(position).getSoldNumber().toString());
			}
			gh.priceText.setText("￥"+products.get(position).getPrice().toString());
			gh.nameText.setText(products.get(position).getName());
			// The listener captures this bind's position, so after recycling the new listener
			// replaces the old one and a tap opens the product now shown; the activity is started
			// without requesting a result.
			gh.editIcon.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					long prodId = 0L;
					Product product = new Product();
					prodId = products.get(position).getId();
					Intent intent  = new Intent(context, UpdateProdsStatusActivity.class);
					intent.putExtra("prodid", prodId);
					context.startActivity(intent);
				}
			});
		}
		return convertView;

	}
}
