/*
 * Shows why a registration was rejected, using the text from the "REASON" extra, and closes when
 * the finish button is pressed.
 */
package com.hd.hdapplzg.ui.commercial;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class RegisterFailReason extends BasetranActivity {

    private TextView reasonText, finishButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_fail_reason;
    }

    @Override
    protected void initView() {
        reasonText = (TextView) findViewById(R.id.tv_reason);
        finishButton = (TextView) findViewById(R.id.btn_finish);
        finishButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without the extra, the layout's default text stays in place.
        if (null != intent.getStringExtra("REASON")) {
            reasonText.setText("未通过的原因为：" + intent.getStringExtra("REASON"));
        }
    }

    @Override
    public void onHDClick(View v) {

    }

    /**
     * Overrides onClick directly, so the registered finish button closes the screen without
     * relying on onHDClick, which is empty here.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
