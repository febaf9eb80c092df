/*
 * Edits a member's address in a single text field prefilled from the "address" extra. Confirm
 * refuses an empty field. Otherwise the text is returned with result 105 when the id is 0, or it
 * is sent through ApiClient and the screen closes with result 101 when the reply status is 1.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class HydizhiAcitvity extends BaseActivity {
    private TextView titleText;
    private EditText addressInput;
    private RelativeLayout confirmLayout;
    private String currentAddress, newAddress;
    private Long memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hydizhi_acitvity;
    }

    @Override
    protected void initView() {
        titleText =  (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("地址");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirmLayout = (RelativeLayout) findViewById(R.id.updatehuiyuandizhi_quedi);
        confirmLayout.setOnClickListener(this);
        addressInput = (EditText) findViewById(R.id.updatehuiyuandizhi);
        addressInput.setText(currentAddress);
        addressInput.setSelection(addressInput.getText().length()); //将输入光标移动到文字的末尾
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
        currentAddress = getIntent().getStringExtra("address");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatehuiyuandizhi_quedi:
                newAddress = addressInput.getText().toString();
                // Only a completely empty field is refused; spaces alone count as an address,
                // because the text is not trimmed.
                if(newAddress.equals("")){
                    Toast.makeText(this,"地址不能为空",Toast.LENGTH_SHORT).show();
                }else{
                    // An id of 0 means none was passed, so the address goes back to the caller in
                    // the "address" extra with no server call.
                    if (memberId == 0) {
                        setResult(105,new Intent().putExtra("address",newAddress));
                        finish();
                    } else {
                    ApiClient.fetchTestBeanByType(memberId, newAddress, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean bean) {
                            // Only status 1 sets result 101 and closes the screen; any other
                            // status shows the server's message and keeps the edit open.
                            if (bean.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(HydizhiAcitvity.this,"修改成功",Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HydizhiAcitvity.this, "" + bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                }
                break;
        }
    }
}
