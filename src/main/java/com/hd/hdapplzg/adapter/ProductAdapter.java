/*
 * Shows Product rows from foods_manage_item with picture, name, price and sold count, plus a check
 * box per row whose state lives in a static map from position to Boolean. The constructor fills
 * that map with false for every position; getView sets each check box from the map and attaches a
 * listener that writes changes back to the map and to the product's chosen flag, then posts two
 * messages to the supplied Handler. Because the map is static, all instances share it and each new
 * adapter resets it.
 */
package com.hd.hdapplzg.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.utils.AppImageDownloader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.HashMap;
import java.util.List;

@SuppressLint("HandlerLeak")
public class ProductAdapter extends BaseAdapter {
	private Context context;
	private List<Product> products;

	/**
	 * Static, so constructing another adapter replaces the map for every instance; a position with
	 * no entry makes the unboxing in getView fail.
	 */
	private static HashMap<Integer, Boolean> checkedMap;
	private LayoutInflater inflater = null;
	private Handler handler;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	Boolean allSelected;
	com.nostra13.universalimageloader.core.listener.ImageLoadingListener displayer = new AppImageDownloader();
	private Boolean enabled;
	private Boolean flagEnabled;
	private int firstIndex;
	private int lastIndex;

	private int spanCount = 1;




	@SuppressLint("UseSparseArrays")
	public ProductAdapter(Context context, List<Product> products, Handler handler,Boolean flagEnabled) {
		this.context = context;
		this.flagEnabled = flagEnabled;
		this.products = products;
		inflater = LayoutInflater.from(context);
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.mipmap.logo_index)
				.showImageForEmptyUri(R.mipmap.logo_index)
				.showImageOnFail(R.mipmap.logo_index).cacheInMemory(false)
				.cacheOnDisk(true).imageScaleType(ImageScaleType.IN_SAMPLE_INT)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		checkedMap=new HashMap<Integer, Boolean>();
		this.handler = handler;
		initCheckedMap();
	}
	/**
	 * Puts false for indices 0 to size minus 1; an empty product list leaves the map empty, and
	 * items added later get no entry.
	 */
	private void initCheckedMap() {
		for (int i = 0; i < products.size(); i++) {
			getCheckedMap().put(i, false);
		}
	}
	public static HashMap<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}
	public static void setCheckedMap(HashMap<Integer, Boolean> checkedMap) {
		ProductAdapter.checkedMap = checkedMap;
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
	public class ProductViewHolder {
		ImageView picView;
		ListView listView;
		TextView nameText;
		TextView priceText;
		ImageView editIcon;
		TextView soldText;
		public CheckBox checkBox;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductViewHolder productTabHolder;

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.foods_manage_item, null);
			productTabHolder = new ProductViewHolder();
			productTabHolder.picView = (ImageView) convertView
					.findViewById(R.id.iv_commercial_goodsmanage_pic);
			productTabHolder.listView = (ListView) convertView
					.findViewById(R.id.lv_goods_manage);
			productTabHolder.nameText = (TextView) convertView
					.findViewById(R.id.tv_commercial_goodsmanage_goodsname);
			productTabHolder.priceText = (TextView) convertView
					.findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
			productTabHolder.soldText = (TextView) convertView
					.findViewById(R.id.tv_commercial_goodsmanage_goods_yishou);
			productTabHolder.editIcon = (ImageView) convertView
					.findViewById(R.id.iv_edit);

			productTabHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.shop_check);
			convertView.setTag(productTabHolder);
		} else {
			productTabHolder = (ProductViewHolder) convertView.getTag();
		}

		// The tag carries the row's position for the listener, which reads it back to know which
		// entry to update.
		productTabHolder.checkBox.setTag(position);
		// setChecked runs before the new listener is attached, so on a recycled row the listener
		// from the earlier bind is still present and, reading the tag just set, records any change
		// against this position.
		productTabHolder.checkBox.setChecked(getCheckedMap().get(position));
		productTabHolder.checkBox.setOnCheckedChangeListener(new CheckChangeListener());
		convertView.setTag(productTabHolder);

		if ((products == null) || (products.size() <= 0)) {
			convertView = null;
		} else {
			if (products.get(position).getPicPath() != null) {
				ImageLoader.getInstance().displayImage(products.get(position).getPicPath(),
						productTabHolder.picView, displayOptions, displayer);
			}
			if (products.get(position).getSoldNumber().intValue() == 0) {
				productTabHolder.soldText.setText("-");
			} else {
				productTabHolder.soldText.setText(products.get(position)
						.getSoldNumber().toString());
			}
			productTabHolder.priceText.setText("￥"
					+ products.get(position).getPrice().toString());
			productTabHolder.nameText.setText(products.get(position).getName());

		}
		return convertView;

	}
	private final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener{
		@Override
		public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
			// Example with three rows: checking row 1 leaves the map as false, true, false, marks
			// that product chosen, and sends its id with code 10 and false with code 11.
			int position = (Integer) buttonView.getTag();
			getCheckedMap().put(position, isChecked);
			products.get(position).setChoosed(isChecked);
			// 10: id of the last chosen product, 11: whether every row is checked
			handler.sendMessage(handler.obtainMessage(10, getChosenId()));
			handler.sendMessage(handler.obtainMessage(11, isAllChosen()));
		}
	}
	/**
	 * Returns the id of the last chosen product in list order, or 0 when none is chosen; with rows
	 * 0 and 2 chosen it returns row 2's id. It reads each product's chosen flag, not the map.
	 */
	private Long getChosenId() {
		Long choosedId = Long.valueOf(0);
		for (int i = 0; i < products.size(); i++) {
			Product product = products.get(i);
			if (product.isChoosed())
				choosedId = product.getId();
		}
		return choosedId;
	}

	/**
	 * Reads the map rather than the products and stops at the first unchecked position; an empty
	 * list yields true.
	 */
	private boolean isAllChosen() {
		boolean allChosen = true;
		for (int i = 0; i < products.size(); i++) {
			if (!getCheckedMap().get(i)) {
				allChosen = false;
				break;
			} else {
				allChosen = true;
			}
		}
		return allChosen;
	}
}
