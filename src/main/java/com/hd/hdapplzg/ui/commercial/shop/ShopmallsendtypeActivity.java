/*
 * Lets the user choose between two delivery modes. Each of two rows sends mode 1 or 2, with two
 * shop ids from the intent, via ApiClient.updateSendType. Status 1 in the reply sets result code
 * 101 and closes the screen, while other statuses show the server message. Any touch that no child
 * view consumes also closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.yzxbean.queryHdMallStoreOperate2;
import com.hd.hdapplzg.callback.ResultCallback;

//商城设置配送模式
public class ShopmallsendtypeActivity extends BasetranActivity {

    //配送方式一
    private RelativeLayout typeOneLayout;
    //配送方式二
    private RelativeLayout typeTwoLayout;
    //店铺id
    private Long shopId;
    private Long shopIds;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmallsendtype;
    }

    @Override
    protected void initView() {
        typeOneLayout = (RelativeLayout) findViewById(R.id.nan);
        typeOneLayout.setOnClickListener(this);
        typeTwoLayout = (RelativeLayout) findViewById(R.id.nv);
        typeTwoLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        shopId = getIntent().getLongExtra("id",0);
        shopIds = getIntent().getLongExtra("ids",0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.nan:
                // The first row sends mode 1; unlike the other setting screens, success shows no
                // toast.
                ApiClient.updateSendType(shopId, shopIds, 1, new ResultCallback<queryHdMallStoreOperate2>() {
                    @Override
                    public void onResult(queryHdMallStoreOperate2 data) {
                        if(data.getStatus() == 1){
                            setResult(101);
                            finish();
                        }else {
                            Toast.makeText(ShopmallsendtypeActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.nv:
                // The second row sends mode 2 with the same reply handling.
                ApiClient.updateSendType(shopId, shopIds, 2, new ResultCallback<queryHdMallStoreOperate2>() {
                    @Override
                    public void onResult(queryHdMallStoreOperate2 data) {
                        if(data.getStatus() == 1){
                            setResult(101);
                            finish();
                        }else {
                            Toast.makeText(ShopmallsendtypeActivity.this,""+data.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    //触发touch事件退出当前页
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view handled, so tapping outside the
        // option rows dismisses the screen without sending anything or setting a result.
        finish();
        return super.onTouchEvent(event);
    }
}
