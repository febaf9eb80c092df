/*
 * Changes the pay password. The old password, the new one and its repeat are read from three
 * fields and checked in a fixed order, then sent with the store id through
 * ApiClient.setupPayPasswordWithCode. A reply with status 1 shows a success toast and closes the
 * screen. Any other status shows the server's message. onCreate must load the login user before
 * submitNewPassword runs, since the request reads the store id from it.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.yzxbean.setupPayPassword;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;

public class EWUpdatePayPasswordActivity extends NewBaseActivity implements View.OnClickListener{

    //总控
    private AppContext appContext;
    /**
     * Taken from the application context in onCreate; submitNewPassword reads the store id from
     * it.
     */
    private User user;

    //控件
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText reNewPwdEdit;
    private Button confirmButton;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ewupdate_pay_password);

        appContext=(AppContext)this.getApplicationContext();
        user=appContext.getLoginUser();

        // Runs after setContentView so that every findViewById call can find its view.
        initView();
    }

    //初始化控件
    private void initView(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView mHeadName = (TextView) findViewById(R.id.tv_head_name);
        mHeadName.setText("修改支付密码");
        mHeadName.setOnClickListener(this);

        oldPwdEdit=(EditText)findViewById(R.id.et_oldpwd);
        newPwdEdit=(EditText)findViewById(R.id.et_newpwd);
        reNewPwdEdit=(EditText)findViewById(R.id.et_renewpwd);
        confirmButton=(Button)findViewById(R.id.btn_confirm);

        // Apart from the two header views, the confirm button is the only view wired to onClick.
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_confirm:
                // The checks run in order, and the first one that fails shows its prompt and
                // breaks out of the switch.
                if(TextUtils.isEmpty(oldPwdEdit.getText())){
                    Toast.makeText(EWUpdatePayPasswordActivity.this,"请输入原密码",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(newPwdEdit.getText())){
                    Toast.makeText(EWUpdatePayPasswordActivity.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                    break;
                }
                if(TextUtils.isEmpty(reNewPwdEdit.getText())){
                    Toast.makeText(EWUpdatePayPasswordActivity.this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
                    break;
                }

                // The match check runs before the length check and compares untrimmed text. So
                // "12345" against "12346" reports a mismatch, not the six-digit prompt.
                if(!newPwdEdit.getText().toString().equals(reNewPwdEdit.getText().toString())){
                    Toast.makeText(EWUpdatePayPasswordActivity.this,"两次输入新密码不一致",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Lengths are measured after trim, but submitNewPassword sends the untrimmed text.
                // For example, "123456 " passes this check and is sent with its trailing space.
                if (oldPwdEdit.getText().toString().trim().length() == 6 &&
                        newPwdEdit.getText().toString().trim().length() == 6 &&
                        reNewPwdEdit.getText().toString().trim().length() == 6){

                    submitNewPassword();
                }else {
                    Toast.makeText(EWUpdatePayPasswordActivity.this, "请输入6位支付密码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    private void submitNewPassword(){
        // Reads the fields again at submit time instead of using values cached during validation.
        ApiClient.setupPayPasswordWithCode(oldPwdEdit.getText().toString(), newPwdEdit.getText().toString(), user.getStore_id(), new ResultCallback<setupPayPassword>() {
            @Override
            public void onResult(setupPayPassword setupPayPassword) {
                if(setupPayPassword.getStatus()==1){
                    Toast.makeText(EWUpdatePayPasswordActivity.this,"设置成功",Toast.LENGTH_SHORT).show();
                    finish();
                }else {
                    // Concatenating with an empty string turns a null message into the text "null"
                    // rather than throwing.
                    Toast.makeText(EWUpdatePayPasswordActivity.this,""+setupPayPassword.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
