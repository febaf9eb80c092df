/*
 * Chooses between a first-run guide and a splash screen using an int flag stored under the key
 * "int" in the preferences file "go". When the flag is absent or 1, three guide pages are shown in
 * a ViewPager with dot indicators. Tapping the mall area on the last page writes 2 and opens the
 * commercial home screen. Any other value shows a splash layout for two seconds on a background
 * thread, then opens the same home screen and passes along a "bundle1" extra if one arrived. Push
 * delivery is stopped before either path runs.
 */
package com.hd.hdapplzg.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.base.NewBaseActivity;

import java.util.ArrayList;

/**
 * 进入引导页
 */
public class WelcomeWPActivity extends NewBaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private ArrayList<View> pageViews;
    private RelativeLayout mallLayout;
    private ImageView indicator1, indicator2, indicator3;
    /**
     * Opened in onCreate and reused in onClick to save the flag, so onClick relies on onCreate
     * having set it.
     */
    private SharedPreferences preferences;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置窗口没有标题
        // 设置窗口全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//设置窗口没有标题

        //关闭推送
        JPushInterface.stopPush(getApplicationContext());
        //打开名为go的键值文件
        preferences = getSharedPreferences("go", 0);
        //拿到关键字的键值，没有时默认值为1
        int int_a = preferences.getInt("int", 1);
        if (int_a == 1) {
            setContentView(R.layout.viewpager);
            viewPager = (ViewPager) findViewById(R.id.vpager);
            indicator1 = (ImageView) findViewById(R.id.imageView1);
            indicator2 = (ImageView) findViewById(R.id.imageView2);
            indicator3 = (ImageView) findViewById(R.id.imageView3);


            // Filled before the adapter is set, because the adapter reads its size and views
            // straight from pageViews.
            pageViews = new ArrayList<View>();

            View pageView1 = View.inflate(this, R.layout.viewpager1, null);
            pageViews.add(pageView1);

            View pageView2 = View.inflate(this, R.layout.viewpager2, null);
            pageViews.add(pageView2);

            View pageView3 = View.inflate(this, R.layout.viewpager3, null);
            pageViews.add(pageView3);


            viewPager.setAdapter(new ViewPagerAdapter());

            initPageIndicator();


            // Only the third page gets a click target, so from the guide the home screen is
            // reached only through the last page.
            mallLayout = (RelativeLayout) pageView3.findViewById(R.id.re_mall);
            mallLayout.setOnClickListener(WelcomeWPActivity.this);


        } else {
            setContentView(R.layout.activity_welcome_wp);
            new Thread() {
                @Override
                public void run() {
                    try {
                        // The 2000 ms sleep keeps the splash visible. If the thread is
                        // interrupted, the stack trace is printed and no navigation happens.
                        sleep(2000);
                        Intent intent = new Intent(WelcomeWPActivity.this, CommercialIndexActivity.class);
                        // Forwards the launching intent's bundle1 extra so its data reaches the
                        // home screen.
                        if (getIntent().getBundleExtra("bundle1") != null) {
                            intent.putExtra("bundle1", getIntent().getBundleExtra("bundle1"));
                        }
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                        finish();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }


    //小圆点  切换引导页时的图片
    public void initPageIndicator() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selected position lights its own dot and dims the other two. Positions
                // outside 0 to 2 change nothing, which matches the three pages added in onCreate.
                if (position == 0) {
                    indicator1.setImageResource(R.mipmap.welcom_light);
                    indicator2.setImageResource(R.mipmap.welcom_close);
                    indicator3.setImageResource(R.mipmap.welcom_close);
                }
                if (position == 1) {
                    indicator1.setImageResource(R.mipmap.welcom_close);
                    indicator2.setImageResource(R.mipmap.welcom_light);
                    indicator3.setImageResource(R.mipmap.welcom_close);
                }
                if (position == 2) {
                    indicator1.setImageResource(R.mipmap.welcom_close);
                    indicator2.setImageResource(R.mipmap.welcom_close);
                    indicator3.setImageResource(R.mipmap.welcom_light);
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }


    class ViewPagerAdapter extends PagerAdapter {

        //页面数量
        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page view is also its own key, as returned by instantiateItem, so a view
            // matches only itself.
            return arg0 == arg1;
        }

        //移除itemview中的图层
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));

        }

        //实例化itemview
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            // The same prebuilt view is added and returned each time, so pages are reused rather
            // than inflated again.
            return pageViews.get(position);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.re_mall:
                // Writing 2 under "int" before leaving means later launches skip the guide and
                // show the splash. commit writes synchronously, so the value is stored before the
                // home screen starts.
                Intent intent = new Intent(this, CommercialIndexActivity.class);
                //键值的编辑器
                SharedPreferences.Editor edit = preferences.edit();
                //设置写入键值的值
                edit.putInt("int", 2);
                //提交到文件
                edit.commit();
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                WelcomeWPActivity.this.finish();
                break;
        }
    }

}
