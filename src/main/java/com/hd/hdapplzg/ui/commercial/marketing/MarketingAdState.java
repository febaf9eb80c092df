/*
 * Shows a fixed layout and nothing else: initView, initData and onHDClick are all empty, so the
 * page loads no data and reacts to no taps.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class MarketingAdState extends BasetranActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_ad_state;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View view) {

    }

}
