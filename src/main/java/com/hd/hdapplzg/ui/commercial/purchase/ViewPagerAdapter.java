/*
 * Feeds a ViewPager from a list of fragments, page i showing fragments.get(i);
 * FragmentStatePagerAdapter may destroy off-screen fragments and keep only their saved state.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * ViewPager页面的适配器
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> fragments;

    /**
     * 构造方法
     *
     * @param fm 管理器
     * @param mFragments 页面列表
     */
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        // Keeps the caller's list object itself, so later changes to that list must be followed by
        // notifyDataSetChanged before the pager sees them.
        fragments = mFragments;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
