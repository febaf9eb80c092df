/*
 * Registers a customer as a member of the current store after phone verification. The code button
 * asks the server to send a code to the typed number and starts a countdown on the button. The
 * register button checks that name, phone and code are filled in, then sends them with the
 * signed-in user's store and region. On success the screen closes; on failure the server's message
 * is shown and the fields are kept.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.leaguerAdd;
import com.hd.hdapplzg.bean.yzxbean.phonecode;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;

/**
 * 注册会员：手机号验证后，把顾客登记为本店会员
 */
public class MarketingAddmembervipActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView codeButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_addmembervip;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.iv_cpmmercial_back);
        TextView titleView = findView(R.id.tv_commercial_title);
        titleView.setText("注册会员");
        nameEdit = findView(R.id.et_member_name);
        phoneEdit = findView(R.id.et_member_phone);
        codeEdit = findView(R.id.et_member_code);
        codeButton = findAndBindView(R.id.tv_get_code);
        findAndBindView(R.id.btn_register_member);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_get_code:
                // Only emptiness is checked; the trimmed number is what gets sent.
                if (TextUtils.isEmpty(phoneEdit.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request and keeps running whatever the server
                // answers: 61000 ms in 1000 ms ticks, shown on codeButton.
                new CodeCountDownTimer(61000L, 1000L, codeButton).start();
                ApiClient.sendPhoneCode(phoneEdit.getText().toString().trim(), new ResultCallback<phonecode>() {
                    @Override
                    public void onResult(phonecode result) {
                        // Only a failure is reported; a successful send shows nothing beyond the
                        // countdown.
                        if (result.getStatus() != 1) {
                            Toast.makeText(MarketingAddmembervipActivity.this, "验证码发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.btn_register_member:
                // The checks run in the order name, phone, code and stop at the first empty field.
                // Emptiness is tested on the untrimmed text.
                if (TextUtils.isEmpty(nameEdit.getText())) {
                    Toast.makeText(this, "请输入会员姓名", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneEdit.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(codeEdit.getText())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    register();
                }
                break;
        }
    }

    /**
     * addLeaguer's arguments go out in the order of the leaguerAdd fields: storeId, region_id,
     * memberNumber (left to the server), name, phone, phoneCode; the rest of the profile stays empty.
     */
    private void register() {
        // The code the customer received is sent with the registration, so the server does the
        // verification; this screen never compares it with anything.
        ApiClient.addLeaguer(user.getStore_id(), user.getRegion_id(), null,
                nameEdit.getText().toString().trim(), phoneEdit.getText().toString().trim(),
                codeEdit.getText().toString().trim(), "", "", "", 0, "", 0, "", "", "", 0, 0, 0, "", "", "", "",
                new ResultCallback<leaguerAdd>() {
                    @Override
                    public void onResult(leaguerAdd result) {
                        // On success the screen simply finishes, with no result passed back.
                        if (result.getStatus() == 1) {
                            Toast.makeText(MarketingAddmembervipActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(MarketingAddmembervipActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
