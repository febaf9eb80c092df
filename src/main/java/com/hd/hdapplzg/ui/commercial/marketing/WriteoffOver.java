/*
 * Shows the outcome of a coupon write-off on a small screen. initData reads the coupon id from the
 * launching intent and asks MallApi about that coupon for the current user's store. The callback
 * then picks which of two icons to show and, for some failure statuses, sets a message. initView
 * has to run before initData because the callback writes to the views it looks up. Tapping the
 * finish button closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.FindClassNameByid;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.api2.MallApi;

/**
 * 优惠券核销后的对话框
 */

public class WriteoffOver extends BasetranActivity {
    private ImageView iv_success;
    private ImageView iv_success2;
    private TextView tv_success;
    private Button btn_finish;
    /**
     * Taken from the "couponId" extra. It is 0 when the extra is absent, and 0 is still sent to
     * the query.
     */
    private long couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_writeoff_over;
    }

    @Override
    protected void initView() {
        iv_success2 = (ImageView) findViewById(R.id.iv_success2);
        btn_finish = (Button) findViewById(R.id.btn_finish);
        // The activity is registered as the listener. onHDClick, the only click handler here,
        // closes the screen whichever view was clicked.
        btn_finish.setOnClickListener(this);
        iv_success = (ImageView) findViewById(R.id.iv_success);
        tv_success = (TextView) findViewById(R.id.tv_success);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        couponId = intent.getLongExtra("couponId", 0);
        initDialog();
    }

    @Override
    public void onHDClick(View v) {
        finish();
    }

    /**
     * 查询优惠券核销结果并更新界面
     */
    private void initDialog() {
        // user is not declared in this class, so it is inherited from the base activity; its store
        // id goes with the coupon id into the lookup.
        MallApi.findClassNameById(couponId, user.getStore_id(),
                new ResultCallback<FindClassNameByid>() {
                    @Override
                    public void onResult(FindClassNameByid bean) {
                        // Status 0 shows the first icon and leaves tv_success with whatever text
                        // the layout gives it. Any other status shows the second icon. Statuses 2,
                        // 4 and 5 each set their own text, and other non-zero statuses keep the
                        // layout text.
                        if (bean.getStatus() == 0) {
                            iv_success.setVisibility(View.VISIBLE);
                            iv_success2.setVisibility(View.GONE);
                        } else {
                            iv_success.setVisibility(View.GONE);
                            iv_success2.setVisibility(View.VISIBLE);
                            if (bean.getStatus() == 2) {
                                tv_success.setText("优惠券已失效");
                            } else if (bean.getStatus() == 4) {
                                tv_success.setText("此优惠券不属于该商家");
                            } else if (bean.getStatus() == 5) {
                                tv_success.setText("未知二维码");
                            }

                        }
                    }
                });
    }
}
