/*
 * Five-row picker that maps each row to a fixed code string ("A", "B", "O", "AB" or "Z") and
 * passes it to updateBloodType. That method either returns the code to the caller with result 116
 * when id is 0, or sends it with the id through ApiClient.fetchTestBeanByRegion. After the server
 * call, the screen closes with 101 on status 1 or toasts the server message and stays. Touches
 * outside the rows close the screen without a result.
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

//补充会员的  血型  Activity
public class HyxuexingAcitvity extends BasetranActivity {

    /**
     * One row per code; all five register the activity as listener, and the order of registration
     * has no effect.
     */
    private RelativeLayout a_rl,b_rl,ab_rl,o_rl,z_rl;
    private Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyxuexing_acitvity;
    }

    @Override
    protected void initView() {
        a_rl=(RelativeLayout)findViewById(R.id.a);
        b_rl=(RelativeLayout)findViewById(R.id.b);
        ab_rl=(RelativeLayout)findViewById(R.id.ab);
        o_rl=(RelativeLayout)findViewById(R.id.o);
        z_rl=(RelativeLayout)findViewById(R.id.z);
        a_rl.setOnClickListener(this);
        b_rl.setOnClickListener(this);
        o_rl.setOnClickListener(this);
        ab_rl.setOnClickListener(this);
        z_rl.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // With no "id" extra this is 0, so every row choice is handed back instead of being saved.
        id=getIntent().getLongExtra("id",0);

    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.a:
                updateBloodType("A");
                break;
            case R.id.b:
                updateBloodType("B");
                break;
            case R.id.o:
                updateBloodType("O");
                break;
            case R.id.ab:
                updateBloodType("AB");
                break;
            case R.id.z:
                updateBloodType("Z");
                break;
        }
    }

    /**
     * Central path for all five rows. For example, tapping the "ab" row with id 0 returns code 116
     * with blootype="AB"; with id 7 it sends (7, "AB") and waits for the reply.
     */
    private void updateBloodType(String bloodType) {
        if(id==0){
            // The key is spelled "blootype", and the caller must read exactly that key to get the
            // code.
            setResult(116, new Intent().putExtra("blootype", bloodType));
            finish();
        }else{
            ApiClient.fetchTestBeanByRegion(id,bloodType, new ResultCallback<TestNewBean>() {
                @Override
                public void onResult(TestNewBean testNewBean) {
                    // Status 1 is the only success value; the caller receives 101 and no data.
                    if (testNewBean.getStatus()==1){
                        setResult(101);
                        finish();
                    }else {
                        Toast.makeText(HyxuexingAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // This handler receives unconsumed touches, so tapping the empty area closes the picker.
        finish();
        return super.onTouchEvent(event);
    }


}
