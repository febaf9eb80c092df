/*
 * Shows a store's mall operating settings (delivery range, minimum order, delivery mode and time,
 * packing and delivery fees, reduction, cost, discount, explanation) and opens an editor screen
 * for each one. initView binds every row and registers this activity as the click listener.
 * initData then starts the asynchronous loadStoreOperate, which copies the server record into
 * fields and text views. onHDClick hands the current field value, the store id and the record id
 * ids to an editor via startActivityForResult. onActivityResult reloads everything when an editor
 * returns 101, or refreshes the ratio row after request 102.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.findRatioByStoreId;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.LoadingDialog;

public class circlecommercialmallsetActivity extends BaseActivity{

	private ImageView backIcon;//返回按钮

	private TextView titleText;//标题

	private RelativeLayout scopeLayout,begingiveLayout,sendTypeLayout,sendTimeLayout,packingLayout,sendCostLayout,
	reductionLayout,reductionCostLayout,saleLayout,explainLayout,createTimeLayout,modifyTimeLayout,statusLayout;

	private TextView scopeText,begingiveText,sendTypeText,sendTimeText,packingText,sendCostText,
	reductionText,reductionCostText,saleText,explainText,createTimeText,modifyTimeText,statusText;

	private TextView recoveryRatioText;
	private RelativeLayout recoveryRatioLayout;

	/**
	 * Server id of the operating record, taken from storeData.getId() and sent as the "ids" extra
	 * to every editor; it stays null until the first load with data succeeds.
	 */
	private Long ids;
	private Long scope;//配送范围（千米）
	private Double beginGive;//起送金额（元）
	/**
	 * Primitive, so it is 0 before loading; only 1 and 2 map to a label, and any other value shows
	 * empty text.
	 */
	private int sendType;//配送方式（1：到店自取 2：送货上门）
	private int sendTime;//配送时间（分）
	private Double packingFee;//包装费（元）
	/**
	 * An int, so it is shown as a whole number with " 元", unlike the Double fees.
	 */
	private int sendCost;//配送费（元）
	private Double reduction;//减
	private Double reductionCost;//费用（元）
	private Double sale;//折扣
	/**
	 * Filled by concatenating with an empty string, so a null getExplains() becomes the text
	 * "null" rather than null.
	 */
	private String explain;//说明

	private LoadingDialog loadingDialog;//加载框

	/**
	 * Last fetched entity; the individual fields below are copied out of it on each successful
	 * load.
	 */
	private queryHdMallStoreOperate2.DataBean storeData;//店铺商城经营信息实体

	private Long storeId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_circlecommercialmallset;
	}

	@Override
	protected void initView() {

		backIcon = (ImageView) findViewById(R.id.iv_back);
		backIcon.setOnClickListener(this);
		//标题
		titleText = (TextView) findViewById(R.id.tv_head_name);
		titleText.setOnClickListener(this);
		titleText.setText("经营设置");

		scopeLayout = (RelativeLayout) findViewById(R.id.re_scope);
		scopeLayout.setOnClickListener(this);

		begingiveLayout = (RelativeLayout) findViewById(R.id.re_begingive);
		begingiveLayout.setOnClickListener(this);

		sendTypeLayout = (RelativeLayout) findViewById(R.id.re_sendtype);
		sendTypeLayout.setOnClickListener(this);

		sendTimeLayout = (RelativeLayout) findViewById(R.id.re_sendtime);
		sendTimeLayout.setOnClickListener(this);

		packingLayout = (RelativeLayout) findViewById(R.id.re_packing);
		packingLayout.setOnClickListener(this);

		sendCostLayout = (RelativeLayout) findViewById(R.id.re_sendcost);
		sendCostLayout.setOnClickListener(this);

		reductionLayout = (RelativeLayout) findViewById(R.id.re_reduction);
		reductionLayout.setOnClickListener(this);

		reductionCostLayout = (RelativeLayout) findViewById(R.id.re_reductioncost);
		reductionCostLayout.setOnClickListener(this);

		saleLayout = (RelativeLayout) findViewById(R.id.re_sale);
		saleLayout.setOnClickListener(this);

		explainLayout = (RelativeLayout) findViewById(R.id.re_explain);
		explainLayout.setOnClickListener(this);

		createTimeLayout = (RelativeLayout) findViewById(R.id.re_createTime);
		createTimeLayout.setOnClickListener(this);

		modifyTimeLayout = (RelativeLayout) findViewById(R.id.re_modifyTime);
		modifyTimeLayout.setOnClickListener(this);

		statusLayout = (RelativeLayout) findViewById(R.id.re_status);
		statusLayout.setOnClickListener(this);

		sendTypeText = (TextView) findViewById(R.id.tv_sendtype_a);
		scopeText = (TextView) findViewById(R.id.tv_scope_a);
		begingiveText= (TextView) findViewById(R.id.tv_begingive_a);
		sendTimeText= (TextView) findViewById(R.id.tv_sendtime_a);
		packingText= (TextView) findViewById(R.id.tv_packing_a);
		sendCostText= (TextView) findViewById(R.id.tv_sendcost_a);
		reductionText= (TextView) findViewById(R.id.tv_reduction_a);
		saleText= (TextView) findViewById(R.id.tv_sale_a);
		explainText= (TextView) findViewById(R.id.tv_explain_a);
		createTimeText= (TextView) findViewById(R.id.tv_createTime_a);
		modifyTimeText= (TextView) findViewById(R.id.tv_modifyTime_a);
		statusText= (TextView) findViewById(R.id.tv_status_a);
		reductionCostText= (TextView) findViewById(R.id.tv_reductioncost_a);

		// The ratio row is bound here but its visibility and text are set later, in initData and
		// onActivityResult.
		recoveryRatioText = (TextView) findViewById(R.id.tv_RecoveryRatio_a);
		recoveryRatioLayout = (RelativeLayout) findViewById(R.id.re_RecoveryRatio);
		recoveryRatioLayout.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// The dialog must exist before loadStoreOperate runs, because that method calls show on it
		// immediately.
		loadingDialog= new LoadingDialog(this);
		storeId = StoreInfo.getStore_id();
		// The request is asynchronous, so the fields and texts are still empty when the lines
		// below run.
		loadStoreOperate();

		// The ratio row is made visible only when the store id is not 999; otherwise it keeps the
		// visibility from the layout. Its text comes from StoreInfo.getDomain(), or "0.0" when
		// that is null.
		if (StoreInfo.getStore_id() != 999) {
			recoveryRatioLayout.setVisibility(View.VISIBLE);
			if (StoreInfo.getDomain() != null) {
				recoveryRatioText.setText(StoreInfo.getDomain() + "");
			} else {
				recoveryRatioText.setText("0.0");
			}
		}
	}

	@Override
	public void onHDClick(View v) {
		// Each setting row starts its own editor with request codes 1 to 10, and the ratio row
		// uses 102. Every editor gets the same "id" and "ids" extras, so values sent before
		// loading finishes are null.
		switch (v.getId()) {
			case R.id.re_RecoveryRatio://区域回收比例
				Intent recoveryIntent = new Intent(circlecommercialmallsetActivity.this, ShowRecoveryRatio.class);
				// The ratio editor receives the text currently displayed, under the key "scope",
				// not a stored field.
				recoveryIntent.putExtra("scope", recoveryRatioText.getText().toString());
				recoveryIntent.putExtra("id", StoreInfo.getStore_id());
				recoveryIntent.putExtra("ids", ids);
				startActivityForResult(recoveryIntent, 102);
				break;
			case R.id.re_scope://配送范围（千米）
				Intent scoteIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallscopeActivity.class);
				scoteIntent.putExtra("scope", scope);
				scoteIntent.putExtra("id", StoreInfo.getStore_id());
				scoteIntent.putExtra("ids", ids);
				startActivityForResult(scoteIntent, 1);
				break;
			case R.id.re_begingive://起送金额（元）
				Intent begingiveIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallbegingiveActivity.class);
				begingiveIntent.putExtra("begingive", beginGive);
				begingiveIntent.putExtra("id", StoreInfo.getStore_id());
				begingiveIntent.putExtra("ids", ids);
				startActivityForResult(begingiveIntent, 2);
				break;
			case R.id.re_sendtype://配送方式（1：到店自取 2：送货上门）
				Intent sendtypeIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallsendtypeActivity.class);
				sendtypeIntent.putExtra("sendtype", sendType);
				sendtypeIntent.putExtra("id", StoreInfo.getStore_id());
				sendtypeIntent.putExtra("ids", ids);
				startActivityForResult(sendtypeIntent, 3);
				break;
			case R.id.re_sendtime://配送时间（分）
				Intent sendtimeIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallsendtimeActivity.class);
				sendtimeIntent.putExtra("sendtime", sendTime);
				sendtimeIntent.putExtra("id", StoreInfo.getStore_id());
				sendtimeIntent.putExtra("ids", ids);
				startActivityForResult(sendtimeIntent, 4);
				break;
			case R.id.re_packing://包装费（元）
				Intent packingIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallpackingActivity.class);
				packingIntent.putExtra("packing", packingFee);
				packingIntent.putExtra("id", StoreInfo.getStore_id());
				packingIntent.putExtra("ids", ids);
				startActivityForResult(packingIntent, 5);
				break;
			case R.id.re_sendcost://配送费（元）
				Intent sendcostIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallsendcostActivity.class);
				sendcostIntent.putExtra("sendcost", sendCost);
				sendcostIntent.putExtra("id", StoreInfo.getStore_id());
				sendcostIntent.putExtra("ids", ids);
				startActivityForResult(sendcostIntent, 6);
				break;
			case R.id.re_reduction://减
				Intent reductionIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallreductionActivity.class);
				reductionIntent.putExtra("reduction", reduction);
				reductionIntent.putExtra("id", StoreInfo.getStore_id());
				reductionIntent.putExtra("ids", ids);
				startActivityForResult(reductionIntent, 7);
				break;
			case R.id.re_reductioncost://费用（元）
				Intent reductioncostIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallreductioncostActivity.class);
				reductioncostIntent.putExtra("reductioncost", reductionCost);
				reductioncostIntent.putExtra("id", StoreInfo.getStore_id());
				reductioncostIntent.putExtra("ids", ids);
				startActivityForResult(reductioncostIntent, 8);
				break;
			case R.id.re_sale://折扣
				Intent saleIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallsaleActivity.class);
				saleIntent.putExtra("sale", sale);
				saleIntent.putExtra("id", StoreInfo.getStore_id());
				saleIntent.putExtra("ids", ids);
				startActivityForResult(saleIntent, 9);
				break;
			case R.id.re_explain://说明
				Intent explainIntent = new Intent(circlecommercialmallsetActivity.this, ShopmallexplainActivity.class);
				explainIntent.putExtra("explain", explain);
				explainIntent.putExtra("id", StoreInfo.getStore_id());
				explainIntent.putExtra("ids", ids);
				startActivityForResult(explainIntent, 10);
				break;
		// Closes the screen without setting a result.
		case R.id.iv_back:
			finish();
			break;
		}
	}
	/**
	 * 查询店铺商城经营信息
	 */
	private void loadStoreOperate(){
		// Every branch of the callback below dismisses this dialog; the nested create path
		// dismisses it before re-querying, which shows it again.
		loadingDialog.show();
		ApiClient.queryStoreOperate(StoreInfo.getStore_id(), new ResultCallback<queryHdMallStoreOperate2>() {
			@Override
			public void onResult(queryHdMallStoreOperate2 result) {
				// Only status 1 counts as success; any other status dismisses the dialog and
				// toasts the server message.
				if(result.getStatus()==1){
					// With status 1 but no data, the store has no record yet, and the else branch
					// creates one.
					if (result.getData()!=null){
						storeData= result.getData();
						ids = storeData.getId();
						scope=storeData.getScope();
						beginGive=storeData.getBegingive();
						sendType=storeData.getSendtype();
						sendTime=storeData.getSendtime();
						packingFee=storeData.getPacking();
						sendCost=storeData.getSendcost();
						reduction=storeData.getReduction();
						reductionCost=storeData.getReductioncost();
						sale=storeData.getSale();
						explain= storeData.getExplains()+"";

						// String.valueOf on a null Long gives "null", so a missing value appears
						// as "null 千米"; a scope of 5 shows "5 千米".
						scopeText.setText(String.valueOf(scope) + " 千米");
						begingiveText.setText(String.valueOf(beginGive) + " 元");
						// For example, sendType 2 shows "送货上门", and 0 (the unloaded default) shows
						// an empty string.
						if(sendType==1){
							sendTypeText.setText("到店自取");
						}else if(sendType==2){
							sendTypeText.setText("送货上门");
						}else{
							sendTypeText.setText("");
						}

						sendTimeText.setText(sendTime + " 分钟");
						packingText.setText(String.valueOf(packingFee)+" 元");
						sendCostText.setText(sendCost + " 元");
						// Reduction and discount are shown without a currency unit, unlike the
						// other money values.
						reductionText.setText(String.valueOf(reduction)+" ");
						reductionCostText.setText(String.valueOf(reductionCost)+" 元");
						saleText.setText(""+String.valueOf(sale));
						loadingDialog.dismiss();

					}else{
						// If creating the record fails, only a toast is shown, and the fields stay
						// at their previous values.
						loadingDialog.dismiss();
						// 尚无经营信息时先以默认值创建，成功后重新查询
						ApiClient.queryStoreOperateByRange(StoreInfo.getStore_id(), Long.valueOf(0), 0.0, 1, 0, 0.0,0, 0.0, 0.0, 0.0, "", new ResultCallback<queryHdMallStoreOperate2>() {
							@Override
							public void onResult(queryHdMallStoreOperate2 result) {
								if(result.getStatus()==1){
									// Re-querying lets the newly created record fill ids and the
									// other fields, so editors opened afterwards get real values.
									loadStoreOperate();
								}else{
									// Prefixing an empty string turns a null message into the text
									// "null" instead of passing null to makeText.
									Toast.makeText(circlecommercialmallsetActivity.this, ""+result.getMsg(), Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
				}else{
					loadingDialog.dismiss();
					Toast.makeText(circlecommercialmallsetActivity.this, ""+result.getMsg(), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * 查询区域回收比例
	 */
	private void loadRecoveryRatio() {
		// Fetches the split ratio for the current store and writes it to the ratio row; it shows
		// no loading dialog. Status 1 sets the text, and anything else shows a fixed failure
		// toast.
		ApiClient.findRatioByStoreId(StoreInfo.getStore_id(), new ResultCallback<findRatioByStoreId>() {
			@Override
			public void onResult(findRatioByStoreId result) {
				if (result.getStatus() == 1) {
					recoveryRatioText.setText(result.getData().getSplit() + "");
				} else {
					Toast.makeText(circlecommercialmallsetActivity.this, "查询返利比率失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 101 is checked before the request code, so any editor returning 101 triggers
		// a full reload. A 102 request that returns another code only refreshes the ratio row,
		// using the same rule as initData.
		if(resultCode==101){
			loadStoreOperate();
		} else if (requestCode == 102) {
			if (StoreInfo.getStore_id() != 999) {
				recoveryRatioLayout.setVisibility(View.VISIBLE);
				if (StoreInfo.getDomain() != null) {
					recoveryRatioText.setText(StoreInfo.getDomain() + "");
				} else {
					recoveryRatioText.setText("0.0");
				}
			}
		}
		// The superclass is called last, after this activity has handled the result.
		super.onActivityResult(requestCode,resultCode,data);
	}
}
