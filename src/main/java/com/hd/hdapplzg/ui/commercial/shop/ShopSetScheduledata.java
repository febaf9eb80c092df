/*
 * Edits the booking period as free text. The prefill comes from the string extra "rl_pre_cost",
 * and the launching intent also supplies long ids under "id" and "storeId". Tapping the row layout
 * returns the trimmed text as a String under "scheduledata" with result code 203 and closes the
 * screen. Unlike the numeric editors, no parsing happens, so any text is accepted. initData writes
 * into the field that initView assigns, and the back button and title close the screen without a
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
 * @说明: 预定按期限收取
 */

public class ShopSetScheduledata extends BaseActivity {

    /**
     * 预定期限
     */
    private String scheduleData;
    /**
     * Read from the long extra "id" in initData, defaulting to 0 when absent.
     */
    private long recordId;
    /**
     * Read from the long extra "storeId" in initData, defaulting to 0 when absent.
     */
    private long storeId;
    private double amount;
    /**
     * 预定期限
     */
    private EditText ed_scheduledata;
    /**
     * 预定期限布局
     */
    private RelativeLayout rl_scheduledata;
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
        return R.layout.activity_shop_set_scheduledata;
    }

    @Override
    protected void initView() {

        //返回按钮点击事件
        iv_cpmmercial_back = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        iv_cpmmercial_back.setOnClickListener(this);
        //标题
        tv_commercial_title = (TextView) findViewById(R.id.tv_commercial_title);
        tv_commercial_title.setOnClickListener(this);
        tv_commercial_title.setText("预定期限");
        //预定期限
        ed_scheduledata = (EditText) findViewById(R.id.ed_scheduledata);
        //预定期限布局
        rl_scheduledata = (RelativeLayout) findViewById(R.id.rl_ed_scheduledata);
        rl_scheduledata.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // Both ids default to 0 if the caller did not pass them.
        Intent intent = getIntent();
        //获取传入的id和storeId
        recordId = intent.getLongExtra("id",0 );
        storeId = intent.getLongExtra("storeId", 0);

        //取出传入的预定期限赋值
        String schedule_data = getIntent().getStringExtra("rl_pre_cost");
        ed_scheduledata.setText(schedule_data);
        // Puts the cursor after the prefilled text. A missing extra leaves the field empty.
        ed_scheduledata.setSelection(ed_scheduledata.length());
    }

    @Override
    public void onHDClick(View view) {

        switch (view.getId()){
            //预定按期限收取整体布局
            case R.id.rl_ed_scheduledata:
                //不为空时取输入值，为空则保持原值
                if (!TextUtils.isEmpty(ed_scheduledata.getText())){
                    scheduleData = ed_scheduledata.getText().toString().trim();
                }

                Intent intent = new Intent();
                // Sent as a String extra, so the caller reads "scheduledata" with a string getter
                // and may receive null.
                intent.putExtra("scheduledata", this.scheduleData);
                //设置返回码和返回数据
                setResult(203, intent);

                finish();
                break;


            // Closing here sets no result, so the caller gets the default cancelled result.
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
