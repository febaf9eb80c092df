/*
 * Shows a discount input screen with a back button and a save button. Saving only reads the typed
 * text into a field and closes the screen. No request is sent and no result is set, so the caller
 * sees the same outcome as pressing back.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 *折扣
 */
public class ShopmallsaleActivity extends BaseActivity {
    private TextView titleText;
    private EditText saleEdit;

    //保存
    private RelativeLayout saveLayout;
    private String saleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallsale;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("折扣");
        findViewById(R.id.iv_back).setOnClickListener(this);
        saveLayout = (RelativeLayout) findViewById(R.id.re_baocun);
        saveLayout.setOnClickListener(this);
        saleEdit = (EditText) findViewById(R.id.et_sale);
    }

    /**
     * Nothing is read from the intent, so the field always starts empty.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.re_baocun:
                saleText = saleEdit.getText().toString();
                finish();
                break;
            default:
                break;
        }
    }
}
