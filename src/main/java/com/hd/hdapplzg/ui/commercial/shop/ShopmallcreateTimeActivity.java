/*
 * A placeholder screen that only inflates activity_shopmallcreate_time; it binds no views, loads
 * no data and handles no clicks.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class ShopmallcreateTimeActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallcreate_time;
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
