/*
 * Shows a layout with no controls of its own. Any touch sets result code 108 and closes it, which
 * PickProdsActivity turns into its own result 101 before it finishes.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.view.MotionEvent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class PicprodstishiActivity extends BasetranActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_picprodstishi;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {

    }

    @Override
    public void onClick(View v){

    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        setResult(108);
        finish();
        return super.onTouchEvent(event);
    }
}
