package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;

import com.hd.hdapplzg.base.BaseActivity;

/**
 * 功能描述：商城
 */
public class ShoppingMallShopActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        // Layout id 0; the other overrides here do nothing.
        return 0;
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
