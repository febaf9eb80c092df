/*
 * Form for adding a discount coupon. initView binds the price, count, date and group fields, and
 * the right-hand 完成 button calls submitCoupon. readInputs parses the price as a double and the
 * count as an int, and copies the date and group label text trimmed.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class MarketingShakeCoupon extends BaseActivity {

    private TextView rightButton;
    private TextView titleView;
    private ImageView backIcon;
    private RelativeLayout proLayout, groupLayout, dateLayout;
    private EditText priceInput;
    private EditText numberInput;
    /**
     * Hold the values readInputs takes from the form.
     */
    private double couponPrice;
    private int couponNumber;
    private TextView dateText;
    private TextView groupText;
    private String couponDate;
    private String couponGroup;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_shake_coupon;
    }

    @Override
    protected void initView() {
        rightButton = (TextView) findViewById(R.id.tv_commercial_right);
        rightButton.setOnClickListener(this);
        rightButton.setText("完成");

        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("添加折扣券");
        titleView.setOnClickListener(this);

        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backIcon.setOnClickListener(this);

        proLayout = (RelativeLayout) findViewById(R.id.rl_coupon_pro);
        proLayout.setOnClickListener(this);

        groupLayout = (RelativeLayout) findViewById(R.id.rl_coupon_group);
        groupLayout.setOnClickListener(this);

        dateLayout = (RelativeLayout) findViewById(R.id.rl_coupon_date);
        dateLayout.setOnClickListener(this);

        // This layout reuses the red-packet input ids ed_red_price and ed_red_number.
        priceInput = (EditText) findViewById(R.id.ed_red_price);
        numberInput = (EditText) findViewById(R.id.ed_red_number);
        dateText = (TextView) findViewById(R.id.tv_coupon_date);
        groupText = (TextView) findViewById(R.id.tv_coupon_group);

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
            case R.id.tv_commercial_title:
                finish();
                break;
            case R.id.tv_commercial_right:
                submitCoupon();
                break;
        }
    }

    private void readInputs() {
        // parseDouble and parseInt throw NumberFormatException on text such as "abc", so a caller
        // has to catch it as MarketingRed does.
        couponPrice = Double.parseDouble(priceInput.getText().toString().trim());
        couponNumber = Integer.parseInt(numberInput.getText().toString().trim());
        couponDate = dateText.getText().toString().trim();
        couponGroup = groupText.getText().toString().trim();
    }

    private void submitCoupon() {

    }
}
