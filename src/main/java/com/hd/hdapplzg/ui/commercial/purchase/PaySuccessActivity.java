/*
 * Confirms a finished purchase payment; the back arrow and the done button both simply close the
 * screen without setting a result.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 采购订单支付成功
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("支付成功");
        findViewById(R.id.btn_pay_success_done).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            // Falls through, so both views share the finish call.
            case R.id.btn_pay_success_done:
                finish();
                break;
        }
    }
}
