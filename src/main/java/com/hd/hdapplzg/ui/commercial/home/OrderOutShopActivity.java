/*
 * Shows the logged-in user's own store: a banner of up to four background images above a tab strip
 * with one goods page per store category. onCreate sizes the banner and calls getBannaer, which
 * fetches the category list for the store's category type. Only a successful response (status 1)
 * fills titles and storeCategoryIds and calls initView. initView builds the HomeViewpagerAdapter
 * over those same lists, links the tabs, fills the banner and listens to the app bar so the header
 * switches between its expanded and collapsed look. Until that response arrives, the pager, tabs
 * and banner stay unset.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.AppBarStateChangeListener;
import com.hd.hdapplzg.utils.DisplayUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OrderOutShopActivity extends NewBaseActivity implements View.OnClickListener, BGABanner.Adapter, BGABanner.Delegate {


    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tv_head_name;
    private HomeViewpagerAdapter viewpagerAdapter;

    private long storeId;

    private AppContext appContext;
    private User user;
    private Integer categoryType;

    private ImageView iv_back;

    private SimpleDraweeView ivHead;
    private BGABanner bga;
    private AppBarLayout appBar;
    private View tool_bar_line;
    private ArrayList<ShopClass.DataBean> shopClass = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private List<Long> storeCategoryIds = new ArrayList<>();

    private ArrayList<OderClass.DataBean> mData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_out_shop);
        appContext = (AppContext) getApplicationContext();
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        user = appContext.getLoginUser();
        // The category type picks both the category API in getBannaer and the goods API each page
        // uses (1 or 2).
        categoryType = user.getCategory_type();
        bga = (BGABanner) findViewById(R.id.shop_main_banner);
        // The banner keeps a 9:4 width-to-height ratio; on a 1080-pixel-wide screen it is 480
        // pixels tall.
        double height = DisplayUtils.getScreenWidth(this) * 4.0 / 9.0;

        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        bga.setLayoutParams(layoutParams);
        //加载店铺分类，加载完成后初始化界面
        getBannaer();
    }

    private void initView() {
        tv_head_name = (TextView) findViewById(R.id.tv_head_name);
        tv_head_name.setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.shop_detail_vp);
        tabLayout = (TabLayout) findViewById(R.id.shop_detail_tablayout);
        // The adapter gets the lists getBannaer has just filled, so the number of tabs equals the
        // number of categories returned.
        viewpagerAdapter = new HomeViewpagerAdapter(this, titles, storeCategoryIds, user.getStore_id(), categoryType);
        viewPager.setAdapter(viewpagerAdapter);
        // Keeping every page alive means each category's goods request is sent as the pager lays
        // out its pages, and swiping back does not reload them; an empty list falls back to the
        // pager's minimum limit of 1.
        viewPager.setOffscreenPageLimit(titles.size());
        try {
            tabLayout.setupWithViewPager(viewPager);
        } catch (Exception e) {

        }
        bga.setAdapter(OrderOutShopActivity.this);
        backImage1 = user.getBack_img1();
        backImage2 = user.getBack_img2();
        backImage3 = user.getBack_img3();
        backImage4 = user.getBack_img4();
        // Each background URL is added only when it is non-null and differs from the fixed URL
        // compared here, so the banner shows zero to four images in slot order.
        if (user.getBack_img1() != null && !"http://cdn.example/0".equals(user.getBack_img1())) {
            views.add(backImage1);
        }
        if (user.getBack_img2() != null && !"http://cdn.example/0".equals(user.getBack_img2())) {
            views.add(backImage2);
        }
        if (user.getBack_img3() != null && !"http://cdn.example/0".equals(user.getBack_img3())) {
            views.add(backImage3);
        }
        if (user.getBack_img4() != null && !"http://cdn.example/0".equals(user.getBack_img4())) {
            views.add(backImage4);
        }
        // With no usable URL the banner is given no data at all.
        if (views.size() > 0) {
            bga.setData(views, views);
        }

        appBar = (AppBarLayout) findViewById(R.id.reader_web_appbar_layout);
        tool_bar_line = (View) findViewById(R.id.tool_bar_line);
        //监听appbar滑动，垂直方向偏移变化
        appBar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(android.support.design.widget.AppBarLayout appBarLayout, State state) {

                if (state == State.EXPANDED) {
                    tv_head_name.setTextColor(getResources().getColor(R.color.white));
                    iv_back.setImageResource(R.mipmap.back);
                    tool_bar_line.setVisibility(View.INVISIBLE);
                } else if (state == State.COLLAPSED) {
                    tv_head_name.setTextColor(getResources().getColor(R.color.popup_touming));
                    iv_back.setImageResource(R.mipmap.back_black);
                    tool_bar_line.setVisibility(View.VISIBLE);
                } else {
                    tv_head_name.setTextColor(getResources().getColor(R.color.popup_touming));
                    iv_back.setImageResource(R.mipmap.back_black);
                    tool_bar_line.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private void getBannaer() {
        // Category types other than 1 and 2 send no request, so initView never runs.
        if (categoryType == 1) {
            MallApi.getShopClass(user.getStore_id(), new ResultCallback<ShopClass>() {

                @Override
                public void onResult(ShopClass result) {
                    // Names and ids are appended in the same order, so index i in titles matches
                    // index i in storeCategoryIds; any status other than 1 leaves the screen
                    // unbuilt.
                    if (result.getStatus() == 1) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            ShopClass.DataBean dataBean = result.getData().get(i);
                            titles.add(dataBean.getName());
                            storeCategoryIds.add(dataBean.getId());

                        }

                        initView();
                    }
                }
            });
        } else if (categoryType == 2) {
            // Type 2 uses the group names as tab titles, paired with their ids the same way.
            MallApi.getOderClass(user.getStore_id(),  new ResultCallback<OderClass>() {
                @Override
                public void onResult(OderClass result) {
                    if (result.getStatus() == 1) {
                        for (int i = 0; i < result.getData().size(); i++) {
                            OderClass.DataBean dataBean = result.getData().get(i);
                            titles.add(dataBean.getGroupname());
                            storeCategoryIds.add(dataBean.getId());

                        }

                        initView();
                    }
                }
            });
        }


    }

    private int selectedIndex = 0;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // Tapping the title also closes the screen, like the back arrow.
            case R.id.tv_head_name:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Banner image URLs collected by initView; the banner hands each one back as the model in
     * fillBannerItem.
     */
    private List<String> views = new ArrayList<>();

    @Override
    public void fillBannerItem(BGABanner banner, View itemView, final Object model, int position) {
        // Each model is one URL string from views, loaded by Picasso into the item's ImageView.
        Picasso.with(this).load((String) model).into(((ImageView) itemView));
    }

    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, final Object model, int position) {

    }

    /**
     * Hold the user's four background URLs once initView copies them; they stay empty until then.
     */
    private String backImage1 = "";
    private String backImage2 = "";
    private String backImage3 = "";
    private String backImage4 = "";

}
