/*
 * Binds an email address to the current user in two steps. First, the get-code button checks the
 * typed address, starts a countdown on that button and asks ApiClient.sendEmailCode to mail a
 * code. Then confirm sends the code and address to checkEmailAndCode. When the check passes, the
 * address is saved through findGoodsByIdAndQuery for category type 3, or through
 * updateStoreUserPhone otherwise. The in-memory user's email is updated and the screen closes only
 * after that second call returns status 1. A key listener on the email field swaps a tick or cross
 * icon each time a key is released.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.FindGoodsById;
import com.hd.hdapplzg.bean.yzxbean.checkEmailAndCode;
import com.hd.hdapplzg.bean.yzxbean.sendEmail;
import com.hd.hdapplzg.bean.yzxbean.updateStoreUser;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.CodeCountDownTimer;

public class ShopMailboxActivity extends BaseActivity implements View.OnKeyListener {
    private ImageView backButton;
    private TextView titleText;
    private ImageView statusIcon;
    private EditText emailInput;
    private EditText codeInput;
    private TextView getCodeView;
    private RelativeLayout determineLayout;
    private CodeCountDownTimer countDownTimer;
    private TextView promptText;
    /**
     * Set to the trimmed address each time a code is requested; the confirm step reads the field
     * again instead of this value.
     */
    private String email;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_mailbox;
    }

    @Override
    protected void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setOnClickListener(this);
        titleText.setText("绑定邮箱");
        statusIcon = (ImageView) findViewById(R.id.img_puand);
        emailInput = (EditText) findViewById(R.id.et_mailbox_binding_numbers);
        codeInput = (EditText) findViewById(R.id.et_mail_verification_code);
        getCodeView = (TextView) findViewById(R.id.re_get_verification_code);
        getCodeView.setOnClickListener(this);
        emailInput.setOnKeyListener(this);
        determineLayout = (RelativeLayout) findViewById(R.id.re_determine);
        determineLayout.setOnClickListener(this);
        promptText = (TextView) findViewById(R.id.tx_Prompt_text);
    }

    @Override
    protected void initData() {
        // The countdown is built with a 61000 ms total and a 1000 ms step and is handed the
        // get-code view.
        countDownTimer = new CodeCountDownTimer(61000, 1000, getCodeView);
        promptText.setVisibility(View.GONE);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.re_get_verification_code:
                if (TextUtils.isEmpty(emailInput.getText())) {
                    Toast.makeText(ShopMailboxActivity.this, "请先输入邮箱", Toast.LENGTH_SHORT).show();
                } else if (emailInput.getText().toString().trim().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    // The countdown starts before the send request, and it keeps running whether
                    // or not the send succeeds.
                    countDownTimer.start();
                    isFastDoubleClick();
                } else {
                    Toast.makeText(ShopMailboxActivity.this, "邮箱格式不正确", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.re_determine:
                // Only the code is checked for emptiness here; the address is taken from the field
                // as it is at this moment.
                if (TextUtils.isEmpty(codeInput.getText())) {
                    Toast.makeText(ShopMailboxActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    initDialog();

                }
                break;
        }
    }

    private void initDialog() {
        final String code = codeInput.getText().toString();
        final String text = emailInput.getText().toString();
        ApiClient.checkEmailAndCode(2, code, text, new ResultCallback<checkEmailAndCode>() {
            @Override
            public void onResult(checkEmailAndCode result) {
                // Any non-1 status from the code check shows the connection-failure toast and
                // keeps the screen open.
                if (result.getStatus() == 1) {
                    // The address that gets saved is the untrimmed field text at the time the
                    // check returns.
                    final String toString = ShopMailboxActivity.this.emailInput.getText().toString().toString();
                    // Category type 3 users go through a different endpoint; both branches pass
                    // the user id and the address.
                    if (user.getCategory_type()==3){
                        ApiClient.findGoodsByIdAndQuery(user.getId(),toString,new ResultCallback<FindGoodsById>() {
                            @Override
                            public void onResult(FindGoodsById result) {
                                // A non-1 status here shows nothing and leaves the screen open,
                                // and the stored email stays unchanged.
                                if (result.getStatus()==1){
                                    user.setEmail(toString);
                                    finish();
                                    Toast.makeText(ShopMailboxActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else {
                        ApiClient.updateStoreUserPhone(user.getCategory_type(), user.getId(), toString, new ResultCallback<updateStoreUser>() {
                            @Override
                            public void onResult(updateStoreUser result) {
                                if (result.getStatus() == 1) {
                                    user.setEmail(toString);
                                    finish();
                                    Toast.makeText(ShopMailboxActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(ShopMailboxActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void isFastDoubleClick() {
        email = emailInput.getText().toString().trim();
        ApiClient.sendEmailCode(email, new ResultCallback<sendEmail>() {
            @Override
            public void onResult(sendEmail result) {
                if (result.getStatus() == 1) {

                    // The prompt text hidden in initData appears only after a code has been sent
                    // successfully.
                    promptText.setVisibility(View.VISIBLE);
                    Toast.makeText(ShopMailboxActivity.this, "验证码已发至您的邮箱", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ShopMailboxActivity.this, "连接服务器失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-up events update the icon, and the text is tested untrimmed here, unlike the
        // trimmed check on the get-code button.
        switch (event.getAction()) {
            case KeyEvent.ACTION_UP:
                String toString = emailInput.getText().toString();
                if (toString.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    statusIcon.setBackgroundResource(R.mipmap.img_dui);
                } else {
                    statusIcon.setBackgroundResource(R.mipmap.img_cha);
                }
                break;

            default:
                break;
        }

        // Returning false leaves the key event unconsumed, so the EditText still handles the key
        // normally.
        return false;
    }


}
