/*
 * Shows a store's sales figures for the last 7, 30 or 90 days and links to the wallet, bank card
 * and Xuanzhedingdanshengchengerweima screens. Three tab labels pick the period, and three stat
 * labels show total income, the highest single order and the average order. The screen starts on
 * the 7-day tab. Each period change writes placeholder text first and then asks ApiClient for that
 * many days. The logged-in user's category type picks the request: type 1 uses getOrderStats and
 * type 2 uses foodOrderCountByDay. Both callbacks fill the same three labels.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.foodOrderCountday;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.ui.commercial.finance.BankCardActivity;
import com.hd.hdapplzg.ui.commercial.finance.EWalletActivity;
import com.hd.hdapplzg.ui.commercial.finance.Xuanzhedingdanshengchengerweima;

/**
 * 财务管理界面
 */
public class FinancialManagementActivity extends BaseActivity implements View.OnClickListener{
    /**
     * tv_7, tv_30 and tv_90 are the period tabs. The three *shou labels are reused for every
     * period: tv_7shou always holds the total, tv_30shou the highest single order and tv_90shou
     * the average.
     */
    private TextView tv_7,tv_30,tv_90,tv_7shou,tv_30shou,tv_90shou;

    /**
     * Clicks on these rows are handled in onHDClick: zhanghukeyongyehe opens EWalletActivity,
     * bandk_card opens BankCardActivity and shouyintai opens the Xuanzhedingdanshengchengerweima
     * screen.
     */
    private RelativeLayout zhanghukeyongyehe,shouyintai,jiaoyijilu,bandk_card;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_caiwuxinyemian;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_head_name)).setText("财务管理");
        zhanghukeyongyehe = (RelativeLayout)findViewById(R.id.zhanghukeyongyye);
        shouyintai = (RelativeLayout)findViewById(R.id.shouyintai);
        jiaoyijilu = (RelativeLayout)findViewById(R.id.jiaoyijilu);
        bandk_card = (RelativeLayout)findViewById(R.id.bank_card);
        zhanghukeyongyehe.setOnClickListener(this);
        shouyintai.setOnClickListener(this);
        jiaoyijilu.setOnClickListener(this);
        bandk_card.setOnClickListener(this);
        tv_7 = (TextView) findViewById(R.id.tv_7);
        tv_30 = (TextView) findViewById(R.id.tv_30);
        tv_90= (TextView) findViewById(R.id.tv_90);

        tv_7.setOnClickListener(this);
        tv_30.setOnClickListener(this);
        tv_90.setOnClickListener(this);

        tv_7shou = (TextView) findViewById(R.id.tv_7shou);
        tv_30shou = (TextView) findViewById(R.id.tv_30shou);
        tv_90shou= (TextView) findViewById(R.id.tv_90shou);


        //默认是7天的收入（分类）
        tv_7.setTextColor(Color.WHITE);
        tv_30.setTextColor(0xffdcdcdc);
        tv_90.setTextColor(0xffdcdcdc);

        //第一项
        tv_7shou.setText("￥"+ totalIncome+"\n7天总收入");
        //第二项
        tv_30shou.setText("￥"+ bestOrderAmount+"\n单笔最高");
        //第三项
        tv_90shou.setText("￥"+averageOrderAmount+"\n7天订单均值");
        // Category type 1 goes through getOrderStats and type 2 through foodOrderCountByDay. Any
        // other value sends no request, so the labels keep their placeholder text.
        if (user.getCategory_type()==1){
            loadOrderStats(7);
        }else if (user.getCategory_type()==2){
            loadIncomeStats(7);

        }

    }
    /**
     * These start at 0.0 and the code shown never reassigns them, so before a response arrives
     * each label reads "￥0.0" plus its caption.
     */
    private Double totalIncome = 0.0;
    private Double bestOrderAmount = 0.0;
    private Double averageOrderAmount = 0.0;

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        // Each of the three period cases does the same steps: turn the chosen tab white, dim the
        // other two to 0xffdcdcdc, write placeholder captions naming that period, then request
        // that many days by category type. The response later overwrites the placeholder captions.
        switch (v.getId()){
            case R.id.tv_7:
                tv_7.setTextColor(Color.WHITE);
                tv_30.setTextColor(0xffdcdcdc);
                tv_90.setTextColor(0xffdcdcdc);
                //第一项
                tv_7shou.setText("￥"+ totalIncome+"\n7天总收入");
                //第二项
                tv_30shou.setText("￥"+bestOrderAmount+"\n单笔最高");
                //第三项
                tv_90shou.setText("￥"+averageOrderAmount+"\n7天订单均值");
                if (user.getCategory_type()==1){
                    loadOrderStats(7);

                }else if (user.getCategory_type()==2){
                    loadIncomeStats(7);
                }
                break;
            case R.id.tv_30:
                tv_7.setTextColor(0xffdcdcdc);
                tv_30.setTextColor(Color.WHITE);
                tv_90.setTextColor(0xffdcdcdc);
                //第一项
                tv_7shou.setText("￥"+totalIncome+"\n30天总收入");
                //第二项
                tv_30shou.setText("￥"+bestOrderAmount+"\n单笔最高");
                //第三项
                tv_90shou.setText("￥"+averageOrderAmount+"\n30天订单均值");
                if (user.getCategory_type()==1){
                    loadOrderStats(30);

                }else if (user.getCategory_type()==2){
                    loadIncomeStats(30);
                }
                break;
            case R.id.tv_90:
                tv_7.setTextColor(0xffdcdcdc);
                tv_30.setTextColor(0xffdcdcdc);
                tv_90.setTextColor(Color.WHITE);
                //第一项
                tv_7shou.setText("￥"+totalIncome+"\n90天总收入");
                //第二项
                tv_30shou.setText("￥"+bestOrderAmount+"\n单笔最高");
                //第三项
                tv_90shou.setText("￥"+averageOrderAmount+"\n90天订单均值");
                if (user.getCategory_type()==1){
                    loadOrderStats(90);
                }else if (user.getCategory_type()==2){
                    loadIncomeStats(90);
                }
                break;
            // These cases open another screen or close this one and send no stats request.
            case R.id.zhanghukeyongyye:
                startActivity(new Intent(this,EWalletActivity.class));
                break;
            case R.id.bank_card:
                startActivity(new Intent(this,BankCardActivity.class));
                break;
            case R.id.shouyintai:
                startActivity(new Intent(this, Xuanzhedingdanshengchengerweima.class));
                break;
            case  R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Requests income figures for the store over the given number of days and writes them into the
     * three labels. The caption is built from day, so a call with 30 gives, for an amount of
     * 1200.5, "￥1200.5\n30天总收入".
     */
    private void loadIncomeStats(int day) {
        ApiClient.foodOrderCountByDay(user.getStore_id(), day,new ResultCallback<foodOrderCountday>() {

            @Override
            public void onResult(foodOrderCountday itemStatus) {

                // Status 1 means success. If data is null the labels keep their current text and
                // no toast appears. Any other status shows the "查询失败" toast and leaves the labels
                // as they were.
                if (itemStatus.getStatus() == 1) {
                    Log.v("xiaoming","成功");
                    if(itemStatus.getData() != null) {

                        //第一项
                        tv_7shou.setText("￥"+ itemStatus.getData().getAmount()+"\n"+day+"天总收入");
                        //第二项
                        tv_30shou.setText("￥"+itemStatus.getData().getBest()+"\n单笔最高");
                        //第三项
                        tv_90shou.setText("￥"+itemStatus.getData().getAverage()+"\n"+day+"天订单均值");
                    }
                } else {
                    Toast.makeText(FinancialManagementActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Handles its response the same way as loadIncomeStats but calls getOrderStats. It is used
     * when the user's category type is 1.
     */
    private void loadOrderStats(int day) {
        ApiClient.getOrderStats(user.getStore_id(), day,new ResultCallback<foodOrderCountday>() {

            @Override
            public void onResult(foodOrderCountday itemStatus) {

                if (itemStatus.getStatus() == 1) {
                    Log.v("xiaoming","成功");
                    if(itemStatus.getData() != null) {

                        //第一项
                        tv_7shou.setText("￥"+ itemStatus.getData().getAmount()+"\n"+day+"天总收入");
                        //第二项
                        tv_30shou.setText("￥"+itemStatus.getData().getBest()+"\n单笔最高");
                        //第三项
                        tv_90shou.setText("￥"+itemStatus.getData().getAverage()+"\n"+day+"天订单均值");
                    }
                } else {
                    Toast.makeText(FinancialManagementActivity.this, "查询失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
