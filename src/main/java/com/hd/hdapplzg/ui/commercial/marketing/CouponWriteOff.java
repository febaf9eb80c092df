/*
 * Scans a coupon QR code and hands its id to the write-off confirmation screen. onCreate opens the
 * ZXing CaptureActivity at once. onActivityResult reads the scan format and text; when the format
 * is QR_CODE and the text parses as a long, it starts WriteoffOver with that id under "couponId"
 * and finishes this screen. Every other outcome keeps this screen open with a message in the error
 * text view.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.CouponProductAdapter;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.User;

import java.util.ArrayList;

/**
 * 优惠券核销
 */
public class CouponWriteOff extends NewBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ListView scannedList;
    private TextView errorView;
    private CouponProductAdapter scannedAdapter;

    private int scanCount;
    private ArrayList<Product> scannedProducts = new ArrayList<Product>();

    private AppContext appContext;

    private User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_write_off);
        initViews();

        appContext = (AppContext) getApplicationContext();
        currentUser = appContext.getLoginUser();

        // The scanner opens as soon as the screen is created, with request code 0.
        // onActivityResult does not check the request code.
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 0);
    }

    private void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.tv_head_name);
        tv.setText("核销商品");
        tv.setOnClickListener(this);

        errorView = (TextView) findViewById(R.id.tv_errormsg);
        scannedList = (ListView) findViewById(R.id.lv_scaned_product);
        scannedList.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with non-null data is handled. A cancelled scan leaves this screen
        // showing with no message.
        if (intent != null) {
            if (resultCode == RESULT_OK) {
                String result = intent.getStringExtra("SCAN_RESULT_FORMAT");
                // "QR_CODE" is the only format accepted as a coupon. Any other format falls to the
                // unknown-barcode branch.
                if (result.equals("QR_CODE")) {
                    Bundle bundle = intent.getExtras();
                    String couponId = bundle.getString("SCAN_RESULT");
                    Log.i("goodsId", couponId);

                    if (couponId != null) {
                        Intent intent1 = new Intent(this, WriteoffOver.class);
                        // WriteoffOver reads the id as a long.
                        try {
                            // For example, the text "1024" becomes the extra 1024L. Text such as
                            // "abc" or "12.5" throws NumberFormatException, which shows the
                            // invalid-coupon message and returns before the next screen starts.
                            intent1.putExtra("couponId", Long.parseLong(couponId));
                        } catch (NumberFormatException e) {
                            errorView.setText("该优惠券可能已被使用或已失效");
                            return;
                        }
                        startActivity(intent1);
                        finish();
                    } else {
                        errorView.setText("该优惠券可能已被使用或已失效");
                    }
                } else {// 未知类型
                    // For a barcode that isn't a QR code, the scanned text is shown inside the
                    // unknown-barcode message and scannedProducts is emptied.
                    Bundle bundle = intent.getExtras();
                    String msg = bundle.getString("SCAN_RESULT");
                    scannedProducts.clear();
                    errorView.setText("未知的条形码【" + msg + "】");
                }

            }
        }
    }
}
