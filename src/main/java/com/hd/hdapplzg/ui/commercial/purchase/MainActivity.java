/*
 * Hosts six category tabs over a ViewPager, with one Fragment1 per tab. Tab i passes title1[i] to
 * its fragment as the "text" argument. The tab row and the pager stay in step in both directions.
 * Clicking a tab highlights it and switches the page. Swiping to a page highlights its tab and
 * scrolls the horizontal tab strip toward it.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hd.hdapplzg.R;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private TextView tv_all, tv_yizhaoxian, tv_huishenghuo, tv_shishangliu, tv_yajuguan, tv_yangshengtang;
    HorizontalScrollView hsv;
    ViewPagerAdapter adapter;
    ViewPager viewPager;
    List<TextView> mList = new ArrayList<>();
    List<Fragment> data = new ArrayList<>();
    /**
     * The order must match mList. Index i links tab i, its title and fragment i in the pager.
     */
    String title1[] = {"全部", "易招鲜", "惠生活", "时尚流", "雅居馆", "养生堂"};
    LinearLayout linearL,linearR;

    ArrayList<String> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
    }

    private void initView() {

        tv_all = (TextView) findViewById(R.id.tv_cg_all);
        tv_yizhaoxian = (TextView) findViewById(R.id.tv_cg_yizhaoxian);
        tv_huishenghuo = (TextView) findViewById(R.id.tv_cg_huishenghuo);
        tv_shishangliu = (TextView) findViewById(R.id.tv_cg_shishangliu);
        tv_yajuguan = (TextView) findViewById(R.id.tv_cg_yajuguan);
        tv_yangshengtang = (TextView) findViewById(R.id.tv_cg_yangshengtang);
        //默认选中第一项
        tv_all.setTextColor(0xff2dbda4);
        tv_yizhaoxian.setTextColor(Color.BLACK);
        tv_huishenghuo.setTextColor(Color.BLACK);
        tv_shishangliu.setTextColor(Color.BLACK);
        tv_yajuguan.setTextColor(Color.BLACK);
        tv_yangshengtang.setTextColor(Color.BLACK);
        //添加到集合里面
        mList.add(tv_all);
        mList.add(tv_yizhaoxian);
        mList.add(tv_huishenghuo);
        mList.add(tv_shishangliu);
        mList.add(tv_yajuguan);
        mList.add(tv_yangshengtang);

        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setOnClickListener(this);
        }

        hsv = (HorizontalScrollView) findViewById(R.id.hsv);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setOnClickListener(this);
        }
        //页卡界面初始化count值
        for (int i = 0; i < mList.size(); i++) {
            Fragment1 fragmentView1 = new Fragment1();
            Bundle args = new Bundle();
            args.putString("text", title1[i].toString());
            fragmentView1.setArguments(args);
            data.add(fragmentView1);
        }

        //设置适配器
        FragmentManager fragmentManager = getSupportFragmentManager();
        adapter = new ViewPagerAdapter(fragmentManager, data);
        viewPager.setAdapter(adapter);
        //设置滑动页卡事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onPageSelected(int position) {
                // Highlights the tab whose index equals the new page and turns every other tab
                // black.
                for (int i = 0; i < mList.size(); i++) {
                    TextView tab = mList.get(i);
                    if (i == position) {
                        tab.setTextColor(0xff2dbda4);
                    } else {
                        tab.setTextColor(Color.BLACK);
                    }
                }
                // The scroll offset is the page index times the first tab's width. With 120-pixel
                // tabs, page 3 scrolls the strip to x = 360. The offset lines up with tab 3 only
                // if every tab has that same width.
                TextView scroll_1 = mList.get(0); //第一个tab
                int width = scroll_1.getWidth();
                int position1 = position * width;
                hsv.setScrollX(position1);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }


    @Override
    public void onClick(View view) {
        // Views are compared by reference to find the clicked tab's index. setCurrentItem then
        // switches the page, and on a real page change ViewPager also calls onPageSelected, which
        // recolors the tabs again and scrolls the strip.
        for (int i = 0; i < mList.size(); i++) {
            TextView tab = mList.get(i);
            if (tab == view) {
                tab.setTextColor(0xff2dbda4);
                viewPager.setCurrentItem(i);
            } else {
                tab.setTextColor(Color.BLACK);
            }
        }
    }
}
