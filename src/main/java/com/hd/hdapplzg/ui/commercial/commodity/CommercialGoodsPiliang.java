/*
 * Shows a store's goods in a paged list with check boxes, so several goods can be taken off shelf,
 * put on shelf or deleted in one request. Three tabs choose the list. The on-shelf and off-shelf
 * tabs load through loadGoods with goodsShowType 1 or 2, and the all-goods tab loads through
 * loadAllGoods. tabMode records which loader is active, and onResume, the category popup and
 * scrolling to the last row all pick their loader from it. Both loaders share pageNum and
 * goodsList: page 1 clears the list and builds a new adapter, and later pages append and notify.
 * Check box changes reach selectHandler, which rebuilds the ids that changeGoodsStatus and
 * deleteSelectedGoods send; a successful request returns result code 107 and closes the screen.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodsBatchAdapter;
import com.hd.hdapplzg.adapter.ShopClassAdapter2;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.ChangeGoodsStatsBeans;
import com.hd.hdapplzg.bean.zqbean.DeleteGoodsBeans;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.ResultColed;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.api2.MallApi;

import java.util.ArrayList;
import java.util.List;

public class CommercialGoodsPiliang extends BaseActivity implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener {


    private ListView goodsListView;
    private TextView classFilterText;


    private CheckBox selectAllCheck;
    private RelativeLayout allShangjiaLayout;
    private RelativeLayout allXiajiaLayout;
    private TextView titleText;
    private ImageView backButton;
    private RelativeLayout emptyLayout;
    private GoodsBatchAdapter listAdapter;

    private int selectedCount;//选中的数量


    private PopupWindow classPopup;//上方分类窗口

    private List<Product> products = new ArrayList<>();

    /**
     * Read when a page-1 load builds the adapter, so a tab's rows are drawn for on-shelf or
     * off-shelf goods. The all-goods tab keeps whatever value the previous tab set.
     */
    public boolean onShelf = true;//判断当前列表的状态 true为上架

    private int listMode = 1;

    private TextView offerTab;
    private TextView ongoodsTab;
    private TextView unofferTab;

    private View lineShangjia;
    private View lineXiajia;
    private View lineShouqing;

    private RelativeLayout deleteLayout;

    private TextView selectedCountText;

    private ArrayList<ShopClass.DataBean> classList = new ArrayList<>();
    private ArrayList<GoodsBean.DataBean> goodsList = new ArrayList<>();
    private ShopClassAdapter2 classAdapter;
    /**
     * Set from the category picked in the popup and sent as the category filter by both loaders; a
     * new pick resets paging to page 1.
     */
    private long selectedClassId;
    /**
     * The 1-based page to request next. It is reset to 1 on a tab change, a category pick and in
     * onResume, and it only advances after a page with goods has been shown.
     */
    private int pageNum = 1;

    private UpGoodsListBean upGoodsRequest;

    /**
     * 0 selects loadGoods. This value decides the loader in onResume, after a category pick and
     * during scroll paging, and it also feeds the isShow choice in changeGoodsStatus.
     */
    private int tabMode = 0;//1为全部商品页

    private List<Long> pendingGoodIds = new ArrayList<>();

    /**
     * Rebuilt on each page-1 load around goodsList itself, so later pages only append to goodsList
     * and call notifyDataSetChanged.
     */
    private GoodsBatchAdapter goodsAdapter;
    private Integer selectedIndex;

    //已选中的商品ID
    private List<Long> selectedGoodIds = new ArrayList<>();
    private DeleteGoodsBeans deleteBeans;

    private ChangeGoodsStatsBeans showState;

    private int goodsShowType = 1;//查询商品时传给接口的 isShow 值

    /**
     * The adapter posts what == 10 whenever a check box changes. Each such message rebuilds
     * selectedGoodIds from the checked items of goodsList. That list is sent by the batch status
     * and delete calls.
     */
    @SuppressLint("HandlerLeak")
    private Handler selectHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Other message codes are ignored. The id in obj is not used.
            if (msg.what == 10) {
                selectedGoodIds.clear();
                for (GoodsBean.DataBean g : goodsList) {
                    if (g.isChoosed()) selectedGoodIds.add(g.getId());
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commercial_goods_piliang;
    }

    @Override
    protected void initView() {
        classFilterText = (TextView) findViewById(R.id.tv_mellclass);
        classFilterText.setOnClickListener(this);
        emptyLayout = (RelativeLayout) findViewById(R.id.rl_nodata);

        allShangjiaLayout = (RelativeLayout) findViewById(R.id.rl_all_shangjia);
        allShangjiaLayout.setOnClickListener(this);
        allXiajiaLayout = (RelativeLayout) findViewById(R.id.rl_all_xiajia);
        allXiajiaLayout.setOnClickListener(this);
        deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete_goods);
        deleteLayout.setOnClickListener(this);

        selectedCountText = (TextView) findViewById(R.id.tv_show);
        selectAllCheck = (CheckBox) findViewById(R.id.shop_check);

        titleText = (TextView) findViewById(R.id.tv_commercial_title);
        titleText.setText("批量管理");
        titleText.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.iv_cpmmercial_back);
        backButton.setOnClickListener(this);
        offerTab = (TextView) findViewById(R.id.tv_commercial_goodsedite_offer);
        offerTab.setOnClickListener(this);
        ongoodsTab = (TextView) findViewById(R.id.tv_commercial_goodsedite_ongoods);
        ongoodsTab.setOnClickListener(this);
        unofferTab = (TextView) findViewById(R.id.tv_commercial_goodsedite_unoffer);
        unofferTab.setOnClickListener(this);
        // Row taps toggle the row's check box in onItemClick, and scroll events drive paging in
        // onScrollStateChanged.
        goodsListView = (ListView) findViewById(R.id.lv_all_edite);
        goodsListView.setOnItemClickListener(this);
        goodsListView.setOnScrollListener(this);

        lineShangjia = findViewById(R.id.line_shangjia);
        lineXiajia = findViewById(R.id.line_xiajia);
        lineShouqing = findViewById(R.id.line_shouqing);
    }

    @Override
    protected void initData() {
        // Only the category popup is built here. classListView has to exist before the
        // loadShopClasses callback in onResume sets its adapter.
        initClassPopup();
    }

    /**
     * 加载所有商品
     */
    private void loadAllGoods() {
        // Requests for the all-goods tab send selectedClassId, as loadGoods does.
        // The isShow value is whatever goodsShowType the previous tab left.
        upGoodsRequest = new UpGoodsListBean();
        // Ten goods per page; pageNum counts pages of this size.
        upGoodsRequest.setNumPerPage(10);
        upGoodsRequest.setPageNum(pageNum);
        upGoodsRequest.setStoreCategoryId(selectedClassId);
        upGoodsRequest.setIsShow(goodsShowType);
        upGoodsRequest.setStoreId(StoreInfo.getStore_id());
        Log.i("goods:", String.valueOf(JSON.toJSONString(upGoodsRequest)));
        Log.i("mosha:", String.valueOf(upGoodsRequest));


        MallApi.upGoodsList(upGoodsRequest, new ResultCallback<GoodsBean>() {
            @Override
            public void onResult(GoodsBean goodsBean) {
                // For this call, status 0 means success. Any other status, or a null or empty data
                // list, shows the empty layout and hides the list, and this happens on later pages
                // as well as on page 1.
                if (goodsBean.getStatus() == 0) {
                    // Page 1 replaces the list, and later pages append to it.
                    if (pageNum == 1) {
                        goodsList.clear();
                    }
                    if (goodsBean.getData() != null && goodsBean.getData().size() > 0) {
                        // nextList holds only the goods of this response, so its size tells
                        // whether a later page added anything.
                        ArrayList<GoodsBean.DataBean> nextList = new ArrayList<GoodsBean.DataBean>();
                        nextList.clear();
                        //从模型类中取出商品的详细信息
                        for (int i = 0; i < goodsBean.getData().size(); i++) {
                            GoodsBean.DataBean goodsModle = goodsBean.getData().get(i);
                            goodsList.add(goodsModle);
                            nextList.add(goodsModle);

                        }
                        // Example: page 1 returns 10 goods and pageNum becomes 2. The next stop at
                        // the bottom requests page 2, and if it returns 4 goods, goodsList grows
                        // to 14 and pageNum becomes 3.
                        if (pageNum == 1) {
                            if (goodsList.size() > 0) {
                                goodsAdapter = new GoodsBatchAdapter(CommercialGoodsPiliang.this, goodsList, selectHandler, onShelf);

                                goodsListView.setAdapter(goodsAdapter);
                                emptyLayout.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.VISIBLE);
                                goodsAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                emptyLayout.setVisibility(View.VISIBLE);
                                goodsListView.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            if (nextList.size() > 0) {
                                goodsAdapter.notifyDataSetChanged();
                                pageNum++;
                            } else {
                                if (nextList.size() > 10) {
                                }
                            }
                        }

                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        goodsListView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                    goodsListView.setVisibility(View.INVISIBLE);
                }
            }
        });
    }


    private void refreshGoodsView() {
        listAdapter.notifyDataSetChanged();
        selectedCountText.setText("已选（" + selectedCount + "）项");

    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            // Each tab case removes its own click listener and restores the other two, so a tap on
            // the active tab does nothing until another tab is chosen.
            case R.id.tv_commercial_goodsedite_offer:
                tabMode = 0;
                onShelf = true;
                listMode = 1;
                products.clear();
                offerTab.setTextColor(getResources().getColor(R.color.orange));
                unofferTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                ongoodsTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                lineShangjia.setVisibility(View.VISIBLE);
                lineXiajia.setVisibility(View.INVISIBLE);
                lineShouqing.setVisibility(View.INVISIBLE);
                // On-shelf goods can only be taken off shelf, so only the off-shelf button is
                // shown and delete is hidden.
                allShangjiaLayout.setVisibility(View.INVISIBLE);
                allXiajiaLayout.setVisibility(View.VISIBLE);
                deleteLayout.setVisibility(View.INVISIBLE);
                unofferTab.setOnClickListener(this);
                offerTab.setOnClickListener(null);
                ongoodsTab.setOnClickListener(this);
                // The list is reloaded from page 1, so the shown count and the selected ids start
                // again from empty.
                selectedCount = 0;
                selectedCountText.setText("已选（" + selectedCount + "）项");
                goodsShowType = 1;      //上架商品
                selectedGoodIds.clear();
                pageNum = 1;
                loadGoods();
                break;
            // Only tabMode and the views change here. onShelf, goodsShowType and the delete button
            // stay as the previous tab left them.
            case R.id.tv_commercial_goodsedite_ongoods:
                tabMode = 1;
                offerTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                unofferTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                ongoodsTab.setTextColor(getResources().getColor(R.color.orange));
                lineShouqing.setVisibility(View.VISIBLE);
                lineXiajia.setVisibility(View.INVISIBLE);
                lineShangjia.setVisibility(View.INVISIBLE);
                allShangjiaLayout.setVisibility(View.INVISIBLE);
                allXiajiaLayout.setVisibility(View.VISIBLE);
                unofferTab.setOnClickListener(this);
                offerTab.setOnClickListener(this);
                ongoodsTab.setOnClickListener(null);
                selectedCount = 0;
                selectedCountText.setText("已选（" + selectedCount + "）项");
                selectedGoodIds.clear();
                pageNum = 1;
                loadAllGoods();   //加载所有商品
                break;
            case R.id.tv_commercial_goodsedite_unoffer:
                tabMode = 0;
                selectedCountText.setText(selectedCount + "");
                onShelf = false;
                listMode = 1;
                products.clear();
                offerTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                unofferTab.setTextColor(getResources().getColor(R.color.orange));
                ongoodsTab.setTextColor(getResources().getColor(R.color.text_gry_tree));
                lineXiajia.setVisibility(View.VISIBLE);
                lineShouqing.setVisibility(View.INVISIBLE);
                lineShangjia.setVisibility(View.INVISIBLE);
                // Off-shelf goods can be put back on shelf or deleted, so both of those buttons
                // are shown.
                allShangjiaLayout.setVisibility(View.VISIBLE);
                allXiajiaLayout.setVisibility(View.INVISIBLE);
                deleteLayout.setVisibility(View.VISIBLE);
                unofferTab.setOnClickListener(null);
                offerTab.setOnClickListener(this);
                ongoodsTab.setOnClickListener(this);
                selectedCount = 0;
                selectedCountText.setText("已选（" + selectedCount + "）项");
                pageNum = 1;
                goodsShowType = 2;    //下架商品
                selectedGoodIds.clear();
                loadGoods();
                break;
            case R.id.tv_mellclass:
                // The adapter is set again on each open. classAdapter stays null until a category
                // response with status 1 has arrived.
                classListView.setAdapter(classAdapter);
                int[] location = new int[2];
                // From API 24 the popup is placed at an absolute y: the text view's top in the
                // window plus its height plus 8. For example, a top of 200 and a height of 40 give
                // y 248.
                if (Build.VERSION.SDK_INT < 24) {     //7.0以下直接下拉显示
                    classPopup.showAsDropDown(classFilterText, 0, 8);
                } else {
                    // 获取控件的位置信息
                    classFilterText.getLocationInWindow(location);
                    // 在控件下方显示
                    classPopup.showAtLocation(getWindow().getDecorView(),
                            Gravity.NO_GRAVITY, 0,
                            location[1] + 0 + classFilterText.getHeight() + 8);
                    classPopup.update();
                }
                break;
            case R.id.rl_delete_goods://批量删除
                deleteSelectedGoods();

                break;
            // Putting on shelf and taking off shelf share one method. The direction is chosen from
            // the current tab, not from which button was pressed.
            case R.id.rl_all_shangjia://批量上架
                changeGoodsStatus();
                break;
            case R.id.rl_all_xiajia://批量下架
                changeGoodsStatus();
                break;
            case R.id.iv_cpmmercial_back:
                finish();
                break;
            case R.id.tv_commercial_title:
                finish();
                break;
        }
    }

    private ListView classListView;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag holds the adapter's ViewHolder. Its check box is toggled, and the new
        // state is stored under the row position in the adapter's shared checked map.
        GoodsBatchAdapter.ViewHolder holder = (GoodsBatchAdapter.ViewHolder) view.getTag();
        holder.checkBox.toggle();

        GoodsBatchAdapter.getCheckedMap().put(position, holder.checkBox.isChecked());
        // selectedCount moves by one per tap and goes back to 0 on a tab switch. It only feeds the
        // label; the batch requests send selectedGoodIds.
        if (holder.checkBox.isChecked()) {
            selectedCount++;
        } else {
            selectedCount--;
        }
        selectedCountText.setText("已选（" + selectedCount + "）项");
    }

    //初始化上方分类
    private void initClassPopup() {
        View popwinView = View.inflate(this, R.layout.popwin_supplier_list, null);
        // -1 for both sizes is MATCH_PARENT, so the popup spans the whole window.
        classPopup = new PopupWindow(popwinView, -1, -1);
        classPopup.setOutsideTouchable(true);
        // A non-null background together with outside touchable and focusable lets an outside
        // touch or the back key dismiss the popup.
        classPopup.setBackgroundDrawable(new BitmapDrawable());
        classPopup.setFocusable(true);
        classPopup.setAnimationStyle(R.style.AnimTop);
        classPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });

        classListView = (ListView) popwinView.findViewById(R.id.popwin_supplier_list_lv);
        popwinView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classPopup.dismiss();
            }
        });
        classListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category restarts paging at page 1 and reloads the current tab with
                // selectedClassId.
                classPopup.dismiss();
                // position indexes classList directly. Position 0 is the "全部" entry added by
                // loadShopClasses, which sets only its name.
                classFilterText.setText(classList.get(position).getName());
                selectedClassId = classList.get(position).getId();
                pageNum = 1;
                if (tabMode == 1) {
                    loadAllGoods();
                } else {
                    loadGoods();
                }

            }
        });
    }

    /**
     * 加载商品
     */
    private void loadGoods() {
        // Goods for the on-shelf and off-shelf tabs, filtered by selectedClassId and
        // goodsShowType. onResume and scrolling to the bottom also call it when the all-goods
        // tab is not shown.
        upGoodsRequest = new UpGoodsListBean();
        upGoodsRequest.setNumPerPage(10);
        upGoodsRequest.setPageNum(pageNum);
        upGoodsRequest.setStoreCategoryId(selectedClassId);
        upGoodsRequest.setIsShow(goodsShowType);
        upGoodsRequest.setStoreId(StoreInfo.getStore_id());
        JSON.toJSONString(upGoodsRequest);

        MallApi.upGoodsListVariant(upGoodsRequest, new ResultCallback<GoodsBean>() {
            @Override
            public void onResult(GoodsBean goodsBean) {
                // Unlike loadAllGoods, a non-zero status changes nothing on screen. An empty page
                // 1 still shows the empty layout, because goodsList has just been cleared.
                if (goodsBean.getStatus() == 0) {
                    if (pageNum == 1) {
                        goodsList.clear();
                    }

                    ArrayList<GoodsBean.DataBean> nextList = new ArrayList<GoodsBean.DataBean>();
                    nextList.clear();
                    //从模型类中取出商品的详细信息
                    for (int i = 0; i < goodsBean.getData().size(); i++) {
                        GoodsBean.DataBean goodsModle = goodsBean.getData().get(i);
                        goodsList.add(goodsModle);
                        nextList.add(goodsModle);

                    }
                    if (pageNum == 1) {
                        if (goodsList.size() > 0) {
                            goodsAdapter = new GoodsBatchAdapter(CommercialGoodsPiliang.this, goodsList, selectHandler, onShelf);

                            goodsListView.setAdapter(goodsAdapter);
                            emptyLayout.setVisibility(View.GONE);
                            goodsListView.setVisibility(View.VISIBLE);
                            goodsAdapter.notifyDataSetChanged();
                            pageNum++;
                        } else {
                            emptyLayout.setVisibility(View.VISIBLE);
                            goodsListView.setVisibility(View.INVISIBLE);

                        }
                    } else {
                        if (nextList.size() > 0) {
                            goodsAdapter.notifyDataSetChanged();
                            pageNum++;
                        } else {
                            if (nextList.size() > 10) {
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * 加载商家类别
     */
    private void loadShopClasses() {
        // The list is cleared before the request, and the callback adds "全部" first, so each
        // response gives "全部" followed by the store's categories.
        classList.clear();

        MallApi.getShopClass(StoreInfo.getStore_id(), new ResultCallback<ShopClass>() {
            @Override
            public void onResult(ShopClass shopClassBean) {
                ShopClass.DataBean shopClass = new ShopClass.DataBean();
                shopClass.setName("全部");
                classList.add(shopClass);
                // Here success is status 1, while the goods and status-change calls check for 0.
                if (shopClassBean.getStatus() == 1) {
                    int size = shopClassBean.getData().size();
                    for (int i = 0; i < size; i++) {
                        ShopClass.DataBean dataBean = shopClassBean.getData().get(i);
                        classList.add(dataBean);
                    }
                    // classList already holds "全部", so this check passes whenever the status is 1.
                    if (classList.size() > 0) {
                        classAdapter = new ShopClassAdapter2(classList, CommercialGoodsPiliang.this);
                        classListView.setAdapter(classAdapter);
                    }
                }
            }
        });


    }

    /**
     * 修改商品状态
     */
    private void changeGoodsStatus() {
        // This flips the current state: goods listed with isShow 1 are sent with 2, and goods
        // listed with 2 are sent with 1. Any other goodsShowType leaves isShow unset. On the
        // all-goods tab, whose only button takes goods off shelf, 2 is always sent.
        showState = new ChangeGoodsStatsBeans();
        if (tabMode == 1 || goodsShowType == 1) {
            showState.setIsShow(2);
        } else if (goodsShowType == 2) {
            showState.setIsShow(1);
        }
        // The id list is attached before the empty check, and nothing is sent when no goods are
        // selected.
        showState.setGoodIds(selectedGoodIds);//修改传递的id
        if (selectedGoodIds.size() == 0) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        MallApi.changeGoodsStats(showState, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed resultColed) {
                // On success, result code 107 goes back to the caller and the screen closes. Any
                // other status leaves the screen open with no message.
                if (resultColed.getStatus() == 0) {
                    Intent intent = new Intent();
                    setResult(107, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 删除选中的商品
     */
    private void deleteSelectedGoods() {
        deleteBeans = new DeleteGoodsBeans();
        deleteBeans.setGoodIds(selectedGoodIds);
        if (selectedGoodIds.size() == 0) {
            Toast.makeText(this, "请选择商品", Toast.LENGTH_SHORT).show();
            return;
        }
        MallApi.deleteGoods(deleteBeans, new ResultCallback<ResultColed>() {
            @Override
            public void onResult(ResultColed resultColed) {
                // Delete treats status 1 as success, unlike changeGoodsStatus.
                if (resultColed.getStatus() == 1) {
                    Intent intent = new Intent();
                    setResult(107, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // Every return to the screen reloads categories and restarts the active tab at page 1,
        // which replaces goodsList. selectedGoodIds is not cleared here.
        pageNum = 1;
        loadShopClasses();
        if (tabMode == 1) {
            loadAllGoods();
        } else {
            loadGoods();
        }
        super.onResume();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // When scrolling stops on the last row, the next page is requested through the
                // loader of the active tab.
                if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                    if (tabMode == 1) {
                        loadAllGoods();
                    } else {
                        loadGoods();
                    }
                }
                break;
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
