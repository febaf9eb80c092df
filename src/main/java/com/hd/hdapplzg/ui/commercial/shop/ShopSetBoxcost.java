/*
 * Screen for editing the packing box fee. It prefills the field from the caller's "rl_box_cost"
 * extra, and a tap on the fee layout returns the value as an int under "boxcost" with result code
 * 212, then closes. The back arrow and the title close the screen without setting a result.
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
 *
 * 描述：打包盒费
 *
 */

public class ShopSetBoxcost extends BaseActivity{

    private ImageView backView;//返回

    private TextView titleView;//标题

    private EditText boxcostEdit;//打包盒费编辑框

    /**
     * Fee to be returned; it is reassigned on each confirm tap before being put into the result
     * intent.
     */
    private int boxcost;//打包盒费数字
    private RelativeLayout boxcostLayout;//打包盒费布局

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_boxcost;
    }

    @Override
    protected void initView() {

        backView = (ImageView) findViewById(R.id.iv_cpmmercial_back);//返回
        backView.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_commercial_title);//标题
        titleView.setOnClickListener(this);
        titleView.setText("打包盒费");//设置标题

        boxcostEdit = (EditText) findViewById(R.id.ed_boxcost);//打包盒费编辑框
        boxcostLayout = (RelativeLayout) findViewById(R.id.rl_boxcost);//打包盒费
        boxcostLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // getStringExtra returns null when the caller passed no "rl_box_cost" extra.
        String boxCost = getIntent().getStringExtra("rl_box_cost");//获取待编辑的打包盒费
        boxcostEdit.setText(boxCost);//设置待编辑的打包盒费
        boxcostEdit.setSelection(boxcostEdit.length());//获取焦点从末尾开始编辑
    }



    @Override
    public void onHDClick(View v) {

        switch (v.getId()){

            case R.id.iv_cpmmercial_back://返回
                finish();
                break;
            case R.id.tv_commercial_title://标题
                finish();
                break;
            case R.id.rl_boxcost://打包盒费
                // A blank field returns 0 instead of trying to parse, so an empty box gives
                // boxcost 0 while "12" gives 12.
                if (TextUtils.isEmpty(boxcostEdit.getText())){//避免传空字符串
                    boxcost = 0;
                }else {
                    // Only whole numbers parse; input such as "1.5", spaces alone or a value past
                    // the int range throws NumberFormatException, and the screen stays open.
                    try {
                        boxcost = Integer.parseInt(boxcostEdit.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        break;
                    }
                }

                // The fee travels as an int extra, so the caller must read it with getIntExtra
                // under "boxcost".
                Intent intent = new Intent();
                intent.putExtra("boxcost", boxcost);
                setResult(212,intent);
                finish();
                break;
        }

    }
}
