/*
 * Supplies the order list's four tabs, creating a PageFragment for each position and titling it
 * from pageTitles.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Four fixed tabs; each position is the order status PageFragment asks for (0 待付款, 1 待发货,
 * 2 待收货, 3 已完成).
 */
public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the length of pageTitles, because getPageTitle indexes that array by position.
     */
    final int pageCount = 4;
    private String[] pageTitles = {"待付款", "待发货", "待收货", "已完成"};
    private Context context;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // The position is passed unchanged, so the tab order is the status order.
        return PageFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles[position];
    }

}
