package com.hd.hdapplzg.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gprinter.aidl.GpService;
import com.gprinter.command.EscCommand;
import com.gprinter.command.EscCommand.ENABLE;
import com.gprinter.command.EscCommand.FONT;
import com.gprinter.command.EscCommand.JUSTIFICATION;
import com.gprinter.command.GpCom;
import com.gprinter.command.GpUtils;
import com.gprinter.service.GpPrintService;
import com.hd.hdapplzg.base.BaseIndexActivity;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.ReceiptInfo;
import com.hd.hdapplzg.utils.NetworkUtils;

import io.rong.imkit.RongIM;
import java.util.ArrayList;
import java.util.Vector;

/**
 * 商家首页
 */
public class CommercialIndexActivity extends BaseIndexActivity implements RongIM.UserInfoProvider {

	/**
	 * Static so the order can be set elsewhere before printReceipt runs; printReceipt resets it to
	 * null.
	 */
	public static ReceiptInfo receiptInfo;
	public static boolean isForeground = false;
	private SimpleDraweeView avatarView;
	private long mExitTime;
	private int currentIndex;
	private ImageView badgeView;

	/** 定位类，管理定位的开始与结束 **/
	private LocationClient locationClient = null;
	/** 定位监听类，监听位置信息改变 **/
	private BDLocationListener locationListener = new LocationListener();

	private boolean isReceiverRegistered = false;
	/**
	 * 打印
	 */
	private GpServiceConnection gpConnection = null;
	public static int printerId=0;
	/**
	 * Set when the print service connects and reset to null on disconnect. It is static, so every
	 * instance of this activity shares it.
	 */
	public static GpService printerService = null;

	/** 以用户 ID 作为别名提交 **/
	private void sendIdMessage() {
        // Does nothing when no user is set. An empty or malformed id is only logged; otherwise it
        // is posted to jpushHandler as message 1001.
        if(user!=null) {
            String aliaString =user.getId().toString();
			if(TextUtils.isEmpty(aliaString)){
				Log.i("alias为空:",aliaString);
			}else if(!NetworkUtils.isValidAlias(aliaString)){
				Log.i("alias格式错误:",aliaString);
			}else {
				jpushHandler.sendMessage(jpushHandler.obtainMessage(1001, aliaString));
			}
        }
	}

	/********** 启动/停止 定位 ************/
	private void startLocation() {
		// Each call creates and registers a new client, replacing any client already held in the
		// field.
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// GPS is off, so together with network-first priority the fix comes from network
		// positioning.
		option.setOpenGps(false);
		option.setAddrType("all");// 返回的定位结果包含地址信息
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.disableCache(false);// 启用缓存定位
		option.setPriority(LocationClientOption.NetWorkFirst); // 网络定位优先
		locationClient.setLocOption(option);
		locationClient.start();
		locationClient.requestLocation();
	}

	/** 停止定位 **/
	private void stopLocation() {
		// A client is stopped and released only if it was started; a created but unstarted client
		// stays in the field.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
			locationClient = null;
		}
	}

	private void handleBackPressed() {
		// Two presses at most 2000 ms apart go to the home screen. For example, presses at 0 ms
		// and 1500 ms go home. Presses at 0 ms and 2500 ms only show the toast again and restart
		// the window.
		if ((System.currentTimeMillis() - mExitTime) > 2000) {
			// 如果两次按键时间间隔大于2秒，则不退出
			Toast.makeText(this, "再按一次退出令掌柜", Toast.LENGTH_SHORT).show();
			mExitTime = System.currentTimeMillis();// 更新mExitTime
		} else {
			isReceiverRegistered = true;
			// 回到桌面
			Intent intent = new Intent(Intent.ACTION_MAIN);
			// Starting the home activity moves this activity to the background; it is not
			// finished.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);

		}
	}

	private void setupConnections() {
		bindPrintService();
		registerStatusReceivers();
	}

	private void bindPrintService() {
		gpConnection = new GpServiceConnection();
		Intent intent = new Intent(this, GpPrintService.class);
		// BIND_AUTO_CREATE starts GpPrintService if it is not running. printerService stays null
		// until onServiceConnected is called.
		bindService(intent, gpConnection, Context.BIND_AUTO_CREATE);
	}

	private void registerStatusReceivers() {
		// One receiver handles all three printer actions: real-time status, receipt response and
		// label response.
		registerReceiver(printerStatusReceiver, new IntentFilter("action.device.real.status"));
		registerReceiver(printerStatusReceiver, new IntentFilter("action.device.receipt.response"));
		registerReceiver(printerStatusReceiver, new IntentFilter("action.device.label.response"));
	}

	class GpServiceConnection implements ServiceConnection {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("ServiceConnection", "onServiceDisconnected() called");
			printerService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			printerService = GpService.Stub.asInterface(service);
		}
	}

	/**
	 * Builds one job with two copies, the merchant copy and then the customer copy, from the
	 * static receiptInfo and the current user. receiptInfo, its freight, pay type and pay price,
	 * user and printerService must all be non-null when this runs.
	 */
	void printReceipt() {
		Log.v("wang","我执行了一次  首页");
		EscCommand esc = new EscCommand();
		esc.addInitializePrinter();
		esc.addPrintAndFeedLines((byte) 3);
		// 设置打印居左
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("商家留底\n");
		// Resets to normal size so that only the title line is printed double height and width.
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("令掌柜订单\n");
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		
		esc.addText("*" +  receiptInfo.getShopName()+ "*\n");
		esc.addPrintAndLineFeed();
		
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("下单时间： " + receiptInfo.getCreateTime()+"\n"); 
		esc.addText("*****************************\n");
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------购买清单--------\n");
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		// A null or empty product list prints only the headings, with no item lines.
		if (receiptInfo.getProList()!=null&&receiptInfo.getProList().size()>0) {
			
			ArrayList<Product> gList=receiptInfo.getProList();
			for (int i = 0; i <gList.size(); i++) {
				esc.addSelectJustification(JUSTIFICATION.LEFT);
				// Each item takes two lines: name and quantity aligned left, then its subtotal
				// aligned right.
				esc.addText(gList.get(i).getName() + "  *"+ gList.get(i).getCountInOrder().toString() + "\n");
				esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐						
				esc.addText("￥" + gList.get(i).getSubtotal().toString()  +"\n");
			}
			
		}
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------其它--------\n");
		
		// The packaging fee is printed only when it is non-null; the freight line below is always
		// printed.
		if (receiptInfo.getPackageCost()!=null) {
			esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
			esc.addText("打包费：   ￥" +  receiptInfo.getPackageCost().toString()+ "\n"); // 打印文字						
		}
		
		esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
		esc.addText("配送费：   ￥"+   receiptInfo.getFreight().toString()+ "\n"); // 打印文字
		
		esc.addText("*****************************\n"); // 打印文字
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);

		if (receiptInfo.getByUserSelfIntoShop()) {
			esc.addText("用户自取\n");
		}
		
		// Pay type 1 is labelled online and 2 is labelled cash. Any other value gets a generic
		// amount label. The pay price follows in every case.
		if (receiptInfo.getPayType().intValue()==1) {
			esc.addText("（在线支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else if (receiptInfo.getPayType().intValue()==2) {
			esc.addText("*（现金支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else {
			esc.addText("支付金额：\n");			
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
		}

		if (receiptInfo.getFavorableAmount()!=null) {
			esc.addText("优惠金额：\n");			
			esc.addText(receiptInfo.getFavorableAmount().toString() +"元\n");
		}
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		
		
		// Category 1 prints the address or appointment time, then the phone and name. Category 2
		// branches on the order type. Any other category prints no customer block.
		if (user.getCategory_type()==1) {
			if (receiptInfo.getReceiverAddress()!=null) {
				esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

			}else {
				esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
			}
			esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");
			esc.addText("用户:"+receiptInfo.getRealName()+"\n");
		}else if (user.getCategory_type()==2) {
			// Type 1 prints meal time and party size. Type 2 prints the address or appointment
			// time, as category 1 does. Type 3 prints the table position. Any other type prints
			// nothing.
			switch (receiptInfo.getType_order()) {
			case 1:
				// Appoint_room values other than 1 or 2 skip the reservation lines, but the phone
				// and name are still printed.
				if (receiptInfo.getAppoint_room()==1) {//1为包间
				esc.addText("*用户预订*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
						+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
						+"*是否包间*： 是\n"); 
				}else if (receiptInfo.getAppoint_room()==2) {
					esc.addText("*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
							+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
							+"*是否包间*： 否\n"); 
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 2:
				if (receiptInfo.getReceiverAddress()!=null) {
					esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

				}else {
					esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 3:
				// In this branch the table position is read from getRealName.
				esc.addText("*用户点餐*位置（桌号）:"+receiptInfo.getRealName()+"\n");

				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				break;
				
			default:
				break;
			}
		}
		
		
		//给顾客
		esc.addPrintAndFeedLines((byte) 2);
		// The customer copy below repeats the merchant section with a different title, so any
		// change to one section must be made in the other as well.
		esc.addText("==============================\n");
		esc.addText("==============================\n");
		esc.addPrintAndFeedLines((byte) 2);
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("给顾客\n");
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		// 设置为倍高倍宽
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);
		// 打印文字
		esc.addText("指令APP订单\n");
		
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		
		esc.addText("*" + receiptInfo.getShopName()+ "*\n");
		esc.addPrintAndLineFeed();
		
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("下单时间： " + receiptInfo.getCreateTime()+"\n"); 
		esc.addText("*****************************\n");
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------购买清单--------\n");
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		if (receiptInfo.getProList()!=null&&receiptInfo.getProList().size()>0) {
			
			
			ArrayList<Product> gList=receiptInfo.getProList();
			for (int i = 0; i <gList.size(); i++) {
				esc.addSelectJustification(JUSTIFICATION.LEFT);
				esc.addText(gList.get(i).getName() + "  *"+gList.get(i).getCountInOrder().toString() + "\n");
				esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐						
				esc.addText("￥" + gList.get(i).getSubtotal().toString()+ "\n");
			}
			
		}
		// 设置打印居中
		esc.addSelectJustification(JUSTIFICATION.CENTER);
		esc.addText("--------其它--------\n");
		
		if (receiptInfo.getPackageCost()!=null) {
			esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
			esc.addText("打包费：   ￥" +  receiptInfo.getPackageCost().toString()+ "\n"); // 打印文字						
		}
		
		esc.addSelectJustification(JUSTIFICATION.RIGHT);// 设置打印右对齐
		esc.addText("配送费：   ￥"+   receiptInfo.getFreight().toString()+ "\n"); // 打印文字

		esc.addText("*****************************\n"); // 打印文字

		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.ON, ENABLE.ON, ENABLE.OFF);

		if (receiptInfo.getByUserSelfIntoShop()) {
			esc.addText("用户自取\n");
		}
		
		if (receiptInfo.getPayType().intValue()==1) {
			esc.addText("（在线支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else if (receiptInfo.getPayType().intValue()==2) {
			esc.addText("*（现金支付）\n");
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
			
		} else {
			esc.addText("支付金额：\n");			
			esc.addText(receiptInfo.getPayPrice().toString()+"元\n");
		}

		if (receiptInfo.getFavorableAmount()!=null) {
			esc.addText("优惠金额：\n");			
			esc.addText(receiptInfo.getFavorableAmount().toString()+ "元\n");
		}
		esc.addSelectPrintModes(FONT.FONTA, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF, ENABLE.OFF);
		// 设置打印左对齐
		esc.addSelectJustification(JUSTIFICATION.LEFT);
		esc.addText("------------------------------\n"); // 打印文字
		
		
		if (user.getCategory_type()==1) {
			if (receiptInfo.getReceiverAddress()!=null) {
				esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

			}else {
				esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
			}
			esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");
			esc.addText("用户:"+receiptInfo.getRealName()+"\n");
		}else if (user.getCategory_type()==2) {
			switch (receiptInfo.getType_order()) {
			case 1:
				if (receiptInfo.getAppoint_room()==1) {//1为包间
				esc.addText("*用户预订*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
						+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
								+"*是否包间*： 是\n"); 
				}else if (receiptInfo.getAppoint_room()==2) {
					esc.addText("*就餐时间*： "+receiptInfo.getAppointTime()+"\n"
							+ "*就餐人数*： "+receiptInfo.getAppoint_person()+"\n"
									+"*是否包间*： 否\n"); 
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 2:
				if (receiptInfo.getReceiverAddress()!=null) {
					esc.addText("*用户地址*"+receiptInfo.getReceiverAddress()+"\n");

				}else {
					esc.addText("*用户预订*时间:"+receiptInfo.getAppointTime()+"\n");
				}
				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				esc.addText("用户:"+receiptInfo.getRealName()+"\n");

				break;
			case 3:
				esc.addText("*用户点餐*位置（桌号）:"+receiptInfo.getRealName()+"\n");

				esc.addText("用户手机号:"+receiptInfo.getReceiverPhone()+"\n");

				break;
				
			default:
				break;
			}
		}
		
		esc.addPrintAndFeedLines((byte) 3);
		Vector<Byte> datas = esc.getCommand();
		byte[] bytes = GpUtils.ByteTo_byte(datas);
		// sendEscCommand takes the command bytes as a Base64 string, so the ESC buffer is encoded
		// before it is passed to the service.
		String sss = Base64.encodeToString(bytes, Base64.DEFAULT);
		int rs;
		try {
			// 发送数据
			rs = printerService.sendEscCommand(printerId, sss);
			// The returned int is used as an index into ERROR_CODE.values(), so the service must
			// return an ordinal of that enum; a value outside 0..values().length-1 throws here.
			GpCom.ERROR_CODE r = GpCom.ERROR_CODE.values()[rs];
			if (r != GpCom.ERROR_CODE.SUCCESS) {
				Toast.makeText(getApplicationContext(), GpCom.getErrorText(r), Toast.LENGTH_SHORT).show();
			}
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		
		// Cleared after every attempt, including after a RemoteException or a non-success code, so
		// each assignment of receiptInfo is printed at most once.
		receiptInfo =null;
	}
	

}
