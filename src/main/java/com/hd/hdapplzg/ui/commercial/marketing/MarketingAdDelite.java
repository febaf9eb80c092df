/*
 * Confirms taking offline the ad named by the "adid" intent extra, using a finish button and a
 * delete button. initData reads the logged-in user's category type from the application context.
 * The delete button sends the id to the food endpoint for type 2 or the mall endpoint for type 1.
 * A status of 1 closes the screen; anything else shows a busy toast and keeps it open.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.RemoveMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api2.MallApi;

public class MarketingAdDelite extends BasetranActivity implements View.OnClickListener {
    private Button finishButton;
    private Button deleteButton;
    private Integer categoryType;
    private long adId;
    private AppContext appContext;
    private User currentUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_ad_delite;
    }

    @Override
    protected void initView() {
        finishButton = (Button) findViewById(R.id.btn_ad_finish);
        finishButton.setOnClickListener(this);
        deleteButton = (Button) findViewById(R.id.btn_ad_delite);
        deleteButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        appContext = (AppContext) getApplicationContext();
        currentUser = appContext.getLoginUser();
        categoryType = currentUser.getCategory_type();
        // A missing extra yields 0, and that 0 is still sent when delete is tapped.
        adId = getIntent().getLongExtra("adid",0);
    }

    @Override
    public void onHDClick(View v) {

        switch (v.getId()) {
            case R.id.btn_ad_finish:
                finish();
                break;
            case R.id.btn_ad_delite:
                //外卖的删除(下线)
                if (categoryType == 2) {
                    initDialog();
                }
                //商城的删除(下线)
              else if (categoryType == 1) {
                    isFastDoubleClick();
                }
                break;
    }
    }
    private void initDialog(){

        MallApi.removeMallclassByKindVariant(adId, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass removeMallclass) {
                if (removeMallclass.getStatus()==1){
                    finish();
                }else {
                    Toast.makeText(MarketingAdDelite.this, "网络繁忙,请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
    //商城删除接口
    private void isFastDoubleClick(){
        MallApi.removeMallclassByKind(adId, new ResultCallback<RemoveMallclass>() {
            @Override
            public void onResult(RemoveMallclass removeMallclass) {
                if (removeMallclass.getStatus()==1){
                    finish();
                }else {
                    Toast.makeText(MarketingAdDelite.this, "网络繁忙,请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });



    }


}
