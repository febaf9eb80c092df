/*
 * Presents contact choices for one customer, who is passed in through the tel, userid, name and
 * path extras. The phone choice opens the dialer with the number filled in, and the chat choice
 * starts a RongIM private chat keyed by the user id. Cancel, or a touch anywhere on the screen,
 * simply closes it, and each contact choice also closes the screen after acting.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

import io.rong.imkit.RongIM;

public class CommercialBookingDetailsGoutongActivity extends BasetranActivity {
    private LinearLayout phoneLayout;
    private LinearLayout rongyunLayout;
    private RelativeLayout cancelLayout;
    private String phone;
    private Long userId;
    private String pendingText;
    String userName = null;
    String imagePath = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_booking_details_goutong;
    }

    @Override
    protected void initView() {
        phoneLayout = (LinearLayout) findViewById(R.id.details_phone);
        rongyunLayout = (LinearLayout) findViewById(R.id.details_rongyun);
        cancelLayout = (RelativeLayout) findViewById(R.id.bt_quxiao);


        //设置监听
        phoneLayout.setOnClickListener(this);
        rongyunLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        phone = intent.getStringExtra("tel");
        // userid defaults to 0 when missing, so the chat target becomes "0" and the call does not
        // fail.
        userId = intent.getLongExtra("userid",0);
        userName = intent.getStringExtra("name");
        imagePath = intent.getStringExtra("path");
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.details_phone:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // ACTION_DIAL only fills in the dialer; the user still places the call, so no call
                // permission is needed.
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
                finish();
                break;
            case R.id.details_rongyun:
                // The chat is skipped when RongIM has no instance, but the screen still closes.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(this, userId.toString().trim(), userName);
                }
                finish();
                break;
            case R.id.bt_quxiao:
                finish();
                break;

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
