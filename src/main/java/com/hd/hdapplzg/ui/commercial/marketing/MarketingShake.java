/*
 * Shows the 摇一摇 screen, whose only action besides closing is the add-coupon row, which opens
 * MarketingShakeCoupon.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class MarketingShake extends BaseActivity {

    private ImageView backIcon;
    private TextView titleView;
    private RelativeLayout addCouponLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_shake;
    }

    @Override
    protected void initView() {
        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backIcon.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setOnClickListener(this);
        titleView.setText("摇一摇");

        addCouponLayout = (RelativeLayout)findViewById(R.id.rl_add_coupon);
        addCouponLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            // The back icon and the title both close the screen.
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.rl_add_coupon:
                // Started with plain startActivity, with no extras and no request code, so no
                // result comes back to this screen.
                startActivity(new Intent(this,MarketingShakeCoupon.class));
                break;
        }
    }
}
