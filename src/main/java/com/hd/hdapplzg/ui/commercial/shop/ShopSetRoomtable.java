/*
 * Edits the number of tables in private rooms. The incoming string extra "rl_room_table" prefills
 * an input field. Tapping the row layout parses the field and returns it as an int under
 * "roomtable" with result code 209. initView must run before initData because initData writes into
 * the field that initView looks up. The back button and title both close the screen without a
 * result, and unparsable input leaves it open.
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
 * @说明: 设置订单 - 包间桌台设置
 */

public class ShopSetRoomtable extends BaseActivity {


    /**
     * 包间桌台数量
     */
    private int roomTable;
    /**
     * 包间 - 桌台数量
     */
    private EditText ed_roomtable;
    /**
     * 包间 - 桌台数量整体布局
     */
    private RelativeLayout rl_roomtable;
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
        return R.layout.activity_shop_set_roomtable;
    }

    @Override
    protected void initView() {
        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("包间桌台数量");
        //包间 - 桌台数量
        ed_roomtable = (EditText) findViewById(R.id.ed_roomtable);
        //包间 - 桌台数量布局
        rl_roomtable = (RelativeLayout) findViewById(R.id.rl_roomtable);
        // The row layout serves as the confirm control for the entered count.
        rl_roomtable.setOnClickListener(this);

    }

    @Override
    protected void initData() {

        //首先取出传入的数据赋值
        String roomtable = getIntent().getStringExtra("rl_room_table");
        ed_roomtable.setText(roomtable);
        // Puts the cursor after the prefilled text. When the extra is absent, the field is empty
        // and the cursor sits at 0.
        ed_roomtable.setSelection(ed_roomtable.length());
    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //包间 - 桌台数量整体布局
            case R.id.rl_roomtable:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_roomtable.getText().toString().trim())){
                    // An empty or whitespace-only field is returned as 0 tables.
                    roomTable = 0;
                }else {
                    try {
                        // Requires a plain integer after trimming: " 6 " gives 6, while "6.0" or a
                        // number beyond the int range throws NumberFormatException.
                        roomTable = Integer.parseInt(ed_roomtable.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // On a parse failure, nothing is returned and the screen stays open with
                        // no message.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra, so the caller must read it with an int getter under
                // "roomtable".
                intent.putExtra("roomtable",this.roomTable);
                //设置返回码和返回数据
                setResult(209, intent);

                finish();
                break;

            // Finishing without setResult gives the caller the default cancelled result and no
            // data.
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
