/*
 * Confirmation screen for taking an advertisement offline. The ad id arrives in the "adid" extra,
 * and the user's category type, read in initData, decides which server call is made. Tapping the
 * offline text sends status 6 for that ad through MallApi.updateAdStatus when the category type is
 * 1, or through updateAdStatusVariant when it is 2. On response status 1 the screen shows success
 * and closes; otherwise it shows a busy message and stays open. Tapping the finish text, or any
 * touch the activity itself receives, closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BasetranActivity;
import com.hd.hdapplzg.bean.zqbean.UpdataAdStatus;
import com.hd.hdapplzg.callback.ResultCallback;

public class OffOfflineAdTip extends BasetranActivity {
    private TextView offlineText;
    private TextView finishText;
    private long adId;
    private Integer categoryType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_off_offline_ad_tip;
    }

    @Override
    protected void initView() {
        finishText = (TextView) findViewById(R.id.tv_finish);
        finishText.setOnClickListener(this);
        offlineText = (TextView) findViewById(R.id.tv_offlone);
        offlineText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        categoryType = user.getCategory_type();
        // A missing extra gives 0 as the ad id.
        adId = getIntent().getLongExtra("adid", 0);
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_offlone:
                // A category type other than 1 or 2 makes this tap do nothing.
                if (categoryType == 1) {
                    isFastDoubleClick();
                } else if (categoryType == 2) {
                    initDialog();
                }
                break;
            case R.id.tv_finish:
                finish();
                break;
        }
    }

    private void initDialog() {
        // Sends status 6 for the ad; only response status 1 counts as success and closes the
        // screen.
        MallApi.updateAdStatusVariant(adId, 6, new ResultCallback<UpdataAdStatus>() {
            @Override
            public void onResult(UpdataAdStatus updataAdStatus) {
                if (updataAdStatus.getStatus() == 1) {
                    Toast.makeText(OffOfflineAdTip.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OffOfflineAdTip.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void isFastDoubleClick() {
        MallApi.updateAdStatus(adId, 6, new ResultCallback<UpdataAdStatus>() {
            @Override
            public void onResult(UpdataAdStatus updataAdStatus) {
                if (updataAdStatus.getStatus() == 1) {
                    Toast.makeText(OffOfflineAdTip.this, "修改成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(OffOfflineAdTip.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called for touches that no child view consumes, so such touches close the screen without
     * changing the ad.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return super.onTouchEvent(event);
    }
}
