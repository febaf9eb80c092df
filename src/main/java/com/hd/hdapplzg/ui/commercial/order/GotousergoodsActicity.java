/*
 * Lets the user pick one item from the store's catalogue and returns it to the caller through
 * setResult. The store's category type chooses the path: type 1 loads shop classes and the goods
 * list, type 2 loads order classes and the foods list, and each pages ten rows at a time into the
 * same ListView. A drop-down popup lists the classes; choosing one sets storeCategoryId, resets
 * pageNum to 1 and reloads. An idle scroll at the last row clears isLoading and asks for the next
 * page, and the handled response sets it back to true, so at most one scroll-triggered request is
 * pending. Tapping a row ends the activity with result code 200, the row and its type.
 */
package com.hd.hdapplzg.ui.commercial.order;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.FoodsManageAltAdapter;
import com.hd.hdapplzg.adapter.GroupAdapter;
import com.hd.hdapplzg.adapter.ShopClassAdapter2;
import com.hd.hdapplzg.adapter.WideGoodsAdapter;
import com.hd.hdapplzg.api2.MallApi;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.zqbean.FoodsBean;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;
import com.hd.hdapplzg.bean.zqbean.OderClass;
import com.hd.hdapplzg.bean.zqbean.ShopClass;
import com.hd.hdapplzg.bean.zqbean.UpGoodsListBean;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

public class GotousergoodsActicity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

    private ImageView backButton;
    private TextView titleView;
    private TextView categorySelector;

    private ListView popupListView;
    private PopupWindow popupWindow;
    private ListView goodsListView;
    private LinearLayout loadMoreView;
    /**
     * Shown for every foods request and for page-1 goods requests.
     */
    private LoadingDialog loadingDialog8;
    private ImageView emptyView;

    private WideGoodsAdapter goodsAdapter;
    private FoodsManageAltAdapter foodAdapter;
    private ShopClassAdapter2 shopClassAdapter;
    private GroupAdapter orderClassAdapter;

    /**
     * Read from StoreInfo in initData; 1 selects the goods path and 2 the foods path, and any
     * other value loads nothing.
     */
    private int categoryType;// 业务类型
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Gate for scroll paging: starts true, is cleared when a scroll triggers a load, and is set
     * true again when that load's result is handled.
     */
    private Boolean isLoading = true;
    /**
     * Rebuilt for each goods request from the current page and class.
     */
    private UpGoodsListBean goodsRequest;
    /**
     * Class filter sent with each list request; it stays 0 until a class is chosen, and the
     * prepended order class "全部" also carries 0.
     */
    private long storeCategoryId = 0;

    /**
     * Each list backs its adapter directly, so pages appear by adding to the list and notifying;
     * the popup click handler uses positions in orderClasses and shopClasses as list indexes.
     */
    private ArrayList<OderClass.DataBean> orderClasses = new ArrayList<>();
    private ArrayList<FoodsBean.DataBean> foods = new ArrayList<>();
    private ArrayList<ShopClass.DataBean> shopClasses = new ArrayList<>();
    private ArrayList<GoodsBean.DataBean> goods = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gotousergoods_acticity;
    }

    @Override
    protected void initView() {

        backButton = (ImageView) findViewById(R.id.iv_back);
        // Back icon and title both route to onHDClick, which finishes the activity for either.
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_head_name);
        titleView.setOnClickListener(this);
        titleView.setText("选择商品");

        categorySelector = (TextView) findViewById(R.id.tv_push_goodsclass);
        categorySelector.setOnClickListener(this);
        goodsListView = (ListView) findViewById(R.id.lv_push_goodslist);
        goodsListView.setOnItemClickListener(this);
        goodsListView.setOnScrollListener(this);
        emptyView = (ImageView) findViewById(R.id.tv_nodata);
        loadingDialog8 = new LoadingDialog(this);
        // Shared by both paths; it is added as a non-selectable footer, so taps on it never reach
        // onItemClick.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
        // The popup list must exist before the class callbacks arrive, since they set its adapter.
        initPopup();
    }

    @Override
    protected void initData() {
        categoryType = StoreInfo.getCategory_type();
        switch (categoryType) {
            case 1:// 商品
                loadShopClasses();
                loadGoods();
                break;
            case 2:// 外卖
                initDialog();
                // Loads one page of foods for the current class filter.
                isFastDoubleClick();
                break;
        }


    }

    @Override
    public void onHDClick(View v) {
        switch (v.getId()) {
            case R.id.tv_push_goodsclass:// 切换商品分类
                // Points the shared popup list at the adapter for the current path, then shows it
                // 8 px below the selector.
                switch (categoryType) {
                    case 1:
                        popupListView.setAdapter(shopClassAdapter);
                        break;
                    case 2:
                        popupListView.setAdapter(orderClassAdapter);
                        break;
                }
                popupWindow.showAsDropDown(categorySelector, 0, 8);
                break;
            case R.id.iv_back:
            case R.id.tv_head_name:
                finish();
                break;
        }
    }

    private void initDialog() {
        // A synthetic first entry with id 0 lets the user return to the unfiltered list; it is
        // added before the request so it stays at position 0.
        OderClass.DataBean setdataBean = new OderClass.DataBean();
        setdataBean.setGroupname("全部");
        setdataBean.setId(0L);
        orderClasses.add(setdataBean);
        MallApi.getOderClass(StoreInfo.getStore_id(), new ResultCallback<OderClass>() {
            @Override
            public void onResult(OderClass baseData) {
                if (baseData.getStatus() == 1) {
                    // Server groups are appended after the synthetic entry, so popup positions
                    // line up with this list.
                    for (int i = 0; i < baseData.getData().size(); i++) {
                        OderClass.DataBean dataBean = baseData.getData().get(i);
                        orderClasses.add(dataBean);
                    }

                    // Always true here, because the synthetic entry is already in the list.
                    if (orderClasses.size() > 0) {
                        orderClassAdapter = new GroupAdapter(orderClasses, GotousergoodsActicity.this);
                        popupListView.setAdapter(orderClassAdapter);
                        orderClassAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    private void isFastDoubleClick() {
        // Page 1 starts from an empty list, which a class change has also cleared.
        if (pageNum == 1) {
            foods.clear();
        }
        if (foodAdapter != null) {
            foodAdapter.notifyDataSetChanged();
        }
        loadingDialog8.show();
        // Arguments are page, page size, class filter, a fixed 0 and the store id.
        MallApi.getFoodsByCount(pageNum, pageSize, storeCategoryId,0, StoreInfo.getStore_id(), new ResultCallback<FoodsBean>() {
            @Override
            public void onResult(FoodsBean baseData) {
                if (baseData.getStatus() == 1) {
                    // Holds only this page's rows, to tell a non-empty later page from the end.
                    ArrayList<FoodsBean.DataBean> perPageList = new ArrayList<>();
                    perPageList.clear();
                    if (baseData.getData() != null && baseData.getData().size() > 0) {

                        for (int i = 0; i < baseData.getData().size(); i++) {
                            FoodsBean.DataBean item = baseData.getData().get(i);
                            foods.add(item);
                            perPageList.add(item);
                        }
                        if(pageNum == 1){
                            if(foods.size()>0){
                                goodsListView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);
                                // Example: a first page of 10 foods adds the footer; 9 or fewer
                                // leave it off.
                                if(foods.size()>9){
                                    goodsListView.addFooterView(loadMoreView,null,false);
                                }

                                foodAdapter = new FoodsManageAltAdapter(foods, GotousergoodsActicity.this,0);
                                goodsListView.setAdapter(foodAdapter);
                                foodAdapter.notifyDataSetChanged();
                                // pageNum moves forward only after rows arrive, so a failed or
                                // empty page is requested again by the next scroll.
                                pageNum ++;
                            }else {
                                emptyView.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.INVISIBLE);
                            }
                        }else {//下一页如果没数据了，就不要再加载了
                            if (perPageList.size() > 0) {
                                foodAdapter.notifyDataSetChanged();
                                pageNum += 1;
                            } else {
                                if (foods.size() > pageSize) {//增加禁止加载更多
                                    goodsListView.removeFooterView(loadMoreView);
                                }
                            }
                        }
                            loadingDialog8.dismiss();
                    } else {//数据为空
                        if (pageNum == 1) {
                            goodsListView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                            loadingDialog8.dismiss();
                        } else {
                            goodsListView.removeFooterView(loadMoreView);
                            loadingDialog8.dismiss();
                        }
                    }
                    isLoading = true;
                }
                // These run for every status, so the dialog closes and scroll paging reopens even
                // when the request failed.
                loadingDialog8.dismiss();
                isLoading = true;
            }
        });
    }
    private void loadShopClasses() {
        MallApi.getShopClass(StoreInfo.getStore_id(), new ResultCallback<ShopClass>() {
            @Override
            public void onResult(ShopClass shopClass) {
                // The "全部" entry is added when the response arrives and before the status check,
                // so it is at position 0 even on failure.
                ShopClass.DataBean ondataBean= new ShopClass.DataBean();
                ondataBean.setName("全部");
                shopClasses.add(ondataBean);
                if (shopClass.getStatus() == 1) {
                    for (int i = 0; i < shopClass.getData().size(); i++) {
                        ShopClass.DataBean dataBean = shopClass.getData().get(i);
                        shopClasses.add(dataBean);
                    }
                    if (shopClasses.size() > 0) {
                        Log.i("lv_shop_class", "" + String.valueOf(shopClasses));
                        shopClassAdapter = new ShopClassAdapter2(shopClasses,GotousergoodsActicity.this);
                        popupListView.setAdapter(shopClassAdapter);
                        shopClassAdapter.notifyDataSetChanged();
                    }
                } else {
                    Toast.makeText(GotousergoodsActicity.this, "网络繁忙,请稍后重试...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void loadGoods() {
        if (goodsAdapter != null) {
            goodsAdapter.notifyDataSetChanged();
        }
        // The request asks for 10 rows per page, the same count as pageSize.
        goodsRequest = new UpGoodsListBean();
        goodsRequest.setNumPerPage(10);
        goodsRequest.setPageNum(pageNum);
        goodsRequest.setStoreCategoryId(storeCategoryId);
        goodsRequest.setIsShow(1);
        goodsRequest.setStoreId(StoreInfo.getStore_id());
        JSON.toJSONString(goodsRequest);
        // Page 1 clears the list before the request, so a first load or class change never mixes
        // old rows with new ones.
        if (pageNum == 1) {
            loadingDialog8.show();
            goods.clear();
        }
        // The class and page are captured so the callback can tell whether the user has moved on
        // since sending.
        final long requestedCategoryId = storeCategoryId;
        final int requestedPageNum = pageNum;
        MallApi.upGoodsListVariant(goodsRequest, new ResultCallback<GoodsBean>() {
            @Override
            public void onResult(GoodsBean baseData) {
                // A late reply for an older class or page is dropped so it cannot append rows to
                // the new list. Example: request class 5 page 1, then switch to class 7; pageNum
                // is 1 again but storeCategoryId is now 7, so the class-5 reply returns here.
                if (requestedCategoryId != storeCategoryId || requestedPageNum != pageNum) {
                    return;
                }
                // This endpoint signals success with status 0, while the class and food calls use
                // 1.
                if (baseData.getStatus() == 0) {
                    if (baseData.getData() != null && baseData.getData().size() > 0) {
                        ArrayList<GoodsBean.DataBean> perPageGoods = new ArrayList<>();
                        perPageGoods.clear();
                        for (int i = 0; i < baseData.getData().size(); i++) {
                            GoodsBean.DataBean goodsBean = baseData.getData().get(i);
                            goods.add(goodsBean);
                            perPageGoods.add(goodsBean);
                        }
                        if (pageNum == 1) {//第一页
                            if (goods.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                                goodsListView.setVisibility(View.VISIBLE);
                                // Example: a first reply of 10 goods adds the non-selectable
                                // footer; 9 or fewer leave it off.
                                if (goods.size() > 9) {
                                    goodsListView.addFooterView(loadMoreView, null, false);
                                }
                                // The adapter wraps goods itself, so later pages only notify it.
                                goodsAdapter = new WideGoodsAdapter(goods, GotousergoodsActicity.this, true);
                                goodsListView.setAdapter(goodsAdapter);
                                pageNum += 1;
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                goodsListView.setVisibility(View.INVISIBLE);
                            }
                        } else {//下一页如果没数据了，就不要再加载了
                            if (perPageGoods.size() > 0) {
                                perPageGoods.clear();
                                goodsAdapter.notifyDataSetChanged();
                                pageNum += 1;
                            } else {
                                if (perPageGoods.size() > 10) {//增加禁止加载更多
                                    goodsListView.removeFooterView(loadMoreView);
                                }
                            }
                        }
                       loadingDialog8.dismiss();
                    } else {//数据为空
                        if (pageNum == 1) {
                            emptyView.setVisibility(View.VISIBLE);
                            goodsListView.setVisibility(View.INVISIBLE);
                            loadingDialog8.dismiss();
                        } else {
                            loadingDialog8.dismiss();
                            goodsListView.removeFooterView(loadMoreView);
                        }
                    }
                } else {
                    loadingDialog8.dismiss();
                    emptyView.setVisibility(View.VISIBLE);
                    goodsListView.setVisibility(View.INVISIBLE);
                }
                // Reopens scroll paging only for replies that passed the staleness check above.
                isLoading = true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (categoryType) {
            //根据商品类型分别进行操作
            case 1://商品分类
                // With a footer attached, getAdapter returns the wrapping adapter, whose getItem
                // still maps the position to the data row.
                GoodsBean.DataBean item = (GoodsBean.DataBean) parent.getAdapter().getItem(position);
                // Result code 200 carries the row under "product"; "type" 1 marks a goods row and
                // 2 a food row.
                setResult(200, new Intent().putExtra("product", item).putExtra("type", 1));
                finish();
                break;
            case 2://外卖分类
                FoodsBean.DataBean item2 = (FoodsBean.DataBean) parent.getAdapter().getItem(position);
                setResult(200, new Intent().putExtra("product", item2).putExtra("type", 2));
                finish();
                break;
        }
    }

    private void initPopup() {
        //初始化弹窗
        View popupView = View.inflate(this, R.layout.popwin_supplier_list, null);
        // Fills the screen; its list shows the classes and a bottom area closes it.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and back can dismiss the popup on
        // older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimTop);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        popupListView = (ListView) popupView.findViewById(R.id.popwin_supplier_list_lv);
        popupView.findViewById(R.id.popwin_supplier_list_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        popupListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes first; the position then indexes the list behind the adapter,
                // since each adapter was built on that list.
                popupWindow.dismiss();
                switch (categoryType) {
                    case 1://商品分类
                        storeCategoryId = shopClasses.get(position).getId();
                        categorySelector.setText(shopClasses.get(position).getName());
                        // The goods path drops the footer so page 1 can decide afresh whether to
                        // add it. The foods path does the same.
                        goodsListView.removeFooterView(loadMoreView);
                        goods.clear();
                        // pageNum must be back at 1 before loadGoods, so the load clears the list,
                        // shows the dialog and rebuilds the adapter.
                        pageNum = 1;
                        loadGoods();
                        break;
                    case 2://外卖分类
                        // Position 0 is the synthetic entry with id 0, which removes the filter.
                        storeCategoryId = orderClasses.get(position).getId();
                        categorySelector.setText(orderClasses.get(position).getGroupname());
                        goodsListView.removeFooterView(loadMoreView);
                        pageNum = 1;
                        foods.clear();
                            isFastDoubleClick();
                        break;
                }


            }
        });

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // While a scroll-triggered load is pending, isLoading is false and idle scrolls are
        // ignored on both paths.
        if (isLoading) {
            switch (categoryType) {
                case 1://商品分类
                    switch (scrollState) {
                        case OnScrollListener.SCROLL_STATE_FLING:
                            break;
                        case OnScrollListener.SCROLL_STATE_IDLE:
                            // Fires only when scrolling stops with the last row, footer included,
                            // in view.
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                // Cleared before the call so a second idle event cannot start a
                                // duplicate request.
                                isLoading = false;
                                loadGoods();//此处加载更多
                            }
                            break;
                        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            break;
                    }
                    break;
                case 2:
                    switch (scrollState) {
                        case OnScrollListener.SCROLL_STATE_FLING:
                            break;
                        case OnScrollListener.SCROLL_STATE_IDLE:
                            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                                isLoading = false;
                                isFastDoubleClick();
                            }
                            break;
                        case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                            break;
                    }
                    break;
            }

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
