/*
 * Hosts the order lists as tabs: a SimpleFragmentPagerAdapter fills the ViewPager, and the
 * TabLayout is bound to it so tabs and pages stay in step. When launched with the isboolean extra
 * set to true, the second tab is selected at start. The back arrow closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

public class NewodresActivity extends BaseActivity {

    private SimpleFragmentPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TextView titleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_newodres;
    }

    @Override
    protected void initView() {
        titleView = (TextView)findViewById(R.id.tv_head_name);
        titleView.setOnClickListener(this);
        titleView.setText("我的订单");
        findViewById(R.id.iv_back).setOnClickListener(this);

        //设置adapter
        pagerAdapter = new SimpleFragmentPagerAdapter(getSupportFragmentManager(), NewodresActivity.this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        // Give the TabLayout the ViewPager
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        // setupWithViewPager builds the tabs from the adapter already set on the pager, so it must
        // run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        boolean dsf = getIntent().getBooleanExtra("isboolean",false);
        if (dsf){
            // Selects index 1 in both the pager and the tab strip, so the page and the highlighted
            // tab match.
            viewPager.setCurrentItem(1);
            tabLayout.getTabAt(1).select();
        }

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
