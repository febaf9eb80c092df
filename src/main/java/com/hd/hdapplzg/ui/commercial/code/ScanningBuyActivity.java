/*
 * Opens the barcode scanner as soon as the screen starts and sends a scanned QR code to the
 * matching follow-up screen. A QR payload is read as JSON whose tag picks the branch: tag 1
 * carries a product id for the stock editing screen, and tag 5 carries a coupon id for the
 * write-off screen. Either branch finishes this screen after starting the next. Any other payload,
 * or a barcode that is not a QR code, leaves the screen open with a message in errorText.
 */
package com.hd.hdapplzg.ui.commercial.code;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.CouponProductAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.ui.commercial.marketing.WriteoffOver;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 核销商品的扫描
 */
public class ScanningBuyActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private TextView errorText;
    private ArrayList<Product> scannedProducts = new ArrayList<>();
    private ListView scannedList;
    private int scanCount;
    private CouponProductAdapter scanAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scanning_buy;
    }

    @Override
    protected void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView headName = findViewById(R.id.tv_head_name);
        headName.setText("核销商品");
        headName.setOnClickListener(this);
        errorText = (TextView) findViewById(R.id.tv_errormsg);
        scannedList = (ListView) findViewById(R.id.lv_scaned_product);
        scannedList.setOnItemClickListener(this);

    }

    @Override
    protected void initData() {
        // Uses request code 0. onActivityResult does not check the code, so every result reaching
        // this screen goes through the scan handling.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onHDClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null result intent closes this screen as well. A non-OK result that carries an intent
        // does nothing and leaves the screen open.
        if (intent != null) {
            if (resultCode == RESULT_OK) {
                String type = intent.getStringExtra("SCAN_RESULT_FORMAT");
                if (type.equals("QR_CODE")) {
                    String result = intent.getExtras().getString("SCAN_RESULT");
                    Log.i("result", result);
                    Long goodsId = null;
                    Long couponId = null;

                    try {
                        JSONObject obj_result = new JSONObject(result);
                        // Example: {"tag":1,"proId":42} sets goodsId to 42, and
                        // {"tag":5,"couponId":7} sets couponId to 7. Any other tag, a missing key,
                        // or text that is not JSON leaves both null, which leads to the error
                        // message below.
                        switch (obj_result.getInt("tag")) {
                            case 1:
                                goodsId = obj_result.getLong("proId");
                                break;
                            case 5:
                                couponId = obj_result.getLong("couponId");
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.i("goodsId", goodsId + "");

                    if (goodsId != null) {
                        Intent intent2 = new Intent(ScanningBuyActivity.this, ScanUpdataProdate.class);
                        // The Long unboxes to the long overload of putExtra, which matches
                        // getLongExtra("goodsId", 0) in ScanUpdataProdate. The JSON key proId is
                        // passed on as the extra goodsId.
                        intent2.putExtra("goodsId", goodsId);
                        startActivity(intent2);
                        finish();

                    } else if (couponId != null) {
                        Intent intent2 = new Intent(ScanningBuyActivity.this, WriteoffOver.class);
                        intent2.putExtra("couponId", couponId);
                        startActivity(intent2);
                        finish();
                    } else {
                        errorText.setText("二维码已失效或者不存在");
                    }

                } else {
                    // Any other format, such as a product barcode, is not looked up; its raw text
                    // is shown in the error line instead.
                    String result = intent.getExtras().getString("SCAN_RESULT");
                    scannedProducts.clear();
                    this.errorText.setText("未知的条形码【" + result + "】");
                }
            }
        } else {
            finish();
        }
    }

}
