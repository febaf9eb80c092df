/*
 * Fetches seven integer flags for the current user's store from MallApi.getShangyujihus as soon as
 * initData runs, and shows each flag as "是" or "否" in its own text view. The flags are copied into
 * int fields and read only inside that callback. If the response status is not 1, or the data is
 * null, a toast says no plan has been applied for, and the text views keep their layout text.
 * Tapping the back icon or the title closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ShangyujihusBean;
import com.hd.hdapplzg.callback.ResultCallback;

public class Shangyujihua extends BaseActivity {


    private ImageView backButton;
    private TextView titleText;
    private TextView unsubscribeText;
    private TextView limitText;
    private TextView overtimeText;
    private TextView licenseText;
    private TextView parkText;

    private TextView sincerityText;
    private TextView invoiceText;
    /**
     * These keep the flags from the most recent response. Each one holds whatever integer the
     * server returned, and any value other than 1 counts as "no".
     */
    private int license;
    private int unsubscribe;
    private int sincerity;
    private int parking;
    private int bill;
    private int limitService;
    private int timeoutFree;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shangyujihua;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        titleText.setOnClickListener(this);
        titleText.setText("商誉计划");
        licenseText = (TextView)findViewById(R.id.tv_licence);
        licenseText.setOnClickListener(this);
        sincerityText = (TextView)findViewById(R.id.tv_sincerity);
        sincerityText.setOnClickListener(this);
        invoiceText = (TextView)findViewById(R.id.tv_invoice);
        invoiceText.setOnClickListener(this);
        overtimeText= (TextView)findViewById(R.id.tv_overtime);
        overtimeText.setOnClickListener(this);
        unsubscribeText= (TextView)findViewById(R.id.tv_unsubscribe);
        unsubscribeText.setOnClickListener(this);
        parkText = (TextView)findViewById(R.id.tv_park);
        parkText.setOnClickListener(this);
        limitText= (TextView)findViewById(R.id.tv_limit);
        limitText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        // Only the back icon and the title close the screen. The flag text views also register
        // this listener, but their ids fall through with no effect.
        switch (v.getId()){
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    private void initDialog() {
        // The store id comes from the user held by the base activity and is passed as a long.
        MallApi.getShangyujihus(user.getStore_id().longValue(), new ResultCallback<ShangyujihusBean>() {
            @Override
            public void onResult(ShangyujihusBean result) {
                if (result.getStatus() == 1) {
                    if (result.getData() != null) {
                        license = result.getData().getLicense();
                        sincerity = result.getData().getSincerity();
                        unsubscribe = result.getData().getUnsubscribe();
                        timeoutFree = result.getData().getTimeoutfree();
                        limitService = result.getData().getLimitservice();
                        parking = result.getData().getParking();
                        bill = result.getData().getBill();
                        // Each flag maps the same way: 1 shows "是", and any other value, such as 0
                        // or 2, shows "否".
                        if (license==1){
                            licenseText.setText("是");
                        }else {
                            licenseText.setText("否");
                        }
                        if (sincerity == 1){
                            sincerityText.setText("是");
                        }else {
                            sincerityText.setText("否");
                        }
                        if (unsubscribe == 1){
                            unsubscribeText.setText("是");
                        }else {
                            unsubscribeText.setText("否");
                        }
                        if (timeoutFree == 1){
                            overtimeText.setText("是");
                        }else {
                            overtimeText.setText("否");
                        }
                        if (limitService == 1){
                            limitText.setText("是");
                        }else {
                            limitText.setText("否");
                        }
                        if (parking == 1){
                            parkText.setText("是");
                        }else {
                            parkText.setText("否");
                        }
                        if(bill==1){
                            invoiceText.setText("是");
                        }else {
                            invoiceText.setText("否");
                        }
                    }else {
                        Toast.makeText(Shangyujihua.this,"暂未申请商誉计划",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Shangyujihua.this, "暂未申请商誉计划", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
