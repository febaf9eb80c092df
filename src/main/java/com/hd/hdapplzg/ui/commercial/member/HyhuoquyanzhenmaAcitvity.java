/*
 * Supplies only its layout resource to the base activity; view setup, data loading and click
 * handling are empty, so nothing on this screen reacts to clicks.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

//获取验证码Activity
public class HyhuoquyanzhenmaAcitvity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyhuoquyanzhenma_acitvity;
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
}
