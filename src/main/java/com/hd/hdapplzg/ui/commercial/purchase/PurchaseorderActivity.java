/*
 * Shows a paged, pull-to-refresh list of purchase orders for the current store and region, and
 * opens a detail screen for a tapped order. Every load goes through loadOrders. It sends the
 * region ids, the store values from StoreInfo, three filter strings and the page number to
 * ApiClient, then appends the returned page to orders and updates the adapter, the footer and the
 * empty-state image. Tab clicks, pull-to-refresh (through messageHandler) and scrolling to the
 * list end each reset or advance pageIndex before calling it. The loading flag blocks a second
 * scroll request until the callback runs. Results from the detail screen remove the order at the
 * returned position.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import com.hd.hdapplzg.ui.commercial.commodity.StoreInfo;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderListAdapter3;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.orderList;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Caigoudingdan;
import com.hd.hdapplzg.domain.Caigoudingdanxiangqi;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.util.ArrayList;

import org.json.JSONArray;

public class PurchaseorderActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, android.view.View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Tab ids compared against currentTab in onHDClick; they only mark which tab is selected and
     * are never passed to the order request.
     */
    private int tabAllType = 2;// 待付款
    private int tabPayPendingType = 3;// 待发货
    private int tabShipPendingType = 4;// 待收货
    private int tabDoneType = 5;// 完成
    private int tabClosedType = 6;// 关闭
    /**
     * Starts at 0, which matches no tab id, so the first click on any tab always clears and
     * reloads, even though initData has already loaded page 1.
     */
    private int currentTab = 0;//当前类型
    private int initialTab = tabAllType;

    /**
     * Sent as the three filter arguments of getOrderList; every tab click resets all three to
     * empty strings.
     */
    private String filterFirst = "";
    private String filterSecond ="";
    private String filterThird ="";


    private static final int MSG_REFRESH = 0x110;//刷新
    private String statusKey;
    private SwipeRefreshLayout refreshLayout;//下拉刷新控件
    private LinearLayout loadMoreView;//加载更多底部View
    /**
     * One-based page number for the next request; loadOrders increments it only after a non-empty
     * page arrives, so an empty or failed page is requested again with the same number.
     */
    private int pageIndex=1;
    /**
     * Page length sent to the server and also the threshold for showing the load-more footer after
     * the first page.
     */
    private int pageSize=10;
     public static ArrayList<Caigoudingdan> cachedOrders = new ArrayList<Caigoudingdan>();
    private ProgressDialog progressDialog;
    private View tabLineAll,tabLinePayPending,tabLineShipPending,tabLineDone,tabLineClosed;
    private ListView orderListView;//订单列表
    private ArrayList<orderList.OrderListDTOBean> orders = new ArrayList<>();
    private OrderListAdapter3 orderAdapter;//订单列表适配器
    private ImageView noDataView;//无数据
    /**
     * Holds only the page just received and is recreated on each non-empty response.
     */
    private ArrayList<orderList.OrderListDTOBean> pageOrders;//当前页订单
    /**
     * Gate for scroll-triggered loading: onScrollStateChanged sets it false before requesting, and
     * the load callback sets it back to true on every response, so one scroll to the end cannot
     * start overlapping page requests.
     */
    private Boolean loading = true;
    private TextView tabAllText,tabPayPendingText,tabShipPendingText,tabDoneText,tabClosedText;
    /**
     * Set from the launching intent in initData, sent with every order request and forwarded to
     * the detail screen.
     */
    public static String provinceId;//省id
    public static String cityId ;//市id
    public static String areaId;//区id

    JSONArray orderJsonArray;

    Caigoudingdan selectedOrder;
    Caigoudingdanxiangqi orderDetail;

    LoadingDialog loadingDialog12;//加载。。。。。。。
    /**
     * Pull-to-refresh is routed through this handler, which drops the footer, restarts at page 1
     * and empties orders before reloading. The spinner is stopped right after the request is sent,
     * not when its result arrives.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            switch (msg.what) {

                case MSG_REFRESH://下拉刷新.........
                    orderListView.removeFooterView(loadMoreView);
                    pageIndex = 1;
                    orders.clear();

                    loadOrders();

                    refreshLayout.setRefreshing(false);//关闭刷新动画
                    break;
            }
        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_caigoudingdang;
    }

    @Override
    protected void initView() {
        bindViews();
    }

    @Override
    protected void initData() {
        loadingDialog12= new LoadingDialog(this);
        areaId = getIntent().getStringExtra("areaId");
        cityId = getIntent().getStringExtra("cityId");
        provinceId = getIntent().getStringExtra("provinceId");
        // Initial load of page 1; the callback touches orderListView and noDataView, so bindViews
        // must already have run.
        loadOrders();

    }

    /**
     * Each tab case follows the same order: ignore a click on the tab already selected, mark only
     * the clicked tab's underline red, drop the footer, clear orders and the filters, reset to
     * page 1, then reload. Clearing orders before loadOrders matters because the callback appends
     * to that list.
     */
    @Override
    public void onHDClick(View view) {
        switch (view.getId()) {
            /*全部待付款*/

            case R.id.tv_all_daifu:
                if (tabAllType == currentTab) {
                    return;
                }
                currentTab = tabAllType;
                tabLinePayPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineShipPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineDone.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineClosed.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineAll.setBackgroundColor(getResources().getColor(R.color.red));
                orderListView.removeFooterView(loadMoreView);
                orders.clear();
                filterFirst = "";
                filterSecond ="";
                filterThird ="";
                pageIndex = 1;
                loadOrders();
                tabAllText.setText("");
                break;
            /*待发货*/
            case R.id.tv_daifa_caigouorder:
                if (tabPayPendingType == currentTab) {
                    return;
                }
                currentTab = tabPayPendingType;
                tabLineAll.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineShipPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineDone.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineClosed.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLinePayPending.setBackgroundColor(getResources().getColor(R.color.red));
                orderListView.removeFooterView(loadMoreView);
                orders.clear();
                filterFirst = "";
                filterSecond ="";
                filterThird ="";
                pageIndex = 1;
                loadOrders();
                tabPayPendingText.setText("");
                break;
            /*待收货*/

            case R.id.tv_daishou_caigouorder:
                if (tabShipPendingType == currentTab) {
                    return;
                }
                currentTab = tabShipPendingType;
                tabLinePayPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineShipPending.setBackgroundColor(getResources().getColor(R.color.red));
                tabLineDone.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineAll.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineClosed.setBackgroundColor(getResources().getColor(R.color.light_gray));
                orderListView.removeFooterView(loadMoreView);
                orders.clear();
                filterFirst = "";
                filterSecond ="";
                filterThird ="";
                pageIndex = 1;
                loadOrders();
                tabShipPendingText.setText("");
                break;
            /*交易完成*/

            case R.id.tv_wancheng_caigouorder:
                if (tabDoneType == currentTab) {
                    return;
                }
                currentTab = tabDoneType;
                tabLinePayPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineShipPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineDone.setBackgroundColor(getResources().getColor(R.color.red));
                tabLineAll.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineClosed.setBackgroundColor(getResources().getColor(R.color.light_gray));
                orderListView.removeFooterView(loadMoreView);
                orders.clear();
                filterFirst = "";
                filterSecond ="";
                filterThird ="";
                pageIndex = 1;
                loadOrders();
                tabDoneText.setText("");
                break;
            /*关闭*/
            case R.id.tv_wancheng_jiaoyicloese:
                if (tabClosedType == currentTab) {
                    return;
                }
                currentTab = tabClosedType;
                tabLinePayPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineShipPending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineClosed.setBackgroundColor(getResources().getColor(R.color.red));
                tabLineAll.setBackgroundColor(getResources().getColor(R.color.light_gray));
                tabLineDone.setBackgroundColor(getResources().getColor(R.color.light_gray));
                orderListView.removeFooterView(loadMoreView);
                orders.clear();
                filterFirst = "";
                filterSecond ="";
                filterThird ="";
                pageIndex = 1;
                loadOrders();
                tabClosedText.setText("");
                break;
             /*左上角返回*/

            case R.id.iv_back:
                // Back clears the shared order list before closing the screen.
                orders.clear();
                finish();
                break;

        }
    }


    /**
     * Wires the refresh layout, the footer view, the tab views and the list listeners; loadOrders
     * callbacks use the views found here, so this must run before the first load.
     */
    private void bindViews() {

        //下拉刷新
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        refreshLayout.setColorSchemeResources(//设置下拉刷新进度条颜色
                R.color.green_commercial_title, R.color.orange,
                R.color.red, R.color.gray);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        refreshLayout.setProgressViewEndTarget(true, 100);//设置下拉刷新进度条出现的位置
        refreshLayout.setOnRefreshListener(this);//设置下拉刷新监听器

        // Inflated once, then added or removed as a non-selectable footer by loadOrders, tab
        // clicks and refresh; removeFooterView is called even when no footer is attached.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.widget_loadmore, null);//列表底部的加载更多View

        ((TextView) findViewById(R.id.tv_head_name)).setText("");// 标题
        tabLineAll = findViewById(R.id.line_daifu_caigouorder);//全部下面的横线
        tabLinePayPending = findViewById(R.id.line_daifa_caigouorder);//待发货下面的横线
        tabLineShipPending = findViewById(R.id.line_daishou_caigouorder);//待收货下面的横线
        tabLineDone = findViewById(R.id.line_wancheng_caigouorder);//完成下面的横线
        tabLineClosed = findViewById(R.id.line_guanbi_caigouorder);//关闭下面的横线

        orderListView = (ListView) findViewById(R.id.lv_orders);//查询到的订单
        noDataView = (ImageView) findViewById(R.id.tv_nodata);//没有数据
        tabAllText = (TextView) findViewById(R.id.tv_all_daifu);// 全部(待付款)
        tabClosedText = (TextView) findViewById(R.id.tv_wancheng_jiaoyicloese);
        // The closed tab label gets its click listener here; the other four labels and the back
        // icon are wired below.
        tabClosedText.setOnClickListener(this);
        tabPayPendingText = (TextView) findViewById(R.id.tv_daifa_caigouorder);// 待发货
        tabShipPendingText = (TextView) findViewById(R.id.tv_daishou_caigouorder);// 待收货
        tabDoneText = (TextView) findViewById(R.id.tv_wancheng_caigouorder);// 交易完成


        findViewById(R.id.iv_back).setOnClickListener(this);//左上角返回
        findViewById(R.id. tv_all_daifu).setOnClickListener(this);//全部待付款
        findViewById(R.id. tv_daifa_caigouorder).setOnClickListener(this);//待发货
        findViewById(R.id.tv_daishou_caigouorder).setOnClickListener(this);//待收货
        findViewById(R.id.tv_wancheng_caigouorder).setOnClickListener(this);//交易完成


        orderListView.setOnItemClickListener(this);//ListView点击事件
        orderListView.setOnItemLongClickListener(this);//ListView长按事件
        orderListView.setOnScrollListener(this);//ListView滚动监听

    }


    /*请求服务器读取采购订单*/
    private void loadOrders()

    {
        // Notifying before the request keeps the adapter in step with orders, which callers may
        // just have cleared.
        if (orderAdapter!=null){
            orderAdapter.notifyDataSetChanged();
        }
        // The blocking dialog is shown only for the first page; later pages load behind the
        // footer.
        if (pageIndex == 1) {
            loadingDialog12.show();
        }
    /*参数列表*/
        ApiClient.getOrderList(provinceId, cityId, areaId, StoreInfo.getCategory_type()+"", StoreInfo.getStore_id()+"", filterFirst, filterSecond,filterThird,pageIndex+"",pageSize+"",new ResultCallback<orderList>() {
            @Override
            public void onResult(final orderList returnVal) {
                // Any status other than "200" hides the list, shows the empty image and toasts the
                // server info, whatever page was being loaded.
                if (returnVal.getStatus().equals("200")) {
                    if (returnVal.getOrderListDTO()!= null && returnVal.getOrderListDTO().size() > 0) {
                        pageOrders = new ArrayList<orderList.OrderListDTOBean>();
                        pageOrders.clear();
                        for (int i = 0; i < returnVal.getOrderListDTO().size(); i++) {
                            orderList.OrderListDTOBean order = returnVal.getOrderListDTO().get(i);
                            pageOrders.add(order);
                            orders.add(order);
                        }
                        // First page: the footer is added when at least pageSize orders were
                        // appended, e.g. 10 results show it and 7 do not. A new adapter is built
                        // around orders, and pageIndex advances to 2.
                        if (pageIndex == 1) {
                            if (orders.size() > 0) {
                                orderListView.setVisibility(View.VISIBLE);
                                noDataView.setVisibility(View.GONE);
                                if (orders.size() > (pageSize - 1)) {
                                    orderListView.addFooterView(loadMoreView, null, false);
                                }
                                orderAdapter = new OrderListAdapter3(orders, PurchaseorderActivity.this);
                                orderListView.setAdapter(orderAdapter);//订单列表适配器
                                pageIndex++;
                            } else {
                                orderListView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Later page: the new rows are already in orders, so notifying the
                            // existing adapter shows them and pageIndex moves on, e.g. from 2 to
                            // 3.
                            if (pageOrders.size() > 0) {
                                pageOrders.clear();
                                orderAdapter.notifyDataSetChanged();// 刷新列表
                                pageIndex++;
                            } else {
                                if (orders.size() > pageSize) {
                                    orderListView.removeFooterView(loadMoreView);
                                }
                            }
                        }
                        loadingDialog12.dismiss();

                    } else {
                        // An empty list on page 1 means there are no orders at all. On a later
                        // page it means the end was reached, so the footer is removed and the rows
                        // already shown stay.
                        if (pageIndex == 1) {
                            orderListView.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                            loadingDialog12.dismiss();
                        } else {

                            orderListView.removeFooterView(loadMoreView);
                            loadingDialog12.dismiss();
                        }

                    }
                } else {
                    loadingDialog12.dismiss();
                    orderListView.setVisibility(View.GONE);
                    noDataView.setVisibility(View.VISIBLE);
                    Toast.makeText(PurchaseorderActivity.this, returnVal.getInfo() + "", Toast.LENGTH_SHORT).show();
                }
                // Re-arms scroll loading after every response path, errors included.
                loading = true;
            }
        });

    }

    /**
     * The item is taken from the list's adapter, so position indexes orders directly while no
     * header views are added. That position is sent to the detail screen and comes back in
     * onActivityResult to remove the row.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        /*点击ListView时候获得点击的对象*/
        orderList.OrderListDTOBean  order= (orderList.OrderListDTOBean) parent.getAdapter().getItem(position);
        /*跳转到订单详情*/
        Intent intent=new Intent(PurchaseorderActivity.this, PurchaseOrderDetailsActivity.class);
        intent.putExtra("code",order.getOrderCode());//订单编号
        intent.putExtra("orderNo",order.getOrderNo());//订单编号
        intent.putExtra("areaId",areaId);
        intent.putExtra("cityId",cityId);
        intent.putExtra("provinceId",provinceId);
        intent.putExtra("position", position);
        startActivityForResult(intent, 200);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,final int position, long id) {

        // Returning false leaves the long press unconsumed.
        return false;
    }

    /**
     * Scroll state 0 is the idle state, so a load starts only when scrolling stops with the last
     * row visible, which is the footer when one is attached. Example: 10 orders plus the footer
     * give a count of 11, so a last visible position of 10 triggers page 2.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loading) {
            switch (scrollState) {
                case 0:
//                    当前滑到最后一项
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {
//                        关闭开关不让加载
                        loading = false;
                        loadOrders();
                    }
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRefresh() {
//    采购订单下拉刷新
        messageHandler.sendEmptyMessage(MSG_REFRESH);

    }
    /**
     * 接收返还的消息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*判断数据*/
        if(data==null){
            // A null result intent skips any removal and only passes the result on.
            super.onActivityResult(requestCode, resultCode, data);
            return ;
        }

        // Result code 1009 removes the row only when the "success" extra is true, while code 200
        // removes it unconditionally. Both read the "position" extra, which defaults to 0, so
        // without it the first order is removed.
        if(resultCode==1009){
            /*当删除成功时候才刷新*/

            if(data.getBooleanExtra("success",false)){
                Toast.makeText(PurchaseorderActivity.this,"",Toast.LENGTH_SHORT).show();

                orders.remove(data.getIntExtra("position",0));
                orderAdapter.notifyDataSetChanged();

            }
        }else if(resultCode==200){
            orders.remove(data.getIntExtra("position",0));
            orderAdapter.notifyDataSetChanged();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
