/*
 * A menu screen for store administrators. bindViews, called from initView, wires the back arrow,
 * the title and two rows. Clicks are handled in onClick: back and title close the screen, and the
 * update_gly row opens UpdateGlylvActivity with request code 100. When that screen returns result
 * code 200, the "lv" string extra it sent is shown as a toast.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class ShopglyUpdateActivity extends BaseActivity {

    private RelativeLayout updateGlyLayout;
    private RelativeLayout updateBcLayout;
    private TextView titleText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopgly_update;
    }

    @Override
    protected void initView() {
        bindViews();
    }

    @Override
    protected void initData() {
    }

    /**
     * Left empty; this class handles its clicks in the onClick override below.
     */
    @Override
    public void onHDClick(View v) {
    }

    // Called from initView
    private void bindViews() {
        updateGlyLayout = findViewById(R.id.update_gly);
        updateGlyLayout.setOnClickListener(this);
        updateBcLayout = findViewById(R.id.update_bc);
        updateBcLayout.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_head_name);
        titleText.setOnClickListener(this);
        titleText.setText("店铺管理员");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
            case R.id.update_gly:
                Intent intent = new Intent(this, UpdateGlylvActivity.class);
                startActivityForResult(intent,100);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 is handled, and data is read without a null check, so a screen that
        // returns 200 must also return an Intent.
        if (resultCode == 200) {
            String lv = data.getStringExtra("lv");
            Toast.makeText(this, lv, Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
