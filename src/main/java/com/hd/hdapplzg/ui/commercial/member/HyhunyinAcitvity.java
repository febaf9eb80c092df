/*
 * Lets the user pick one of three rows and either hands the choice back to the caller or saves it
 * for an existing member. initData reads the member id from the "id" extra, and every row click
 * branches on it. With id 0, the row's label ("已婚", "未婚" or "离异") is returned under key "hunyin"
 * with result code 119, and the screen closes at once. Otherwise the matching code "2", "1" or "3"
 * is sent with the id through ApiClient.fetchTestBeanByCity. The screen then closes with result
 * 101 when the reply status is 1; for any other status it toasts the reply message and stays open.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;

//补充会员的  婚姻状况  Activity
public class HyhunyinAcitvity extends BasetranActivity {
    /**
     * The three choice rows; the activity registers itself as their click listener, so taps arrive
     * in onHDClick and are told apart by view id.
     */
    private RelativeLayout weihun_rl,yihun_rl,liyi_rl;
    /**
     * Boxed Long, but getLongExtra returns a primitive that is never null, so the comparisons with
     * 0 below unbox it. A value of 0 means there is no existing member record to update.
     */
    private Long id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyhunyin_acitvity;
    }

    @Override
    protected void initView() {
        yihun_rl=(RelativeLayout)findViewById(R.id.yihun);
        weihun_rl=(RelativeLayout)findViewById(R.id.weihun);
        liyi_rl=(RelativeLayout)findViewById(R.id.liyi);
        yihun_rl.setOnClickListener(this);
        weihun_rl.setOnClickListener(this);
        liyi_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // When the extra is absent this yields 0, which routes every row to the local-return
        // branch instead of the server call.
        id=getIntent().getLongExtra("id",0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.yihun:
                // For example, with id 0 this row returns code 119 with hunyin="已婚"; with id 42 it
                // instead sends 42 and "2" to the server and waits for the reply.
                if (id==0){
                    setResult(119,new Intent().putExtra("hunyin","已婚"));
                    finish();
                }else {
                    ApiClient.fetchTestBeanByCity(id,"2", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            // Status 1 is the only value treated as success; the caller receives
                            // 101 with no data, so it has to refresh the member itself.
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyhunyinAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.weihun:
                if(id==0){
                    setResult(119,new Intent().putExtra("hunyin","未婚"));
                    finish();
                }else{
                    ApiClient.fetchTestBeanByCity(id,"1", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyhunyinAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.liyi:
                if(id==0){
                    setResult(119,new Intent().putExtra("hunyin","离异"));
                    finish();
                }else{
                    ApiClient.fetchTestBeanByCity(id,"3", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyhunyinAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // onTouchEvent only sees touches that no child view consumed, so tapping outside the rows
        // dismisses the screen without setting a result.
        finish();
        return super.onTouchEvent(event);
    }
}
