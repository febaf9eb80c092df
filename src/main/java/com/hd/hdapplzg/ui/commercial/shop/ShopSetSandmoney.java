/*
 * Edits the minimum order amount for open-floor tables. The value comes in as the string extra
 * "rl_sand_money", is shown in an editable field, and is returned as a double under "sandmoney"
 * with result code 205 when the row layout is tapped. initView finds the views and sets this
 * activity as their listener, and initData fills the field afterwards. Invalid input keeps the
 * screen open, and the back button and title close it without a result.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * @说明: 散台起订金额
 */

public class ShopSetSandmoney extends BaseActivity {


    /**
     * Holds the parsed amount. It is set only when the row is tapped, then placed straight into
     * the result.
     */
    private double sandMoney;
    /**
     * 散台起订金额
     */
    private EditText ed_sandmoney;
    /**
     * 散台起订金额整体布局
     */
    private RelativeLayout rl_sandmoney;
    /**
     * uibase - 返回按钮
     */
    private ImageView iv_cpmmercial_back;
    /**
     * uibase - 中间标题
     */
    private TextView tv_commercial_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_sandmoney;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("起订金额");
        //散台 - 起订金额
        ed_sandmoney = (EditText) findViewById(R.id.ed_sandmoney);
        //散台 - 起订金额布局
        rl_sandmoney = (RelativeLayout) findViewById(R.id.rl_sandmoney);
        // Tapping this row is what confirms and returns the amount.
        rl_sandmoney.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //首先取出传入的数据赋值
        String sandmoney = getIntent().getStringExtra("rl_sand_money");
        ed_sandmoney.setText(sandmoney);
        // Moves the cursor to the end so typing continues after the prefilled value. A missing
        // extra leaves the field empty.
        ed_sandmoney.setSelection(ed_sandmoney.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //散台 - 起订金额整体布局
            case R.id.rl_sandmoney:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_sandmoney.getText().toString().trim())){
                    // A blank or spaces-only field is returned as 0.0.
                    sandMoney = 0;
                }else {
                    try {
                        // Decimal input is allowed after trimming, so "25.5" gives 25.5, while
                        // "25,5" throws NumberFormatException.
                        sandMoney = Double.parseDouble(ed_sandmoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Bad input returns silently: no result is set, and the screen does not
                        // close.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as a double extra, so the caller must read "sandmoney" as a double.
                intent.putExtra("sandmoney",this.sandMoney);
                //设置返回码和返回数据
                setResult(205, intent);

                finish();
                break;

            // No result is set here, so the caller receives the default cancelled result.
            case R.id.iv_cpmmercial_back:
                //finish当前Activity，Activity-Stack将自动执行onDestroy()
                finish();
                break;

            case R.id.tv_commercial_title:
                //finish当前Activity，Activity-Stack将自动执行onDestroy()
                finish();
                break;
        }

    }
}
