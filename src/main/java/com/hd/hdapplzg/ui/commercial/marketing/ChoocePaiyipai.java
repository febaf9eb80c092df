/*
 * Transparent chooser menu for the marketing settings screens. initView registers this activity as
 * the click listener of three buttons, and onHDClick maps each button id to a target screen for
 * goods, ads or announcements. Each choice starts its target and closes the menu. A touch that no
 * button consumes also closes the menu, so it acts as a dismissable popup.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class ChoocePaiyipai extends BasetranActivity implements View.OnClickListener{

    private Button shangpinButton; //进入营销商品设置
    private Button guanggaoButton;//进入广告设置
    private Button gonggaoButton;//进入公告设置

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooce_paiyipai;
    }

    @Override
    protected void initView() {
        gonggaoButton = (Button) findViewById(R.id.gonggao_pp);
        gonggaoButton.setOnClickListener(this);
        shangpinButton = (Button) findViewById(R.id.shangpin_pp);
        shangpinButton.setOnClickListener(this);
        guanggaoButton  = (Button) findViewById(R.id.guanggao_pp);
        guanggaoButton.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        // Each case finishes after startActivity, so Back from the target screen skips this menu.
        // An id matching no case does nothing.
        switch (v.getId()){
            case R.id.shangpin_pp://进入营销商品设置
                startActivity(new Intent(ChoocePaiyipai.this,CommercialYingxiaoPaiyipai.class));
                finish();
                break;
            case R.id.guanggao_pp://进入广告设置
                startActivity(new Intent(ChoocePaiyipai.this,CommercialYingXiaoGuanggao.class));
                finish();
                break;
            case R.id.gonggao_pp://进入公告设置
                startActivity(new Intent(ChoocePaiyipai.this,CommercialYingXiaoGonggao.class));
                finish();
                break;
        }
    }

    //触摸事件
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity-level onTouchEvent only sees touches that no child view consumed, so taps on
        // the buttons still open screens. Returning true marks the touch as handled.
        finish();
        return true;
    }
}
