/*
 * Displays the activity_commercia_service_details layout only, with no view setup, data loading or
 * click handling.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommerciaServiceDetailsActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercia_service_details;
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
