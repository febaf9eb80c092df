/*
 * Makes the user prove control of the bound phone before changing it. It sends an SMS code to
 * user.getPhones(), verifies the typed code, and on success opens ShopnewohoneActivity with
 * request code 101. The countdown on the get-code view starts together with each send. When the
 * next screen returns result code 102, this screen passes 102 upward with "exit" true and closes.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;

/**
 * 原手机号能收验证码时修改绑定手机：先校验原手机号的短信验证码，再进入 ShopnewohoneActivity
 */
public class ShopcanphoneActivity extends BaseActivity {

    private TextView phoneText;
    private EditText codeInput;
    private TextView getCodeView;
    /**
     * Built in initData with a 61000 ms total and a 1000 ms tick on getCodeView, and started on
     * each get-code tap.
     */
    private CodeCountDownTimer codeTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcanphone;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        TextView titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("修改绑定手机");
        titleText.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tx_phone);
        codeInput = (EditText) findViewById(R.id.et_phone_verification_code);
        getCodeView = (TextView) findViewById(R.id.re_get_verification_code);
        getCodeView.setOnClickListener(this);
        findViewById(R.id.re_next).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        codeTimer = new CodeCountDownTimer(61000, 1000, getCodeView);
        // The bound phone is shown with its middle four digits hidden.
        String phone = user.getPhones();
        // Hides the fourth to seventh characters: "12345678901" becomes "123" + "****" + "8901".
        // Shorter values are shown as they are.
        if (phone != null && phone.length() >= 11) {
            phoneText.setText(phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            phoneText.setText(phone);
        }
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_get_verification_code:
                if (TextUtils.isEmpty(user.getPhones())) {
                    Toast.makeText(this, "未绑定手机号", Toast.LENGTH_SHORT).show();
                } else {
                    // The timer starts before the send result arrives, so it runs even when
                    // sending fails.
                    codeTimer.start();
                    sendPhoneCode();
                }
                break;
            case R.id.re_next:
                // Input is trimmed, so a code of only spaces counts as empty.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    checkPhoneCode();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 with the bound phone checks the SMS code; on status 1 the new phone is asked for.
     */
    private void checkPhoneCode() {
        ApiClient.verifyEmailAndCode(1, codeInput.getText().toString().trim(), user.getPhones(), new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                if (result.getStatus() == 1) {
                    // onActivityResult checks only the result code, not this 101 request code.
                    startActivityForResult(new Intent(ShopcanphoneActivity.this, ShopnewohoneActivity.class), 101);
                } else {
                    Toast.makeText(ShopcanphoneActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void sendPhoneCode() {
        ApiClient.sendPhoneCode(user.getPhones(), new ResultCallback<phonecode>() {
            @Override
            public void onResult(phonecode result) {
                // Any status other than 1 gets the same connection-failure toast.
                if (result.getStatus() == 1) {
                    Toast.makeText(ShopcanphoneActivity.this, "验证码已发至您的手机", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShopcanphoneActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 102 from ShopnewohoneActivity means the phone was changed and the user logged out; it is
     * passed up with "exit" true, as ShopcantphoneActivity does.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes, including a plain back from the next screen, leave this screen open.
        if (resultCode == 102) {
            setResult(102, new Intent().putExtra("exit", true));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
