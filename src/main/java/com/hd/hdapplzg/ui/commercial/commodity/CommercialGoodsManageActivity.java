/*
 * Shows a merchant's goods as a paged list with on-shelf, sold-out and off-shelf tabs, a category
 * filter popup, pull-to-refresh and loading of further pages on scroll. Both loaders, initDialog
 * and isFastDoubleClick, build an UpGoodsListBean from pageNum, storeCategoryId and showStatus and
 * send it through MallApi. They append the returned items to goodsList, which the GoodsAdapter3
 * displays, and listMode decides which loader runs. Tab clicks, category picks, refresh and
 * returning child screens set pageNum back to 1 before reloading, so a fresh list is built.
 * initData relies on the views that initView looks up already being set.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsAdapter3;
import com.hd.hdapplzg.adapter.ShopClassAdapter2;
import com.hd.hdapplzg.adapter.ShopClassAdapter3;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.utils.LoadingDialog;
import com.hd.hdapplzg.utils.PopupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 商户端---商品管理
 */
public class CommercialGoodsManageActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Message code the refresh handler switches on; onRefresh posts the same value, 0x110, as a
     * literal.
     */
    private static final int MSG_REFRESH_GOODS = 0x110;
    private ImageView backButton; //返回按钮
    private Button searchButton; //搜索按钮
    private Button manageButton; //批量管理
    private SwipeRefreshLayout swipeRefresh; //刷新控件
    private ListView goodsListView; //商品列表视图
    private LinearLayout goodsManageLayout; //上下架商品切换布局
    private RelativeLayout emptyView; //空视图容器
    private TextView tabOnShelf; //上架商品页签
    private TextView tabSoldOut; //售罄商品页签
    private TextView tabOffShelf; //下架商品页签
    private View lineOnShelf; //上架商品页签下划线
    private View lineSoldOut; //售罄商品页签下划线
    private View lineOffShelf; //下架商品页签下划线
    private TextView categoryText; //商品分类文本
    private PopupWindow supplierPopup; //供应商选择弹窗
    private ListView supplierListView; //供应商选择列表
    private PopupHelper popupMenu; //菜单弹窗
    private TextView titleText;
    private RelativeLayout releaseLayout;
    private RelativeLayout manageLayout;
    private List<Product> products = new ArrayList<>();
    /**
     * Next page to request, starting at 1. The loaders raise it only after a non-empty page, and
     * every reload path puts it back to 1.
     */
    private int pageNum = 1;
    /**
     * Passed into each new GoodsAdapter3. The on-shelf tab sets it false and the off-shelf tab
     * sets it true, while the sold-out tab does not change it.
     */
    public boolean isOffShelfMode = false;
    /**
     * Rebuilt on every load and replaced by the next one.
     */
    private UpGoodsListBean request;
    /**
     * Category id sent with each goods request; it is only set when a category is picked in the
     * popup.
     */
    private long storeCategoryId;
    private String selectedShopName; //选中的店铺名称
    private ArrayList<OderClass.DataBean> orderClasses = new ArrayList<>();
    /**
     * Backs the category popup. Once loaded, index 0 is the "全部" entry added in loadShopClasses,
     * so popup positions map straight to this list.
     */
    private ArrayList<ShopClass.DataBean> shopClasses = new ArrayList<>();
    private LoadingDialog loadingDialog2;
    private GoodsAdapter3 goodsAdapter;
    /**
     * Sent as isShow: the on-shelf tab sets 1 and the off-shelf tab sets 2.
     */
    private int showStatus = 1;
    /**
     * The list the adapter shows. Both loaders append to it, and a page-1 load clears it first.
     */
    private ArrayList<GoodsBean.DataBean> goodsList = new ArrayList<GoodsBean.DataBean>();
    private ShopClassAdapter2 shopClassAdapter;
    /**
     * Chooses the loader for paging and category picks: 1 uses initDialog, any other value uses
     * isFastDoubleClick.
     */
    private int listMode = 0;
    /**
     * Chooses the refresh path in refreshHandler: 1 reloads categories and calls
     * isFastDoubleClick, 2 calls initDialog.
     */
    private int tabMode = 1;
    private ShopClassAdapter3 popupAdapter;
    /**
     * Footer shown while more pages may follow; it is added or removed as pages arrive.
     */
    private LinearLayout loadMoreView;
    private Integer categoryType;
    /**
     * Gate for scroll loading. It is cleared when a scroll starts a page request and set back to
     * true in every loader callback.
     */
    private Boolean canLoadMore = true;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_manage;
    }

    @Override
    protected void initView() {
        //初始化下拉刷新控件
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        swipeRefresh.setColorSchemeResources(R.color.green_commercial_title,
                R.color.green_commercial_title, R.color.green_commercial_title,
                R.color.green_commercial_title);
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setProgressViewEndTarget(true, 100);
        swipeRefresh.setOnRefreshListener(this);
        // Inflated once without a parent and not attached here. The loaders add it as a
        // non-selectable footer only when the first page comes back full.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
        manageButton = (Button) findViewById(R.id.btn_manage);
        manageButton.setOnClickListener(this);
        categoryText= (TextView) findViewById(R.id.tv_commercial_fenzuguanli);
        categoryText.setOnClickListener(this);
        goodsListView = (ListView) findViewById(R.id.lv_goods_manage);
        // Scroll callbacks drive the loading of further pages in onScrollStateChanged.
        goodsListView.setOnScrollListener(this);
        lineOnShelf = findViewById(R.id.line_shangjia);
        lineOffShelf = findViewById(R.id.line_xiajia);
        lineSoldOut = findViewById(R.id.line_shouqing);
        goodsManageLayout = (LinearLayout) findViewById(R.id.ll_Shangpin_Guanli);
        tabOnShelf = (TextView) findViewById(R.id.tv_commercial_goodmanage_offer);
        tabOffShelf = (TextView) findViewById(R.id.tv_commercial_goodmanage_unoffer);
        tabOnShelf.setOnClickListener(this);
        tabSoldOut = (TextView) findViewById(R.id.tv_commercial_goodmanage_ongoods);
        tabSoldOut.setOnClickListener(this);
        tabOffShelf.setOnClickListener(this);
        searchButton = (Button) findViewById(R.id.btn_shangpin_sousuo);
        searchButton.setOnClickListener(this);
        releaseLayout= (RelativeLayout) findViewById(R.id.ll_commercial_goodsmanager_release);
        manageLayout= (RelativeLayout) findViewById(R.id.ll_commercial_goodsmanager_manage);
        emptyView= (RelativeLayout) findViewById(R.id.rl_nodata);
        titleText = (TextView) findViewById(R.id.tv_commercial_goodsmanage_title);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_goodsmanage_back);
        titleText.setText("商品管理");
        backButton.setOnClickListener(this);
        manageLayout.setOnClickListener(this);
        releaseLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        //初始化请求中遮罩
        loadingDialog2 = new LoadingDialog(this);
        categoryType = StoreInfo.getCategory_type();
        // The popup must exist before loadShopClasses, because that call's callback sets the
        // adapter on supplierListView.
        initSupplierPopup();
        loadShopClasses();
        // First load: page 1 of on-shelf goods (showStatus 1). The LoadingDialog must be created
        // above, because a page-1 load shows it.
        isFastDoubleClick();
    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.ll_commercial_goodsmanager_release:
                Intent intent = new Intent(CommercialGoodsManageActivity.this, CommercialGoodsUploadActivity.class);
                // The child's reply is handled in onActivityResult, which looks at resultCode
                // only.
                startActivityForResult(intent, 200);
                break;
            case R.id.ll_commercial_goodsmanager_manage:
                Intent intent1 = new Intent(CommercialGoodsManageActivity.this, CommercialGoodsPiliang.class);
                startActivityForResult(intent1, 107);
                break;
            case R.id.tv_commercial_goodmanage_offer: //点击上架商品页签
               tabMode = 1;
                listMode = 0;
                showStatus = 1;
                // Clearing the selected tab's own listener makes a second tap on it do nothing, so
                // the current list is not reloaded. The other two tabs get their listener back.
                tabOnShelf.setOnClickListener(null);
                tabSoldOut.setOnClickListener(this);
                tabOffShelf.setOnClickListener(this);
                isOffShelfMode = false;
                tabOnShelf.setTextColor(this.getResources().getColor(R.color.orange));
                tabOffShelf.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                tabSoldOut.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                lineOnShelf.setVisibility(View.VISIBLE);
                lineOffShelf.setVisibility(View.INVISIBLE);
                lineSoldOut.setVisibility(View.INVISIBLE);
                // Reset to page 1 and hide the list until the response picks between the list and
                // the empty view. The footer is removed so that the page-1 response can add it
                // once without doubling it.
                pageNum=1;
                goodsListView.setVisibility(View.GONE);
                goodsListView.removeFooterView(loadMoreView);
                goodsList.clear();
                isFastDoubleClick();
                break;
            case R.id.tv_commercial_goodmanage_ongoods:
                tabMode = 2;
                // listMode 1 sends this tab, its paging and its category picks through initDialog;
                // showStatus is not changed here.
                listMode = 1;
                tabOnShelf.setOnClickListener(this);
                tabSoldOut.setOnClickListener(null);
                tabOffShelf.setOnClickListener(this);
                tabSoldOut.setTextColor(this.getResources().getColor(R.color.orange));
                tabOffShelf.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                tabOnShelf.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                lineSoldOut.setVisibility(View.VISIBLE);
                lineOffShelf.setVisibility(View.INVISIBLE);
                lineOnShelf.setVisibility(View.INVISIBLE);
                goodsListView.setVisibility(View.GONE);
                goodsListView.removeFooterView(loadMoreView);
                goodsList.clear();
                pageNum=1;
                initDialog();
                break;
            case R.id.tv_commercial_goodmanage_unoffer: //点击下架商品页签
                tabMode = 1;
                listMode = 0;
                showStatus = 2;
                tabOnShelf.setOnClickListener(this);
                tabSoldOut.setOnClickListener(this);
                tabOffShelf.setOnClickListener(null);
                isOffShelfMode = true;
                tabOnShelf.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                tabOffShelf.setTextColor(this.getResources().getColor(R.color.orange));
                tabSoldOut.setTextColor(this.getResources().getColor(R.color.text_gry_tree));
                lineOffShelf.setVisibility(View.VISIBLE);
                lineSoldOut.setVisibility(View.INVISIBLE);
                lineOnShelf.setVisibility(View.INVISIBLE);
                goodsListView.setVisibility(View.GONE);
                goodsListView.removeFooterView(loadMoreView);
                goodsList.clear();
                pageNum=1;
                isFastDoubleClick();
                break;
            case R.id.tv_commercial_fenzuguanli:
                // The adapter is set again on each open, because loadShopClasses replaces
                // shopClassAdapter whenever the categories reload.
                supplierListView.setAdapter(shopClassAdapter);
                int[] location = new int[2];
                // Below API 24 the popup drops down from categoryText. From 24 on its y is worked
                // out from the text's window position plus its height, and both paths place it 8
                // px below the text. Example: text at y 300 with height 40 gives y 348.
                if (Build.VERSION.SDK_INT < 24) {
                    supplierPopup.showAsDropDown(categoryText, 0, 8);
                } else {
                    categoryText.getLocationInWindow(location);
                    supplierPopup.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY,
                            0, location[1] + categoryText.getHeight() + 8);
                    supplierPopup.update();
                }
                break;
            case R.id.iv_cpmmercial_goodsmanage_back:
            // Both the back icon and the title close the screen.
            case R.id.tv_commercial_goodsmanage_title:
                finish();
                break;
            case R.id.btn_shangpin_sousuo:
                startActivity(new Intent(this, Shangpinsousuo.class));
                break;
            case R.id.btn_manage:
                showMenuPopup();
                break;
        }
    }
    /**
     * Loads one page of goods through MallApi.upGoodsList and is used when listMode is 1. Page 1
     * shows the loading dialog and rebuilds the list, and later pages are appended.
     */
    private void initDialog() {
        if(goodsAdapter!=null){
            goodsAdapter.notifyDataSetChanged();
        }
        request = new UpGoodsListBean();
        // Page size is 10. The footer check below treats a first page of more than 9 items as
        // full.
        request.setNumPerPage(10);
        request.setPageNum(pageNum);
        request.setStoreCategoryId(storeCategoryId);
        request.setIsShow(showStatus);
        request.setStoreId(StoreInfo.getStore_id());
        Log.i("goods:",""+ JSON.toJSONString(request));
        Log.i("mosha:",""+request);
        if(pageNum==1){
            loadingDialog2.show();
            goodsList.clear();
        }
        MallApi.upGoodsList(request, new ResultCallback<GoodsBean>() {

            @Override
            public void onResult(GoodsBean response) {
                // Status 0 means success for this call, unlike the category call, which checks for
                // 1.
                if (response.getStatus() == 0) {
                    // Same response handling as isFastDoubleClick.
                    if (response.getData() != null && response.getData().size() > 0) {
                        // Holds only this page's items, and is used to decide whether a later page
                        // moved pageNum on.
                        ArrayList<GoodsBean.DataBean> arrayList = new ArrayList<GoodsBean.DataBean>();
                        arrayList.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            GoodsBean.DataBean data = response.getData().get(i);
                            goodsList.add(data);
                            arrayList.add(data);
                        }
                        // Page 1 builds a new adapter on goodsList and adds the footer only when
                        // 10 items came back. Example: 10 items add the footer and move pageNum to
                        // 2; 4 items show with no footer, but pageNum still becomes 2.
                        if(pageNum==1){
                            if (goodsList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.VISIBLE);
                                if(goodsList.size()>9){
                                    goodsListView.addFooterView(loadMoreView, null, false);
                                }
                                goodsAdapter = new GoodsAdapter3(goodsList, CommercialGoodsManageActivity.this, isOffShelfMode);
                                goodsListView.setAdapter(goodsAdapter);
                                pageNum++;
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                goodsListView.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                                goodsAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                if(arrayList.size()>10){
                                    goodsListView.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog2.dismiss();
                    } else {
                        if(pageNum==1){
                            emptyView.setVisibility(View.VISIBLE);
                            goodsListView.setVisibility(View.INVISIBLE);
                              loadingDialog2.dismiss();
                        }else {
                            loadingDialog2.dismiss();
                            goodsListView.removeFooterView(loadMoreView);
                        }
                    }
                } else {
                    loadingDialog2.dismiss();
                    emptyView.setVisibility(View.VISIBLE);
                    goodsListView.setVisibility(View.INVISIBLE);
                }
                // Reopens scroll loading after any response, whatever its outcome.
                canLoadMore=true;

            }
        });
    }
    /**
     * Pages goods like initDialog but sends through MallApi.upGoodsListVariant. It is used for the
     * on-shelf and off-shelf tabs, the first load and child-screen returns.
     */
    private void isFastDoubleClick() {
        if(goodsAdapter!=null){
            goodsAdapter.notifyDataSetChanged();
        }
        request = new UpGoodsListBean();
        request.setNumPerPage(10);
        request.setPageNum(pageNum);
        request.setStoreCategoryId(storeCategoryId);
        request.setIsShow(showStatus);
        request.setStoreId(StoreInfo.getStore_id());
        JSON.toJSONString(request);
        if(pageNum==1){
            loadingDialog2.show();
            goodsList.clear();
            // Notifying after the clear makes the old rows vanish while the page-1 request is
            // pending.
            if(goodsAdapter!=null){
                goodsAdapter.notifyDataSetChanged();
            }
        }
        // Both this loader and initDialog send the selected storeCategoryId; the two share
        // pageNum, goodsList and the same response handling.
        MallApi.upGoodsListVariant(request, new ResultCallback<GoodsBean>() {

            @Override
            public void onResult(GoodsBean response) {
                if (response.getStatus() == 0) {
                    if (response.getData() != null && response.getData().size() > 0) {
                        ArrayList<GoodsBean.DataBean> arrayList = new ArrayList<GoodsBean.DataBean>();
                        arrayList.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            GoodsBean.DataBean data = response.getData().get(i);
                            goodsList.add(data);
                            arrayList.add(data);
                        }
                        if(pageNum==1){
                            if (goodsList.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.VISIBLE);
                                if(goodsList.size()>9){
                                    goodsListView.addFooterView(loadMoreView, null, false);
                                }
                                goodsAdapter = new GoodsAdapter3(goodsList, CommercialGoodsManageActivity.this, isOffShelfMode);
                                goodsListView.setAdapter(goodsAdapter);
                                pageNum++;
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                goodsListView.setVisibility(View.INVISIBLE);
                            }
                        }else {
                            if (arrayList.size() > 0) {
                                arrayList.clear();
                                goodsAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                if(arrayList.size()>10){
                                    goodsListView.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog2.dismiss();
                    } else {
                        if(pageNum==1){
                            emptyView.setVisibility(View.VISIBLE);
                            goodsListView.setVisibility(View.INVISIBLE);
                            loadingDialog2.dismiss();
                        }else {
                            loadingDialog2.dismiss();
                            goodsListView.removeFooterView(loadMoreView);
                        }
                    }
                } else {
                    loadingDialog2.dismiss();
                    emptyView.setVisibility(View.VISIBLE);
                    goodsListView.setVisibility(View.INVISIBLE);
                }
                canLoadMore=true;
            }
        });
    }


    /**
     * 显示管理按钮点击弹出的菜单
     */
    private void showMenuPopup() {
        // The menu is built anew on each tap. It is kept in popupMenu so that a menu item click
        // can dismiss it.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_menu, null);
        bindMenuItems(contentView);
        popupMenu = new PopupHelper.PopupBuilder(this).setContentView(contentView).build()
                .showAsDropDown(manageButton, 0, 10);
    }

    /**
     * Empties the category list, then rebuilds it from MallApi.getShopClass with "全部" first. The
     * popup adapter is replaced only on success.
     */
    private void loadShopClasses() {
        shopClasses.clear();
        MallApi.getShopClass(StoreInfo.getStore_id(), new ResultCallback<ShopClass>() {
            @Override
            public void onResult(ShopClass response) {
                // The "全部" entry is added before the status check, so a failed response still
                // leaves that one entry at position 0.
                ShopClass.DataBean dataBean=new ShopClass.DataBean();
                dataBean.setName("全部");
                shopClasses.add(dataBean);
                // Status 1 means success for this call.
                if(response.getStatus()==1){
                    for(int i=0;i<response.getData().size();i++){
                        ShopClass.DataBean data = response.getData().get(i);
                        shopClasses.add(data);
                    }
                    if (shopClasses.size() > 0) {
                        shopClassAdapter = new ShopClassAdapter2(shopClasses, CommercialGoodsManageActivity.this);
                        supplierListView.setAdapter(shopClassAdapter);
                    }
                }
            }
        });

    }
    /**
     * 初始化供应商选择列表数据
     */
    private void initSupplierPopup() {
        View popupView = View.inflate(CommercialGoodsManageActivity.this, R.layout.popwin_supplier_list, null);
        // Full-width popup whose height wraps the list.
        supplierPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        supplierPopup.setOutsideTouchable(true);
        // An empty background, together with outside-touchable and focusable, lets a touch outside
        // the popup or the back key close it.
        supplierPopup.setBackgroundDrawable(new BitmapDrawable());
        supplierPopup.setFocusable(true);
        supplierPopup.setAnimationStyle(R.style.AnimTop);
        supplierPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
            }
        });

        // List whose adapter is set by loadShopClasses and again each time the category text is
        // tapped.
        supplierListView = (ListView) popupView.findViewById(R.id.popwin_supplier_list_lv);
        // 点击提示关闭弹窗
        popupView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                supplierPopup.dismiss();
            }
        });

        // 添加监听器
        supplierListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                supplierPopup.dismiss();
                // Position indexes shopClasses directly, so the adapter must show that list in the
                // same order, with "全部" at 0.
                selectedShopName = shopClasses.get(position).getName();
                categoryText.setText(selectedShopName);
                storeCategoryId = shopClasses.get(position).getId();
                // Drops the footer and goes back to page 1, then reloads with the current tab's
                // loader, now filtered by the chosen category id. The loader clears goodsList
                // itself because pageNum is 1.
                goodsListView.removeFooterView(loadMoreView);
                pageNum=1;
                if(listMode==1){
                    initDialog();
                }else {
                    isFastDoubleClick();
                }
            }
        });
    }
    /**
     * 菜单项点击监听
     */
    private void bindMenuItems(View contentView) {
        // Every menu item first closes the popup; only menu1 then opens CommercialShowAllFenlei.
        View.OnClickListener menuClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (popupMenu != null) {
                    popupMenu.dismiss();
                }

                switch (v.getId()) {
                    case R.id.menu1:
                        Intent intent=new Intent(CommercialGoodsManageActivity.this,CommercialShowAllFenlei.class);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        };

        contentView.findViewById(R.id.menu1).setOnClickListener(menuClickListener);
    }
    /**
     * 下拉刷新回调
     */
    @Override

    public void onRefresh() {
        // Refresh goes through refreshHandler rather than loading here directly.
        refreshHandler.sendEmptyMessage(0x110);
    }

    /**
     * 刷新通知
     */
    private Handler refreshHandler = new Handler() {

        // Resets the footer, paging and list, then reloads according to tabMode.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_GOODS:
                    goodsListView.removeFooterView(loadMoreView);
                    pageNum=1;
                    goodsList.clear();
                    if(tabMode ==1){
                        //获取商品分类并刷新
                        loadShopClasses();

                        isFastDoubleClick();
                    }else if(tabMode ==2){
                        // Makes later scroll loads and category picks also go through initDialog.
                        listMode=1;
                        initDialog();
                    }
                    // The spinner is stopped here, not in the loader callback; a page-1 load shows
                    // the loading dialog instead.
                    swipeRefresh.setRefreshing(false);
                    break;
            }
        }
    };
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only an idle event (scrolling has stopped) with the last item visible starts a load, and
        // only while no scroll-started request is pending.
        if(canLoadMore){
            switch (scrollState) {
                case SCROLL_STATE_IDLE:
                    // 滑到最后一项时加载下一页
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
                        // Cleared before the request so further idle events cannot start another
                        // page load; the loader callbacks set it back to true.
                        canLoadMore=false;
                        // Asks for the current pageNum with the tab's loader. Example: after a
                        // full first page pageNum is 2, so reaching the bottom requests page 2.
                        if(listMode==1){
                            initDialog();
                        }else {
                            isFastDoubleClick();
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==100){
            if(data!=null){
                int m=data.getIntExtra("i", 0);
                // The extra "i" is taken as an index into goodsList, the same list the adapter
                // shows.
                goodsList.remove(m);
                goodsAdapter.notifyDataSetChanged();
            }

        }else if(resultCode==101){
            goodsListView.removeFooterView(loadMoreView);
            pageNum=1;
            loadShopClasses();
            isFastDoubleClick();
        }else if (resultCode==107){
            goodsListView.removeFooterView(loadMoreView);
            pageNum=1;
            loadShopClasses();
            isFastDoubleClick();
        }else if (resultCode==200){
            goodsListView.removeFooterView(loadMoreView);
            pageNum=1;
            loadShopClasses();
            isFastDoubleClick();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
