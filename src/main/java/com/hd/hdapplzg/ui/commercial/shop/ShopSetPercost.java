/*
 * An editor screen for the average per-person cost. It prefills its input from the string extra
 * under key "" sent by ShopSetFoodManage. On submit it returns the parsed amount as the double
 * extra "percost" with result code 202, and the parent shows that value in its cost row.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class ShopSetPercost extends BaseActivity {
    private ImageView backButton;
    private TextView titleText;
    private EditText percostInput;
    private double percost;
    private RelativeLayout submitLayout;
    private double limitCost;
    private long ticketId;
    private long updateTime;




    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_set_percost;
    }

    @Override
    protected void initView() {
        backButton = findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        titleText = findViewById(R.id.tv_commercial_title);
        titleText.setOnClickListener(this);
        titleText.setText("");
        percostInput = findViewById(R.id.ed_percost);
        submitLayout = findViewById(R.id.rl_percost_submit);
        submitLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent=getIntent();
        String percost1 = intent.getStringExtra("");
        percostInput.setText(percost1);
        // Moves the cursor to the end of the prefilled text so the user can type straight after
        // it.
        percostInput.setSelection(percostInput.length());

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
            case R.id.rl_percost_submit:
                // An empty box returns 0, which the parent shows as "0.0" and later reopens as an
                // empty box. Input such as "12.5" returns 12.5. Text that Double.parseDouble
                // rejects breaks out of the switch before setResult, so the screen stays open and
                // nothing is returned.
                if (TextUtils.isEmpty(percostInput.getText())) {
                    percost=0;
                } else {
                    try {
                        percost=Double.parseDouble(percostInput.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        break;
                    }
                }

                Intent intent1=new Intent();
                intent1.putExtra("percost",percost);
                // The result code matches the parent's request code 202, although the parent
                // dispatches on the request code alone.
                setResult(202,intent1);
                finish();
                break;
        }
    }

}
