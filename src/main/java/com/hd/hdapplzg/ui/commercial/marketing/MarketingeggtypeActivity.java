/*
 * Coupon-type picker in which each of four rows closes the screen with its own result code: 100
 * cash, 101 discount, 102 full-reduction and 103 free-order. MarketingaddeggActivity turns these
 * codes into coupontype 1 to 4 and shows the matching amount row.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.View;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class MarketingeggtypeActivity extends BasetranActivity {
    private RelativeLayout re_manjian;
    private RelativeLayout re_xianjin;
    private RelativeLayout re_zhekou;
    private RelativeLayout re_miandanjuan;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketingeggtype;
    }

    @Override
    protected void initView() {
        re_manjian = (RelativeLayout) findViewById(R.id.re_manjian);
        re_xianjin = (RelativeLayout) findViewById(R.id.re_xianjin);
        re_zhekou = (RelativeLayout) findViewById(R.id.re_zhekou);
        re_miandanjuan = (RelativeLayout) findViewById(R.id.re_miandanjuan);
        // This activity handles all four clicks itself, and onHDClick tells them apart by view id.
        re_manjian.setOnClickListener(this);
        re_xianjin.setOnClickListener(this);
        re_zhekou.setOnClickListener(this);
        re_miandanjuan.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.re_manjian:
                // The codes are not in row order; the full-reduction row, bound first here,
                // returns 102.
                setResult(102);
                finish();
                break;
            case R.id.re_xianjin:
                setResult(100);
                finish();
                break;
            case R.id.re_zhekou:
                setResult(101);
                finish();
                break;
            case R.id.re_miandanjuan:
                setResult(103);
                finish();
                break;
        }
    }
}
