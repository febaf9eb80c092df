/*
 * A BasetranActivity that shows the login prompt layout and closes on OK or on any unhandled
 * touch.
 */
package com.hd.hdapplzg.ui;

import android.view.MotionEvent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

/**
 * 未登录时点首页功能的提示：先点头像登录。点确定或任意处关闭。
 */
public class Index_promptActivity extends BasetranActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_prompt;
    }

    @Override
    protected void initView() {
        findAndBindView(R.id.tv_prompt_ok);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        if (v.getId() == R.id.tv_prompt_ok) {
            finish();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent runs only for touches that no view consumed, and finish is called
        // on every such event, including the first down.
        finish();
        return super.onTouchEvent(event);
    }
}
