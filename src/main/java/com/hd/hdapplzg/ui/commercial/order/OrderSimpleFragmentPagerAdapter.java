/*
 * Supplies three order tabs: getCount returns 3, getItem builds a new OrderPageFragment whose page
 * type equals the tab position, and getPageTitle reads the title at that position, so positions 0
 * to 2 match the page types the fragment handles.
 */
package com.hd.hdapplzg.ui.commercial.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class OrderSimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    final int pageCount = 3;
    private String[] pageTitles = {"待推送", "待完成", "已完成"};
    private Context context;

    public OrderSimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        return OrderPageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
