/*
 * Sound-setting screen with two buttons that swap places on tap. Tapping either hides it and shows
 * the other. The choice is not stored or sent anywhere in this code, and the back icon and title
 * both close the screen.
 */
package com.hd.hdapplzg.ui.commercial.set;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class CommercialSetTongzhiActivity extends BaseActivity {

    private Button btnUpSound, btnDownSound;
    private ImageView backIcon;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_set_tongzhi;
    }

    @Override
    protected void initView() {
        btnUpSound = (Button) findViewById(R.id.btn_set_upyinxiao);
        btnUpSound.setOnClickListener(this);
        btnDownSound= (Button) findViewById(R.id.btn_set_downyinxiao);
        btnDownSound.setOnClickListener(this);

        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backIcon.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        titleText.setText("设置音效");
        titleText.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View view) {
        switch(view.getId()){
            // After either tap exactly one of the two buttons is visible. Which one starts visible
            // depends on the layout.
            case R.id.btn_set_upyinxiao:
                btnDownSound.setVisibility(View.VISIBLE);
                btnUpSound.setVisibility(View.INVISIBLE);
                break;
            case R.id.btn_set_downyinxiao:
                btnUpSound.setVisibility(View.VISIBLE);
                btnDownSound.setVisibility(View.INVISIBLE);
                break;
            // The back icon and the title text both just close the screen.
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;


        }
    }
}
