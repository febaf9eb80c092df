/*
 * Edits a member's profession on a screen built like the email editor, but with no input check.
 * The profession comes in through the "professional" extra and is shown in the field. On confirm,
 * if no member id was passed, the text goes back to the caller under "zhiye" with result 108.
 * Otherwise it is saved through ApiClient.fetchTestBeanByName, and the screen answers with result
 * 101 on status 1.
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

public class HyzhiyeAcitvity extends BaseActivity {

    private TextView titleView;

    private EditText professionalEdit;

    private RelativeLayout confirmLayout;

    private String currentProfessional, professional;

    private Long memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyzhiye_acitvity;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setText("职业");

        findViewById(R.id.iv_back).setOnClickListener(this);

        confirmLayout = (RelativeLayout) findViewById(R.id.updatehuiyuanzhiye_quedi);
        confirmLayout.setOnClickListener(this);

        professionalEdit = (EditText) findViewById(R.id.updatehuiyuanzhiye);
        // currentProfessional is set in initData, and a null extra leaves the field empty;
        // setSelection uses the text length so the cursor lands after the last character.
        professionalEdit.setText(currentProfessional);
        professionalEdit.setSelection(professionalEdit.getText().length());
    }

    @Override
    protected void initData() {
        memberId = getIntent().getLongExtra("id", 0);
        currentProfessional = getIntent().getStringExtra("professional");
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.updatehuiyuanzhiye_quedi:
                // Any text, including an empty string, is accepted here; nothing is trimmed or
                // length-checked before it is sent or returned.
                professional = professionalEdit.getText().toString();
                // memberId is 0 when the intent carried no "id" extra, which is the add path.
                if (memberId == 0) {
                    //添加
                    setResult(108, new Intent().putExtra("zhiye", professional));
                    finish();
                } else {
                    //编辑
                    ApiClient.fetchTestBeanByName(memberId, professional, new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            // Only status 1 closes the screen with result 101; other statuses keep
                            // it open and show the server's message.
                            if (testNewBean.getStatus() == 1) {
                                setResult(101);
                                finish();
                                Toast.makeText(HyzhiyeAcitvity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(HyzhiyeAcitvity.this, "" + testNewBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

}
