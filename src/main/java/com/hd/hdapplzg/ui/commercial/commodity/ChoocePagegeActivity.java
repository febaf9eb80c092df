/*
 * A two-button chooser that reports an answer to its caller and closes. Both buttons return result
 * code 202 with an "ispakege" int extra: btn_you sends 1 and btn_wu sends 0. The result code is
 * the same for both, so the caller can tell the answers apart only by that extra.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class ChoocePagegeActivity extends BasetranActivity {

    private Button btn_you;
    private Button btn_wu;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooce_pagege;
    }

    @Override
    protected void initView() {
        btn_you=findViewById(R.id.btn_you);
        btn_you.setOnClickListener(this);

        btn_wu=findViewById(R.id.btn_wu);
        btn_wu.setOnClickListener(this);


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {

        switch (v.getId()){
            case R.id.btn_you:
                Intent intent1 = new Intent();
                intent1.putExtra("ispakege", 1);
                setResult(202, intent1);
                finish();
                break;
            case R.id.btn_wu:
                Intent intent = new Intent();
                intent.putExtra("ispakege", 0);
                setResult(202, intent);
                finish();

                break;

        }

    }
}
