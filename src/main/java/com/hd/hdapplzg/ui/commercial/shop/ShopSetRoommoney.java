/*
 * Edits the minimum order amount for a private room. The current value arrives as the string extra
 * "rl_room_money" and is shown in an editable field. Tapping the field's surrounding layout sends
 * the value back as a double. initView looks up and wires the views, and initData fills the field,
 * so initData needs initView to have run first. onHDClick has three outcomes: it returns the
 * parsed value under result code 208 and closes, it stays open on bad input, or it closes with no
 * result from the back button or title.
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
 * @说明: 设置包间 - 起订金额
 */

public class ShopSetRoommoney extends BaseActivity{

    /**
     * Holds the last parsed amount. It is written only in the layout branch of onHDClick, just
     * before it is put into the result intent.
     */
    private double roomMoney;
    /**
     * 包间 - 起订金额
     */
    private EditText ed_roommoney;
    /**
     * 包间 - 起订金额整体布局
     */
    private RelativeLayout rl_roommoney;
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
        return R.layout.activity_shop_set_roommoney;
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
        //包间 - 起订金额
        ed_roommoney = (EditText) findViewById(R.id.ed_roommoney);
        //包间 - 起订金额布局
        rl_roommoney = (RelativeLayout) findViewById(R.id.rl_roommoney);
        // Tapping the whole row, not a separate button, is what confirms the entered amount.
        rl_roommoney.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //首先取出传入的数据赋值
        String roommoney = getIntent().getStringExtra("rl_room_money");
        ed_roommoney.setText(roommoney);
        // Moves the cursor past the last character so typing appends. If the extra is missing, the
        // field shows empty and the position is 0.
        ed_roommoney.setSelection(ed_roommoney.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //包间 - 起订金额整体布局
            case R.id.rl_roommoney:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_roommoney.getText().toString().trim())){
                    roomMoney = 0;
                }else {
                    try {
                        // Parses the trimmed text, so " 12.50 " gives 12.5 and "3" gives 3.0,
                        // while "12a" throws NumberFormatException.
                        roomMoney = Double.parseDouble(ed_roommoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // On invalid input the screen stays open, no result is set and no message
                        // is shown.
                        return;
                    }
                }

                Intent intent = new Intent();
                // The value is stored as a double extra, so the caller must read it as a double.
                // An empty or blank field sends 0.0.
                intent.putExtra("roommoney",this.roomMoney);
                //设置返回码和返回数据
                setResult(208, intent);

                finish();
                break;

            // Closing here sets no result, so the caller receives the default cancelled result
            // with no data.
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
