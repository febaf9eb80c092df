/*
 * Lets the user pick one of two answers, bound to the shi and fou layouts, for a member's yinjiu
 * field. If the launching intent carries no member id, the choice goes straight back to the caller
 * in a result intent. If it has an id, the choice is sent through ApiClient.fetchTestBeanByTitle,
 * and the screen closes with result 101 once the server reports status 1. A touch that reaches the
 * activity itself also closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.TestNewBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api.ApiClient;

public class HyyinjiuAcitvity extends BasetranActivity implements View.OnClickListener {

    private RelativeLayout yesLayout, noLayout;

    private Long memberId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hyyinjiu_acitvity;
    }

    @Override
    protected void initView() {
        yesLayout = (RelativeLayout) findViewById(R.id.shi);
        noLayout = (RelativeLayout) findViewById(R.id.fou);
        yesLayout.setOnClickListener(this);
        noLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getLongExtra falls back to 0 when the caller passed no "id", and 0 is what the click
        // handler treats as add mode rather than editing an existing member.
        memberId = getIntent().getLongExtra("id", 0);
    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.shi:
                // Add mode: there is no member id to send, so the choice travels back under
                // "yinjiu" with code 118 for the caller to keep.
                if (memberId == 0) {
                    //添加
                    setResult(118, new Intent().putExtra("yinjiu", "是"));
                    finish();
                } else {
                    //编辑
                    ApiClient.fetchTestBeanByTitle(memberId, "1", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            // Only status 1 counts as success and gives the caller result 101; any
                            // other status leaves the screen open and shows the server's message.
                            if (testNewBean.getStatus() == 1) {
                                setResult(101);
                                finish();
                            } else {
                                Toast.makeText(HyyinjiuAcitvity.this, "" + testNewBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
            case R.id.fou:
                if (memberId == 0) {
                    //添加
                    setResult(118, new Intent().putExtra("yinjiu", "否"));
                    finish();
                } else {
                    // Same request as the shi branch but with "0" in place of "1", so each layout
                    // maps to one of the two values sent.
                    ApiClient.fetchTestBeanByTitle(memberId, "0", new ResultCallback<TestNewBean>() {
                        @Override
                        public void onResult(TestNewBean testNewBean) {
                            if (testNewBean.getStatus() == 1) {
                                setResult(101);
                                finish();
                            } else {
                                Toast.makeText(HyyinjiuAcitvity.this, "" + testNewBean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity itself, not a child view, closes it without setting
        // a result.
        finish();
        return super.onTouchEvent(event);
    }
}
