/*
 * Fragment for the notice tab of the marketing placement screen; it only inflates its layout into
 * the container, without attaching it, and holds no state.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hd.hdapplzg.R;

/**
 * 营销投放-公告
 */
public class MarketingPaiNoticeFragement extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.activity_circledianpuxiangqing, container, false);
        return layout;
    }
}
