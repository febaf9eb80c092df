/*
 * Screen titled "我的收令" that shows swipeable pages under a tab strip.
 * OrderSimpleFragmentPagerAdapter supplies the pages through the support fragment manager, and
 * setupWithViewPager keeps the selected tab and the current page in step. Clicks on the title and
 * back icon both reach onHDClick, which finishes the activity only for the back icon.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class NewCommercialShouLingActivity extends BaseActivity {

    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private OrderSimpleFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_commercial_shou_ling;
    }

    @Override
    protected void initView() {
        titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setOnClickListener(this);
        titleView.setText("我的收令");
        findViewById(R.id.iv_back).setOnClickListener(this);
        pagerAdapter = new OrderSimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(viewPager);
        // Shows all tabs at once rather than as a scrolling strip.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
