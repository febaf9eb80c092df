/*
 * Shows a store's 拍一拍 list under two tabs, ads and goods, and picks the server calls by the store
 * category read from StoreInfo. loadByCategory dispatches every load. For category 1 it runs
 * requestAdPosition then loadAds, or loadGoods. For category 2 it runs requestAdPositionForAds
 * then loadStoreAds, or loadFoods. Each load callback refills a shared list, sets a new adapter on
 * listView and swaps listView with emptyView. adType holds the active tab, and adPositionId
 * carries the position id from the position callback into the ad request, so the position lookup
 * always runs first.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.AdAdapter3;
import com.hd.hdapplzg.adapter.GoodsAdapter;
import com.hd.hdapplzg.adapter.PatFoodsAdapter;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.bean.zqbean.AdPositionBean;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Ad;
import com.hd.hdapplzg.domain.Pat;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;

public class MarketingPat extends BaseActivity implements AdapterView.OnItemClickListener {

    private View adLine, goodsLine;
    private ImageView backIcon, emptyView;
    private TextView tagView, titleView, adTab, goodsTab;
    private ListView listView;
    /**
     * Active tab, either "ad" or "goods". It is set by the tab clicks in onHDClick and read by
     * loadByCategory. It starts as "ad", so the first load shows ads.
     */
    private String adType = "ad";
    private AdAdapter3 shopAdapter;
    private PatFoodsAdapter foodsAdapter;
    private AdAdapter3 adAdapter;
    /**
     * Set again for each result in onActivityResult; true when the returned id already appears in
     * pats or products.
     */
    private boolean hasDuplicate;
    private ArrayList<Pat> pats = new ArrayList<>();
    private ArrayList<Product> products = new ArrayList<>();
    private ArrayList<FoodsBean.DataBean> foods = new ArrayList<FoodsBean.DataBean>();
    private ArrayList<AdBean.DataBean> ads = new ArrayList<AdBean.DataBean>();
    /**
     * Store category from StoreInfo, taken in initData. loadByCategory switches on it, and only
     * the values 1 and 2 start a request.
     */
    private Integer categoryType;
    /**
     * String form of the id of the position named 拍一拍. The position callbacks write it just before
     * they call loadAds or loadStoreAds, which send it to the server.
     */
    private String adPositionId;
    /**
     * Next goods page number. loadGoods and onResume reset it to 1, and the goods callback raises
     * it only when a page returns rows.
     */
    private int pageNum = 1;
    private ArrayList<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();
    private GoodsAdapter goodsAdapter;
    private UpGoodsListBean goodsQuery;
    /**
     * Sent as isShow in every goods query; nothing in this class changes it from 1.
     */
    private int showFlag = 1;
    /**
     * Passed to each new GoodsAdapter.
     */
    private boolean showPrice = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_marketing_pat;
    }

    @Override
    protected void initView() {
        tagView = (TextView) findViewById(R.id.tv_tag);

        backIcon = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backIcon.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_commercial_title);
        titleView.setOnClickListener(this);
        titleView.setText("拍一拍管理");

        listView = (ListView) findViewById(R.id.lv_pat);
        listView.setOnItemClickListener(this);

        emptyView = (ImageView) findViewById(R.id.iv_nodata);

        adTab = (TextView) findViewById(R.id.tv_marketing_ad);
        adTab.setOnClickListener(this);
        goodsTab = (TextView) findViewById(R.id.tv_marketing_goods);
        goodsTab.setOnClickListener(this);
        adLine = findViewById(R.id.line_marketing_ad);
        goodsLine = findViewById(R.id.line_marketing_goods);
    }

    @Override
    protected void initData() {
        // The category is read once; later tab switches and resumes reuse this value.
        categoryType = StoreInfo.getCategory_type();
        loadByCategory();
    }

    @Override
    public void onHDClick(View v) {
        // Each tab click removes its own listener and restores the other tab's, so tapping the
        // active tab again does nothing and only a real switch reloads.
        switch (v.getId()) {
            case R.id.tv_marketing_ad:
                // The tag view shows only on the goods tab.
                tagView.setVisibility(View.GONE);
                adTab.setOnClickListener(null);
                goodsTab.setOnClickListener(this);
                adType = "ad";
                adTab.setTextColor(getResources().getColor(R.color.orange));
                goodsTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                adLine.setVisibility(View.VISIBLE);
                goodsLine.setVisibility(View.INVISIBLE);
                loadByCategory();
                break;
            case R.id.tv_marketing_goods:
                tagView.setVisibility(View.VISIBLE);
                adType = "goods";
                adTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                goodsTab.setTextColor(getResources().getColor(R.color.orange));
                adLine.setVisibility(View.INVISIBLE);
                goodsLine.setVisibility(View.VISIBLE);
                adTab.setOnClickListener(this);
                goodsTab.setOnClickListener(null);
                loadByCategory();
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    /**
     * 按门店类别和当前标签加载列表
     */
    private void loadByCategory() {
        // Categories other than 1 and 2 send no request and leave the list as it is.
        switch (categoryType) {
            case 1:
                if ("ad".equals(adType)) {
                    requestAdPosition();
                } else if ("goods".equals(adType)) {
                    loadGoods();
                }
                break;
            case 2:
                if (adType == "ad") {
                    requestAdPositionForAds();
                } else if (adType == "goods") {
                    loadFoods();
                }
                break;
        }
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // Every call starts again from page 1 with 10 rows per page, store category 0 and the
        // current show flag, so a call refreshes the goods list instead of adding to it.
        pageNum = 1;
        goodsQuery = new UpGoodsListBean();
        goodsQuery.setNumPerPage(10);
        goodsQuery.setPageNum(pageNum);
        goodsQuery.setStoreCategoryId(new Long(0));
        goodsQuery.setIsShow(showFlag);
        goodsQuery.setStoreId(StoreInfo.getStore_id());
        String jsonString = JSON.toJSONString(goodsQuery);

        MallApi.upGoodsListVariant(goodsQuery, new ResultCallback<GoodsBean>() {
            @Override
            public void onResult(GoodsBean goodsBean) {
                // Goods success is status 0, while the other responses in this class count status
                // 1 as success.
                if (goodsBean.getStatus() == 0) {
                    // On the first page the old rows are dropped before the new ones are copied
                    // in.
                    if (pageNum == 1) {
                        goodsList.clear();
                    }

                    // newDatas holds only this response's rows, so the paging branch can tell
                    // whether the page added anything.
                    ArrayList<GoodsBean.DataBean> newDatas = new ArrayList<GoodsBean.DataBean>();
                    newDatas.clear();
                    for (int i = 0; i < goodsBean.getData().size(); i++) {
                        GoodsBean.DataBean dataBean = goodsBean.getData().get(i);
                        goodsList.add(dataBean);
                        newDatas.add(dataBean);
                    }

                    // Example: a first page of 10 rows shows the list with a new adapter and moves
                    // pageNum to 2. A first page of 0 rows shows emptyView and leaves pageNum at
                    // 1.
                    if (pageNum == 1) {
                        if (goodsList.size() > 0) {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            goodsAdapter = new GoodsAdapter(goodsList, MarketingPat.this, showPrice);
                            listView.setAdapter(goodsAdapter);
                            goodsAdapter.notifyDataSetChanged();
                            pageNum++;
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page does not build a new adapter. It notifies the existing one
                        // and advances pageNum only if rows arrived.
                        if (newDatas.size() > 0) {
                            goodsAdapter.notifyDataSetChanged();
                            pageNum++;
                        } else if (newDatas.size() > 10) {

                        }
                    }
                } else {
                    Toast.makeText(MarketingPat.this, "网络繁忙...请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载广告位中广告
     */
    private void loadAds() {
        // Needs adPositionId already set by requestAdPosition, and also sends the store id.
        MallApi.getAdByName(adPositionId, 5, StoreInfo.getStore_id(), new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                if (adBean.getStatus() == 1) {
                    // The old ads are cleared before the response is checked for data. A null or
                    // empty result hides the list and shows the empty view.
                    ads.clear();
                    if (adBean.getData() != null && adBean.getData().size() > 0) {
                        for (int i = 0; i < adBean.getData().size(); i++) {
                            AdBean.DataBean dataBean = adBean.getData().get(i);
                            ads.add(dataBean);
                        }
                    }
                    // A new AdAdapter3 is built on every success, replacing whichever adapter the
                    // other tab set on listView.
                    if (ads.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        adAdapter = new AdAdapter3(ads, MarketingPat.this);
                        listView.setAdapter(adAdapter);
                        adAdapter.notifyDataSetChanged();
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                } else {
                    Toast.makeText(MarketingPat.this, "网络繁忙，请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载门店餐品
     */
    private void loadFoods() {
        // Replaces foods wholesale on each success, so a reload from onResume does not duplicate
        // rows.
        MallApi.getFoodsByCount(1, 60, 0L, 0, StoreInfo.getStore_id(), new ResultCallback<FoodsBean>() {
            @Override
            public void onResult(FoodsBean foodsBean) {
                if (foodsBean.getStatus() == 1) {
                    foods.clear();
                    for (int i = 0; i < foodsBean.getData().size(); i++) {
                        FoodsBean.DataBean dataBean = foodsBean.getData().get(i);
                        foods.add(dataBean);
                    }

                    if (foods.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        // The list shows only when the response holds at least one food; otherwise
                        // emptyView takes its place.
                        foodsAdapter = new PatFoodsAdapter(foods, MarketingPat.this, 1);
                        listView.setAdapter(foodsAdapter);
                        foodsAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(MarketingPat.this, "网络繁忙,请稍后再试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 加载门店拍一拍
     */
    private void loadStoreAds() {
        // Follows the same flow as loadAds for category 2, but through getAdByNameKind. It shares
        // the ads list and adAdapter with loadAds, so whichever response arrives last decides what
        // the list shows.
        MallApi.getAdByNameKind(adPositionId, 5, StoreInfo.getStore_id(), new ResultCallback<AdBean>() {
            @Override
            public void onResult(AdBean adBean) {
                if (adBean.getStatus() == 1) {
                    ads.clear();
                    for (int i = 0; i < adBean.getData().size(); i++) {
                        AdBean.DataBean dataBean = adBean.getData().get(i);
                        ads.add(dataBean);
                    }

                    if (ads.size() > 0) {
                        emptyView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                        adAdapter = new AdAdapter3(ads, MarketingPat.this);
                        listView.setAdapter(adAdapter);
                        adAdapter.notifyDataSetChanged();
                    } else {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(MarketingPat.this, "网络繁忙...请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 200 carries an Ad and 201 a Product, both under the extra key "product".
        // Each is matched by id against pats or products, and every match shows a toast.
        Product product;
        if (null != data) {
            if (resultCode == 200) {
                Ad ad = (Ad) data.getSerializableExtra("product");
                // Reset before each scan so that a flag from an earlier result does not carry
                // over.
                hasDuplicate = false;
                long id = ad.getId();
                if (pats.size() > 0) {
                    for (int i = 0; i < pats.size(); i++) {
                        if (pats.get(i).getId() == id) {
                            hasDuplicate = true;
                            Toast.makeText(this, "亲~ 您已添加该广告了哦 ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                if (!hasDuplicate) {
                }
            } else if (resultCode == 201) {
                product = (Product) data.getSerializableExtra("product");
                hasDuplicate = false;
                long id = product.getId();
                if (products.size() > 0) {
                    for (int i = 0; i < products.size(); i++) {
                        if (products.get(i).getId() == id) {
                            hasDuplicate = true;
                            Toast.makeText(this, "亲~ 您已添加该商品了哦 ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                if (!hasDuplicate) {
                }
            }
        }
    }

    @Override
    protected void onResume() {
        // Runs each time the activity comes to the foreground, so the active tab reloads after
        // other screens. pageNum is reset first so goods start again from page 1.
        pageNum = 1;
        loadByCategory();
        super.onResume();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent;
        if (adType.equals("goods")) {
            intent = new Intent();
        }
    }

    /**
     * 获取广告位列表
     */
    private void requestAdPosition() {
        // Looks up the positions for the store's region. Each entry named 拍一拍 stores its id and
        // starts loadAds, and each other entry hides the list and shows emptyView. Example: for
        // positions [other, 拍一拍], the first entry hides the list and the second starts the ad
        // request, whose callback sets visibility again when it returns.
        MallApi.getAdPosition(StoreInfo.getRegion_id(), new ResultCallback<AdPositionBean>() {
            @Override
            public void onResult(AdPositionBean adPositionBean) {
                if (adPositionBean.getStatus() == 1) {
                    for (int i = 0; i < adPositionBean.getData().size(); i++) {
                        AdPositionBean.DataBean dataBean = adPositionBean.getData().get(i);
                        if ("拍一拍".equals(dataBean.getName())) {
                            adPositionId = dataBean.getId() + "";
                            loadAds();
                        } else {
                            listView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
        });
    }

    /**
     * 获取广告位列表
     */
    private void requestAdPositionForAds() {
        // Does the same as requestAdPosition for category 2, using getAdPositionVariant for the
        // lookup and loadStoreAds for the ads.
        MallApi.getAdPositionVariant(StoreInfo.getRegion_id(), new ResultCallback<AdPositionBean>() {
            @Override
            public void onResult(AdPositionBean adPositionBean) {
                if (adPositionBean.getStatus() == 1) {
                    for (int i = 0; i < adPositionBean.getData().size(); i++) {
                        AdPositionBean.DataBean dataBean = adPositionBean.getData().get(i);
                        if ("拍一拍".equals(dataBean.getName())) {
                            adPositionId = dataBean.getId() + "";
                            loadStoreAds();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }
}
