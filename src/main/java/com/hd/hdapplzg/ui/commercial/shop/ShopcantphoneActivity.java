/*
 * Verifies the user's bound email before the bound phone number can be changed. initData shows the
 * email from the inherited user, or closes the screen if none is bound. The code button checks the
 * shown email against that bound email, starts a countdown on the button and requests a code. The
 * next button checks the typed code against the email and, on success, opens ShopnewohoneActivity
 * for a result. A 102 result from that screen is passed back up with an "exit" flag, so both
 * screens close together.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.sendEmail;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.CodeCountDownTimer;

public class ShopcantphoneActivity extends BaseActivity {

    private ImageView backImage;
    private TextView titleText;
    private ImageView puandImage;
    private TextView promptText;
    private TextView emailText;
    private EditText codeInput;
    /**
     * Also handed to codeTimer in initData, which drives this button during the countdown.
     */
    private TextView getCodeButton;
    private RelativeLayout nextLayout;

    /**
     * Built in initData with a 61000 ms total (1000 * 61) and 1000 ms ticks, bound to
     * getCodeButton.
     */
    private CodeCountDownTimer codeTimer;
    private String emailAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopcantphone;
    }

    @Override
    protected void initView() {
        backImage = findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);

        titleText = findViewById(R.id.tv_head_name);
        titleText.setText("修改绑定手机");
        puandImage = findViewById(R.id.img_puand);
        titleText.setOnClickListener(this);

        promptText = findViewById(R.id.tx_Prompt_text);
        emailText = findViewById(R.id.tv_mailbox_binding_numbers);
        codeInput = findViewById(R.id.et_mail_verification_code);
        getCodeButton = findViewById(R.id.re_get_verification_code);
        getCodeButton.setOnClickListener(this);
        nextLayout = findViewById(R.id.re_next);
        nextLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        codeTimer = new CodeCountDownTimer(1000 * 61, 1000, getCodeButton);
        // Stays hidden until sendEmailCode gets status 1 from the server.
        promptText.setVisibility(View.GONE);
        // Without a bound email the screen shows a toast and closes at once, so the click handlers
        // never run.
        if (user.getEmail() != null) {
            emailText.setText(user.getEmail());
        } else {
            Toast.makeText(this, "先去绑定验证邮箱吧~", Toast.LENGTH_SHORT).show();
            finish();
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
                if (TextUtils.isEmpty(emailText.getText())) {
                    Toast.makeText(this, "请先绑定的输入邮箱", Toast.LENGTH_SHORT).show();
                } else {
                    emailAddress = emailText.getText().toString().trim();
                    String email = user.getEmail();
                    // The shown text is trimmed before comparing. The timer starts before the
                    // request is sent, so the countdown runs even if sending then fails.
                    if (emailAddress.equals(email)) {
                        codeTimer.start();
                        sendEmailCode();
                    } else {
                        Toast.makeText(this, "与绑定邮箱不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.re_next:
                if (TextUtils.isEmpty(codeInput.getText())) {
                    Toast.makeText(this, "请先输入邮箱验证码", Toast.LENGTH_SHORT).show();
                } else {
                    checkEmailCode();
                }
                break;


        }
    }

    private void checkEmailCode() {
        String verificationCode = codeInput.getText().toString();
        String s = emailText.getText().toString();
        Log.v("jsmith", s);
        // The literal 2 is passed unchanged to the check call. The code is sent untrimmed,
        // together with the shown email text.
        ApiClient.checkEmailAndCode(2, verificationCode, s, new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                if (result.getStatus() == 1) {
                    Intent intent2 = new Intent(ShopcantphoneActivity.this, ShopnewohoneActivity.class);
                    // Request code 101; onActivityResult below looks only at the result code.
                    startActivityForResult(intent2, 101);
                } else {
                    Toast.makeText(ShopcantphoneActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * 获取验证码
     */
    private void sendEmailCode() {
        // Re-reads the shown email, so the address sent is the same one that was just compared
        // with the bound email.
        emailAddress = emailText.getText().toString().trim();
        ApiClient.sendEmailCode(emailAddress, new ResultCallback<sendEmail>() {
            @Override
            public void onResult(sendEmail result) {
                if (result.getStatus() == 1) {
                    promptText.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(ShopcantphoneActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 102 is acted on, whatever the request code. It forwards 102 with
        // exit=true to this screen's caller and closes, so the chain of screens unwinds in one
        // step.
        if (resultCode == 102) {

            setResult(102, new Intent().putExtra("exit", true));
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
