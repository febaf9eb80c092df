/*
 * Scans a code for a product and routes by code type. onCreate at once starts the zxing
 * CaptureActivity; onActivityResult sends a QR_CODE result's text to ScanUpdataProdate as goodsId,
 * while any other format is parsed as a numeric barcode and looked up with
 * MallApi.requestScamaClodGoods. A found product's name, brand, info and four image fields go back
 * to the starting activity under result code 2009. statusView shows the retry text when the code
 * can't be parsed or no product data comes back.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.CouponProductAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.RequestScamaCold;
import com.hd.hdapplzg.bean.zqbean.ScamaClodGoodsBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.ui.commercial.code.ScanUpdataProdate;

/**
 * 扫码获取商品信息
 */
public class ScamaClodGoods extends NewBaseActivity implements View.OnClickListener {
	
	private AppContext appContext;
	private User user;
	private ListView resultList;
	private TextView statusView,messageView;
	private CouponProductAdapter goodsAdapter;
	private int scanCount;
	private RequestScamaCold request;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scama_clod_goods);
		initViews();
		appContext = (AppContext) getApplicationContext();
		user = appContext.getLoginUser();
		// Request code 0; onActivityResult does not check requestCode, so every result reaching
		// this activity takes the same path.
		Intent openCameraIntent = new Intent(ScamaClodGoods.this,CaptureActivity.class);
		startActivityForResult(openCameraIntent, 0);
	}
	
	//初始化界面//
	private void initViews() {
		statusView = (TextView) findViewById(R.id.tv_ongetinfo);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A null intent closes this activity as well, so it never stays open without a scan
		// result.
		if (null != intent) {
			// With a non-null intent but a result other than RESULT_OK nothing happens and the
			// screen stays as it is.
			if (resultCode == RESULT_OK) {
				//扫码结果的业务逻辑
				if(intent.getStringExtra("SCAN_RESULT_FORMAT").equals("QR_CODE")){
					// For QR codes the decoded text itself is the goods id; this activity finishes
					// after handing it on, so going back from ScanUpdataProdate does not land
					// here.
					String str = intent.getExtras().getString("SCAN_RESULT");
					Log.i("goodsId", str);
					if (str != null) {
						Intent skipIntent = new Intent(this, ScanUpdataProdate.class);
						skipIntent.putExtra("goodsId", str);
						startActivity(skipIntent);
						finish();
					}else {
						messageView.setText("没有找到该商品哦");
					}
				}else {
					// Any other format is treated as a numeric barcode; content that is not all
					// digits shows 未识别此二维码 instead.
					String vipNumber = intent.getExtras().getString("SCAN_RESULT");
					request = new RequestScamaCold();
					try {
						request.setBarCode(Long.parseLong(vipNumber));
					} catch (NumberFormatException e) {
						statusView.setText("未识别此二维码，请返回重试");
						return;
					}
					// Echoes the scanned text that parsed as a number.
					Toast.makeText(appContext, "" + vipNumber, Toast.LENGTH_SHORT).show();
					MallApi.requestScamaClodGoods(request,new ResultCallback<ScamaClodGoodsBean>() {
						@Override
						public void onResult(ScamaClodGoodsBean bean) {
							// Status 0 with null data shows the retry text; a non-zero status
							// changes nothing on screen.
							if (bean.getStatus() == 0) {
								if (bean.getData() == null) {
									statusView.setText("未识别此二维码，请返回重试");
								} else {
									Intent intent = new Intent();
									intent.putExtra("proname", bean.getData().getName());
									intent.putExtra("primaryImage", bean.getData().getPrimaryImage());
									intent.putExtra("productImage1", bean.getData().getProductImage1());
									intent.putExtra("productImage2", bean.getData().getProductImage2());
									intent.putExtra("productImage3", bean.getData().getProductImage3());
									intent.putExtra("brand", bean.getData().getBrand());
									intent.putExtra("info", bean.getData().getInfo());
									
									// finish() delivers result code 2009 with the extras proname,
									// primaryImage, productImage1 to productImage3, brand and info
									// to whichever activity started this one for a result.
									ScamaClodGoods.this.setResult(2009, intent);
									Log.i("proname", bean.getData().getName());
									Log.i("primaryImage", bean.getData().getPrimaryImage());
									Log.i("productImage1", bean.getData().getProductImage1());
									Log.i("productImage2", bean.getData().getProductImage2());
									Log.i("productImage3", bean.getData().getProductImage3());
									Log.i("brand", bean.getData().getBrand());
									Log.i("info", bean.getData().getInfo());
									finish();
								}

							}
						
						}
					});
				}

			}
		} else {
			finish();
		}
	}
	
}
