/*
 * Entry screen for 孵吉蛋 in the marketing menu: it only sets the title, closes on back, and opens
 * MarketingaddeggActivity from the add button.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 孵吉蛋：营销菜单的入口，新增孵吉蛋在MarketingaddeggActivity中设置
 */
public class MarketingEggActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_egg;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.iv_cpmmercial_back);
        TextView titleView = findView(R.id.tv_commercial_title);
        titleView.setText("孵吉蛋");
        findAndBindView(R.id.btn_add_egg);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.btn_add_egg:
                // Started plainly, without extras or a request code, so nothing comes back to this
                // screen.
                startActivity(new Intent(this, MarketingaddeggActivity.class));
                break;
        }
    }
}
