/*
 * Edits a member's QQ number, pre-filled from the "qq" extra. On confirm, a member id of 0 returns
 * the text to the caller with result code 111. Any other id sends it to the server through
 * ApiClient and, on status 1, closes with result code 101. initView reads the qq field, so the
 * extra is shown only if initData has run first.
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

public class HyQQAcitvity extends BaseActivity {


    private EditText qqInput;
    private RelativeLayout confirmbutton;
    private TextView text_title;
    /**
     * Text read from the input when the confirm button is pressed.
     */
    private String qqText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy_qqacitvity;
    }

    private String qq;
    /**
     * From the "id" extra with default 0; 0 means nothing is sent to the server.
     */
    private Long memberId;

    @Override
    protected void initView() {
        text_title = (TextView) findViewById(R.id.tv_head_name);
        text_title.setText("QQ");
        findViewById(R.id.iv_back).setOnClickListener(this);
        confirmbutton = (RelativeLayout) findViewById(R.id.updatehuiyuanqq_quedi);
        confirmbutton.setOnClickListener(this);

        qqInput = (EditText) findViewById(R.id.updatehuiyuanqq);
        qqInput.setText(qq);
        // Puts the cursor after the pre-filled text.
        qqInput.setSelection(qqInput.getText().length());
    }

    @Override
    protected void initData() {

        memberId = getIntent().getLongExtra("id", 0);
        qq = getIntent().getStringExtra("qq");

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatehuiyuanqq_quedi:
                qqText = qqInput.getText().toString();
                if (memberId == 0) {
                    setResult(111, new Intent().putExtra("qq", qqText));
                    finish();
                } else {
                    // Status 1 closes with result code 101; any other status shows the server
                    // message and keeps the screen open so the user can retry.
                    ApiClient.INSTANCE.fetchTestBeanByAccount(memberId, qqText, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean result) {
                            if (result.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(HyQQAcitvity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HyQQAcitvity.this, "" + result.getMsg(), Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                }

                break;
        }
    }
}
