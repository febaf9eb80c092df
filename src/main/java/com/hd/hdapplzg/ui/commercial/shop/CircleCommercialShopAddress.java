/*
 * Shows the inherited user's shop address in a text view. The screen closes on any touch that
 * reaches the activity itself, or at once when launched with isNotification set. onHDClick has no
 * cases, so clicks on views do nothing.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class CircleCommercialShopAddress extends BasetranActivity {


    private EditText etFirst, etSecond;
    private String address;
    TextView tvAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_circle_commercial_dianpudizhi;
    }

    @Override
    protected void initView() {

        tvAddress = (TextView) findViewById(R.id.dizhiaaa);

        tvAddress.setText(user.getAddress());

    }

    @Override
    protected void initData() {
        if (getIntent().getBooleanExtra("isNotification", false)) {
            finish();
        }
    }

    @Override
    public void onHDClick(View v) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
