/*
 * Hosts the pat-management pages in a ViewPager with fixed tabs and routes activity results to
 * individual pages by result code. A static reference to the tv_tag view lets the static methods
 * initDialog and isFastDoubleClick hide or show that tag without an instance. Both methods depend
 * on initView having run, because tag is unset until then.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.BaseActivity;

/**
 * 拍一拍管理
 */
public class NewMarketingPat extends BaseActivity {
    private PatSimpleFragmentPagerAdapter adapter;
    private TabLayout tab;
    private ViewPager view_pager;
    /**
     * Static so the static toggles below can reach it. It is replaced each time initView runs, so
     * the toggles act on the most recently created screen.
     */
    private static TextView tag;
    private TextView tv_head_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_marketing_pat;
    }

    @Override
    protected void initView() {
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tag = (TextView) findViewById(R.id.tv_tag);
        tv_head_name.setOnClickListener(this);
        tv_head_name.setText("拍一拍管理");
        findViewById(R.id.iv_back).setOnClickListener(this);
        adapter = new PatSimpleFragmentPagerAdapter(getSupportFragmentManager(), this);
        view_pager = (ViewPager) findViewById(R.id.viewpager);
        tab = (TabLayout) findViewById(R.id.sliding_tabs);
        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // The adapter is attached before the tabs are linked, so the TabLayout can take its tabs
        // from the pager's pages.
        view_pager.setAdapter(adapter);
        tab.setupWithViewPager(view_pager);
        tab.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void initData() {
    }

    public static void initDialog() {
        tag.setVisibility(View.GONE);
    }

    public static void isFastDoubleClick() {
        tag.setVisibility(View.VISIBLE);
    }


    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by resultCode, not requestCode. Codes 202 and 203 go to the page
        // at index 1, and codes 200 and 201 go to the page at index 2; any other code reaches no
        // page.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 202:
            case 203:
                adapter.getItem(1).onActivityResult(requestCode, resultCode, data);
                break;
            case 200:
            case 201:
                adapter.getItem(2).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
