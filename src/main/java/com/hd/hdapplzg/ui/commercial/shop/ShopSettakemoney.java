/*
 * Edits the minimum delivery order amount as a whole number. The string extra "rl_take_money"
 * prefills the field. Tapping the row layout parses it with Integer.parseInt and returns it under
 * "takemoney" with result code 211, then closes. initData depends on the field that initView
 * assigns. Unparsable input keeps the screen open with no message, and the back button and title
 * close it without a result.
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
 * @说明: 起送金额
 */

public class ShopSettakemoney extends BaseActivity {

    /**
     * Holds the parsed amount. It is set only on the confirm tap and sent back at once.
     */
    private int takeMoney;
    /**
     * 起送金额
     */
    private EditText ed_takemoney;
    /**
     * 起送金额布局
     */
    private RelativeLayout rl_takemoney;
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
        return R.layout.activity_shop_settakemoney;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("起送金额");
        //起送金额
        ed_takemoney = (EditText) findViewById(R.id.ed_takemoney);
        //起送金额布局
        rl_takemoney = (RelativeLayout) findViewById(R.id.rl_takemoney);
        // The row layout is the confirm control for the amount.
        rl_takemoney.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        //首先取出传入的数据赋值
        String takemoney = getIntent().getStringExtra("rl_take_money");
        ed_takemoney.setText(takemoney);
        // Places the cursor after the prefilled value. If the extra is missing, the field is
        // empty.
        ed_takemoney.setSelection(ed_takemoney.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //起送金额整体布局
            case R.id.rl_takemoney:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_takemoney.getText().toString().trim())){
                    // An empty or spaces-only field is returned as 0.
                    takeMoney = 0;
                }else {
                    try {
                        // Decimals are rejected here: "30" gives 30, while "30.5" or a value past
                        // the int range throws NumberFormatException.
                        takeMoney = Integer.parseInt(ed_takemoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // The screen stays open without a result or error text when parsing fails.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra, so the caller must read "takemoney" with an int getter.
                intent.putExtra("takemoney",this.takeMoney);
                //设置返回码和返回数据
                setResult(211, intent);

                finish();
                break;


            // Closing without setResult leaves the default cancelled result for the caller.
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
