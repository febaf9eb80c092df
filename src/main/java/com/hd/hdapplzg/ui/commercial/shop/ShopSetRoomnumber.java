/*
 * Edits the minimum number of guests for a private room. The current value comes in as the string
 * extra "rl_room_number" and is shown for editing. Tapping the row layout sends it back as an int.
 * initView finds the views and registers this activity as their click listener, and initData then
 * fills the field, which must already be assigned. On a valid tap the value is returned with
 * result code 207 and the screen closes. The back button and the title close it without setting a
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

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * @说明: 设置包间 - 起订人数
 */

public class ShopSetRoomnumber extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the parsed guest count. It is set only when the row is tapped and is sent back
     * immediately.
     */
    private int roomNumber;
    /**
     * 包间 - 起订人数
     */
    private EditText ed_roomnumber;
    /**
     * 包间 - 起订人数整体布局
     */
    private RelativeLayout rl_roomnumber;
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
        return R.layout.activity_shop_set_roomnumber;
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
        //包间 - 起订人数
        ed_roomnumber = (EditText) findViewById(R.id.ed_roomnumber);
        //包间 - 起订人数布局
        rl_roomnumber = (RelativeLayout) findViewById(R.id.rl_roomnumber);
        // The row layout acts as the confirm control; tapping it parses and returns the count.
        rl_roomnumber.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        //首先取出传入的数据赋值
        String roomnumber = getIntent().getStringExtra("rl_room_number");
        ed_roomnumber.setText(roomnumber);
        // Places the cursor at the end of the prefilled text. A missing extra leaves the field
        // empty with the cursor at 0.
        ed_roomnumber.setSelection(ed_roomnumber.length());

    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //包间 - 起订人数整体布局
            case R.id.rl_roomnumber:
                //若为空则为0，否则解析输入值
                if (TextUtils.isEmpty(ed_roomnumber.getText().toString().trim())){
                    // Blank input, including spaces only, counts as zero guests.
                    roomNumber = 0;
                }else {
                    try {
                        // Accepts whole numbers only: "4" gives 4, while "4.5" or a value past the
                        // int range such as "3000000000" throws NumberFormatException.
                        roomNumber = Integer.parseInt(ed_roomnumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        // Rejected input keeps the screen open without a result or error message.
                        return;
                    }
                }

                Intent intent = new Intent();
                // Sent as an int extra under "roomnumber", so the caller must read it as an int.
                intent.putExtra("roomnumber",this.roomNumber);
                //设置返回码和返回数据
                setResult(207, intent);

                finish();
                break;

            // Both the back button and the title finish without a result, so the caller sees the
            // default cancelled result.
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
