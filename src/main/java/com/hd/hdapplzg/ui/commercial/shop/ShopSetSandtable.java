/*
 * Edits the number of open-floor tables. The incoming string extra "rl_sand_table" is shown for
 * editing. Tapping the row layout returns the count as an int under "sandtable" with result code
 * 206 and closes the screen. initView finds the views and registers this activity for clicks, and
 * initData fills the field after that. Unparsable input keeps the screen open, while the back
 * button and title close it without returning anything.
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
 * @说明: 散台桌台数量
 */

public class ShopSetSandtable extends BaseActivity {


    /**
     * Holds the parsed table count. It is set only when the row is tapped and then copied into the
     * result intent.
     */
    private int sandTable;
    /**
     * 散台 - 桌台数量
     */
    private EditText ed_sandtable;
    /**
     * 散台 - 桌台数量布局
     */
    private RelativeLayout rl_sandtable;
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
        return R.layout.activity_shop_set_sandtable;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("桌台数量");
        //散台 - 桌台数量
        ed_sandtable = (EditText) findViewById(R.id.ed_sandtable);
        //散台 - 桌台数量布局
        rl_sandtable = (RelativeLayout) findViewById(R.id.rl_sandtable);
        // This row is the control that confirms the entered table count.
        rl_sandtable.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        //首先取出传入的数据赋值
        String sandtable = getIntent().getStringExtra("rl_sand_table");
        ed_sandtable.setText(sandtable);
        // Leaves the cursor after the prefilled text. A missing extra gives an empty field with
        // the cursor at 0.
        ed_sandtable.setSelection(ed_sandtable.length());
    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //散台 - 桌台数量整体布局
            case R.id.rl_sandtable:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_sandtable.getText().toString().trim())){
                    // A blank entry, spaces included, is returned as 0 tables.
                    sandTable = 0;
                }else {
                    try {
                        // Trimmed text must be a whole int: "12" gives 12, while "12.0" or a value
                        // too large for an int throws NumberFormatException.
                        sandTable = Integer.parseInt(ed_sandtable.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // A failed parse returns with no result and no message, and the screen
                        // stays open.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra, so the caller reads "sandtable" with an int getter.
                intent.putExtra("sandtable",this.sandTable);
                //设置返回码和返回数据
                setResult(206, intent);

                finish();
                break;

            // Closing without setResult gives the caller the default cancelled result.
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
