/*
 * Edits a member's name. initData reads "id" and "name", and initView prefills the field with that
 * name and moves the cursor to its end. On confirm the text must be non-empty and at most 20
 * characters. With id 0 the text is returned under "name" with code 103. Otherwise it is sent with
 * the id through ApiClient.fetchTestBeanByKey; status 1 sets 101, closes the screen and toasts
 * success, while any other status toasts the server message and keeps the screen open.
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

//补充会员的  姓名  Activity
public class HyxingmingAcitvity extends BaseActivity {
    /**
     * Name from the caller; null when the extra is absent, which TextView.setText shows as an
     * empty field.
     */
    private String name;
    private TextView  title_tv;
    private EditText et_huiyuanname;
    private RelativeLayout rl_confirm;
    /**
     * Text captured at confirm time, and the exact value returned or sent.
     */
    private String updateName;
    Long id;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyxingming;
    }

    @Override
    protected void initView(){
        title_tv=(TextView)findViewById(R.id.tv_head_name);
        title_tv.setText("姓名");
        findViewById(R.id.iv_back).setOnClickListener(this);
        rl_confirm=(RelativeLayout)findViewById(R.id.updatehuiyuanname_quedi);
        rl_confirm.setOnClickListener(this);
        et_huiyuanname=(EditText)findViewById(R.id.updatehuiyuanname);
        et_huiyuanname.setText(name);
        et_huiyuanname.setSelection(et_huiyuanname.getText().length());

    }
    @Override
    protected void initData() {
        id=getIntent().getLongExtra("id",0);
        name=getIntent().getStringExtra("name");

    }
    @Override
    public void onHDClick(View view) {
        switch (view.getId()){
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.updatehuiyuanname_quedi:
                updateName =et_huiyuanname.getText().toString();
                // Only an exactly empty string is refused; a name made of spaces passes both
                // checks.
                if (updateName.equals("")){
                    Toast.makeText(this,"请输入会员姓名",Toast.LENGTH_SHORT).show();
                    return;
                }
                // String.length counts UTF-16 units, so a 20-character Chinese name passes and a
                // 21-character one is refused; a character outside the basic plane counts as two.
                if(updateName.length()>20){
                    Toast.makeText(this,"请输入20字以内",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (id==0){//id==0表示新增会员  不传id 值
                    // The caller receives code 103 and must read the text from the "name" extra.
                    setResult(103,new Intent().putExtra("name",updateName));
                    finish();
                }else{//修改会员
                    ApiClient.fetchTestBeanByKey(id,updateName, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            // Status 1 is the success signal; the caller gets 101 with no data and
                            // has to reload the member itself.
                            if (testNewBean.getStatus()==1){
                                setResult(101);
                                finish();
                                Toast.makeText(HyxingmingAcitvity.this,"修改成功",Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(HyxingmingAcitvity.this,testNewBean.getMsg()+"",Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }
}
