/*
 * Shows one merchant order handed over by the launching screen in the "oders" extra, and lets the
 * merchant ship it, chat with the buyer or print a receipt for it. initView binds the views and
 * creates the geocoder. initData shows the loading dialog, reads the user category and calls
 * initDialog, which fills the screen, starts geocoding the buyer address and fetches buyer info.
 * The geocode callback stores the latitude and longitude that the ship dialog later sends with a
 * delivery request. Shipping updates the order status on the server and returns result 101 with
 * the list position. Printing fills the shared CommercialIndexActivity.receiptInfo, then asks
 * CommercialIndexActivity.printerService for the printer status.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.OrderDetail;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.RecOrder;
import com.hd.hdapplzg.bean.yzxbean.cookbookVoList;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.bean.yzxbean.updateFoodOrder;
import com.hd.hdapplzg.bean.zqbean.CUserInfo;
import com.hd.hdapplzg.bean.zqbean.GoodsShopSetBean;
import com.hd.hdapplzg.bean.zqbean.OderShopSetBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.domain.Xiangxibiao;
import com.hd.hdapplzg.ui.commercial.purchase.Search_Listview;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.utils.FastClickUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 订单详情界面
 */
public class CommercialBookingDetailsActivity extends BaseActivity implements OnGetGeoCoderResultListener{
	/**
	 * One row per dish of the order, filled by an OrderGoodsAdapter at the end of initDialog.
	 */
	private Search_Listview goodsListView;

	/**
	 * Fee rows; initDialog and the buyer-info callback set their visibility from categoryType,
	 * order type and delivery way.
	 */
	private RelativeLayout shippingFeeLayout;/*运费*/
	private RelativeLayout mealFeeLayout;/*送餐费*/
	private RelativeLayout takeoutBoxLayout;/*打包费*/
	private RelativeLayout huijiahuiLayout;/*惠家惠*/
    private LinearLayout orderTypeLayout;
	private LinearLayout addressLayout;/*地址信息*/
	private LinearLayout cookInfoLayout;/*就餐信息*/
	private LinearLayout deliveryLayout;/*配送情况*/
	private LinearLayout payTypeLayout;/*支付方式*/

	private ImageView backView;/*返回按钮*/
	/**
	 * Filled once in initDialog from the order, except deliveryView, which is written later by the
	 * getUserInfo callback.
	 */
	private TextView  titleView,discountView,moneyView,packageCostView,cookInfoView,deliveryView,
			payTypeView,recipientNameView,orderAmountView,recipientLabelView,
			orderSnView,addressView,phoneView,orderTypeView,monySongcanView,
			moneyTwoView,huijiahuiMoneyView;
	/**
	 * shipButton's label mirrors the order status, and onHDClick reacts only while the status is
	 * 1; printButton is made visible only for status 1.
	 */
	private Button shipButton,contactButton,printButton;
	private ScrollView scrollView;


	/**
	 * Menu entries of the order, read from the intent extra; each becomes one Xiangxibiao row in
	 * the list.
	 */
	private ArrayList<cookbookVoList> cookbookList;
	/**
	 * Buyer's user id from getUserInfo; stays null until that callback succeeds and is passed to
	 * the chat screen.
	 */
	private Long userId;
	/**
	 * Order read from the intent in initDialog. Nearly every handler and callback reads it, so
	 * initDialog must have run before any click or server reply arrives.
	 */
	private Oders oders;
	private ArrayList<Xiangxibiao> detailItems;
	/**
	 * List index supplied by the caller (0 if absent), echoed back with result code 101 after a
	 * successful ship so the caller can update that row.
	 */
	private int position;
	private Long memberId;
	/**
	 * Built by string concatenation with "", so each holds the text form of whatever the getter
	 * returned.
	 */
	private String orderSn,purchaserName,purchaserPhone,fullAddress,orderAmount,secdCost,favorableAmount;
	private String unusedString;
	private Long unusedLong;
    private OrderGoodsAdapter orderAdapter;
	/**
	 * Ship confirmation dialog, kept so the cancel button and the server callbacks can dismiss it.
	 */
	private Dialog dialog4;
	/*地理编码*/
	private GeoCoder geoCoder = null;
	/**
	 * Set only by a successful onGetGeoCodeResult; until then it is null, and it is sent as the
	 * delivery destination by showShipConfirmDialog.
	 */
	private String latitude;/*就餐人地址纬度*/
	private  String longitude;/*就餐人地址经度*/
	/**
	 * Merchant category from the logged-in user; the switch comments in printReceipt read 1 as
	 * supermarket, 2 as takeout and 3 as dine-in.
	 */
	private  int categoryType;
	/**
	 * Guards against a second print while one is running: the print click clears it, and the
	 * printer-status step in printReceipt sets it back.
	 */
	private Boolean canPrint =true;
	private Xiangxibiao detailItem;
	/**
	 * Buyer display data filled by the getUserInfo callback and handed to the chat screen; still
	 * null if the chat button is tapped before that reply.
	 */
	String nickname =null;
	String avatarUrl =null;
	private String displayName;
	private String phone  ;

	/**
	 * Layout resource for this screen.
	 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_commercialbd;
	}

	/**
	 * Binds views and registers this activity as click listener, so taps go to onHDClick. It also
	 * creates the geocoder, which must exist before initDialog calls geocode on it.
	 */
	@Override
	protected void initView() {
		printButton = (Button) findViewById(R.id.print);
		printButton.setOnClickListener(this);

		titleView = (TextView) findViewById(R.id.tv_commercial_title);
		backView = (ImageView) findViewById(R.id.iv_cpmmercial_back);
		titleView.setOnClickListener(this);
		phoneView = (TextView) findViewById(R.id.number);
		addressView = (TextView) findViewById(R.id.address);
		takeoutBoxLayout = (RelativeLayout) findViewById(R.id.redabao);/*打包费layout*/
        orderTypeLayout =  (LinearLayout) findViewById(R.id.re_numbertype);/*订单类型*/
		mealFeeLayout = (RelativeLayout) findViewById(R.id.resongcan);/*送餐费layout*/
		shippingFeeLayout = (RelativeLayout) findViewById(R.id.reyunfeiaaa);/*运费layout*/
		huijiahuiLayout = (RelativeLayout) findViewById(R.id.huijiahui);/*惠家惠*/
		huijiahuiMoneyView = (TextView)findViewById(R.id.monghuijiahui);/*惠家惠金额*/
		packageCostView = (TextView) findViewById(R.id.monydabao);/*打包费*/
		monySongcanView = (TextView) findViewById(R.id.monysongcan);/*送餐费*/
		moneyTwoView = (TextView) findViewById(R.id.moneytwo);/*运费*/
		recipientNameView = (TextView) findViewById(R.id.tv_commercialbd_shouhuoren_name);
		orderAmountView = (TextView) findViewById(R.id.moneyone);/*订单总价*/
		recipientLabelView = (TextView) findViewById(R.id.tv_commercialbd_shouhuoren);
		orderSnView = (TextView) findViewById(R.id.numberone);
		orderTypeView = (TextView) findViewById(R.id.numbertype);
		shipButton = (Button) findViewById(R.id.fahuozhuangtai);
		contactButton = (Button) findViewById(R.id.lianximaijia);
		goodsListView = (Search_Listview) findViewById(R.id.list);
		addressLayout = (LinearLayout) findViewById(R.id.li_address);/*地址布局*/
		cookInfoLayout = (LinearLayout) findViewById(R.id.re_tangchixinxi);/*就餐信息布局*/
		discountView = (TextView) findViewById(R.id.moneyone_you);
		deliveryLayout = (LinearLayout) findViewById(R.id.re_peisong);/*配送方式布局*/
		payTypeLayout = (LinearLayout) findViewById(R.id.re_futype);/*支付方式布局*/
		cookInfoView = (TextView) findViewById(R.id.tangchixinxi);
		deliveryView = (TextView) findViewById(R.id.peisong);
		payTypeView = (TextView) findViewById(R.id.futype);
		scrollView = (ScrollView) findViewById(R.id.scrollView_commercialbd);
		moneyView = (TextView) findViewById(R.id.money);/*订单总价*/

		backView.setOnClickListener(this);
		contactButton.setOnClickListener(this);
		shipButton.setOnClickListener(this);
		titleView.setText("订单详情");
		/*地理编码*/
		geoCoder = GeoCoder.newInstance();
		// Routes geocoding replies to onGetGeoCodeResult and onGetReverseGeoCodeResult below.
		geoCoder.setOnGetGeoCodeResultListener(this);
	}

	/**
	 * Shows the loading dialog before loading; onGetGeoCodeResult dismisses it on both success and
	 * failure, so it stays up until the address lookup answers.
	 */
	@Override
	protected void initData() {
        loadingDialog.show();
		/*获取用户类型*/
		categoryType = user.getCategory_type();
		// Reads categoryType first because initDialog switches on it to choose which rows to show.
		initDialog();
	}
	/**
	 * Single dispatcher for every click registered in initView.
	 */
	@Override
	public void onHDClick(View v) {
		switch (v.getId()) {
			case R.id.print:
				// First tap clears canPrint and starts printing; later taps only toast until
				// printReceipt sets it back to true.
				if (canPrint) {
					canPrint = false;
					// Passes the food-order id for every category; printReceipt then reads either
					// the food or the mall order from the detail reply.
					printReceipt(oders.getHdFoodOrder().getId());
				}else{
					Toast.makeText(CommercialBookingDetailsActivity.this,"打印订单未结束",Toast.LENGTH_SHORT).show();
				}
			break;
			// Opens the chat screen with the buyer phone and profile; userId, nickname and
			// avatarUrl are null if getUserInfo has not answered yet.
			case R.id.lianximaijia:
				Intent intent = new Intent(this, CommercialBookingDetailsGoutongActivity.class);
				intent.putExtra("tel", purchaserPhone);
				intent.putExtra("userid",userId);
				intent.putExtra("name",nickname);
				intent.putExtra("path",avatarUrl);
				startActivity(intent);
				break;
			case R.id.fahuozhuangtai:
				// FastClickUtils filters repeated taps. Only status 1 opens the confirm dialog,
				// with 2 as the target status; other statuses do nothing.
				if(!FastClickUtils.isFastClick()){
					switch (oders.getHdFoodOrder().getOrder_status()) {
						case 1:
							/*发货*/
							showShipConfirmDialog(2);
							break;
						default:  
							break;
					}
				}
		        break;
		    case R.id.iv_cpmmercial_back://返回
		        finish();
		        break;
		    case R.id.tv_commercial_title:
		        finish();
			    break;
			default:
				break;
		}
	}

	/**
	 * Copies order fields from the intent into the views and starts the two async requests,
	 * geocoding and buyer info. Their replies arrive later and fill latitude, longitude and the
	 * delivery row.
	 */
	private void initDialog() {
		oders = (Oders) getIntent().getSerializableExtra("oders");
		// Defaults to 0 when the caller put no position.
		position = (int) getIntent().getIntExtra("position", 0);
		/*订单对应的菜单列表*/
		cookbookList = oders.getCookbookVoList();
		/*买家会员id*/
		memberId = oders.getHdFoodOrder().getMember_id();
		/*订单号*/
		orderSn = oders.getHdFoodOrder().getOrder_sn();
		/*购买人*/
		purchaserName = oders.getHdFoodOrder().getPurchaser();
		/*购买人电话*/
		purchaserPhone = oders.getHdFoodOrder().getPurchaser_phone();
		/*订单号*/
		orderSn = oders.getHdFoodOrder().getOrder_sn();
		/*地址*/
		fullAddress = oders.getHdFoodOrder().getProvince()
				+ oders.getHdFoodOrder().getCity()
				+ oders.getHdFoodOrder().getDistrict() + oders.getHdFoodOrder().getAddress();
		/*地址转经纬度*/
		geoCoder.geocode(new GeoCodeOption().city(
				oders.getHdFoodOrder().getCity()).address(oders.getHdFoodOrder().getAddress()));
		/*订单总价*/
		orderAmount=""+ oders.getHdFoodOrder().getOrder_amount();
		/*送餐费*/
		secdCost =""+oders.getHdFoodOrder().getSecdcost();
		/*订单优惠价*/
		favorableAmount = "" + oders.getHdFoodOrder().getFavorableAmount();


		// Buyer name, phone, address and amounts are written before the category switch, which may
		// then hide the address block.
		recipientNameView.setText(purchaserName);
		addressView.setText("收货地址:"+fullAddress);
		phoneView.setText(purchaserPhone);
		orderAmountView .setText("￥ "+orderAmount);
		orderSnView.setText(orderSn);
		monySongcanView.setText("￥ "+secdCost);
		packageCostView.setText("￥ "+oders.getHdFoodOrder().getPackageCost());
		// A null favourable amount is shown as 0.0 instead of its text form.
		if(oders.getHdFoodOrder().getFavorableAmount()!=null){
			discountView.setText("￥ " +favorableAmount);
		} else{
			discountView.setText("￥ " +"0.0");
		}



		// Category 1 hides the packaging, order-type and dining rows. Category 2 shows them, then
		// hides or blanks some of them per order type. Any other category leaves the layout
		// defaults.
		switch (categoryType){
			case 1:
                takeoutBoxLayout.setVisibility(View.GONE);
                orderTypeLayout.setVisibility(View.GONE);
                cookInfoLayout.setVisibility(View.GONE);

				break;
			case 2:
                takeoutBoxLayout.setVisibility(View.VISIBLE);
                orderTypeLayout.setVisibility(View.VISIBLE);
                cookInfoLayout.setVisibility(View.VISIBLE);
        		/*订单类型(1预定订单，2外卖订单，3堂食订单)*/
				switch (oders.getHdFoodOrder().getOrder_type()){
					case 1:
						orderTypeView.setText("订单类型： 预定");
						// appoint_room 1 prints "private room: yes" and 0 prints "no"; any other
						// value leaves cookInfoView untouched.
						if(oders.getHdFoodOrder().getAppoint_room() == 1){
							cookInfoView.setText("就餐时间： "+oders.getHdFoodOrder().getAppoint_time()+"\n"
									+ "就餐人数： " +oders.getHdFoodOrder().getAppoint_person()+ "\n"+"是否包间： 是");
						}else if(oders.getHdFoodOrder().getAppoint_room() == 0){
							cookInfoView.setText("就餐时间： "+oders.getHdFoodOrder().getAppoint_time()+"\n"
									+ "就餐人数： " +oders.getHdFoodOrder().getAppoint_person()+"\n"+ "是否包间： 否");
						}
                        // Reservations have no delivery address. Packaging and meal-fee rows use
                        // INVISIBLE, so they keep their space, while the address uses GONE.
                        addressLayout.setVisibility(View.GONE);
                        takeoutBoxLayout.setVisibility(View.INVISIBLE);
                        mealFeeLayout.setVisibility(View.INVISIBLE);
						break;
					case 2:
						orderTypeView.setText("订单类型： 外卖");
                        // Takeout orders keep the address and fee rows but have no dining info.
                        cookInfoLayout.setVisibility(View.GONE);
						break;
					case 3:
						// Dine-in orders reuse the recipient label for the room or table number
						// and drop the address block. Both appoint_room branches produce the same
						// text.
						recipientLabelView.setText("包间/桌号:");
						orderTypeView.setText("订单类型： 堂吃");
						addressLayout.setVisibility(View.GONE);
						if(oders.getHdFoodOrder().getAppoint_room() == 1){
							cookInfoView.setText("就餐时间： "+oders.getHdFoodOrder().getAppoint_time()+"\n"
									+ "就餐人数： " +oders.getHdFoodOrder().getAppoint_person());
						}else if(oders.getHdFoodOrder().getAppoint_room() == 0){
							cookInfoView.setText("就餐时间： "+oders.getHdFoodOrder().getAppoint_time()+"\n"
									+ "就餐人数： " +oders.getHdFoodOrder().getAppoint_person());
						}
                        // Packaging and meal-fee rows are blanked but keep their space for
                        // dine-in.
                        takeoutBoxLayout.setVisibility(View.INVISIBLE);
                        mealFeeLayout.setVisibility(View.INVISIBLE);

                        takeoutBoxLayout.setVisibility(View.INVISIBLE);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}

		/* 1：在线 2:现金 */
		/*支付方式*/
		if (oders.getHdFoodOrder().getPaytype() == 1) {
			// Paytype 1 is online payment.
			payTypeView.setText("付款方式： 线上支付");
		} else if (oders.getHdFoodOrder().getPaytype() == 2) {
			// Paytype 2 is cash; the next check overwrites the text to pay-after-meal when the
			// order is dine-in (order type 3).
			payTypeView.setText("付款方式： 现金支付");

            if (oders.getHdFoodOrder().getOrder_type() == 3) {
                payTypeView.setText("付款方式： 餐后付款");/*堂食添加餐后付款方式*/
            }
		} else {
			// Any paytype other than 1 or 2 hides the whole payment row.
			payTypeLayout.setVisibility(View.GONE);
		}

		//送货方式
		isFastDoubleClick();
		/* 订单状态(0待付款 1待发货 2待收货 3已完成 4交易关闭) */
		switch (oders.getHdFoodOrder().getOrder_status()) {
			// Status 0 to 4 only change the ship button label; the button acts only for status 1
			// in onHDClick.
			case 0:
				shipButton.setText("待付款");
				break;
			case 1:
				shipButton.setText("发货");
				// Printing is offered only while the order awaits shipment.
				printButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				shipButton.setText("待收货");
				break;
			case 3:
				shipButton.setText("已完成");
				break;
			case 4:
				shipButton.setText("交易关闭");
				break;
			default:
				break;
		}
		// Rebuilds the row list from cookbookList on every call, one Xiangxibiao per entry, in
		// order.
		detailItems = new ArrayList<Xiangxibiao>();
		for(int i = 0; i<cookbookList.size();i++){
			detailItem = new Xiangxibiao();
			// A null cookbook means the dish no longer exists: the row gets an invalid-item name
			// with empty picture and price and a blank count.
			if(cookbookList.get(i).getCookbook()!=null){
				detailItem.setPicpath1(""+cookbookList.get(i).getCookbook().getImgpath());
				detailItem.setName(cookbookList.get(i).getCookbook().getName());
				// The count comes from the goods record, while picture, name, price and pack flag
				// come from the cookbook record.
				detailItem.setCountInOrder1(""+cookbookList.get(i).getGoods().getGoods_num());
				detailItem.setPrice1(""+cookbookList.get(i).getCookbook().getPrice());
				detailItem.setIspack(cookbookList.get(i).getCookbook().getIspack());//是否是外带商品
			}else{
				detailItem.setPicpath1("");
				detailItem.setName("该商品已失效");
				detailItem.setPrice1("");
				detailItem.setCountInOrder1(" ");
			}
			detailItems.add(detailItem);
		}
		// The adapter is created only after all rows are in place.
		orderAdapter = new OrderGoodsAdapter(this,detailItems);
		goodsListView.setAdapter(orderAdapter);
	}

	/**
	 * Confirm dialog for shipping; status is the target order status, 2 from onHDClick. The route
	 * depends on category and on byway, where 2 means pick-up. Category 1 pick-up updates the shop
	 * order directly; otherwise a delivery order is sent first and the status is updated only
	 * after it succeeds. Category 2 does the same for takeout orders (type 2), and updates
	 * directly for every other order type. Other categories do nothing and leave the dialog open.
	 */
	private void showShipConfirmDialog(final int status) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.activity_orders_deltal_dialog, null);
		builder.setView(view);
		RelativeLayout bt_queding = (RelativeLayout) view.findViewById(R.id.bt_quedin);
		RelativeLayout bt_quxiao = (RelativeLayout) view.findViewById(R.id.bt_quxiao);
		/*确定发货*/
		bt_queding.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch(user.getCategory_type()){
					case 1:
						// Pick-up needs no courier, so the shop order status is changed directly.
						if (oders.getHdFoodOrder().getByway() == 2) {
							ApiClient.updateShopOrderStatus(oders.getHdFoodOrder().getId(),
									status, new ResultCallback<shopOrder>() {
										@Override
										public void onResult(shopOrder bean) {
											// Status 1 means the update succeeded: the dialog
											// closes, the caller gets 101 with the list position
											// and this screen finishes. Any other status shows a
											// network toast and keeps the dialog open.
											if (bean.getStatus() == 1) {
												dialog4.dismiss();
												setResult(101,
														new android.content.Intent().putExtra(
																"position", position));
												finish();
												Toast.makeText(
														CommercialBookingDetailsActivity.this,
														"发货成功", Toast.LENGTH_SHORT)
														.show();
											} else {
												Toast.makeText(
														CommercialBookingDetailsActivity.this,
														"连接服务器失败,请您检查网络",
														Toast.LENGTH_SHORT).show();
											}
										}
									});
						}else {
							// City code is read from a static field of CommercialIndexActivity and
							// turned into text.
							String cityCode = "" + CommercialIndexActivity.cityCode;
							// Sends the merchant's phone, address and coordinates with the buyer's
							// phone, address and the geocoded latitude and longitude. If geocoding
							// has not succeeded, those two are null.
							ApiClient.sendDeliveryOrder(oders.getHdFoodOrder().getId(),
									user.getPhones(), cityCode,
									purchaserPhone, oders.getHdFoodOrder().getAddress(),
									latitude, longitude, "",
									user.getPhones(), user.getAddress(),
									user.getLatitude() + "",
									user.getLongitude() + "", 0,
									"", purchaserName, user.getName(),
									new ResultCallback<RecOrder>() {
										@Override
										public void onResult(RecOrder bean) {
											// Only a retCode of 200 goes on to the status update;
											// any other code toasts and leaves the order status
											// unchanged.
											if (bean.getRetCode() == 200) {
												ApiClient.updateShopOrderStatus(oders.getHdFoodOrder().getId(),
														status, new ResultCallback<shopOrder>() {
															@Override
															public void onResult(shopOrder bean) {
																if (bean.getStatus() == 1) {
																	dialog4.dismiss();
																	setResult(101,
																			new android.content.Intent().putExtra(
																					"position", position));
																	finish();
																	// finish() does not stop this callback, so the
																	// external app is still opened and the toast still
																	// shown after the screen closes.
																	launchAppByPackage("com.d1031061138.rwy");
																	Toast.makeText(
																			CommercialBookingDetailsActivity.this,
																			"发货成功", Toast.LENGTH_SHORT)
																			.show();
																} else {
																	Toast.makeText(
																			CommercialBookingDetailsActivity.this,
																			"连接服务器失败,请您检查网络",
																			Toast.LENGTH_SHORT).show();
																}
															}
														});
											}else {
												Toast.makeText(
														CommercialBookingDetailsActivity.this,
														"正在获取经纬度，请您检查网络",
														Toast.LENGTH_SHORT).show();
											}
										}
									});
						}
						break;
					case 2:
						// Only takeout orders can need a courier; reservation and dine-in orders
						// go to the final branch.
						if (oders.getHdFoodOrder().getOrder_type() == 2) {
							if (oders.getHdFoodOrder().getByway() == 2) {
								// Takeout with pick-up: status update only, same success handling
								// as the supermarket path.
								ApiClient.updateFoodOrderStatus(oders.getHdFoodOrder().getId(),
										status, new ResultCallback<updateFoodOrder>() {
											@Override
											public void onResult(updateFoodOrder bean) {
												if (bean.getStatus() == 1) {
													dialog4.dismiss();
													setResult(101,
															new android.content.Intent().putExtra(
																	"position", position));
													finish();
													Toast.makeText(
															CommercialBookingDetailsActivity.this,
															"发货成功", Toast.LENGTH_SHORT)
															.show();
												} else {
													Toast.makeText(
															CommercialBookingDetailsActivity.this,
															"连接服务器失败,请您检查网络",
															Toast.LENGTH_SHORT).show();
												}
											}
										});
							}else {
								// Takeout with delivery: the same two-step order as category 1,
								// delivery request first, then updateFoodOrderStatus.
								String cityCode = "" + CommercialIndexActivity.cityCode;
								ApiClient.sendDeliveryOrder(oders.getHdFoodOrder().getId(),
										user.getPhones(), cityCode,
										purchaserPhone, oders.getHdFoodOrder().getAddress(),
										latitude, longitude, "",
										user.getPhones(), user.getAddress(),
										user.getLatitude() + "",
										user.getLongitude() + "", 0,
										"", purchaserName, user.getName(),
										new ResultCallback<RecOrder>() {
											@Override
											public void onResult(RecOrder bean) {
												// A retCode other than 200 stops here and leaves the
												// order status unchanged.
												if (bean.getRetCode() == 200) {
													ApiClient.updateFoodOrderStatus(oders.getHdFoodOrder().getId(),
															status, new ResultCallback<updateFoodOrder>() {
																@Override
																public void onResult(updateFoodOrder bean) {
																	if (bean.getStatus() == 1) {
																		dialog4.dismiss();
																		setResult(101,
																				new android.content.Intent().putExtra(
																						"position", position));
																		finish();
																		// Same hand-off to the external app as the category
																		// 1 delivery path, after the result is set.
																		launchAppByPackage("com.d1031061138.rwy");
																		Toast.makeText(
																				CommercialBookingDetailsActivity.this,
																				"发货成功", Toast.LENGTH_SHORT)
																				.show();
																	} else {
																		Toast.makeText(
																				CommercialBookingDetailsActivity.this,
																				"连接服务器失败,请您检查网络",
																				Toast.LENGTH_SHORT).show();
																	}
																}
															});
												}else {
													Toast.makeText(
															CommercialBookingDetailsActivity.this,
															"正在获取经纬度，请您检查网络",
															Toast.LENGTH_SHORT).show();
												}
											}
										});
							}
						}else{
							// Reservation and dine-in orders need no delivery, so the food order
							// status is updated directly.
							ApiClient.updateFoodOrderStatus(oders.getHdFoodOrder().getId(),
									status, new ResultCallback<updateFoodOrder>() {
										@Override
										public void onResult(updateFoodOrder bean) {
											if (bean.getStatus() == 1) {
												dialog4.dismiss();
												setResult(101,
														new android.content.Intent().putExtra(
																"position", position));
												finish();
												Toast.makeText(
														CommercialBookingDetailsActivity.this,
														"发货成功", Toast.LENGTH_SHORT)
														.show();
											} else {
												Toast.makeText(
														CommercialBookingDetailsActivity.this,
														"正在获取经纬度，请您检查网络",
														Toast.LENGTH_SHORT).show();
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
		/*取消发货*/
		bt_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes the dialog without any server call.
				dialog4.dismiss();
			}
		});
		/*弹出弹窗*/
		builder.create();
		// show() creates and displays the dialog; the returned instance is kept so the callbacks
		// above can dismiss it.
		dialog4 = builder.show();
	}
	/*加载买家信息及配送方式*/
	private void isFastDoubleClick() {
		/*用户*/
		ApiClient.getUserInfo(1,memberId, new ResultCallback<CUserInfo>() {

			// Runs on the buyer-info reply. It fills the chat data and then sets the delivery-way
			// row, which therefore stays in its layout state if the request fails.
			@Override
			public void onResult(CUserInfo bean) {

				// A status other than 1 is ignored silently; only a status 1 reply with null data
				// shows the failure toast.
				if (bean.getStatus() == 1) {
					if (bean.getData() != null) {
						userId = bean.getData().getId();
						// With no nickname, the phone number is used as both nickname and display
						// name.
						if(bean.getData().getNickname()!=null){
							nickname = bean.getData().getNickname();
							displayName = bean.getData().getNickname();
						}else {
							nickname = bean.getData().getPhone().toString();
							displayName = bean.getData().getPhone().toString();
						}
						phone = bean.getData().getPhone().toString();
						// The fixed query suffix is appended to whatever avatar URL the server
						// returns, including the text null.
						avatarUrl = bean.getData().getAvatar() + "?imageView2/2/h/100";

						// Byway 1 is home delivery. Byway 2 is pick-up and also hides the meal-fee
						// row. Any other value hides the whole delivery row.
						if (oders.getHdFoodOrder().getByway()==1) {
							deliveryView.setText("配送方式： 送货上门");
						} else if (oders.getHdFoodOrder().getByway() == 2) {
							deliveryView.setText("配送方式： 到店自取");
							mealFeeLayout.setVisibility(View.GONE);
						} else {
							deliveryLayout.setVisibility(View.GONE);
						}
					}else{
						Toast.makeText(CommercialBookingDetailsActivity.this,"获取用户信息失败",Toast.LENGTH_SHORT).show();
					}
				}
			}

		});
	}

	/**
	 * Releases the geocoder created in initView before the activity goes away.
	 */
	@Override
	protected void onDestroy() {
		// 释放检索对象
		geoCoder.destroy();
		super.onDestroy();
	}
	/**
	 * Success stores the coordinates as decimal strings for the delivery request. On failure, the
	 * address warning is shown only when a courier would be needed: category 1 not pick-up, or
	 * category 2 takeout not pick-up. The loading dialog closes on both paths.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (null != result && result.error == SearchResult.ERRORNO.NO_ERROR) {
			String strInfo = String.format("纬度：%f 经度：%f",
					result.getLocation().latitude, result.getLocation().longitude);
			/*订单经纬度*/
			latitude = String.valueOf(result.getLocation().latitude);
			longitude = String.valueOf(result.getLocation().longitude);
			// First point where the loading dialog from initData is closed on success.
			loadingDialog.dismiss();
		} else {
			/*经纬度错误*/
			switch(user.getCategory_type()){
				case 1:
					// Pick-up orders do not need a valid address, so their failures are silent.
					if (oders.getHdFoodOrder().getByway() != 2){
						Toast.makeText(CommercialBookingDetailsActivity.this,
								"用户收货地址填写错误，请联系用户修改地址", Toast.LENGTH_LONG ).show();
					}
					break;
				case 2:
					if(oders.getHdFoodOrder().getOrder_type() == 2){
						if (oders.getHdFoodOrder().getByway() != 2){
							Toast.makeText(CommercialBookingDetailsActivity.this,
									"用户收货地址填写错误，请联系用户修改地址", Toast.LENGTH_LONG ).show();
						}
					}
					break;
				default:
					break;
			}
			// Failure path also ends the loading state, so the screen never stays blocked.
			loadingDialog.dismiss();
		}
	}
	/**
	 * This class only requests forward geocoding, so this runs only if some other caller triggers
	 * a reverse lookup through the same listener.
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		//TODO 反地理编码没有用上了
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			/*地址解析错误*/
			Toast.makeText(CommercialBookingDetailsActivity.this,
					"用户收货地址填写错误，请联系用户修改地址", Toast.LENGTH_LONG ).show();
			// Error path closes the loading dialog and stops; success only toasts the resolved
			// address.
			loadingDialog.dismiss();
			return;
		}else{
			/*经纬度没错误*/
			Toast.makeText(CommercialBookingDetailsActivity.this,
					result.getAddress(), Toast.LENGTH_LONG
			).show();
		}
	}
	/*打印小票*/
	private void printReceipt(final long oderId) {
		/*外卖订单*/
		if (user.getCategory_type() == 2) {
			/*查询小票信息*/
			MallApi.getFoodShopSettings(user.getStore_id(),
					new ResultCallback<OderShopSetBean>() {
						// Takeout receipts: shop settings give the default freight, then order
						// details fill the rest of the shared ReceiptInfo.
						@Override
						public void onResult(OderShopSetBean bean) {
							if (bean.getStatus() == 1) {
								if (bean.getData() != null) {
									// Replaces the shared receipt object held in a static field of
									// CommercialIndexActivity; the detail callback below fills
									// this same instance.
									CommercialIndexActivity.receiptInfo = new ReceiptInfo();
									// An unset delivery fee counts as 0.0.
									Double sendcost = bean.getData().getOpesendcost() != null
											? (double) bean.getData().getOpesendcost().intValue() : 0.0;
									// The shop's freight goes through intValue(), so any fraction
									// is dropped before it is stored as a double; the order-type
									// and pick-up checks below may reset it to 0.0.
									CommercialIndexActivity.receiptInfo
											.setFreight(sendcost);// 运费
									// Maps category to detail type: 1 to 3, 2 to 1, 3 to 4. This
									// branch runs only for category 2, so type is 1 here.
									int type = 0;
									switch (user.getCategory_type()) {
										case 1:// 超市
											type = 3;
											break;
										case 2:// 外卖
											type = 1;
											break;
										case 3:// 堂食
											type = 4;
											break;
										default:
											break;
									}
									if (type != 0) {
										ApiClient.getOrderDetail(type,oderId,new ResultCallback<OrderDetail>() {
											@Override
											public void onResult(OrderDetail bean) {
												// A status other than 1, or missing data, sets
												// receiptInfo to null, so no half-filled receipt is
												// left behind.
												if (bean.getStatus() == 1) {
													if (bean.getData() != null) {
														OrderDetail.DataBean.HdFoodOrderBean hdOrder = bean
																.getData().getHdFoodOrder();
														if (hdOrder != null) {
															/* 1：预定订单 2：外卖订单 3：堂食订单 */
															CommercialIndexActivity.receiptInfo
																	.setType_order(hdOrder
																			.getOrderType());
															// Reservation receipts carry room and party size and
															// charge no packaging or freight.
															if (hdOrder.getOrderType() == 1) {
																// 预定订单
																CommercialIndexActivity.receiptInfo
																		.setPackageCost(0.0);// 打包费
																CommercialIndexActivity.receiptInfo
																		.setFreight(0.0);// 运费
																CommercialIndexActivity.receiptInfo
																		.setAppoint_room(hdOrder
																				.getAppointRoom());// 是否包间
																CommercialIndexActivity.receiptInfo
																		.setAppoint_person(hdOrder
																				.getAppointPerson());// 就餐人数
															} else if (hdOrder.getOrderType() == 2) {
																// 外卖订单
																if (hdOrder.getPackageCost() != null) {
																	// Takeout receipts use the order's packaging cost,
																	// or 0.0 when it is null.
																	CommercialIndexActivity.receiptInfo
																			.setPackageCost(hdOrder
																					.getPackageCost());// 打包费
																} else {
																	CommercialIndexActivity.receiptInfo
																			.setPackageCost(0.0);// 打包费
																}
															} else if (hdOrder.getOrderType() == 3) {
																// 堂食订单
																CommercialIndexActivity.receiptInfo
																		.setPackageCost(0.0);// 打包费
																// Dine-in receipts charge neither packaging nor
																// freight.
																CommercialIndexActivity.receiptInfo
																		.setFreight(0.0);// 运费
															}
															// A null favourable amount is recorded as 0.0.
															if (hdOrder
																	.getFavorableAmount() == null) {
																CommercialIndexActivity.receiptInfo
																		.setFavorableAmount(0.0);// 优惠价格
															} else {
																CommercialIndexActivity.receiptInfo
																		.setFavorableAmount(hdOrder
																				.getFavorableAmount());// 优惠价格
															}
															CommercialIndexActivity.receiptInfo
																	.setShopName(user
																			.getName());


															// Times are epoch milliseconds formatted in GMT+8,
															// so the receipt shows the same clock time on any
															// device; 0 becomes 1970-01-01 08:00:00.
															Date date = new Date(hdOrder.getCreateTime());
															SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
															formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));
															// Appointment time is set only when present;
															// otherwise the field keeps its ReceiptInfo default.
															if (hdOrder.getAppointTime() != null){
																Date date1 = new Date(hdOrder.getAppointTime());
																SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
																formatter1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
																CommercialIndexActivity.receiptInfo
																		.setAppointTime(formatter1.format(date1));// 就餐时间
															}
															CommercialIndexActivity.receiptInfo
																	.setCreateTime(formatter.format(date));// 订单生成时间
															// Defaults to delivery. isByself 2 marks pick-up,
															// which also zeroes the freight, overriding the shop
															// setting.
															CommercialIndexActivity.receiptInfo
																	.setByUserSelfIntoShop(false);
															if (hdOrder.getIsByself() != null
																	&& hdOrder
																	.getIsByself()
																	.intValue() == 2) {// 上门自取订单
																CommercialIndexActivity.receiptInfo
																		.setFreight(0.0);// 运费
																CommercialIndexActivity.receiptInfo
																		.setByUserSelfIntoShop(true);
															}
															// Payment fields are copied as the server sent them.
															CommercialIndexActivity.receiptInfo
																	.setPayPrice(hdOrder
																			.getOrderAmount());// 实付价格
															CommercialIndexActivity.receiptInfo
																	.setPayType(hdOrder
																			.getPaytype());// 支付类型
															CommercialIndexActivity.receiptInfo
																	.setRealName(hdOrder
																			.getPurchaser());// 真实姓名
															CommercialIndexActivity.receiptInfo
																	.setReceiverPhone(hdOrder
																			.getPurchaserPhone());// 电话
															CommercialIndexActivity.receiptInfo
																	.setReceiverAddress(hdOrder
																			.getAddress());// 收货地址

															// Each line gets the dish name, or an invalid-item
															// placeholder, plus its count, and a subtotal of
															// price times count in BigDecimal; price 12.5 with
															// count 3 gives 37.5.
															List<OrderDetail.DataBean.CookbookVoListBean> cookbookVoList = bean
																	.getData()
																	.getCookbookVoList();
															// An empty or null list leaves the product list
															// unset on the receipt.
															if (cookbookVoList != null
																	&& cookbookVoList.size() > 0) {
																ArrayList<Product> listproduct = new ArrayList<Product>();
																for (int i = 0; i < cookbookVoList
																		.size(); i++) {
																	OrderDetail.DataBean.CookbookVoListBean.GoodsBean goodsbean = cookbookVoList
																			.get(i)
																			.getGoods();
																	OrderDetail.DataBean.CookbookVoListBean.CookbookBean cbean = cookbookVoList
																			.get(i)
																			.getCookbook();
																	Product product = new Product();
																	product.setName(cbean != null ? cbean
																			.getName() : "该商品已失效");
																	product.setCountInOrder(goodsbean
																			.getGoodsNum());// 购买数量
																	product.setSubtotal(BigDecimal
																			.valueOf(goodsbean
																					.getPrice())
																			.multiply(BigDecimal
																					.valueOf((goodsbean
																							.getGoodsNum()))));
																	listproduct.add(product);
																}
																CommercialIndexActivity.receiptInfo
																		.setProList(listproduct);
															}
														}
														try {
															// Command type 0 is receipt mode, in which the
															// printer status is queried and printing re-enabled;
															// any other mode re-enables printing and warns that
															// receipts cannot be printed.
															if (CommercialIndexActivity.printerService.getPrinterCommandType(CommercialIndexActivity.printerId) == 0) {
																// 票据模式
																CommercialIndexActivity.printerService
																		.queryPrinterStatus(CommercialIndexActivity.printerId,
																				1000, 0XFC);
																canPrint =true;
															}else{
																// 不是票据模式
																canPrint =true;
																Toast.makeText(CommercialBookingDetailsActivity.this,
																		"打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
															}
														} catch (RemoteException e) {
															e.printStackTrace();
														}
													}else{
														// Missing detail data clears the shared receipt.
														CommercialIndexActivity.receiptInfo =null;
													}
												}else{
													CommercialIndexActivity.receiptInfo =null;
												}
											}
										});
									}
								}
							}
						}
					});
		} else if (user.getCategory_type() == 1) {// 超市的小票信息
			/*查询小票信息*/
			MallApi.getGoodsShopSettings(user.getStore_id(),
					new ResultCallback<GoodsShopSetBean>() {

						@Override
						public void onResult(GoodsShopSetBean bean) {
							if (bean.getStatus() == 1) {
								if (bean.getData() != null) {
									// Supermarket path: same flow, but with goods-shop settings
									// and the mall order from the detail reply.
									CommercialIndexActivity.receiptInfo = new ReceiptInfo();
									Log.i("test",bean.getData().getSendcost()+"");
									// A null shop delivery fee becomes 0.0; otherwise it is used
									// as is.
									if(bean.getData().getSendcost()!=null){
										CommercialIndexActivity.receiptInfo.setFreight(bean
												.getData().getSendcost());
									}else{
										CommercialIndexActivity.receiptInfo.setFreight(0.0);
									}
									// This branch runs only for category 1, so the detail type is
									// 3.
									int type = 0;
									switch (user.getCategory_type()) {
										case 1:// 超市
											type = 3;
											break;
										case 2:// 外卖
											type = 1;
											break;
										case 3:// 堂食
											type = 4;
											break;
										default:
											break;
									}
									if (type != 0) {
										ApiClient.getOrderDetail(type, oderId,new ResultCallback<OrderDetail>() {
											@Override
											public void onResult(OrderDetail bean) {
												if (bean.getStatus() == 1) {
													if (bean.getData() != null) {
														// Supermarket details come in getMallOrder rather
														// than the food order; a null mall order skips
														// straight to the printer check.
														OrderDetail.DataBean.MallOrderBean mallOrder = bean.getData().getMallOrder();
														if (mallOrder != null) {
															CommercialIndexActivity.receiptInfo
																	.setShopName(user.getName());// 店铺名称
															Date date = new Date(
																	mallOrder.getCreateTime());
															SimpleDateFormat formatter = new SimpleDateFormat(
																	"yyyy-MM-dd HH:mm:ss");
															formatter.setTimeZone(TimeZone
																	.getTimeZone("GMT+8"));
															CommercialIndexActivity.receiptInfo
																	.setCreateTime(formatter
																			.format(date));// 下单时间
															// Supermarket receipts have no packaging fee, so it
															// is set to null rather than 0.0.
															CommercialIndexActivity.receiptInfo
																	.setPackageCost(null);// 餐盒费
															CommercialIndexActivity.receiptInfo
																	.setByUserSelfIntoShop(false);
															// Byway 2 is pick-up: freight becomes 0.0 and the
															// receipt is marked as collected in store.
															if (mallOrder
																	.getByway() != null
																	&& mallOrder
																	.getByway()
																	.intValue() == 2) {
																// 上门自取订单
																CommercialIndexActivity.receiptInfo
																		.setFreight(0.0);// 配送费
																CommercialIndexActivity.receiptInfo
																		.setByUserSelfIntoShop(true);
															}
															// A null favourable amount is recorded as 0.0.
															if (mallOrder
																	.getFavorableAmount() == null) {
																CommercialIndexActivity.receiptInfo
																		.setFavorableAmount(0.0);// 优惠价格
															} else {
																CommercialIndexActivity.receiptInfo
																		.setFavorableAmount(mallOrder
																				.getFavorableAmount());// 优惠价格
															}
															CommercialIndexActivity.receiptInfo
																	.setPayPrice(mallOrder
																			.getOrderAmount());
															CommercialIndexActivity.receiptInfo
																	.setPayType(mallOrder
																			.getPaytype());
															CommercialIndexActivity.receiptInfo
																	.setRealName(mallOrder
																			.getPurchaser());
															CommercialIndexActivity.receiptInfo
																	.setReceiverPhone(mallOrder
																			.getPhone());
															CommercialIndexActivity.receiptInfo
																	.setReceiverAddress(mallOrder
																			.getAddress());
															// Each line is named by productName; the subtotal is
															// price times goods number, as in the takeout path.
															List<OrderDetail.DataBean.OrderGoodsListBean> listOrderGoodsList = bean
																	.getData()
																	.getOrderGoodsList();

															if (listOrderGoodsList != null
																	&& listOrderGoodsList
																	.size() > 0) {
																ArrayList<Product> listproduct = new ArrayList<Product>();
																for (int i = 0; i < listOrderGoodsList
																		.size(); i++) {
																	Product product = new Product();
																	product.setName(listOrderGoodsList
																			.get(i)
																			.getProductName());
																	product.setCountInOrder(listOrderGoodsList
																			.get(i)
																			.getGoodsNum());
																	product.setSubtotal(BigDecimal
																			.valueOf(listOrderGoodsList
																					.get(i)
																					.getPrice())
																			.multiply(BigDecimal
																					.valueOf(listOrderGoodsList
																							.get(i).getGoodsNum())));
																	listproduct.add(product);
																}
																CommercialIndexActivity.receiptInfo
																		.setProList(listproduct);
															}
														}
														// Same printer-mode check as the takeout path,
														// re-enabling printing in both modes.
														try {
															if (CommercialIndexActivity.printerService
																	.getPrinterCommandType(CommercialIndexActivity.printerId) == 0) {
																// 票据模式
																CommercialIndexActivity.printerService
																		.queryPrinterStatus(
																				CommercialIndexActivity.printerId,
																				1000, 0XFC);

																canPrint =true;

															}else{
																// 不是票据模式
																canPrint =true;
																Toast.makeText(CommercialBookingDetailsActivity.this,
																		"打印机处于非票据模式，无法打印小票", Toast.LENGTH_SHORT).show();
															}
														} catch (RemoteException e) {

															e.printStackTrace();
														}

													}
												}
											}
										});

									}
								}
							}
						}
					});
		}
	}

	/**
	 * Checks whether the target package is installed, toasting if not, then still tries to start
	 * the component. A non-null flag is added as the "flag" extra, and any start failure is caught
	 * and toasted.
	 */
	private void launchComponent(ComponentName compo, String flag) {
		if (compo != null) {
			try {
				this.getPackageManager()
						.getPackageInfo(compo.getPackageName(), 0);
			} catch (PackageManager.NameNotFoundException e2) {
				Toast.makeText(this, "没有安装", Toast.LENGTH_SHORT).show();
				e2.printStackTrace();
			}
			try {
				Intent intent = new Intent();
				// NEW_TASK starts the component in its own task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(compo);
				if (flag != null) {
					Bundle bundle = new Bundle();
					bundle.putString("flag", flag);
					intent.putExtras(bundle);
				}
				this.startActivity(intent);

			} catch (Exception e) {
				Toast.makeText(this, "启动异常", Toast.LENGTH_SHORT).show();
			}
		}
	}


	/**
	 * Opens another app by package name. When the package is not installed, the launch intent is
	 * null and startActivity throws, so the catch sends the user to a download page instead.
	 */
	public void launchAppByPackage(String pkgName) {
		try {
			startActivity(this.getPackageManager().getLaunchIntentForPackage(pkgName));
		}catch (Exception e){
			Toast.makeText(CommercialBookingDetailsActivity.this,"没有安装,跳转下载页面",Toast.LENGTH_LONG).show();
			String url="http://downloadpkg.apicloud.com/app/download?path=http://files.example/4a2d209370ed32faa938d3975948e62f_d";
			Uri uri = Uri.parse(url);
			// ACTION_VIEW on the download URI opens it in whatever app handles web links.
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
		}
	}
}
