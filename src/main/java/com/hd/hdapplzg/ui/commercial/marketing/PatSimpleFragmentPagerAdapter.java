/*
 * Supplies the two marketing tabs, each a PatPageFragment whose page index equals the tab
 * position, with fixed titles.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class PatSimpleFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must match the length of titles, because getPageTitle indexes the array directly.
     */
    final int count = 2;
    private String[] titles = new String[]{"广告", "商品"};
    private Context context;

    public PatSimpleFragmentPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the ad page and position 1 gives the goods or foods page.
        return PatPageFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
