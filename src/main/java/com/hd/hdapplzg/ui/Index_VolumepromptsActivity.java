/*
 * A BasetranActivity that supplies a layout, binds one OK view and finishes when that view is
 * clicked.
 */
package com.hd.hdapplzg.ui;

import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

/**
 * 首页在媒体音量低于一半时打开的提示：音量过低可能听不到新订单提示。点确定关闭。
 */
public class Index_VolumepromptsActivity extends BasetranActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_volumeprompts;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.tv_volumeprompts_ok);
    }

    /**
     * Nothing is loaded; the screen has no data.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        // Any other id reaching onHDClick is ignored.
        if (v.getId() == R.id.tv_volumeprompts_ok) {
            finish();
        }
    }
}
