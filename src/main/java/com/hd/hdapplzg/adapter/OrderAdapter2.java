/*
 * Shows orders, one row each. A row holds the order number, a text block listing the goods, the
 * delivery address with the purchaser's name and phone, the amount and the item count. The goods
 * block is built by joining one line per cookbook entry. The constructor also fetches a Volley
 * request queue from VolleyManager.
 */
package com.hd.hdapplzg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.utils.VolleyManager;

import java.util.List;

public class OrderAdapter2 extends BaseAdapter {

	private List<Oders> orders;
	private Context context;
	private com.android.volley.RequestQueue requestQueue;

	public OrderAdapter2(List<Oders> orders, Context context) {
		this.orders = orders;
		this.context = context;
		requestQueue = VolleyManager.getInstance(
				context).getRequestQueue();
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Views are inflated and looked up once per row view and then recovered from the tag. Each
	 * text field is then set from the order at this position.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh;
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.xuanzheidngdanewm_iten, null);
			vh.receiverText = (TextView) convertView
					.findViewById(R.id.tv_receiver);
			vh.statusText = (TextView) convertView
					.findViewById(R.id.tv_order_status);
			vh.payText = (TextView) convertView.findViewById(R.id.tv_payFee);
			vh.countText = (TextView) convertView
					.findViewById(R.id.tv_pro_count);
			vh.goodsText = (TextView) convertView.findViewById(R.id.tv_prods);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}

		// The status view holds the order number after a fixed label, taken from the order's
		// HdFoodOrder part.
		vh.statusText.setText("订单号:"
				+ orders.get(position).getHdFoodOrder().getOrder_sn());
		// The goods text is cleared first, so a recycled row for an order without goods shows none.
		vh.goodsText.setText("");
		// The goods block is built only for a non-null, non-empty list. Otherwise it stays
		// cleared.
		if (orders.get(position).getCookbookVoList() != null) {
			if (orders.get(position).getCookbookVoList().size() > 0) {
				// Each entry with a cookbook adds its name, "   ×", its quantity, "    单价:", its
				// price, "元" and a newline. An entry without one adds a single space. For example,
				// Rice with quantity 2 and price 5, followed by an empty entry, gives "Rice   ×2
				// 单价:5元\n ".
				String zhengti = "";
				for (int i = 0; i < orders.get(position).getCookbookVoList()
						.size(); i++) {
					if (orders.get(position).getCookbookVoList().get(i)
							.getCookbook() != null) {
						String text = orders.get(position).getCookbookVoList()
								.get(i).getCookbook().getName()
								+ "   ×"
								+ orders.get(position).getCookbookVoList()
										.get(i).getGoods().getGoods_num()
								+ "    单价:"
								+ orders.get(position).getCookbookVoList()
										.get(i).getCookbook().getPrice() + "元"
								+ "\n";
						zhengti += text;
					} else
						zhengti += " ";
				}
				vh.goodsText.setText(zhengti);

			}
		}
			// The address line joins province, city, district and address with single spaces, then
			// six spaces, the purchaser, a newline and the phone after a label.
			vh.receiverText.setText("收货地址:"
					+ orders.get(position).getHdFoodOrder().getProvince() + " "
					+ orders.get(position).getHdFoodOrder().getCity() + " "
					+ orders.get(position).getHdFoodOrder().getDistrict() + " "
					+ orders.get(position).getHdFoodOrder().getAddress() + ""
					+ "      "
					+ orders.get(position).getHdFoodOrder().getPurchaser()
					+ " \n电话: "
					+ orders.get(position).getHdFoodOrder()
							.getPurchaser_phone());
			// Concatenating with an empty string turns the getter's value into text, so setText
			// receives a String. A null value shows as "null".
			vh.payText.setText(""
					+ orders.get(position).getHdFoodOrder().getOrder_amount());
			vh.countText.setText(""
					+ orders.get(position).getHdFoodOrder().getNumTotal());

		return convertView;
	}

	public class ViewHolder {
		TextView statusText;
		TextView receiverText;
		TextView payText;
		TextView countText;
		TextView goodsText;
		Button actionButton;
	}
}
