/*
 * Menu screen with two ways to change the bound phone, each opening its own activity with request
 * code 101. When either activity reports result 102, this screen passes 102 with an "exit" extra
 * up to its own caller and closes.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 功能描述：修改绑定手机
 */
public class ShopupdatebindphoneActivity extends BaseActivity {

    private ImageView ivBack;
    private TextView tvHeadName;
    private RelativeLayout canLayout;
    private RelativeLayout cantLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopupdatebindphone;
    }

    @Override
    protected void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        tvHeadName.setOnClickListener(this);
        tvHeadName.setText("修改绑定手机");
        canLayout = (RelativeLayout) findViewById(R.id.re_can);
        canLayout.setOnClickListener(this);
        cantLayout = (RelativeLayout) findViewById(R.id.re_cant);
        cantLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_can:
                // re_can and re_cant open different activities but share request code 101, so
                // onActivityResult tells them apart only by what they return, not by request code.
                startActivityForResult(new Intent(ShopupdatebindphoneActivity.this, ShopcanphoneActivity.class), 101);
                break;
            case R.id.re_cant:
                startActivityForResult(new Intent(ShopupdatebindphoneActivity.this, ShopcantphoneActivity.class), 101);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 102 is acted on. Any other result, including a plain back press in the
        // child, leaves this screen open.
        if (resultCode == 102){
            setResult(102, new Intent().putExtra("exit", true));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
