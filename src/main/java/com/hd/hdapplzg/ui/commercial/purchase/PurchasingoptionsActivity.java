/*
 * Shows the purchase menu and routes each tap by view id. The order list and the purchase
 * intention screen receive the area, city and province ids read in initData, the vehicle screen
 * receives none, and back closes the menu.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class PurchasingoptionsActivity extends BaseActivity {
    RelativeLayout myPurchaseLayout;
    RelativeLayout intentionLayout;
    RelativeLayout vehicleLayout;
    String areaId;
    String cityId;
    String provinceId;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigoumy;
    }

    @Override
    protected void initView() {
        // Every clickable view registers this activity as its listener, and onHDClick switches on
        // the view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("我的采购");
        myPurchaseLayout = (RelativeLayout) findViewById(R.id.mycaigou);
        myPurchaseLayout.setOnClickListener(this);
        intentionLayout = (RelativeLayout) findViewById(R.id.caigouyixiang);
        intentionLayout.setOnClickListener(this);
        vehicleLayout = (RelativeLayout) findViewById(R.id.re_caigouche);
        vehicleLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The ids are passed on as read; if the launching Intent lacks them, they stay null and
        // are forwarded as null.
        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.mycaigou:   //我的采购
                Intent intentOrder = new Intent(PurchasingoptionsActivity.this, PurchaseorderActivity.class); //我的采购订单
                intentOrder.putExtra("areaId", areaId);
                intentOrder.putExtra("cityId", cityId);
                intentOrder.putExtra("provinceId", provinceId);
                startActivity(intentOrder);
                break;

            case R.id.caigouyixiang:     //采购意向
                Intent intentIntention = new Intent(PurchasingoptionsActivity.this,PurchaseintentionActivity.class);
                intentIntention.putExtra("areaId", areaId);
                intentIntention.putExtra("cityId", cityId);
                intentIntention.putExtra("provinceId", provinceId);
                // Started for a result with request code 101, unlike the other two destinations.
                startActivityForResult(intentIntention, 101);
                break;
            case R.id.re_caigouche:
                // No region ids are forwarded to this screen.
                Intent intentVe = new Intent(PurchasingoptionsActivity.this, ProcurementvehiclesActivity.class);
                startActivity(intentVe);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
}
