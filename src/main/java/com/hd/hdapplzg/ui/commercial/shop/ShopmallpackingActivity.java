/*
 * An edit screen for a store's packing fee. initData reads the current fee and two ids from the
 * launching Intent and fills in the field. Save rejects blank or unparsable text and sends the
 * parsed double with both ids through ApiClient.queryStoreOperateByRate. Status 1 returns result
 * code 101 and closes the screen; otherwise the server message is shown and the screen stays open.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class ShopmallpackingActivity extends BaseActivity implements View.OnClickListener {


    private RelativeLayout saveLayout;
    private EditText packingInput;
    private TextView titleText;

    /**
     * From the "packing" extra, 0 when absent.
     */
    private Double initialPacking;
    /**
     * itemId and batchId come from the "id" and "ids" extras, default 0, and are sent unchanged.
     */
    private Long itemId;
    private Long batchId;
    private Double packingFee;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallpacking;
    }

    @Override
    protected void initView() {

        titleText = findViewById(R.id.tv_head_name);
        titleText.setText("打包费");

        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        packingInput = findViewById(R.id.et_packing);
    }

    @Override
    protected void initData() {

        initialPacking = getIntent().getDoubleExtra("packing", 0);
        itemId = getIntent().getLongExtra("id", 0);
        batchId = getIntent().getLongExtra("ids", 0);

        // A fee of 0 shows an empty field. Other values are shown through string concatenation, so
        // 2 appears as "2.0" and 2.5 as "2.5", with the cursor placed at the end.
        if (initialPacking != 0) {
            packingInput.setText("" + initialPacking);
            packingInput.setSelection(packingInput.getText().length());
        } else {
            packingInput.setText("");
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                // Empty or whitespace-only input is rejected. The text is then parsed as a
                // double, and text that does not parse is rejected too.
                if (!TextUtils.isEmpty(packingInput.getText().toString().trim())) {
                    try {
                        packingFee = Double.valueOf(packingInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "打包费格式不正确", Toast.LENGTH_SHORT).show();
                        // Leaves the switch without sending a request.
                        break;
                    }
                    ApiClient.queryStoreOperateByRate(itemId, batchId, packingFee, new ResultCallback<queryHdMallStoreOperate2>() {
                        @Override
                        public void onResult(queryHdMallStoreOperate2 result) {
                            if (result.getStatus() == 1) {
                                // The result is set before finish so that the caller receives 101.
                                setResult(101);
                                finish();
                                Toast.makeText(ShopmallpackingActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ShopmallpackingActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "打包费不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            // Other click sources are ignored.
            default:
                break;
        }
    }

}
