/*
 * Edits the minimum number of guests for open-floor tables. The string extra "rl_sand_number"
 * prefills the field. A tap on the row layout parses the field as an int and returns it under
 * "sandnumber" with result code 204, then closes. initData writes into the field that initView
 * assigns, so initView must run first. Unparsable input leaves the screen open, and the back
 * button and title finish without a result.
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
 * @说明: 散台起订人数
 */

public class ShopSetSandnumber extends BaseActivity {


    /**
     * Holds the parsed guest count. It is written only in the row's click branch and passed back
     * at once.
     */
    private int sandNumber;
    /**
     * 散台起订人数
     */
    private EditText ed_sandnumber;
    /**
     * 散台起订人数整体布局
     */
    private RelativeLayout rl_sandnumber;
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
        return R.layout.activity_shop_set_sandnumber;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("起订人数");
        //散台 - 起订人数
        ed_sandnumber = (EditText) findViewById(R.id.ed_sandnumber);
        //散台 - 起订人数布局
        rl_sandnumber = (RelativeLayout) findViewById(R.id.rl_sandnumber);
        // The whole row layout acts as the confirm control.
        rl_sandnumber.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //首先取出传入的数据赋值
        String sandnumber = getIntent().getStringExtra("rl_sand_number");
        ed_sandnumber.setText(sandnumber);
        // Positions the cursor after the prefilled digits. If no extra was passed, the field is
        // empty and the cursor is at 0.
        ed_sandnumber.setSelection(ed_sandnumber.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //散台 - 起订人数整体布局
            case R.id.rl_sandnumber:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_sandnumber.getText().toString().trim())){
                    // An empty or whitespace-only entry is returned as 0 guests.
                    sandNumber = 0;
                }else {
                    try {
                        // Only integers parse: "8" gives 8, while "8.5" or anything outside the
                        // int range throws NumberFormatException.
                        sandNumber = Integer.parseInt(ed_sandnumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // After a parse failure the screen stays open with no result and no
                        // message.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra, so the caller must read "sandnumber" as an int.
                intent.putExtra("sandnumber",this.sandNumber);
                //设置返回码和返回数据
                setResult(204, intent);

                finish();
                break;

            // Leaving via back or title sets no result, so the caller gets the default cancelled
            // result.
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
