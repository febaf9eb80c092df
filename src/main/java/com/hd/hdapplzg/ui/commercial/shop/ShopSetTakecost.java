/*
 * Edits the delivery fee as a whole number. The string extra "rl_take_cost" prefills the field.
 * Tapping the row layout converts the text through BigDecimal to an exact int and returns it under
 * "takecost" with result code 213. Unlike the editors that return silently, this one marks the
 * field with an error when conversion fails. initView must run before initData, since initData
 * writes into the field initView looks up. The back button and title close the screen without a
 * result.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * @说明: 送餐费用
 */

public class ShopSetTakecost extends BaseActivity {

    /**
     * Holds the converted fee. It is assigned only in the row's click branch and then put into the
     * result.
     */
    private int takeCost;
    /**
     * 送餐费
     */
    private EditText ed_takecost;
    /**
     * 送餐费布局
     */
    private RelativeLayout rl_takecost;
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
        return R.layout.activity_shop_set_takecost;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("送餐费用");
        //送餐费用
        ed_takecost = (EditText) findViewById(R.id.ed_takecost);
        //送餐费用布局
        rl_takecost = (RelativeLayout) findViewById(R.id.rl_takecost);
        rl_takecost.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        //首先取出传入的数据赋值
        String takecost = getIntent().getStringExtra("rl_take_cost");
        ed_takecost.setText(takecost);
        // Moves the cursor to the end of the prefilled fee. A missing extra gives an empty field.
        ed_takecost.setSelection(ed_takecost.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //送餐费用整体布局
            case R.id.rl_takecost:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_takecost.getText())){
                    takeCost = 0;
                }else {
                    try {
                        // BigDecimal accepts more than plain digits. "5.0" becomes 5 and "1e2"
                        // becomes 100. "5.5" throws ArithmeticException because it has a fraction,
                        // and a value beyond the int range also throws ArithmeticException.
                        takeCost = new BigDecimal(ed_takecost.getText().toString().trim()).intValueExact();
                    } catch (NumberFormatException | ArithmeticException e) {
                        // Both a malformed string and a non-integral or out-of-range value show
                        // this message on the field and keep the screen open.
                        ed_takecost.setError("请输入整数");
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra, so the caller must read "takecost" as an int.
                intent.putExtra("takecost",this.takeCost);
                //设置返回码和返回数据
                setResult(213, intent);

                finish();
                break;


            // No result is set on this path, so the caller sees the default cancelled result.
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
