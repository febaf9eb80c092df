/*
 * Screen that shows one ad's details. onCreate inflates the layout and then reads the ad record
 * and an int status from the launching Intent, logging the record.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.AdBean;

public class AdDetailActivity extends NewBaseActivity {
    public static final String TAG = AdDetailActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_deatil);
        initViews();
        showAdData();
    }

    private void initViews() {

    }

    private void showAdData() {
        Intent intent = getIntent();
        // The launching Intent must carry a Serializable AdBean.DataBean under "data", because the
        // log call below dereferences it.
        AdBean.DataBean data = (AdBean.DataBean) intent.getSerializableExtra("data");
        // Falls back to 0 when the launching Intent has no "status" extra.
        int status = intent.getIntExtra("status", 0);
        Log.e(TAG, data.toString());
    }

}
