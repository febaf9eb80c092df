/*
 * Edits an integer weight-like value, following the same flow as the height screen but with its
 * own keys and endpoint. initData reads "id" and a cached "weight", and initView shows that cache,
 * or an empty field when it is 0. This relies on initData having run first. On confirm, the
 * trimmed text must be non-empty and is parsed to an int. With id 0 the int is returned under
 * "weight" with code 115. Otherwise it is sent through ApiClient.fetchTestBeanByOffset, and the
 * screen closes with 101 on status 1 or toasts the server message.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;

//补充会员的  体重  Activity
public class HytizhongAcitvity extends BaseActivity {
    private TextView  title_tv;
    private RelativeLayout confirm_rl;
    private EditText tizhong_et;
    private int tizhong;
    private Long id;
    /**
     * Incoming value; 0, including a missing extra, leaves the field blank instead of showing "0".
     */
    private int tizhongcache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hytizhong_acitvity;
    }

    @Override
    protected void initView() {
        title_tv=(TextView)findViewById(R.id.tv_head_name);
        title_tv.setText("体重");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirm_rl=(RelativeLayout)findViewById(R.id.updatehuiyuantizhong_quedi);
        confirm_rl.setOnClickListener(this);
        tizhong_et=(EditText)findViewById(R.id.updatehuiyuantizhong);
        if (tizhongcache==0){
            tizhong_et.setText("");
        }else{
            tizhong_et.setText(tizhongcache+"");
        }
        // Cursor goes to the end of the prefilled number so typing continues after it.
        tizhong_et.setSelection(tizhong_et.getText().length());
    }

    @Override
    protected void initData() {
        id=getIntent().getLongExtra("id",0);
        tizhongcache=getIntent().getIntExtra("weight",0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.updatehuiyuantizhong_quedi:
                //确定
                String tizhongStr = tizhong_et.getText().toString().trim();
                // A blank or all-space entry is refused here before any parsing is attempted.
                if (TextUtils.isEmpty(tizhongStr)){
                    Toast.makeText(this,"请输入正确的体重",Toast.LENGTH_SHORT).show();
                    return;
                }
                // The text has to be a decimal integer in int range for parseInt; for example,
                // "68" yields 68.
                tizhong=Integer.parseInt(tizhong_et.getText().toString());
                if (id==0){
                    // For id 0 the caller gets code 115 with the int in "weight", and no server
                    // request is made.
                    setResult(115,new Intent().putExtra("weight",tizhong));
                    finish();
                }else{
                    // For an existing member the id and value go to the server, and the result
                    // depends on the callback's status.
                    ApiClient.fetchTestBeanByOffset(id,tizhong, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                            }else {
                                Toast.makeText(HytizhongAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
