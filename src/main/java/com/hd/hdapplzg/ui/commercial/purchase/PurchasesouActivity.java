/*
 * A screen that only supplies its layout; view setup, data loading and both click handlers are
 * left empty.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class PurchasesouActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchasesou;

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

    @Override
    public void onClick(View v) {

    }
}
