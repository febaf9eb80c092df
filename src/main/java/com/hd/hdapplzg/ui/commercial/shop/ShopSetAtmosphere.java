/*
 * Screen with one text field for the store's ambience text. The back arrow and the title close it
 * without setting a result. A click on the field itself returns the trimmed text to the caller
 * under "atmosphere" with result code 201 and then closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 *
 * 描述：店铺设置环境氛围
 *
 */

public class ShopSetAtmosphere extends BaseActivity{

    private ImageView backView;//返回
    private TextView titleView;//标题
    private EditText atmosphereEdit;//环境氛围
    private String atmosphere;//环境氛围

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_atmosphere;
    }

    @Override
    protected void initView() {
        backView = (ImageView) findViewById(R.id.iv_cpmmercial_back);//返回
        backView.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);//标题
        titleView.setOnClickListener(this);
        titleView.setText("环境氛围");//设置标题
        atmosphereEdit = (EditText) findViewById(R.id.ed_atmosphere);//环境氛围
    }

    @Override
    protected void initData() {

    }



    @Override
    public void onHDClick(View v) {

        switch (v.getId()){

            case R.id.iv_cpmmercial_back://返回
                finish();
                break;
            case R.id.tv_commercial_title://标题
                finish();
                break;
            // The click on the edit box itself is the submit action; an empty box returns an empty
            // string, and surrounding spaces are trimmed first.
            case R.id.ed_atmosphere://环境氛围
                atmosphere = atmosphereEdit.getText().toString().trim();
                Intent intent = new Intent();
                intent.putExtra("atmosphere",atmosphere);
                setResult(201,intent);
                finish();
                break;
        }

    }
}
