/*
 * Collects a pair of 13-digit numbers that bound a range and hands them back to the calling
 * activity. Clicks reach onHDClick through the listeners set in initView. The confirm branch reads
 * both fields and returns them only when both are non-empty, both are 13 characters long, and the
 * first parses to a value no larger than the second. Any other input shows a toast asking the user
 * to check the format, and the screen stays open.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 输入投放号段activity
 */
public class MarketingGetNumber extends BaseActivity {
    private ImageView backView;
    private TextView headNameView;
    private EditText adNumberEdit;
    private EditText adNumber2Edit;
    private Button confirmButton3;
    /**
     * Raw text of the two fields; these strings, not the parsed longs, are what the caller
     * receives.
     */
    private String adNumber;
    private String adNumber2;
    /**
     * Parsed copies of the inputs, used only for the ordering test below.
     */
    private long startNumber;
    private long endNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_get_number;
    }

    @Override
    protected void initView() {
        backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);
        headNameView = (TextView) findViewById(R.id.tv_head_name);
        headNameView.setText("投放号段");
        adNumberEdit = (EditText) findViewById(R.id.ed_ad_number);
        adNumber2Edit = (EditText) findViewById(R.id.ed_ad_number2);
        confirmButton3 = (Button) findViewById(R.id.btn_confirm);
        confirmButton3.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.btn_confirm:
                // 确认按钮
                adNumber = adNumberEdit.getText().toString();
                adNumber2 = adNumber2Edit.getText().toString();
                // Empty strings are rejected here, before any parsing is attempted.
                if (!"".equals(adNumber) && !"".equals(adNumber2)) {
                    startNumber = Long.parseLong(adNumber);
                    endNumber = Long.parseLong(adNumber2);
                    // Example: 1000000000000 and 1000000000099 pass, and two equal values also
                    // pass because the test is <=; a 12-digit entry fails the length test even if
                    // the order is right.
                    if (adNumber.length() == 13 && adNumber2.length() == 13 && startNumber <= endNumber) {
                        Intent intent = new Intent();
                        intent.putExtra("ad_number", adNumber);
                        intent.putExtra("ad_number2", adNumber2);
                        // Result code 204 carries the validated pair in the ad_number and
                        // ad_number2 extras.
                        this.setResult(204, intent);
                        finish();
                    } else {
                        Toast.makeText(this, "请检查输入号段格式是否正确", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "请检查输入号段格式是否正确", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
