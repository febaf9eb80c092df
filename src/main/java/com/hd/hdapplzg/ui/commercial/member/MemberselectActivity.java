/*
 * Offers a small menu of member actions: add a member, open the label screen, or cancel. Adding
 * starts AddmemberAcitvity for a result and passes result 102 back up when that screen returns it.
 * The label entry opens MemberlabelActivity and closes this menu.
 */
package com.hd.hdapplzg.ui.commercial.member;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class MemberselectActivity extends BasetranActivity {

    private LinearLayout addMemberLayout, labelLayout;

    private RelativeLayout cancelLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_member_select;
    }

    @Override
    protected void initView() {
        addMemberLayout = (LinearLayout) findViewById(R.id.add_member);
        labelLayout = (LinearLayout) findViewById(R.id.member_label);
        cancelLayout = (RelativeLayout) findViewById(R.id.bt_quxiao);
        labelLayout.setOnClickListener(this);
        addMemberLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            case R.id.bt_quxiao:
                finish();
                break;
            case R.id.add_member:
                Intent intent = new Intent(this, AddmemberAcitvity.class);
                // Marks the launch with "member" set to "add"; the request code 100 is not checked
                // later, only the result code.
                intent.putExtra("member", "add");
                startActivityForResult(intent, 100);
                break;
            case R.id.member_label:
                // Started without a result, and this menu finishes at once, so pressing back on
                // the label screen skips it.
                startActivity(new Intent(this, MemberlabelActivity.class));
                finish();
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the activity's own surface closes the menu.
        finish();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 102 is forwarded: this menu finishes with the same code so its own caller
        // sees it, and other results leave the menu open.
        if (resultCode == 102) {
            setResult(102);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
