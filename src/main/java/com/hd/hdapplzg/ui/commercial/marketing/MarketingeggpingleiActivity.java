/*
 * Category picker started by MarketingaddeggActivity. Tapping one of three rows closes the screen
 * with result code 200, 201 or 202, which the caller maps to eggtype 1, 2 or 3 and its label.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.View;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

//品类
public class MarketingeggpingleiActivity extends BasetranActivity implements View.OnClickListener {
    private RelativeLayout re_jidan;
    private RelativeLayout re_yindan;
    private RelativeLayout re_jingdan;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketingeggpinglei;
    }

    @Override
    protected void initView() {
        re_jidan = (RelativeLayout) findViewById(R.id.re_jidan);
        re_jidan.setOnClickListener(this);
        re_yindan = (RelativeLayout) findViewById(R.id.re_yindan);
        re_yindan.setOnClickListener(this);
        re_jingdan = (RelativeLayout) findViewById(R.id.re_jingdan);
        re_jingdan.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Each case sets its result before finish, so the code reaches the caller's onActivityResult.
     * An id outside the three rows leaves the screen open.
     */
    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.re_jidan:
                setResult(200);
                finish();
                break;
            case R.id.re_yindan:
                setResult(201);
                finish();
                break;
            case R.id.re_jingdan:
                setResult(202);
                finish();
                break;
        }
    }
}
