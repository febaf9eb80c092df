/*
 * Edits a member's email address on a titled screen with a back button and a confirm layout.
 * initData reads the member id and current email from the launching intent, and initView puts that
 * email into the text field with the cursor at its end. On confirm, the text is checked against an
 * email pattern. A valid address is returned to the caller when there is no id, or saved through
 * ApiClient.fetchTestBeanByRemark when there is one.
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

public class HyyouxiangAcitvity extends BaseActivity {


    private TextView titleView;

    private EditText emailEdit;

    private RelativeLayout confirmLayout;

    /**
     * currentEmail is the value passed in; email holds the text read at the moment confirm is
     * pressed.
     */
    private String currentEmail, email;

    private Long memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyyouxiang_acitvity;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setText("邮箱");

        findViewById(R.id.iv_back).setOnClickListener(this);

        confirmLayout = (RelativeLayout) findViewById(R.id.updatehuiyuanyouxiang_quedi);
        confirmLayout.setOnClickListener(this);

        emailEdit = (EditText) findViewById(R.id.updatehuiyuanyouxiang);
        // currentEmail is set in initData, so the old value shows only if initData has already
        // run; setSelection then puts the cursor after the last character.
        emailEdit.setText(currentEmail);
        emailEdit.setSelection(emailEdit.getText().length());
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
        currentEmail = getIntent().getStringExtra("email");
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatehuiyuanyouxiang_quedi:
                email = emailEdit.getText().toString();
                if (email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                    // 0 is the getLongExtra default, meaning no member id was given; the address
                    // goes back under "email" with result code 112.
                    if (memberId == 0) {
                        //添加
                        setResult(112, new Intent().putExtra("email", email));
                        finish();
                    } else {
                        //编辑
                        ApiClient.fetchTestBeanByRemark(memberId, email, new ResultCallback<TestNewBean>() {
                            @Override
                            public void onResult(TestNewBean testNewBean) {
                                // Status 1 is success: result 101 is set and the screen finishes,
                                // then the success toast is shown; other statuses keep the screen
                                // open with the server's message.
                                if (testNewBean.getStatus() == 1) {
                                    setResult(101);
                                    finish();
                                    Toast.makeText(HyyouxiangAcitvity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(HyyouxiangAcitvity.this, "" + testNewBean.getMsg(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                } else {
                    Toast.makeText(this, "填写正确的邮箱格式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

}
