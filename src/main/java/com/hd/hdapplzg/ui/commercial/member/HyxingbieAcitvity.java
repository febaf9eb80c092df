/*
 * Two-row picker that encodes the choice as an int: 1 for the "nan" row and 0 for the "nv" row.
 * initData reads the "id" and "sex" extras. With id 0 the int goes back to the caller under "sex"
 * with result code 107. Otherwise it is sent with the id through ApiClient.fetchTestBeanByCount,
 * and the screen closes with 101 on status 1 or toasts the server message and stays. Touches that
 * no row consumes close the screen without a result.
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

//补充会员的  性别  Activity
public class HyxingbieAcitvity extends BasetranActivity {

    /**
     * The two choice rows; clicks on them reach onHDClick because the activity is their listener.
     */
    private RelativeLayout man_rl,woman_rl;
    private Long id;
    /**
     * Stores the incoming "sex" extra as a string, while the value returned from this screen is an
     * int.
     */
    private String sex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyxingbie_acitvity;
    }

    @Override
    protected void initView(){
        man_rl=(RelativeLayout)findViewById(R.id.nan);
        woman_rl=(RelativeLayout)findViewById(R.id.nv);

        man_rl.setOnClickListener(this);
        woman_rl.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        id=getIntent().getLongExtra("id",0);
        sex=getIntent().getStringExtra("sex");
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.nan:
                if (id==0){
                    // The extra is an int, so the caller must read it with getIntExtra; for
                    // example, picking this row for a new member yields code 107 with sex=1.
                    setResult(107,new Intent().putExtra("sex",1));
                    finish();
                }else {
                    // Existing member: the same int code, 1 here, is what the server receives
                    // together with the id.
                    ApiClient.fetchTestBeanByCount(id,1, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyxingbieAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.nv:
                if(id==0){
                    // This row maps to 0, so a caller reading "sex" with a default of 0 cannot
                    // tell this choice from a missing extra.
                    setResult(107,new Intent().putExtra("sex",0));
                    finish();
                }else{
                    ApiClient.fetchTestBeanByCount(id,0, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HyxingbieAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches not consumed by a row, so tapping the surrounding area
        // dismisses the picker.
        finish();
        return super.onTouchEvent(event);
    }
}
