/*
 * Form for sending red packets, with a count, an amount and notes. Tapping send reads the fields
 * into redNumber, redPrice and redNotes, and submitRed runs only when both numbers parse. The back
 * icon and the title both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class MarketingRed extends BaseActivity {

    private ImageView backIcon;
    private TextView titleView;
    private EditText numberInput, priceInput, notesInput;
    private RelativeLayout addressLayout;
    private Button sendButton;
    /**
     * Hold the last values read by readInputs.
     */
    private int redNumber;
    private double redPrice;
    private String redNotes;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_red;
    }

    @Override
    protected void initView() {
        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backIcon.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setText("发红包");
        titleView.setOnClickListener(this);

        numberInput = (EditText) findViewById(R.id.ed_red_number);
        priceInput = (EditText) findViewById(R.id.ed_red_price);
        addressLayout = (RelativeLayout) findViewById(R.id.rl_red_address);
        addressLayout.setOnClickListener(this);
        sendButton = (Button) findViewById(R.id.btn_send_red);
        sendButton.setOnClickListener(this);
        notesInput = (EditText) findViewById(R.id.ed_red_notes);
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
            case R.id.btn_send_red:
                // A NumberFormatException from either number field skips submitRed and leaves the
                // form as it was; a count typed as "3.5" is one such case.
                try {
                    readInputs();
                } catch (NumberFormatException e) {
                    break;
                }
                submitRed();
                break;
        }
    }

    private void readInputs() {
        // The count is parsed before the price, so a bad count throws before redPrice changes.
        // redNotes is kept untrimmed.
        redNumber = Integer.parseInt(numberInput.getText().toString().trim());
        redPrice = Double.parseDouble(priceInput.getText().toString().trim());
        redNotes = notesInput.getText().toString();

    }

    private void submitRed() {

    }
}
