/*
 * Shows the purchase cart screen with only its title set. Nothing is loaded in initData, so the
 * layout's own content is all it displays, and the back arrow closes it.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 采购车：应用里没有加入采购车的入口（商品都从选规格页直接下单），所以这里总是空的
 */
public class ProcurementvehiclesActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_procurement_vehicles;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("采购车");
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
        }
    }
}
