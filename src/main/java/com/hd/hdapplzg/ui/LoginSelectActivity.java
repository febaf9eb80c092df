/*
 * Lets the merchant pick a shop type, runs the login screen for that type, and passes its outcome
 * back to whoever opened this screen. Each option calls login with a fixed type code. login starts
 * LoginYZXActivity for a result under REQUEST_LOGIN, and onActivityResult relays the answer and
 * closes this screen.
 */
package com.hd.hdapplzg.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 选择店铺类型登录：商城 1、餐饮 2、服务 3，作为 "type" 交给 LoginYZXActivity。
 * 首页以请求码 109 打开本页，登录页的结果（109、1000、1001、1002 及其数据）原样交回首页。
 */
public class LoginSelectActivity extends BaseActivity {
    /**
     * Request code for the login screen; results that arrive under any other code are not
     * forwarded.
     */
    private static final int REQUEST_LOGIN = 1;

    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_select;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.iv_back);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("选择店铺类型");
        findAndBindView(R.id.tv_login_shop);
        findAndBindView(R.id.tv_login_food);
        findAndBindView(R.id.tv_login_service);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login_shop: //商城
                login(1);
                break;
            case R.id.tv_login_food: //餐饮
                login(2);
                break;
            case R.id.tv_login_service: //服务
                login(3);
                break;
        }
    }

    private void login(int type) {
        Intent intent = new Intent(this, LoginYZXActivity.class);
        intent.putExtra("type", type);
        startActivityForResult(intent, REQUEST_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled login keeps this screen open so that another type can be chosen. Every other
        // result code is relayed unchanged, together with its data.
        if (requestCode == REQUEST_LOGIN && resultCode != RESULT_CANCELED) {
            setResult(resultCode, data);
            finish();
        }
    }
}
