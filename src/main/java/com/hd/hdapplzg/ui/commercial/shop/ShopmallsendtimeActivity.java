/*
 * Lets the user pick a delivery time of 30, 45 or 60 from three option rows. Each tap records the
 * chosen number and immediately sends it, with two shop ids from the intent, via
 * ApiClient.queryStoreOperateByCount. Status 1 returns result code 101 and closes the screen;
 * other statuses show the server message and leave the screen open for another choice.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;

/**
 * 商城设置配送时间
 */
public class ShopmallsendtimeActivity extends BasetranActivity {

    //30
    private RelativeLayout option30Layout;
    //45
    private RelativeLayout option45Layout;
    //60
    private RelativeLayout option60Layout;
    //选中的时间
    private int selectedTime;

    private Long shopId;
    private Long shopIds;

    private int sendTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallsendtime;
    }

    @Override
    protected void initView() {
        option30Layout = (RelativeLayout) findViewById(R.id.nan);
        option45Layout = (RelativeLayout) findViewById(R.id.nv);
        option60Layout = (RelativeLayout) findViewById(R.id.sixt);
        option30Layout.setOnClickListener(this);
        option45Layout.setOnClickListener(this);
        option60Layout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
       //获取配送时间
        sendTime = getIntent().getIntExtra("sendtime",0);
        shopId = getIntent().getLongExtra("id",0);
        shopIds = getIntent().getLongExtra("ids",0);
    }

    @Override
    public void onHDClick(View v) {
        //判断选中的配送时间
        switch (v.getId()){
            // The three row ids map to 30, 45 and 60 in that order.
            case R.id.nan:
                selectedTime = 30;
                break;
            case R.id.nv:
                selectedTime = 45;
                break;
            case R.id.sixt:
                selectedTime = 60;
                break;
            default:
                break;
        }
        // Sent after the switch, so one call and one reply handler serve all three rows.
        ApiClient.queryStoreOperateByCount(shopId, shopIds, selectedTime, new ResultCallback<queryHdMallStoreOperate2>() {
            @Override
            public void onResult(queryHdMallStoreOperate2 data) {
                if(data.getStatus() == 1){
                    setResult(101);
                    finish();
                    Toast.makeText(ShopmallsendtimeActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ShopmallsendtimeActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
