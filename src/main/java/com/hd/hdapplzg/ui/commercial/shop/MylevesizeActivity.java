/*
 * Shows a static screen with "等级说明" as the header title and closes when the back icon is tapped;
 * it loads no data.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class MylevesizeActivity extends BaseActivity {

    private TextView titleText;
    private ImageView backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mylevesize;
    }

    @Override
    protected void initView() {
        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        titleText.setText("等级说明");
        backButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        // Only the back icon has a click listener, so only that id is handled.
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
        }
    }
}
