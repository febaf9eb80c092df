/*
 * Shows orders as list rows with the order number, time, item lines, delivery or table details,
 * amount, item count and a button whose label follows the order status. Tapping the button on a
 * status-1 order shows the loading dialog, opens a confirm dialog and starts a geocode of the
 * order's city and address; onGetGeoCodeResult stores the coordinates in the shared latitude and
 * longitude fields and dismisses the loading dialog. Confirming picks a path by the user's
 * category type and the order's byway and order type: either a status update alone, or a delivery
 * order followed by a status update. A successful update closes the dialog, removes the row and
 * refreshes the list.
 */
package com.hd.hdapplzg.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.RecOrder;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.bean.yzxbean.updateFoodOrder;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.utils.FastClickUtils;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.List;

public class OrderListAdapter2 extends BaseAdapter implements OnGetGeoCoderResultListener {
	private com.android.volley.RequestQueue imageLoader;
	private Context context;
	/**
	 * Holds the most recently shown confirm dialog; the server callbacks and the cancel button
	 * dismiss whatever this field holds when they run.
	 */
	private Dialog dialog;
	private Boolean enabled;
	private AppContext appContext;
	/**
	 * Written by the ship click (reset to null) and by onGetGeoCodeResult, and read when the
	 * confirm button builds a delivery order.
	 */
	private String longitude;
	private User user;
	private String latitude;
	private int mode;
	private LoadingDialog loadingDialog;
	private List<Oders> orders;
	private List<findFoodOrder.DataBean> foodOrders;
	private GeoCoder geoCoder = null;
	private boolean hasLoaded = false;

	/**
	 * One GeoCoder is created per adapter with this adapter as its listener, so every geocode
	 * reply arrives in onGetGeoCodeResult. The logged-in user is read once here, and getView and
	 * the confirm handler use it without a null check.
	 */
	public OrderListAdapter2(List<Oders> orders, Context context, Boolean enabled, int mode) {
		this.orders = orders;
		this.context = context;
		this.enabled = enabled;
		this.mode = mode;
		// 初始化地图
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		appContext = (AppContext) context.getApplicationContext();
		user = appContext.getLoginUser();
		loadingDialog= new LoadingDialog(context);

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
		// Ids are positions, so they shift when a shipped order is removed.
		return position;
	}

	public View getView(final int position, View view, ViewGroup parent) {
		OrderViewHolder holder;

		if (view == null) {
			holder = new OrderViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.order_list_itemthree, null);
			holder.receiverText = (TextView) view.findViewById(R.id.tv_receiver);
			holder.statusText = (TextView) view.findViewById(R.id.tv_order_status);
			holder.payFeeText = (TextView) view.findViewById(R.id.tv_payFee);
			holder.actionButton = (Button) view.findViewById(R.id.btn_toPayOrReceived);
			holder.proCountText = (TextView) view.findViewById(R.id.tv_pro_count);
			holder.productsText = (TextView) view.findViewById(R.id.tv_prods);
			holder.timeText = (TextView) view.findViewById(R.id.tv_odres_shijian);
			holder.orderImage = (SimpleDraweeView) view.findViewById(R.id.img_orders);
			view.setTag(holder);
		} else {
			holder = (OrderViewHolder) view.getTag();
		}
		// statusText is reset to the order number on every bind; only statuses 3 and 4 overwrite
		// it below, so a recycled row never keeps an old status word.
		holder.statusText.setText("订单号:" + orders.get(position).getHdFoodOrder().getOrder_sn());
		holder.timeText.setText(orders.get(position).getHdFoodOrder().getCreate_time());

		// A null or empty item list clears the picture and the item lines, so a recycled row does
		// not keep those of the order it showed before.
		if (orders.get(position).getCookbookVoList() != null && orders.get(position).getCookbookVoList().size() > 0) {
			if (orders.get(position).getCookbookVoList().get(0).getCookbook() != null) {
				String imgpath = orders.get(position).getCookbookVoList().get(0).getCookbook().getImgpath();
				holder.orderImage.setImageURI(imgpath + "?imageView2/2/h/100");
			} else {
				holder.orderImage.setImageURI("");
			}
			String str = "";
			// Each item with a cookbook adds one line. Example: name A, goods number 2, price 5
			// gives "A   ×2    单价:5元" followed by a newline.
			for (int i = 0; i < orders.get(position).getCookbookVoList().size(); i++) {
				if (orders.get(position).getCookbookVoList().get(i).getCookbook() != null) {
					str = str + orders.get(position).getCookbookVoList().get(i).getCookbook().getName() + "   ×"
							+ orders.get(position).getCookbookVoList().get(i).getGoods().getGoods_num() + "    单价:"
							+ orders.get(position).getCookbookVoList().get(i).getCookbook().getPrice() + "元" + "\n";
				} else {
					// A null cookbook adds a single space after the entries listed so far.
					str = str + " ";
				}

			}
			holder.productsText.setText(str);
		} else {
			holder.orderImage.setImageURI("");
			holder.productsText.setText("");
		}
		holder.receiverText.setText("收货地址：" + orders.get(position).getHdFoodOrder().getProvince() + " "
				+ orders.get(position).getHdFoodOrder().getCity() + " "
				+ orders.get(position).getHdFoodOrder().getDistrict() + " "
				+ orders.get(position).getHdFoodOrder().getAddress() + "      "
				+ orders.get(position).getHdFoodOrder().getPurchaser() + " \n电话: "
				+ orders.get(position).getHdFoodOrder().getPurchaser_phone());
		// For category type 2 with order type 3, the address line is replaced by a diner line that
		// shows the purchaser field as the room or table number.
		if (user.getCategory_type()==2&&orders.get(position).getHdFoodOrder().getOrder_type()==3) {
			holder.receiverText.setText("点餐用户信息：" + orders.get(position).getHdFoodOrder().getProvince() + " "
					+ orders.get(position).getHdFoodOrder().getCity() + " "
					+ orders.get(position).getHdFoodOrder().getDistrict() + " "
					+orders.get(position).getHdFoodOrder().getAddress()+
					"包间(桌号)："+orders.get(position).getHdFoodOrder().getPurchaser() + " \n电话: "
					+ orders.get(position).getHdFoodOrder().getPurchaser_phone());
		}
		holder.payFeeText.setText(orders.get(position).getHdFoodOrder().getOrder_amount() + "");
		holder.proCountText.setText(orders.get(position).getHdFoodOrder().getNumTotal() + "");
		// Made visible on every bind because a recycled row may have had the button hidden by
		// status 3, 4 or an unknown status.
		holder.actionButton.setVisibility(View.VISIBLE);

		// Status 0 reads as awaiting payment, 1 as ship, 2 as awaiting receipt; 3 and 4 show
		// completed or closed in statusText and hide the button, as does any other value.
		switch (orders.get(position).getHdFoodOrder().getOrder_status()) {
		case 0:
			holder.actionButton.setText("待付款");
			break;
		case 1:
			holder.actionButton.setText("发货");
			break;
		case 2:
			holder.actionButton.setText("待收货");
			break;
		case 3:
			holder.statusText.setText("已完成");
			holder.actionButton.setVisibility(View.GONE);
			break;
		case 4:
			holder.statusText.setText("交易关闭");
			holder.actionButton.setVisibility(View.GONE);
			break;
		default:
			holder.actionButton.setVisibility(View.GONE);
			break;
		}

		final OrderViewHolder viewHolder = holder;
		// A new listener is set on each bind, replacing the one from the row's earlier position,
		// and it captures this position and this row's holder.
		holder.actionButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks that FastClickUtils reports as too quick are ignored, so a double tap
				// does not open two dialogs or start two geocodes.
				if (!FastClickUtils.isFastClick()) {
					// The status is read again at click time; status 4 and unknown values have no
					// case and do nothing.
					switch (orders.get(position).getHdFoodOrder().getOrder_status()) {
					case 0:
						Toast.makeText(context, "请等待买家付款", Toast.LENGTH_SHORT).show();
						break;
					case 1:
						loadingDialog.show();
						// Passes 2 as the status the order is moved to once shipping is confirmed.
						showConfirmDialog(orders.get(position).getHdFoodOrder().getId(), 2, position);
						viewHolder.actionButton.setText("发货");

						// Geocoding starts in parallel with the dialog. The coordinates reach
						// createDeliveryOrder only if this result arrives before the user taps
						// confirm; until then they are null, not those of an earlier order.
						latitude = null;
						longitude = null;
						geoCoder.geocode(new GeoCodeOption().city(orders.get(position).getHdFoodOrder().getCity()).address(orders.get(position).getHdFoodOrder().getAddress()));
						break;
					case 2:
						viewHolder.actionButton.setText("待收货");
						break;
					case 3:
						Toast.makeText(context, "请等待买家收货", Toast.LENGTH_SHORT).show();
						break;
					}
				}
			}
		});

		return view;
	}

	/**
	 * Builds a custom confirm dialog whose confirm button sends the order to the server with the
	 * given target status. The position is used to index orders when confirm is tapped, not when
	 * the dialog is built.
	 */
	private void showConfirmDialog(final Long orderId, final int status, final int position) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		View view1 = View.inflate(context, R.layout.activity_orders_deltal_dialog, null);
		builder.setView(view1);
		RelativeLayout bt_quedin = (RelativeLayout) view1.findViewById(R.id.bt_quedin);
		RelativeLayout bt_quxiao = (RelativeLayout) view1.findViewById(R.id.bt_quxiao);
		// 确认发货
		bt_quedin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Category type 1 uses the shop-order status call and type 2 the food-order status
				// call; any other type does nothing and leaves the dialog open.
				switch (user.getCategory_type()){
					case 1:
						// Byway 2 only updates the status; any other byway first creates a
						// delivery order and updates the status only if that succeeds.
						if (orders.get(position).getHdFoodOrder().getByway() == 2) {
							ApiClient.updateShopOrderStatus(orders.get(position).getHdFoodOrder().getId(), status,
									new ResultCallback<shopOrder>() {
										@Override
										public void onResult(shopOrder carImmediately) {
											// A status of 1 means success; any other value shows a
											// network error toast and leaves the dialog open and
											// the row in place.
											if (carImmediately.getStatus() == 1) {

												dialog.dismiss();
												// Removing shifts later orders up by one, and
												// notifyDataSetChanged rebinds every visible row
												// with its new position.
												orders.remove(position);
												notifyDataSetChanged();
												Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
											} else {
												Toast.makeText(context, "连接服务器失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
											}
										}
									});
						} else {
							// The static currentIndex is turned into a string and sent as the mhId
							// argument.
							String mhId ="" + CommercialIndexActivity.currentIndex;
							//提交配送单
							ApiClient.createDeliveryOrder(orders.get(position).getHdFoodOrder().getId(),user.getPhones(),
									mhId, orders.get(position).getHdFoodOrder().getPurchaser_phone(),
									orders.get(position).getHdFoodOrder().getAddress(),
									latitude,longitude,
									"",user.getPhones(),
									user.getAddress(),user.getLatitude()+"",user.getLongitude()+"",
									0,"",
									orders.get(position).getHdFoodOrder().getPurchaser(),user.getName(),new ResultCallback<RecOrder>() {
										@Override
										public void onResult(RecOrder add) {
											// Only retCode 200 goes on to the status update; any
											// other code shows a toast and leaves the order
											// unshipped with the dialog open.
											if(add.getRetCode()==200){
												//配送后更改状态
												ApiClient.updateShopOrderStatus(orders.get(position).getHdFoodOrder().getId(), status,
														new ResultCallback<shopOrder>() {
															@Override
															public void onResult(shopOrder carImmediately) {
																if (carImmediately.getStatus() == 1) {

																	dialog.dismiss();
																	orders.remove(position);
																	notifyDataSetChanged();
																	Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
																	// After a shipment that needed a delivery order,
																	// another app is launched or its download page is
																	// opened.
																	launchApp("com.d1031061138.rwy");

																} else {
																	Toast.makeText(context, "连接服务器失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
																}
															}
														});
											}else{
												Toast.makeText(context, "正在获取经纬度，请您检查网络", Toast.LENGTH_SHORT).show();
											}
										}
									});
						}
						break;
					case 2:
						// Order type 2 follows the same byway split as category type 1; every
						// other order type updates the status directly with no delivery order.
						if (orders.get(position).getHdFoodOrder().getOrder_type() == 2) {
							if (orders.get(position).getHdFoodOrder().getByway() == 2) {
								ApiClient.updateFoodOrderStatus(orders.get(position).getHdFoodOrder().getId(), status,
										new ResultCallback<updateFoodOrder>() {@Override
												public void onResult(updateFoodOrder carImmediately) {
													if (carImmediately.getStatus() == 1) {

														dialog.dismiss();
														orders.remove(position);
														notifyDataSetChanged();
														Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
													} else {
														Toast.makeText(context, "连接服务器失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
													}
												}
										});
								} else {
									String mhId = "" + CommercialIndexActivity.currentIndex;
									//提交配送单
									ApiClient.createDeliveryOrder(orders.get(position).getHdFoodOrder().getId(),user.getPhones(),
											mhId, orders.get(position).getHdFoodOrder().getPurchaser_phone(),
											orders.get(position).getHdFoodOrder().getAddress(),
											latitude,longitude,
											"",user.getPhones(),
											user.getAddress(),user.getLatitude()+"",user.getLongitude()+"",
											0,"",
											orders.get(position).getHdFoodOrder().getPurchaser(),user.getName(),new ResultCallback<RecOrder>() {

									@Override
									public void onResult(RecOrder add) {
										if(add.getRetCode()==200){
											//配送后更改状态
											ApiClient.updateFoodOrderStatus(orders.get(position).getHdFoodOrder().getId(), status,
													new ResultCallback<updateFoodOrder>() {@Override
														public void onResult(updateFoodOrder carImmediately) {
															if (carImmediately.getStatus() == 1) {

																dialog.dismiss();
																orders.remove(position);
																notifyDataSetChanged();
																launchApp("com.d1031061138.rwy");
																Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
															} else {
																Toast.makeText(context, "连接服务器失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
															}
														}
													});
										}else{
											Toast.makeText(context, "正在获取经纬度，请您检查网络", Toast.LENGTH_SHORT).show();
										}
									}
								});
							}

						} else {
							ApiClient.updateFoodOrderStatus(orders.get(position).getHdFoodOrder().getId(), status,
									new ResultCallback<updateFoodOrder>() {@Override
										public void onResult(updateFoodOrder carImmediately) {
											if (carImmediately.getStatus() == 1) {

												dialog.dismiss();
												orders.remove(position);
												notifyDataSetChanged();
												Toast.makeText(context, "发货成功", Toast.LENGTH_SHORT).show();
											} else {
												Toast.makeText(context, "连接服务器失败,请您检查您的网络", Toast.LENGTH_SHORT).show();
											}
										}
									});
							}
						break;
					default:
						break;
				}
			}
		});
		//取消
		bt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// The result of create is discarded; show builds and shows a dialog itself, and its return
		// value is what the callbacks later dismiss.
		builder.create();
		dialog=builder.show();
	}
	/**
	 * Holds the row's views, found once when the row is inflated and reused through the view tag.
	 */
	public class OrderViewHolder {
		private TextView timeText;
		private TextView receiverText;
		private TextView statusText;
		private TextView payFeeText;
		private Button actionButton;
		private TextView proCountText;
		private TextView productsText;
		private SimpleDraweeView orderImage;

	}

	/**
	 * Called by the GeoCoder for each geocode started from the ship click. On success the
	 * coordinates are stored with String.valueOf, so a latitude of 30.5 becomes "30.5".
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
				// Both branches dismiss the loading dialog. On failure, latitude and longitude
				// stay null.
				if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
					loadingDialog.dismiss();

		} else {
					String strInfo = String.format("纬度：%f 经度：%f",
							result.getLocation().latitude, result.getLocation().longitude);
					latitude=String.valueOf(result.getLocation().latitude);
					longitude=String.valueOf(result.getLocation().longitude);
			loadingDialog.dismiss();
		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(context, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(context, result.getAddress(), Toast.LENGTH_LONG).show();
	}
	/**
	 * A package with no launch intent, or one that fails to start, lands in the catch branch,
	 * which opens a fixed download page through an ACTION_VIEW intent instead.
	 */
	public void launchApp(String packageName) {
		try {
			Intent intent = context.getApplicationContext().getPackageManager()
					.getLaunchIntentForPackage(packageName);
			context.startActivity(intent);
		}catch (Exception e)
		{
			// 未安装或无法启动时跳转到下载页面
			Toast.makeText(context, "没有安装,跳转下载页面", Toast.LENGTH_LONG).show();
			Uri uri = Uri.parse("https://downloadpkg.apicloud.com/app/download?path=https://7yusoi.com1.z0.glb.clouddn.com/4a2d209370ed32faa938d3975948e62f_d");
			Intent download = new Intent(Intent.ACTION_VIEW, uri);
			context.startActivity(download);
		}
	}
}
