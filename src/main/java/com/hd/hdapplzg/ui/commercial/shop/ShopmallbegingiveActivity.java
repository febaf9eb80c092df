/*
 * An edit screen for a store's minimum delivery amount. initData reads the current amount and two
 * ids from the launching Intent and fills in the field. Save parses the field as a double and
 * sends it with both ids through ApiClient.queryStoreOperateByAmount. Status 1 returns result code
 * 101 and closes the screen; otherwise the server message is shown and the screen stays open.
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

public class ShopmallbegingiveActivity extends BaseActivity {

    private TextView titleText;
    private EditText amountInput;
    private RelativeLayout saveLayout;

    /**
     * From the "begingive" extra, 0 when absent.
     */
    private Double initialAmount;
    /**
     * itemId and batchId come from the "id" and "ids" extras, default 0, and are passed to the API
     * unchanged.
     */
    private Long itemId;
    private Long batchId;
    private Double amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallbegingive;
    }

    @Override
    protected void initView() {
        titleText = findViewById(R.id.tv_head_name);
        titleText.setText("起送金额");

        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        amountInput = findViewById(R.id.et_begingive);
    }

    @Override
    protected void initData() {
        initialAmount = getIntent().getDoubleExtra("begingive",0);
        itemId = getIntent().getLongExtra("id",0);
        batchId = getIntent().getLongExtra("ids",0);

        // Zero counts as unset, so an amount of 0 shows an empty field. Any other value is shown
        // through string concatenation, so 15 appears as "15.0", and the cursor is moved to the
        // end for editing.
        if (initialAmount != 0) {
            amountInput.setText("" + initialAmount);
            amountInput.setSelection(amountInput.getText().length());
        } else {
            amountInput.setText("");
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                // Empty or whitespace-only input is rejected here, and text that does not parse
                // is rejected below. The text is then parsed as a double as typed.
                if (!TextUtils.isEmpty(amountInput.getText().toString().trim())) {
                    try {
                        amount = Double.valueOf(amountInput.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(this, "请输入正确的起送金额", Toast.LENGTH_SHORT).show();
                        // Leaves the switch, so no request is sent for text that does not parse.
                        break;
                    }
                    ApiClient.queryStoreOperateByAmount(itemId, batchId, amount, new ResultCallback<queryHdMallStoreOperate2>() {
                        @Override
                        public void onResult(queryHdMallStoreOperate2 result) {
                            if (result.getStatus() == 1) {
                                // The result is set before finish so that the caller receives 101.
                                setResult(101);
                                finish();
                                Toast.makeText(ShopmallbegingiveActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ShopmallbegingiveActivity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(this, "起送金额不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
