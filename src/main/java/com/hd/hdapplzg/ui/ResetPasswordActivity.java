/*
 * Runs a two-step password recovery by phone: the user asks for an SMS code, the code is checked
 * with the server, and only then is the password form shown and submitted. Two layouts on one
 * screen stand for the steps. A successful code check swaps them, and several server rejections of
 * the final submit swap them back to the phone step. The account type from the launching intent
 * picks the title and is sent with the reset request. On success the new password and phone are
 * returned to the caller with result code 200 and the screen closes.
 */
package com.hd.hdapplzg.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.internet;
import com.hd.hdapplzg.bean.yzxbean.lostPwd;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.utils.CodeCountDownTimer;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.PhoneUtils;

/**
 * 找回密码
 */
public class ResetPasswordActivity extends BaseActivity {
    private TextView headNameText;
    private LinearLayout verifyPhoneLayout,resetPasswordLayout;
    private EditText phoneEditText, verifyCodeEditText, newPasswordEditText, newPasswordAgainEditText;
    private Button nextButton, finishButton;
    private TextView getCodeText;//获取按钮
    private internet internetHelper;
    private CodeCountDownTimer verifyCodeTimer;//倒计时
    private LoadingDialog loadingDialog16;
    private ProgressDialog progressDialog;
    /**
     * Read from the "type" extra in initData. The values 1, 2 and 3 each select a title, and the
     * value is passed unchanged to resetLostPassword; the default 0 leaves the title as laid out.
     */
    private int type;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        headNameText = (TextView) findViewById(R.id.tv_head_name);
        verifyPhoneLayout = (LinearLayout) findViewById(R.id.ll_verify_phone);
        resetPasswordLayout = (LinearLayout) findViewById(R.id.ll_reset_password);

        phoneEditText = (EditText) findViewById(R.id.et_phone_number);
        getCodeText = (TextView) findViewById(R.id.tv_get_verifycode);
        verifyCodeEditText = (EditText) findViewById(R.id.et_verifycode);
        nextButton = (Button) findViewById(R.id.btn_next);

        newPasswordEditText = (EditText) findViewById(R.id.et_password_new);
        newPasswordAgainEditText = (EditText) findViewById(R.id.et_password_newagain);
        finishButton = (Button) findViewById(R.id.btn_finish);

        getCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Writes into headNameText and phoneEditText, so the lookups in initView must already have
        // run.
        type=getIntent().getIntExtra("type",0);
        Log.v("applog","ResetPasswordActivity-----"+type);
        if (type==1){
            headNameText.setText("商城商家----忘记密码");
        }else if (type==2){
            headNameText.setText("餐饮商家----忘记密码");
        }else if (type==3){
            headNameText.setText("服务商家----忘记密码");
        }

        internetHelper = new internet();
        loadingDialog16 = new LoadingDialog(this);
        // When a user is available, its phone number prefills the field so it need not be typed
        // again.
        if (user != null) {
            phoneEditText.setText(user.getPhone());
        }
        // The timer is given 61000 ms in 1000 ms ticks, along with the get-code text view it works
        // on.
        verifyCodeTimer = new CodeCountDownTimer(61000, 1000, getCodeText);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_get_verifycode:
                // Checks run in order, first for an empty field and then for the format via
                // PhoneUtils. Only a valid number starts the countdown and sends the code request.
                if (TextUtils.isEmpty(phoneEditText.getText())) {
                    Toast.makeText(ResetPasswordActivity.this, "请先输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    if (PhoneUtils.isPhoneNumber(phoneEditText.getText().toString().trim())) {
                        // The countdown starts before the request is sent, so it runs even when
                        // the server later rejects the number.
                        verifyCodeTimer.start();
                        initDialog();
                    } else {
                        Toast.makeText(ResetPasswordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.btn_next:
                // Only emptiness is checked here; whether the code is right is decided by the
                // server in checkVerifyCode.
                if (TextUtils.isEmpty(verifyCodeEditText.getText())) {
                    Toast.makeText(ResetPasswordActivity.this, "请先输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    checkVerifyCode();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_finish:
                // Both fields must be filled and equal before submitting. The minimum length is
                // checked afterwards, inside isFastDoubleClick.
                if (TextUtils.isEmpty(newPasswordEditText.getText())
                        || TextUtils.isEmpty(newPasswordAgainEditText.getText())) {
                    Toast.makeText(ResetPasswordActivity.this, "请完整填写信息", Toast.LENGTH_SHORT).show();
                } else if (!newPasswordEditText.getText().toString().equals(newPasswordAgainEditText.getText().toString())){
                    Toast.makeText(ResetPasswordActivity.this, "两次输入密码不同", Toast.LENGTH_SHORT).show();
                } else {
                    isFastDoubleClick();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void initDialog() {
        // Each reply status maps to its own toast. Any status outside 1 to 5, including an
        // unexpected one, is shown as a server connection failure.
        ApiClient.sendPhoneCode(phoneEditText.getText().toString().trim(), new ResultCallback<phonecode>() {
            @Override
            public void onResult(phonecode phonecode) {
                if (phonecode.getStatus()==1){
                    Toast.makeText(ResetPasswordActivity.this, "验证码已发至您的手机", Toast.LENGTH_SHORT).show();
                }else if (phonecode.getStatus()==2){
                    Toast.makeText(ResetPasswordActivity.this, "手机号为空", Toast.LENGTH_SHORT).show();
                }else if (phonecode.getStatus()==3){
                    Toast.makeText(ResetPasswordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                }else if (phonecode.getStatus()==4){
                    Toast.makeText(ResetPasswordActivity.this, "手机号已存在", Toast.LENGTH_SHORT).show();
                }else if (phonecode.getStatus()==5){
                    Toast.makeText(ResetPasswordActivity.this, "手机号不存在", Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(ResetPasswordActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * 提交新密码
     */
    private void isFastDoubleClick() {
        // Shown first and dismissed either on the short-password path or after the server reply
        // has been handled.
        loadingDialog16.show();
        final String phone = phoneEditText.getText().toString().trim();
        final String verifyCode = verifyCodeEditText.getText().toString().trim();
        final String password = newPasswordEditText.getText().toString();
        String password2 = newPasswordAgainEditText.getText().toString();
        // Either field under 6 characters stops the request. For example, a matching pair "abc12"
        // (5 characters) is rejected here without any call to the server.
        if (password.length()<6||password2.length()<6) {
            loadingDialog16.dismiss();
            Toast.makeText(ResetPasswordActivity.this, "密码最低为6位,最大为20位", Toast.LENGTH_SHORT).show();
        }else {
            // password2 is passed before password. Both hold the same text, because onHDClick only
            // calls this after the equality check.
            ApiClient.resetLostPassword(type, verifyCode, password2, password, phone, new ResultCallback<lostPwd>() {
                @Override
                public void onResult(lostPwd resetPwd) {
                    // Status 1 is success. Statuses 2, 3, 7, 8, 9 and 10 concern the phone or
                    // code, so they also switch back to the phone step for re-entry. Statuses 4, 5
                    // and 6 concern the passwords and keep the password step shown. Anything else
                    // is reported as a connection failure.
                    switch (resetPwd.getStatus()){
                        case 1:
                            Toast.makeText(ResetPasswordActivity.this, "修改成功，请重新登录", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent();
                            intent.putExtra("newPassWord", password);
                            intent.putExtra("phone",phone);
                            // Result code 200 with the extras newPassWord and phone goes to
                            // whichever screen started this one for a result.
                            ResetPasswordActivity.this.setResult(200, intent); //把值传回上一个页面
                            ResetPasswordActivity.this.finish();
                            break;
                        case 2:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "手机号为空", Toast.LENGTH_SHORT).show();
                            break;

                        case 3:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
                            break;

                        case 4:
                            Toast.makeText(ResetPasswordActivity.this, "密码为空", Toast.LENGTH_SHORT).show();
                            break;

                        case 5:
                            Toast.makeText(ResetPasswordActivity.this, "重复密码为空", Toast.LENGTH_SHORT).show();
                            break;

                        case 6:
                            Toast.makeText(ResetPasswordActivity.this, "两次密码不一致", Toast.LENGTH_SHORT).show();
                            break;

                        case 7:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            break;

                        case 8:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            break;

                        case 9:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "账号不存在", Toast.LENGTH_SHORT).show();
                            break;

                        case 10:
                            verifyPhoneLayout.setVisibility(View.VISIBLE);
                            resetPasswordLayout.setVisibility(View.GONE);
                            Toast.makeText(ResetPasswordActivity.this, "验证码不正确", Toast.LENGTH_SHORT).show();
                            break;

                        default:
                            Toast.makeText(ResetPasswordActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    // Runs after every status, including success, where finish has already been
                    // requested.
                    loadingDialog16.dismiss();
                }
            });
        }

    }

    /**
     * 验证验证码是否正确
     */
    private void checkVerifyCode() {
        // Trimmed the same way as in the send and reset calls, so surrounding spaces do not change
        // what the server receives.
        String verifyCode = verifyCodeEditText.getText().toString().trim();
        String phoneNumber = phoneEditText.getText().toString().trim();
        Log.v("applog",phoneNumber);
        // The first argument is the fixed value 1, independent of the type sent with the reset
        // request.
        ApiClient.verifyEmailAndCode(1, verifyCode, phoneNumber, new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                 // Only status 1 moves on to the password step. Every other status keeps the user
                 // on the phone step with one generic error message.
                 if (result.getStatus()==1){
                    verifyPhoneLayout.setVisibility(View.GONE);
                    resetPasswordLayout.setVisibility(View.VISIBLE);
                }else {
                    Toast.makeText(ResetPasswordActivity.this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }
            }

        });

    }
}
