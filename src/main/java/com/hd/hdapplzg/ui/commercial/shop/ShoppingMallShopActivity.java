package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 功能描述：商城
 */
public class ShoppingMallShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // The layout holds the shop's detail, goods and order fragments; the other overrides here
        // do nothing.
        return R.layout.activity_shopping_mall_shop;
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
}
