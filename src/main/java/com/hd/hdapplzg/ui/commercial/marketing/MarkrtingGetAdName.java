/*
 * Text-entry screen for an advertisement name. The confirm button trims the entry and returns it
 * under "ad_name" with result code 200, while the back icon closes the screen without setting a
 * result.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class MarkrtingGetAdName extends BaseActivity {
    private ImageView backImage;
    private TextView titleText;
    private EditText adNameEdit;
    private Button confirmButton4;
    /**
     * Holds the trimmed name only long enough to put it into the result intent.
     */
    private String adName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_markrting_get_ad_name;
    }

    @Override
    protected void initView() {
        backImage = (ImageView) findViewById(R.id.iv_back);
        backImage.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("广告名称");
        adNameEdit = (EditText) findViewById(R.id.ed_ad_name);
        confirmButton4 = (Button) findViewById(R.id.btn_confirm);
        confirmButton4.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View view) {
        // The back icon closes this screen without a result; the confirm button returns one. An
        // empty or blank entry is returned as an empty string.
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        // Any tap other than the back icon reaches here; in initView, the only other view given
        // this listener is the confirm button.
        adName = adNameEdit.getText().toString().trim();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ad_name", adName);
        setResult(200, returnIntent);
        finish();
    }

}
