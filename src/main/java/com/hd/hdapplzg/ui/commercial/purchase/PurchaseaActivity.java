/*
 * Shows the purchasing home screen: six text tabs above a ViewPager of Fragment1 pages. The two
 * are kept in step, so tapping a tab or swiping to a page highlights the same index. Index i ties
 * together tabViews, titles and fragments, which setupViews builds in the same order. On creation
 * the screen also starts two chained ApiClient.findById lookups from the user's region id, which
 * fill the region fields asynchronously. Header clicks open search, open the user's purchases, or
 * close the screen.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.findById;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.api.ApiClient;

import java.util.ArrayList;
import java.util.List;

public class PurchaseaActivity extends FragmentActivity implements View.OnClickListener {
    private TextView allText, yizhaoxianText, huishenghuoText, shishangliuText, yajuguanText, yangshengtangText;
    private User currentUser;
    private AppContext appContext;
    private HorizontalScrollView scrollView;
    private ViewPager viewPager;
    private ViewPagerAdapter pagerAdapter;
    private List<TextView> tabViews = new ArrayList<TextView>();
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private String[] titles = {"全部", "易招鲜", "惠生活", "时尚流", "雅居馆", "养生堂"};
    private ImageView backButton;
    /**
     * Set by the loadRegionInfo callbacks. They stay null until those responses arrive, and stay
     * null if a lookup does not return status 1.
     */
    private Long regionId, cityId, provinceId;
    private TextView searchView;//搜索
    LinearLayout firstLayout, secondLayout;
    ArrayList<String> categoryNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = (AppContext) getApplicationContext();
        currentUser = appContext.getLoginUser();
        // loadRegionInfo only starts requests, so setupViews runs before any region data is back.
        loadRegionInfo();
        setupViews();
    }


    /**
     * 获取地区等级信息
     */
    private void loadRegionInfo() {
        //使用id获取地区
        ApiClient.findById(currentUser.getRegion_id(), new ResultCallback<findById>() {
            @Override
            public void onResult(findById result) {
                // Status 1 means success. The second lookup starts only after the first succeeds,
                // and it uses the region's parent id; any other status shows a notice and stops
                // the chain.
                if (result.getStatus() == 1) {
                    regionId = result.getData().getId();
                    cityId = result.getData().getParentId();
                    ApiClient.findById(result.getData().getParentId(), new ResultCallback<findById>() {
                        @Override
                        public void onResult(findById result) {
                            if (result.getStatus() == 1) {
                                provinceId = result.getData().getId();
                            } else {
                                Toast.makeText(PurchaseaActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(PurchaseaActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void setupViews() {
        allText = (TextView) findViewById(R.id.tv_cg_all);
        yizhaoxianText = (TextView) findViewById(R.id.tv_cg_yizhaoxian);
        huishenghuoText = (TextView) findViewById(R.id.tv_cg_huishenghuo);
        shishangliuText = (TextView) findViewById(R.id.tv_cg_shishangliu);
        yajuguanText = (TextView) findViewById(R.id.tv_cg_yajuguan);
        yangshengtangText = (TextView) findViewById(R.id.tv_cg_yangshengtang);
        //头部
        TextView titleText = (TextView) findViewById(R.id.tv_head_name);
        titleText.setText("采购管理");
        //右上角-我的采购
        TextView myPurchaseText = (TextView) findViewById(R.id.tv_head_right);
        myPurchaseText.setText("我的采购");
        myPurchaseText.setOnClickListener(this);
        //返回按钮
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        //搜索
        searchView = (TextView) findViewById(R.id.tv_purchase_sou);
        searchView.setOnClickListener(this);

        // The colours are ARGB with full alpha: the highlight colour marks the selected tab and
        // opaque black marks the rest. The first tab starts selected to match the pager's initial
        // page 0.
        allText.setTextColor(0xff2dbda4);//带Alpha(透明度)通道
        yizhaoxianText.setTextColor(0xff000000);
        huishenghuoText.setTextColor(0xff000000);
        shishangliuText.setTextColor(0xff000000);
        yajuguanText.setTextColor(0xff000000);
        yangshengtangText.setTextColor(0xff000000);
        // The order here defines tab indexes 0 to 5 and must match both the titles array and the
        // fragment order built below.
        tabViews.add(allText);
        tabViews.add(yizhaoxianText);
        tabViews.add(huishenghuoText);
        tabViews.add(shishangliuText);
        tabViews.add(yajuguanText);
        tabViews.add(yangshengtangText);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
        //滚动区域
        scrollView = (HorizontalScrollView) findViewById(R.id.hsv);
        //ViewPager区域
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        for (int i = 0; i < tabViews.size(); i++) {
            tabViews.get(i).setOnClickListener(this);
        }
        // One page is built per tab, and each Fragment1 receives its title under the key text. For
        // example, index 2 gets 惠生活.
        for (int i = 0; i < tabViews.size(); i++) {
            Fragment1 fragment = new Fragment1();
            Bundle bundle = new Bundle();
            bundle.putString("text", titles[i]);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        //创建ViewPager适配器
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        //给ViewPager添加适配器
        viewPager.setAdapter(pagerAdapter);
        //设置ViewPager滑动监听
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Recolours the tabs so only the one at the selected index is highlighted, then
            // scrolls the strip by the first tab's width times the index. For example, a 120-pixel
            // tab and page 3 give scrollX 360, which treats all tabs as equally wide.
            @SuppressLint("NewApi")
            @Override
            public void onPageSelected(int arg0) {
                //当前的ViewPager页面
                for (int i = 0; i < tabViews.size(); i++) {
                    TextView textView = tabViews.get(i);
                    if (i == arg0) {
                        textView.setTextColor(0xff2dbda4);
                    } else {
                        textView.setTextColor(0xff000000);
                    }
                }
                int width = tabViews.get(0).getWidth();
                scrollView.setScrollX(width * arg0);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        // Header clicks open another screen or close this one. Tab ids fall through to default and
        // are handled by the loop below.
        switch (arg0.getId()) {
            case R.id.tv_purchase_sou: //搜索
                Intent intent = new Intent(PurchaseaActivity.this, PurchasesouActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_back: //返回按钮
                finish();
                break;
            case R.id.tv_head_right: //我的采购
                Intent intent2 = new Intent(PurchaseaActivity.this, PurchasingoptionsActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
        // A tab is matched by identity with the clicked view. setCurrentItem then moves the pager,
        // which fires onPageSelected to recolour the tabs and scroll the strip as well.
        for (int i = 0; i < tabViews.size(); i++) {
            TextView textView = tabViews.get(i);
            if (textView == arg0) {
                textView.setTextColor(0xff2dbda4);
                viewPager.setCurrentItem(i);//显示到哪个ViewPager页面
            } else {
                textView.setTextColor(0xff000000);
            }
        }
    }
}
