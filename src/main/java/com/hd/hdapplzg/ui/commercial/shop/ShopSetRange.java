/*
 * A stepper screen for the delivery range. It starts from the value the parent shows under
 * "rl_set_range", and the minus and plus buttons move rangeValue between 1 and maxRange. Tapping
 * the rl_range row returns the current value as the string extra "range" with result code 210, and
 * ShopSetFoodManage writes it into its range row.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class ShopSetRange extends BaseActivity {
    private ImageView backButton;
    private TextView titleText;
    private RelativeLayout rangeLayout;
    private String rangeText;
    private EditText rangeInput;
    /**
     * The upper bound applied by the plus button. The lower bound of 1 is applied in the minus
     * branch.
     */
    private int maxRange = 5;
    private int rangeValue = 1;
    private Button minusButton;
    private Button plusButton;
    private TextView rangeValueText;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_range;
    }

    @Override
    protected void initView() {
        rangeValueText = findViewById(R.id.tv_set_fanwei);
        minusButton = findViewById(R.id.btn_fanwei_jian);
        plusButton = findViewById(R.id.btn_fanwei_jia);
        minusButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);

        backButton = findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_commercial_title);
        titleText.setOnClickListener(this);
        titleText.setText("");
        rangeInput = findViewById(R.id.ed_range);
        rangeLayout = findViewById(R.id.rl_range);
        rangeLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        String range = intent.getStringExtra("rl_set_range");
        rangeValueText.setText(range+"");
        // The steps and the returned range start from the range shown; none shown starts at 1.
        try {
            rangeValue = Integer.parseInt(range);
        } catch (NumberFormatException e) {
            rangeValue = 1;
        }
        rangeInput.setSelection(rangeInput.length());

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
            //数量加法
            case R.id.btn_fanwei_jia:
                // The value grows only while it is below maxRange. Starting at 4, one tap gives 5
                // and a further tap leaves 5. A larger value parsed from the parent, such as 8, is
                // not raised, but minus steps it down to 7.
                if (rangeValue < maxRange) {
                    rangeValue += 1;
                }
                rangeValueText.setText(rangeValue + "");
                break;
                //数量减法
            case R.id.btn_fanwei_jian:
                // The value never goes below 1. At 1 the tap simply redraws "1".
                if (rangeValue > 1) {
                    rangeValue -= 1;
                }
                rangeValueText.setText(rangeValue + "");
                break;
            case R.id.rl_range:
                Intent intent=new Intent();
                // The value is sent as a String because the parent reads it with getStringExtra
                // and shows it as is.
                intent.putExtra("range",rangeValue+"");
                setResult(210,intent);
                finish();
                break;
        }
    }

}
