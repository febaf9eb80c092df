/*
 * Offers edit and offline choices for an ad. Both views are registered for clicks, but onHDClick
 * has no cases, so the screen only closes when a touch reaches onTouchEvent unhandled.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BasetranActivity;

public class MarketingAdEdite extends BasetranActivity implements View.OnClickListener {
    private TextView editView;
    private TextView offlineView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_ad_edite;
    }

    @Override
    protected void initView() {
        editView = (TextView) findViewById(R.id.tv_edite);
        editView.setOnClickListener(this);
        offlineView = (TextView) findViewById(R.id.tv_offline);
        offlineView.setOnClickListener(this);
    }

    /**
     * Nothing to load; this screen reads no intent data.
     */
    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }
}
