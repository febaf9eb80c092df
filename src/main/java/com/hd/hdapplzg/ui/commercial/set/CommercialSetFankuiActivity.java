/*
 * Feedback form: either submit control checks that the feedback text and then the phone number are
 * non-empty, copies both into fields and sends them with the current user's store id through the
 * mall API. A reply with status 1 thanks the user and closes the screen; any other status shows
 * the server's message and keeps the form open.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AddMallclass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

/**
 * 设置 反馈
 */
public class CommercialSetFankuiActivity extends BaseActivity {

    private ImageView backButton;
    private TextView titleView;
    private EditText feedbackInput;
    private EditText phoneInput;
    private Button submitButton;
    private TextView rightButton;
    private String feedbackText;
    private String phoneText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set_fankui;
    }

    @Override
    protected void initView() {
        feedbackInput = (EditText) findViewById(R.id.et_set_fankui);
        phoneInput = (EditText) findViewById(R.id.et_set_phone);
        submitButton = (Button) findViewById(R.id.btn_set_tijiao);
        submitButton.setOnClickListener(this);

        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("意见与反馈");
        titleView.setOnClickListener(this);
        rightButton = (TextView) findViewById(R.id.tv_commercial_right);
        rightButton.setText("提交");
        rightButton.setOnClickListener(this);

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
            case R.id.tv_commercial_title:
                finish();
                break;
            // Both the title-bar 提交 button and the bottom submit button send feedback.
            case R.id.btn_set_tijiao:
            case R.id.tv_commercial_right:

                // Feedback is checked before the phone, so with both empty only the feedback
                // prompt shows; TextUtils.isEmpty checks length only, so input of just spaces
                // passes.
                if (TextUtils.isEmpty(feedbackInput.getText())) {
                    Toast.makeText(CommercialSetFankuiActivity.this, "请输入反馈内容", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(phoneInput.getText())) {
                    Toast.makeText(CommercialSetFankuiActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();

                } else {

                    // The fields must be filled before initDialog(), which reads them instead of
                    // taking parameters.
                    feedbackText = feedbackInput.getText().toString();
                    phoneText = phoneInput.getText().toString();
                    initDialog();

                }
                break;
        }
    }

    private void initDialog() {

        // Sends the feedback text, phone, a fixed 0 and the store id of the signed-in user; the
        // reply arrives in the callback below.
        MallApi.submitFeedback(feedbackText, phoneText, 0,
                user.getStore_id(), new ResultCallback<AddMallclass>() {
                    @Override
                    public void onResult(AddMallclass result) {
                        // Status 1 means accepted and closes the screen; otherwise the server
                        // message is shown, as "null" when absent, and the input stays for another
                        // try.
                        if (result.getStatus()==1){
                            Toast.makeText(CommercialSetFankuiActivity.this, "提交成功，感谢您对我们提出的宝贵意见", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            Toast.makeText(CommercialSetFankuiActivity.this,""+result.getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

}
