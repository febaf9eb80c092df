/*
 * Verifies the current user's phone with an SMS code before handing off to
 * ShopsetpasswordActivity. The screen shows the phone number with its middle digits masked. The
 * get-code button starts a countdown and calls sendPhoneCode, and next sends the typed code to
 * verifyEmailAndCode. When that check returns status 1, ShopsetpasswordActivity starts for request
 * 101 with the phone, code and category type as extras. When that activity returns result code
 * 101, this one passes result 101 with "exit" set to true to its own caller and finishes, so both
 * screens close together.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;

public class ShopPhonepasswordActivity extends BaseActivity {
    private ImageView backButton;
    private TextView titleText;
    private TextView phoneText;
    private EditText codeInput;
    private TextView getCodeView;
    private CodeCountDownTimer countDownTimer;
    private RelativeLayout nextLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_phonepassword;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("密码设置");
        titleText.setOnClickListener(this);
        phoneText = (TextView) findViewById(R.id.tx_phone);
        codeInput = (EditText) findViewById(R.id.et_mail_verification_code);
        getCodeView = (TextView) findViewById(R.id.re_get_verification_code);
        getCodeView.setOnClickListener(this);
        nextLayout = (RelativeLayout) findViewById(R.id.re_next);
        nextLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        countDownTimer = new CodeCountDownTimer(61000, 1000, getCodeView);
        // Appending "" turns a null phone into the four-character text "null", which is too short
        // to be masked.
        phoneText.setText(user.getPhones()+"");
        String s = phoneText.getText().toString();

        // 隐藏手机号中间四位
        if (s.length() >= 7) {
            String substring = s.substring(0, 3);
            String substring1 = s.substring(7, s.length());
            String s1 = substring+ "****" + substring1;
            phoneText.setText(s1);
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
                // No check runs before sending, and the countdown starts before the request
                // whatever its outcome.
                countDownTimer.start();
                isFastDoubleClick();
                break;
            case R.id.re_next:
                // Blank input made only of spaces is rejected, but the code sent for checking
                // below is not trimmed.
                if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    initDialog();
                }
                break;
        }
    }

    private void initDialog() {
        final String code = codeInput.getText().toString();
        final String phone = user.getPhones();
        // Sends 1 with the code and the unmasked phone from the user object rather than the
        // displayed text.
        ApiClient.verifyEmailAndCode(1, code, phone, new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                if (result.getStatus() == 1) {
                    // The code is read from the field again and trimmed when passed on.
                    startActivityForResult(new Intent(ShopPhonepasswordActivity.this,
                            ShopsetpasswordActivity.class).putExtra("phone", user.getPhones().trim()).putExtra("code", codeInput.getText().toString().trim()).putExtra("type", user.getCategory_type()),101);
                } else {
                    Toast.makeText(ShopPhonepasswordActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    private void isFastDoubleClick() {

        // Statuses 2 to 5 each get their own message, and any other non-1 status shows the
        // connection-failure toast.
        ApiClient.sendPhoneCode(user.getPhones(), new ResultCallback<phonecode>() {
            @Override
            public void onResult(phonecode result) {
                if (result.getStatus() == 1) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "验证码已发至您的手机", Toast.LENGTH_SHORT).show();
                } else if (result.getStatus() == 2) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "手机号为空", Toast.LENGTH_SHORT).show();
                } else if (result.getStatus() == 3) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                } else if (result.getStatus() == 4) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "手机号已存在", Toast.LENGTH_SHORT).show();
                } else if (result.getStatus() == 5) {
                    Toast.makeText(ShopPhonepasswordActivity.this, "手机号不存在", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShopPhonepasswordActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Only the result code is checked, so a result of 101 from any child activity closes this
         // screen too.
         if(resultCode==101){
             setResult(101, new Intent().putExtra("exit", true));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
