/*
 * Shows a purchase-intention notice with no views wired up; a touch that no view consumes sets
 * result code 101 and closes the screen, so the caller can react to that code.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.view.MotionEvent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

/**
 * 采购意向提示
 */

public class PurchaseyixiangtishiActivity extends BasetranActivity{
    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchaseyixiangtishi;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(101);
        finish();
        return super.onTouchEvent(event);
    }
}
