/*
 * Confirmation screen that switches one product's pat state. initData reads the current flag and
 * the product id from the launching intent and picks the opposite state. The confirm button sends
 * that state through one of two endpoints, chosen by the StoreInfo shop type. On success it
 * returns the new state and the product id to the caller, then finishes. Cancel, or a touch that
 * no view consumes, closes the screen without a request.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.bean.zqbean.SetGoodsIsPatBean;
import com.hd.hdapplzg.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class SetGoodsIsPat extends BasetranActivity {
    private TextView hintText;
    private Button confirmButton5;
    private Button giveUpButton;
    private long productId;
    private String isPatFlag;
    private int targetPatState;
    /**
     * Holds just productId and is sent to the batch goods endpoint.
     */
    private List<Long> goodIds=new ArrayList<>();
    private SetGoodsIsPatBean patBean;
    //设置商品是否为拍一拍商品
    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_goods_is_pat;
    }

    @Override
    protected void initView() {
        hintText = (TextView) findViewById(R.id.tv_ask_ispat);
        confirmButton5 = (Button) findViewById(R.id.btn_queding);
        confirmButton5.setOnClickListener(this);
        giveUpButton = (Button) findViewById(R.id.btn_fangqi);
        giveUpButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        // isPatFlag must not be null, because equals is called on it. A flag of "0" gives state 1
        // and "1" gives state 0. Any other value leaves targetPatState at its default of 0 and the
        // hint text unchanged.
        isPatFlag = intent.getStringExtra("ispat");
        // Falls back to 0 when the extra is missing, and that 0 is still sent.
        productId = intent.getLongExtra("proid",0);
        goodIds.add(productId);
        if (isPatFlag.equals("0")) {
            targetPatState = 1;
            hintText.setText("是否添加为拍一拍商品");
        } else if(isPatFlag.equals("1")){
            targetPatState = 0;
            hintText.setText("是否移除该拍一拍商品");
        }
        Log.i("ispatsdfdsfdsfds:", targetPatState+"");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.btn_queding:
                // Shop type 1 uses the batch goods endpoint (success status 0, result code 200).
                // Type 2 uses addMallclassByCode (success status 1, result code 201). Any other
                // type does nothing.
                if (StoreInfo.getShop_type() == 1) {
                    isFastDoubleClick();
                } else if (StoreInfo.getShop_type() == 2) {
                    initDialog();
                }
                break;
            case R.id.btn_fangqi:
                finish();
                break;
        }
    }

    /**
     * 确定是否是拍一拍的餐饮
     */
    private void initDialog() {
        MallApi.addMallclassByCode(productId, targetPatState, new ResultCallback<AddMallclass>() {
            @Override
            public void onResult(AddMallclass addMallclass) {
                if (addMallclass.getStatus() == 1) {
                    // Here proid goes back as a long, unlike the string sent with result code 200.
                    setResult(201, new Intent().putExtra("num", targetPatState).putExtra("proid",productId));
                    finish();
                } else {
                    Toast.makeText(SetGoodsIsPat.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    /**
     * 设置商品是否为拍一拍商品
     */
    private void isFastDoubleClick(){
        patBean = new SetGoodsIsPatBean();
        patBean.setGoodIds(goodIds);
        patBean.setIsPat(targetPatState);
        MallApi.setGoodsIsPat(patBean, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed resultColed) {
                if (resultColed.getStatus() == 0) {
                    // proid is the list's string form, so product 42 gives "[42]". Callers must
                    // read it as a String.
                    setResult(200,
                            new Intent().putExtra("num",targetPatState)
                                    .putExtra("proid", ""+String.valueOf(goodIds)));
                    finish();
                } else {
                    Toast.makeText(SetGoodsIsPat.this, "网络繁忙...请重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping outside
        // the buttons closes the screen.
        finish();
        return super.onTouchEvent(event);
    }

}
