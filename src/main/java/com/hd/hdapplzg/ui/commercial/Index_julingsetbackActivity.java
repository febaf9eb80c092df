/*
 * Two-button dialog activity whose only output is its result code. The cancel button finishes
 * without calling setResult, so the caller receives RESULT_CANCELED.
 */
package com.hd.hdapplzg.ui.commercial;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

/**
 * 接令时在首页按返回键打开：确认后返回结果 201，首页把店铺改为拒令后退到桌面；取消则留在首页。
 */
public class Index_julingsetbackActivity extends BasetranActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_julingsetback;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.tv_julingsetback_ok);
        findAndBindView(R.id.tv_julingsetback_cancel);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_julingsetback_ok:
                // No data Intent is attached; the code 201 alone carries the answer.
                setResult(201);
                finish();
                break;
            case R.id.tv_julingsetback_cancel:
                finish();
                break;
        }
    }
}
