/*
 * Shows the layout for setting the mall status and adds no views, data loading or click handling
 * of its own.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 设置商城状态
 */
public class ShopmallstatusActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallstatus;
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
