/*
 * Edits a member's phone string. initData reads "phone" and "id", and initView prefills the field
 * with that phone, placing the cursor at its end. On confirm an exactly empty field is rejected.
 * With id 0 the typed text is returned under "phone" with code 104. Otherwise the text is sent
 * with the id through ApiClient.fetchTestBeanByStatus; on status 1 the screen sets 101, closes and
 * toasts a success message, and any other status toasts the server message and keeps the screen
 * open. The text is passed on as typed, with no trimming or format check in this code.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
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

//补充会员的  手机号  Activity
public class HyshoujihaoAcitvity extends BaseActivity {
    /**
     * Phone from the caller; it is null when the extra is absent, and TextView.setText treats null
     * as empty text.
     */
    String shoujihao;
    private TextView  title_tv;
    private EditText shoujihao_et;
    private RelativeLayout confirm_rl;
    /**
     * Captured when confirm is tapped; this exact string is what gets returned or sent.
     */
    private String ediyshoujihao;
    Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyshoujihao_acitvity;
    }

    @Override
    protected void initView() {
        title_tv=(TextView)findViewById(R.id.tv_head_name);
        title_tv.setText("手机号");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirm_rl=(RelativeLayout)findViewById(R.id.updatehuiyuanshoujihao_quedi);
        confirm_rl.setOnClickListener(this);
        shoujihao_et=(EditText)findViewById(R.id.updatehuiyuanshoujihao);
        shoujihao_et.setText(shoujihao);
        shoujihao_et.setSelection(shoujihao_et.getText().length());
    }

    @Override
    protected void initData() {
        shoujihao=getIntent().getStringExtra("phone");
        id=getIntent().getLongExtra("id",0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.updatehuiyuanshoujihao_quedi:
                ediyshoujihao=shoujihao_et.getText().toString();
                // Only a zero-length string is refused here; whitespace or any other characters go
                // through unchanged.
                if (ediyshoujihao.equals("")){
                    Toast.makeText(this,"手机号不能为空",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(id==0){
                    // New member: the caller receives code 104 and must read the number from the
                    // "phone" extra.
                    setResult(104,new Intent().putExtra("phone",ediyshoujihao));
                    finish();
                }else{
                    ApiClient.fetchTestBeanByStatus(id,ediyshoujihao, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            // Status 1 is the success signal; the caller gets 101 without the new
                            // number and has to reload it.
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                                Toast.makeText(HyshoujihaoAcitvity.this,"修改成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(HyshoujihaoAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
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
