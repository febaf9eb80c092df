/*
 * Collects opening and closing times: each label opens the same time picker under its own request
 * code and shows the returned hour and minute. Confirm joins both labels into "am -- pm" and hands
 * that back under extra "time" with result code 201.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.domain.User;

public class CommercialSetShijianActivity extends BasetranActivity implements View.OnClickListener{
    private TextView amTimeText, pmTimeText;
    private String timeRange;
    private AppContext appContext;
    private Button btnConfirm;
    private int amHour,amMinute;
    private int pmHour,pmMinute;
    private User user;
    private String timeLabel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set_shijian;
    }

    @Override
    protected void initView() {
        amTimeText = (TextView) findViewById(R.id.tv_set_time_am);
        amTimeText.setOnClickListener(this);
        pmTimeText = (TextView) findViewById(R.id.tv_set_time_pm);
        pmTimeText.setOnClickListener(this);
        btnConfirm = (Button) findViewById(R.id.btn_set_time_queding);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //获取全局对象
        appContext = (AppContext) getApplicationContext();
        //获取当前用户
        user = appContext.getLoginUser();
    }

    @Override
    public void onHDClick(View view) {
        switch(view.getId()){
            case R.id.tv_set_time_am:
                // Both labels open the same picker class. The returned data is routed only by
                // request code, 200 for opening and 201 for closing.
                startActivityForResult(new Intent(this,CommercialChoiceTimeActivity.class),200);
                break;
            case R.id.tv_set_time_pm:
                startActivityForResult(new Intent(this,CommercialChoiceTimeActivity.class),201);
                break;
            case R.id.btn_set_time_queding:
                // The warning shows when either label is empty. Only with both filled is the result
                // returned.
                if (TextUtils.isEmpty(amTimeText.getText()) || TextUtils.isEmpty(pmTimeText.getText())){
                    Toast.makeText(this,"营业时间填写不完整",Toast.LENGTH_SHORT).show();
                }else {
                    // With labels "9：00" and "18：30" the result is "9：00 -- 18：30".
                    timeRange = amTimeText.getText().toString() + " -- "+pmTimeText.getText().toString();
                    //返回设置时间页面
                    Intent intent = new Intent();
                    intent.putExtra("time", timeRange);
                    // The result code is 201, not RESULT_OK, so the caller has to test for 201.
                    setResult(201, intent);
                    finish();
                }
                break;
        }
    }
    //设置时间的回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 200){
            if (data!=null){
                amHour=data.getIntExtra("xiaoshi",0);
                amMinute=data.getIntExtra("fenzhong",0);
                // Only the opening minute gets zero padding. For closing, 18 and 0 show as "18：0",
                // and any nonzero minute stays unpadded.
                if (amMinute==0){
                    amTimeText.setText(amHour+"："+"00");}
                else {
                    amTimeText.setText(amHour+"："+amMinute);
                }}
        }else if (requestCode == 201){
            if (data!=null){
                // The closing result is read with the same "xiaoshi"/"fenzhong" keys as the
                // opening one.
                pmHour=data.getIntExtra("xiaoshi",0);
                pmMinute=data.getIntExtra("fenzhong",0);
                pmTimeText.setText(pmHour+"："+pmMinute);
            }
        }
    }
}
