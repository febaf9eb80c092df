/*
 * Shows a merchant's orders in a paged list split into four status tabs. Each page comes from one
 * of two order services, chosen by the user's category type, and the reply is mapped into shared
 * order objects for the list adapter. initView wires the views, and initData picks the starting
 * tab and makes the first request. Every later load goes through initDialog, triggered by a tab
 * tap, pull-to-refresh or scrolling to the bottom. Tab taps and refresh first reset the shared
 * paging state (the accumulated order list, the page index and the load-more footer), and
 * initDialog numbers each request so only the newest reply changes that state. Opening an order
 * starts a details screen for a result, and a matching result removes that order from the list.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderListAdapter2;
import com.hd.hdapplzg.base.BaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.cookbook;
import com.hd.hdapplzg.bean.yzxbean.cookbookVoList;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.goods;
import com.hd.hdapplzg.bean.yzxbean.hdFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Order;
import com.hd.hdapplzg.domain.Orders;
import com.hd.hdapplzg.api.ApiClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;

/**
 * The activity is its own listener for refresh, scroll, item clicks and long clicks. The tab, back
 * and title views also register it as their click listener, and their ids are handled in
 * onHDClick.
 */
public class OrdersActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    private TextView tvHeadName;
    private android.support.v4.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * Message code the refresh handler reacts to; pull-to-refresh posts it rather than reloading
     * directly.
     */
    private static final int MSG_REFRESH = 0x110;
    private ListView listOrders;
    private com.hd.hdapplzg.utils.ListStateHelper refreshHelper;
    /**
     * Footer row kept while more pages may exist. It is attached only after a first page with more
     * than nine orders. It is removed on tab change, on refresh, or when a later page comes back
     * empty.
     */
    private LinearLayout loadMoreView;
    /**
     * Adapter over orderList. It stays null until a first page returns orders, and each such first
     * page replaces it with a new instance.
     */
    private OrderListAdapter2 orderAdapter;
    private ProgressDialog progressDialog;
    private TextView tvHeader;
    private TextView tvHint;
    private View headerView;
    private android.widget.TextView tvPayingOrder;
    private TextView tvSendingOrder;
    private TextView tvReceivingOrder;
    private TextView tvFinishedOrder;
    private View linePaying, lineSending, lineReceiving, lineFinished;
    /**
     * Store category from the logged-in user: 1 loads shop orders and 2 loads food orders. 3 sends
     * no request and only shows a notice.
     */
    private int categoryType;
    /**
     * Next page to request, starting at 1. It advances only after a reply that adds orders, so an
     * empty or failed page is requested again on the next qualifying scroll.
     */
    private int pageIndex = 1;
    // Identifies the latest request; responses to older requests are ignored.
    private int requestSeq = 0;
    private ArrayList<Order> selectedOrders = new ArrayList<>();
    /**
     * Tab whose underline is highlighted; tapping it again is ignored, so the list is not
     * reloaded.
     */
    private int currentTab = 0;
    /**
     * Status code sent with each request. Each tab sets it to its own index (0 to 3), so the
     * initial 11 remains only when initData sends no request.
     */
    private int requestStatus = 11;
    /**
     * Tab indexes, also sent directly to the server as the status code.
     */
    private int TAB_PAYING = 0, TAB_SENDING = 1, TAB_RECEIVING = 2, TAB_FINISHED = 3;
    private int statusAll = 11;
    private int statusPayable = 1;
    /**
     * Page size sent with each request. A first page with more than nine orders, that is a full
     * page of ten, gets the load-more footer.
     */
    private int pageSize = 10;
    private int loadMoreThreshold = 9;
    private int statusCount = 4;
    private TextView tvNoData;
    private com.hd.hdapplzg.utils.LoadingDialog loadingDialog9;
    /**
     * Backing list of the adapter. Pages are appended to it, and it is cleared in place on tab
     * change and refresh so the existing adapter sees the change.
     */
    private ArrayList<Oders> orderList = new ArrayList<>();
    /**
     * Orders added by the latest reply only; a later page uses it to tell whether anything was
     * appended.
     */
    private ArrayList<Oders> newOrders;
    /**
     * Whether the adapter shows order actions; only the finished tab sets it to false. It is read
     * when a first page builds a new adapter.
     */
    private Boolean showActions = true;
    private Order currentOrder;
    private JSONArray jsonItems;
    private Orders orders;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_orders;
    }

    /**
     * Created along with the activity, so messages are handled on the main thread's looper.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // Refresh resets paging to page 1 with an empty list and no footer, then
                    // reloads. initDialog shows its loading dialog for page 1, so the swipe
                    // spinner is stopped right away instead of waiting for the reply.
                    listOrders.removeFooterView(loadMoreView);
                    pageIndex = 1;
                    orderList.clear();
                    initDialog();
                    swipeRefresh.setRefreshing(false);
                    break;

            }
        }
    };

    @Override
    protected void initView() {
        swipeRefresh = (android.support.v4.widget.SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        swipeRefresh.setColorSchemeResources(R.color.green_commercial_title,
                R.color.green_commercial_title,
                R.color.green_commercial_title,
                R.color.green_commercial_title);
        // size设置小圆圈的大小
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        // 设置刷新的距离
        swipeRefresh.setProgressViewEndTarget(true, 100);
        // 监听刷新事件
        swipeRefresh.setOnRefreshListener(this);
        // Inflated once and reused; the same view is added and removed as the footer rather than
        // recreated.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
        tvHeadName = (TextView) findViewById(R.id.tv_head_name);
        // The title works as a back button: onHDClick handles its id together with iv_back.
        tvHeadName.setOnClickListener(this);
        tvHeadName.setText("我的订单");
        linePaying = findViewById(R.id.line_paying_order);
        lineSending = findViewById(R.id.line_sending_order);
        lineReceiving = findViewById(R.id.line_receiving_order);
        lineFinished = findViewById(R.id.line_wangcheng_order);

        tvPayingOrder = (TextView) findViewById(R.id.tv_paying_order);
        tvReceivingOrder = (TextView) findViewById(R.id.tv_receiving_order);
        tvSendingOrder = (TextView) findViewById(R.id.tv_sending_order);
        tvFinishedOrder = (TextView) findViewById(R.id.tv_wangcheng_order);

        findViewById(R.id.iv_back).setOnClickListener(this);

        findViewById(R.id.tv_paying_order).setOnClickListener(this);
        findViewById(R.id.tv_sending_order).setOnClickListener(this);
        findViewById(R.id.tv_receiving_order).setOnClickListener(this);
        findViewById(R.id.tv_wangcheng_order).setOnClickListener(this);
        listOrders = (ListView) findViewById(R.id.lv_orders);
        tvNoData = (TextView) findViewById(R.id.tv_nodata);

        listOrders.setOnItemClickListener(this);
        listOrders.setOnItemLongClickListener(this);

        refreshHelper = new com.hd.hdapplzg.utils.ListStateHelper(swipeRefresh);
        // Paging is driven by scroll-state changes only; see onScrollStateChanged.
        listOrders.setOnScrollListener(this);

    }

    @Override
    protected void initData() {
        loadingDialog9 = new com.hd.hdapplzg.utils.LoadingDialog(OrdersActivity.this);
        // Read once here; every later request branches on this value.
        categoryType = user.getCategory_type();

        // The isboolean extra opens the screen on the sending tab instead of the first one. Its
        // branches for categories 1 and 2 are identical, and category 3 sends no request.
        if (getIntent().getBooleanExtra("isboolean", false)) {
            if (categoryType == 1) {
                // Setting currentTab here makes a later tap on the same tab do nothing.
                currentTab = TAB_SENDING;
                lineReceiving.setBackgroundColor(getResources().getColor(R.color.light_gray));
                linePaying.setBackgroundColor(getResources().getColor(R.color.light_gray));
                lineFinished.setBackgroundColor(getResources().getColor(R.color.light_gray));
                lineSending.setBackgroundColor(getResources().getColor(R.color.orange));

                orderList.clear();
                listOrders.removeFooterView(loadMoreView);
                // The sending tab's index, 1, is the status code sent.
                requestStatus = TAB_SENDING;
                pageIndex = 1;
                initDialog();
                tvSendingOrder.setText("待发货");
                showActions = true;
            } else if (categoryType == 2) {
                currentTab = TAB_SENDING;
                lineReceiving.setBackgroundColor(getResources().getColor(R.color.light_gray));
                linePaying.setBackgroundColor(getResources().getColor(R.color.light_gray));
                lineFinished.setBackgroundColor(getResources().getColor(R.color.light_gray));
                lineSending.setBackgroundColor(getResources().getColor(R.color.orange));

                orderList.clear();
                listOrders.removeFooterView(loadMoreView);
                requestStatus = TAB_SENDING;
                pageIndex = 1;
                initDialog();
                tvSendingOrder.setText("待发货");
                showActions = true;
            } else if (categoryType == 3) {
                Toast.makeText(OrdersActivity.this, "服务类商家暂不提供订单查询", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Without the extra, the first tab is loaded with status 0. Underline colors are left
            // as the layout sets them.
            if (categoryType == 1) {

                requestStatus = TAB_PAYING;
                pageIndex = 1;
                initDialog();
            } else if (categoryType == 2) {
                requestStatus = TAB_PAYING;
                pageIndex = 1;
                initDialog();
            } else if (categoryType == 3) {
                Toast.makeText(OrdersActivity.this, "服务类商家暂不提供订单查询", Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onHDClick(View v) {

        switch (v.getId()) {
            case R.id.tv_paying_order:
                // The guard skips the reload when the tapped tab is already current.
                if (TAB_PAYING != currentTab) {

                    currentTab = TAB_PAYING;
                    lineSending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineReceiving.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineFinished.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    linePaying.setBackgroundColor(getResources().getColor(R.color.orange));
                    orderList.clear();
                    listOrders.removeFooterView(loadMoreView);
                    requestStatus = TAB_PAYING;
                    pageIndex = 1;
                    initDialog();
                    tvPayingOrder.setText("待付款");
                    showActions =   true;
                }
                break;
            case R.id.tv_sending_order:
                if (TAB_SENDING != currentTab) {
                    currentTab = TAB_SENDING;

                    lineReceiving.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    linePaying.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineFinished.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineSending.setBackgroundColor(getResources().getColor(R.color.orange));
                    orderList.clear();
                    listOrders.removeFooterView(loadMoreView);
                    requestStatus = TAB_SENDING;
                    pageIndex = 1;
                    initDialog();
                    tvSendingOrder.setText("待发货");
                    showActions =   true;
                }
                break;
            case R.id.tv_receiving_order:
                if (TAB_RECEIVING != currentTab) {

                    currentTab = TAB_RECEIVING;
                    linePaying.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineSending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineFinished.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineReceiving.setBackgroundColor(getResources().getColor(R.color.orange));
                    orderList.clear();
                    // Here the status is set before the footer is removed, unlike the other tabs;
                    // the order has no effect because initDialog runs after both.
                    requestStatus = TAB_RECEIVING;
                    listOrders.removeFooterView(loadMoreView);
                    pageIndex = 1;
                    initDialog();
                    tvReceivingOrder.setText("待收货");
                    showActions =   true;
                }
                break;
            case R.id.tv_wangcheng_order:
                if (TAB_FINISHED != currentTab) {
                    currentTab = TAB_FINISHED;
                    linePaying.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineSending.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineReceiving.setBackgroundColor(getResources().getColor(R.color.light_gray));
                    lineFinished.setBackgroundColor(getResources().getColor(R.color.orange));

                    orderList.clear();
                    listOrders.removeFooterView(loadMoreView);
                    requestStatus = TAB_FINISHED;
                    pageIndex = 1;
                    initDialog();
                    tvFinishedOrder.setText("已完成");
                    // Only the finished tab turns order actions off. The new value takes effect
                    // when the reply builds a new adapter.
                    showActions =   false;
                }
                break;
            case R.id.iv_back:
            case R.id.tv_head_name:
                // Back and title both clear the selection and return result code 2000 with an
                // empty intent to the caller.
                selectedOrders.clear();
                setResult(2000, new Intent());
                finish();
                break;

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // No header views are added, so position indexes orderList directly. The footer is added
        // as non-selectable and does not produce item clicks.
        Oders item = (Oders) parent.getAdapter().getItem(position);
        // The position travels with the order so onActivityResult can remove the same row; the
        // request code is 101.
        startActivityForResult(new Intent(OrdersActivity.this, CommercialBookingDetailsActivity.class).putExtra("oders", item).putExtra("position", position), 101);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false, so long presses are not consumed.
        return false;
    }

    @Override
    public void onRefresh() {
        // Only posts a message; the handler does the reset and reload.
        refreshHandler.sendEmptyMessage(MSG_REFRESH);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the idle state is handled, so nothing loads while the list is still moving.
        switch (scrollState) {
            //滚动停止的时候
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                // Loads the next page when scrolling stops with the last row visible. getCount
                // includes the footer, so with the footer attached the footer is the row that must
                // be visible. A second request replaces the one still running.
                if (view.getLastVisiblePosition() == view.getCount() - 1 ) {
                    initDialog();
                }

                break;
        }
    }

    /**
     * Left empty; paging reacts only to scroll-state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result code 101 from the details screen removes the order at the returned position. A
        // result intent is required, and if it has no position, row 0 is removed. orderList is the
        // adapter's own list, so notifying is enough to redraw.
        if (resultCode == 101) {
            int position = data.getIntExtra("position", 0);
            orderList.remove(position);
            orderAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Returns result code 2000, the same as the back and title views.
        setResult(2000);
        finish();
        super.onBackPressed();
    }

    /**
     * Requests page pageIndex for requestStatus and merges the reply into orderList. Callers that
     * want a fresh list reset pageIndex and clear orderList first; the scroll handler calls it
     * unchanged to fetch the next page. No request is made for any category other than 1 or 2.
     */
    private void initDialog() {
        if (orderAdapter != null){
            // Callers may have just cleared orderList, so the adapter is notified before the reply
            // arrives and the list view stops showing stale rows.
            orderAdapter.notifyDataSetChanged();
        }
        // The callback compares this number with requestSeq and drops the reply if another call
        // has since incremented it. For example, tapping the second tab while the first is loading
        // makes requests 1 and 2, and a late reply to request 1 does nothing.
        final int seq = ++requestSeq;
        // The blocking loading dialog is shown only for first pages; later pages rely on the
        // footer row.
        if (pageIndex == 1 && (categoryType == 1 || categoryType == 2))
            loadingDialog9.show();
        if (categoryType == 1) {
            // Shop orders are requested by store id, page, page size and status.
            ApiClient.shopOrderList(user.getStore_id(), pageIndex, pageSize, requestStatus, new ResultCallback<shopOrder>() {
                @Override
                public void onResult(shopOrder shopOrder) {
                    if (seq != requestSeq) {
                        return;
                    }
                    // Status 1 is success. Any other status hides the list and shows the no-data
                    // text, on any page.
                    if (shopOrder.getStatus() == 1) {
                        newOrders = new ArrayList<>();
                        newOrders.clear();
                        // A missing or empty data array means there are no more orders; the else
                        // branch below handles it.
                        if (shopOrder.getData() != null && shopOrder.getData().size() > 0) {

                            for (int i = 0; i < shopOrder.getData().size(); i++) {
                                Oders oders = new Oders();
                                hdFoodOrder hdFoodOrder = new hdFoodOrder();
                                // Each entry is flattened into an Oders that wraps an hdFoodOrder
                                // and its item list. An entry whose mall order is null is skipped
                                // and added to neither list.
                                shopOrder.DataBean.HdMallOrderBean hdFoodOrderBean = shopOrder.getData().get(i).getHdMallOrder();
                                // A null delivery cost becomes 0.0.
                                if (shopOrder.getData().get(i).getSendcost() == null) {
                                    hdFoodOrder.setSecdcost(0.0);//配送费
                                }else {
                                    hdFoodOrder.setSecdcost(shopOrder.getData().get(i).getSendcost());
                                }

                                if (hdFoodOrderBean != null) {
                                    hdFoodOrder.setId(hdFoodOrderBean.getId());
                                    hdFoodOrder.setOrder_sn(hdFoodOrderBean.getOrderSn());
                                    hdFoodOrder.setMember_id(hdFoodOrderBean.getMemberId());
                                    hdFoodOrder.setOrder_status(hdFoodOrderBean.getOrderStatus());
                                    hdFoodOrder.setPaytype(hdFoodOrderBean.getPaytype());
                                    hdFoodOrder.setByway(hdFoodOrderBean.getByway());
                                    // A null payment id defaults to 1.
                                    if (hdFoodOrderBean.getPaymentId() == null) {
                                        hdFoodOrder.setPayment_id(1L);
                                    } else {
                                        hdFoodOrder.setPayment_id(hdFoodOrderBean.getPaymentId());
                                    }

                                    hdFoodOrder.setGoods_amount(hdFoodOrderBean.getGoodsAmount());
                                    hdFoodOrder.setOrder_amount(hdFoodOrderBean.getOrderAmount());

                                    // The create time in milliseconds is formatted in GMT+8 as
                                    // yyyy-MM-dd HH:mm:ss; for example, 0 becomes 1970-01-01
                                    // 08:00:00.
                                    Date date = new Date(hdFoodOrderBean.getCreateTime());
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    String createTime = simpleDateFormat.format(date);

                                    hdFoodOrder.setCreate_time(createTime);

                                    // The item count is copied only when the goods list exists;
                                    // otherwise hdFoodOrder keeps its own default.
                                    if (shopOrder.getData().get(i).getMgVoList() != null) {
                                        hdFoodOrder.setNumTotal(hdFoodOrderBean.getNumtotal());//菜品数量
                                    }

                                    // Null address parts become empty strings, but address and
                                    // purchaser become a single space in this branch.
                                    if (hdFoodOrderBean.getDistrict() == null) {
                                        hdFoodOrder.setDistrict("");
                                    } else {
                                        hdFoodOrder.setDistrict(hdFoodOrderBean.getDistrict());
                                    }
                                    if (hdFoodOrderBean.getProvince() == null) {
                                        hdFoodOrder.setProvince("");
                                    } else {
                                        hdFoodOrder.setProvince(hdFoodOrderBean.getProvince());
                                    }
                                    if (hdFoodOrderBean.getCity() == null) {
                                        hdFoodOrder.setCity("");
                                    } else {
                                        hdFoodOrder.setCity(hdFoodOrderBean.getCity());
                                    }
                                    if (hdFoodOrderBean.getAddress() == null) {
                                        hdFoodOrder.setAddress(" ");
                                    } else {
                                        hdFoodOrder.setAddress(hdFoodOrderBean.getAddress());
                                    }

                                    if (hdFoodOrderBean.getPurchaser() == null) {
                                        hdFoodOrder.setPurchaser(" ");
                                    } else {
                                        hdFoodOrder.setPurchaser(hdFoodOrderBean.getPurchaser());
                                    }
                                    if (hdFoodOrderBean.getPhone() == null) {
                                        hdFoodOrder.setPurchaser_phone("");
                                    } else {
                                        hdFoodOrder.setPurchaser_phone(hdFoodOrderBean.getPhone());
                                    }
                                    oders.setHdFoodOrder(hdFoodOrder);
                                    ArrayList<cookbookVoList> items = new ArrayList<>();
                                    // Each goods entry becomes one cookbookVoList. An entry
                                    // without mall goods is still added, but it carries no goods
                                    // or cookbook.
                                    if (shopOrder.getData().get(i).getMgVoList() != null) {
                                        Log.v("shopoder", shopOrder.getData().get(i).getMgVoList().size() + "");
                                        for (int j = 0; j < shopOrder.getData().get(i).getMgVoList().size(); j++) {
                                            cookbookVoList item = new cookbookVoList();
                                            shopOrder.DataBean.MgVoListBean.MallGoodsBean goodsBean = shopOrder.getData().get(i).getMgVoList().get(j).getMallGoods();

                                            if (goodsBean != null) {
                                                goods good = new goods();
                                                // The goods id is stored in the order id field.
                                                good.setOrder_id(goodsBean.getId());
                                                good.setGoods_num(shopOrder.getData().get(i).getMgVoList().get(j).getNum());//菜品份数
                                                good.setGoodsSpec(shopOrder.getData().get(i).getMgVoList().get(j).getGoodsSpec());//规格信息
                                                item.setGoods(good);
                                                cookbook cookbook = new cookbook();

                                                // With a spec, the name shown is the goods name and
                                                // the spec joined by a newline, so the spec appears
                                                // on a second line.
                                                if (shopOrder.getData().get(i).getMgVoList().get(j).getGoodsSpec() == null){
                                                    cookbook.setName(goodsBean.getName());//菜品名称
                                                }else {
                                                    cookbook.setName(goodsBean.getName() + "\n" + shopOrder.getData().get(i).getMgVoList().get(j).getGoodsSpec());//菜品名称
                                                }

                                                // The price shown is the platform price of the goods
                                                // entry.
                                                cookbook.setPrice(shopOrder.getData().get(i).getMgVoList().get(j).getPlatformPrice());//售价
                                                if (goodsBean.getPrimaryImage() == null) {
                                                    cookbook.setImgpath("");//商品图片
                                                } else {
                                                    cookbook.setImgpath(goodsBean.getPrimaryImage());//商品图片
                                                }

                                                item.setCookbook(cookbook);
                                            }
                                            items.add(item);
                                        }
                                    }
                                    oders.setCookbookVoList(items);

                                    // Each order goes into both lists: orderList feeds the
                                    // adapter, and newOrders records what this reply added.
                                    orderList.add(oders);
                                    newOrders.add(oders);
                                }
                            }
                            // On the first page a new adapter is built over orderList, and
                            // pageIndex moves to 2 only if orders arrived. The footer is attached
                            // only when more than nine orders arrived. With fewer orders there is
                            // no footer, but scrolling to the last row still requests page 2.
                            if (pageIndex == 1) {
                                if (orderList.size() > 0) {
                                    listOrders.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    if (orderList.size() > 9) {
                                        listOrders.addFooterView(loadMoreView, null, false);
                                    }

                                    orderAdapter = new OrderListAdapter2(orderList, OrdersActivity.this, showActions, user.getCategory_type());
                                    listOrders.setAdapter(orderAdapter);
                                    pageIndex++;
                               }else {
                                    listOrders.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // On a later page the new orders are already in orderList, so
                                // notifying the adapter shows them and pageIndex advances. For
                                // example, 10 orders on page 1 attach the footer, 4 on page 2 are
                                // appended and move pageIndex to 3, and an empty page 3 removes
                                // the footer. If no entry in the reply was kept and the list holds
                                // more than one page, the footer is removed.
                                if (newOrders.size() > 0) {
                                    newOrders.clear();
                                    orderAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                } else if (orderList.size()>pageSize) {
                                    listOrders.removeFooterView(loadMoreView);
                                }
                            }
                            loadingDialog9.dismiss();
                        } else {
                            // No data on the first page shows the no-data text. On a later page it
                            // marks the end, so the footer is removed and pageIndex stays where it
                            // is.
                            if (pageIndex == 1) {
                                listOrders.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                loadingDialog9.dismiss();
                            } else {
                                listOrders.removeFooterView(loadMoreView);
                                loadingDialog9.dismiss();
                            }
                        }

                    } else {
                        listOrders.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        loadingDialog9.dismiss();
                    }
                }
            });

        } else if (categoryType == 2) {
            // Food orders take the status before page and page size, unlike the shop call.
            ApiClient.findFoodOrderPage(user.getStore_id(), requestStatus, pageIndex, pageSize, new ResultCallback<findFoodOrder>() {
                @Override
                public void onResult(findFoodOrder findFoodOrder) {
                    if (seq != requestSeq) {
                        return;
                    }
                    if (findFoodOrder.getStatus() == 1) {
                        newOrders = new ArrayList<>();
                        newOrders.clear();
                        if (findFoodOrder.getData() != null && findFoodOrder.getData().size() > 0) {
                            for (int i = 0; i < findFoodOrder.getData().size(); i++) {
                                Oders oders = new Oders();
                                // Every order on the page carries the page's prePage value.
                                oders.setPrePage(findFoodOrder.getPage().getPrePage());
                                hdFoodOrder hdFoodOrder = new hdFoodOrder();
                                findFoodOrder.DataBean.HdFoodOrderBean hdFoodOrderBean = findFoodOrder.getData().get(i).getHdFoodOrder();

                                // The box cost comes from the entry itself. Delivery and packing
                                // costs come from the store operation data, and each becomes 0.0
                                // when null.
                                hdFoodOrder.setPackageCost(findFoodOrder.getData().get(i).getPackageCost());//餐盒规格价格
                                if (findFoodOrder.getData().get(i).getHdFoodStoreoperate().getOpesendcost() == null){
                                    hdFoodOrder.setSecdcost(0.0);//配送费
                                } else {
                                    hdFoodOrder.setSecdcost(findFoodOrder.getData().get(i).getHdFoodStoreoperate().getOpesendcost());//配送费
                                }

                                if (findFoodOrder.getData().get(i).getHdFoodStoreoperate().getOpepackagecost() == null){
                                    hdFoodOrder.setPackcost(0.0);//打包费
                                } else {
                                    hdFoodOrder.setPackcost(findFoodOrder.getData().get(i).getHdFoodStoreoperate().getOpepackagecost());//打包费
                                }

                                if (hdFoodOrderBean != null) {
                                    hdFoodOrder.setId(hdFoodOrderBean.getId());
                                    hdFoodOrder.setPaytype(hdFoodOrderBean.getPaytype());
                                    // The self-pickup flag fills the same byway field that the
                                    // shop branch fills from byway.
                                    hdFoodOrder.setByway(hdFoodOrderBean.getIsByself());
                                    hdFoodOrder.setAppoint_person(hdFoodOrderBean.getAppointPerson());
                                    hdFoodOrder.setAppoint_room(hdFoodOrderBean.getAppointRoom());
                                    // The appointment time uses the same GMT+8 format as the
                                    // create time, but only when present; otherwise it is left
                                    // unset.
                                    if (hdFoodOrderBean.getAppointTime() != null) {
                                        Date date = new Date(hdFoodOrderBean.getAppointTime());
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                                "yyyy-MM-dd HH:mm:ss");
                                        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                        String createTime = simpleDateFormat.format(date);
                                        hdFoodOrder.setAppoint_time(createTime);
                                    }
                                    Date date = new Date(hdFoodOrderBean.getCreateTime());
                                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    String createTime = simpleDateFormat.format(date);

                                    hdFoodOrder.setCreate_time(createTime);

                                    hdFoodOrder.setOrder_sn(hdFoodOrderBean.getOrderSn());
                                    hdFoodOrder.setOrder_status(hdFoodOrderBean.getOrderStatus());
                                    // As in the shop branch, a null payment id defaults to 1.
                                    if (hdFoodOrderBean.getPaymentId() == null) {
                                        hdFoodOrder.setPayment_id(1L);
                                    } else {
                                        hdFoodOrder.setPayment_id(hdFoodOrderBean.getPaymentId());
                                    }
                                    hdFoodOrder.setMember_id(hdFoodOrderBean.getMemberId());
                                    hdFoodOrder.setGoods_amount(hdFoodOrderBean.getGoodsAmount());
                                    hdFoodOrder.setOrder_amount(hdFoodOrderBean.getOrderAmount());
                                    hdFoodOrder.setOrder_post(hdFoodOrderBean.getOrderPost());
                                    hdFoodOrder.setNumTotal(hdFoodOrderBean.getNumtotal());//菜品数量
                                    hdFoodOrder.setOrder_type(hdFoodOrderBean.getOrderType());

                                    // A null logistics amount becomes 0.0.
                                    if (hdFoodOrderBean.getLogisticsAmount() == null) {
                                        hdFoodOrder.setLogistics_amount(0.0);
                                    } else {
                                        hdFoodOrder.setLogistics_amount(hdFoodOrderBean.getLogisticsAmount());
                                    }

                                    // In this branch only district becomes a single space when
                                    // null; the other address and purchaser fields become empty
                                    // strings.
                                    if (hdFoodOrderBean.getDistrict() == null) {
                                        hdFoodOrder.setDistrict(" ");
                                    } else {
                                        hdFoodOrder.setDistrict(hdFoodOrderBean.getDistrict());
                                    }
                                    if (hdFoodOrderBean.getProvince() == null) {
                                        hdFoodOrder.setProvince("");
                                    } else {
                                        hdFoodOrder.setProvince(hdFoodOrderBean.getProvince());
                                    }
                                    if (hdFoodOrderBean.getCity() == null) {
                                        hdFoodOrder.setCity("");
                                    } else {
                                        hdFoodOrder.setCity(hdFoodOrderBean.getCity());
                                    }
                                    if (hdFoodOrderBean.getAddress() == null) {
                                        hdFoodOrder.setAddress("");
                                    } else {
                                        hdFoodOrder.setAddress(hdFoodOrderBean.getAddress());
                                    }

                                    if (hdFoodOrderBean.getPurchaser() == null) {
                                        hdFoodOrder.setPurchaser("");
                                    } else {
                                        hdFoodOrder.setPurchaser(hdFoodOrderBean.getPurchaser());
                                    }
                                    if (hdFoodOrderBean.getPurchaserPhone() == null) {
                                        hdFoodOrder.setPurchaser_phone("");
                                    } else {
                                        hdFoodOrder.setPurchaser_phone(hdFoodOrderBean.getPurchaserPhone());
                                    }
                                    oders.setHdFoodOrder(hdFoodOrder);
                                    ArrayList<cookbookVoList> items = new ArrayList<>();
                                    // Unlike the shop branch, goods and cookbook are mapped
                                    // independently, so an item can carry either, both or neither.
                                    // The item is added in every case.
                                    if (findFoodOrder.getData().get(i).getCookbookVoList() != null) {
                                        for (int j = 0; j < findFoodOrder.getData().get(i).getCookbookVoList().size(); j++) {
                                            cookbookVoList item = new cookbookVoList();
                                            findFoodOrder.DataBean.CookbookVoListBean.GoodsBean goodsBean = findFoodOrder.getData().get(i).getCookbookVoList().get(j).getGoods();
                                            findFoodOrder.DataBean.CookbookVoListBean.CookbookBean cookbookBean = findFoodOrder.getData().get(i).getCookbookVoList().get(j).getCookbook();
                                            if (goodsBean != null) {
                                                goods good = new goods();
                                                // Here the goods' own order id fills the order id
                                                // field, whereas the shop branch uses the goods id.
                                                good.setOrder_id(goodsBean.getOrderId());
                                                good.setGoods_num(goodsBean.getGoodsNum());//菜品份数
                                                good.setIs_evaluation(goodsBean.getIsEvaluation());
                                                good.setGoodsSpec(goodsBean.getGoodsSpec());
                                                good.setRefund_status(goodsBean.getRefundStatus());
                                                good.setComment_status(goodsBean.getCommentStatus());
                                                good.setPrice(goodsBean.getPrice());
                                                item.setGoods(good);
                                            }
                                            if (cookbookBean != null) {
                                                cookbook cookbook = new cookbook();
                                                cookbook.setName(cookbookBean.getName());//菜品名称
                                                cookbook.setCuisine(cookbookBean.getCuisine());
                                                cookbook.setMainIng(cookbookBean.getMaining());//主料
                                                cookbook.setMakeMethod(cookbookBean.getMakemethod());
                                                cookbook.setAccessories(cookbookBean.getAccessories());//辅料
                                                cookbook.setPrice(cookbookBean.getPrice());//售价
                                                cookbook.setStatus(cookbookBean.getStatus());
                                                cookbook.setIsOutShop(cookbookBean.getIsoutshop());
                                                cookbook.setSort(cookbookBean.getSort());
                                                cookbook.setBelongType(cookbookBean.getBelongtype());
                                                cookbook.setIspack(cookbookBean.getIspackagecost());

                                                // A null image path becomes two spaces.
                                                if (cookbookBean.getImgpath() == null) {
                                                    cookbook.setImgpath("  ");//商品图片
                                                } else {
                                                    cookbook.setImgpath(cookbookBean.getImgpath());//商品图片
                                                }

                                                item.setCookbook(cookbook);

                                            }
                                            items.add(item);
                                        }
                                    }
                                    oders.setCookbookVoList(items);

                                    orderList.add(oders);
                                    newOrders.add(oders);

                                }

                            }
                            // Page handling matches the shop branch: on page 1, a new adapter and
                            // an optional footer; on later pages, notify and advance, or remove
                            // the footer when a page adds nothing.
                            if (pageIndex == 1) {
                                if (orderList.size() > 0) {
                                    listOrders.setVisibility(View.VISIBLE);
                                    tvNoData.setVisibility(View.GONE);
                                    if (orderList.size() > 9) {
                                        listOrders.addFooterView(loadMoreView, null, false);
                                    }

                                    orderAdapter = new OrderListAdapter2(orderList, OrdersActivity.this, showActions, user.getCategory_type());
                                    listOrders.setAdapter(orderAdapter);
                                    pageIndex++;
                                } else {
                                    listOrders.setVisibility(View.GONE);
                                    tvNoData.setVisibility(View.VISIBLE);
                                }



                            } else {

                                if (newOrders.size() > 0) {
                                    newOrders.clear();
                                    orderAdapter.notifyDataSetChanged();
                                    pageIndex++;
                                } else if (orderList.size()>pageSize) {
                                    listOrders.removeFooterView(loadMoreView);
                                }
                            }
                            loadingDialog9.dismiss();
                        } else {
                            // As in the shop branch, an empty later page removes the footer and
                            // leaves pageIndex unchanged, while an empty first page shows the
                            // no-data text.
                            if (pageIndex == 1) {
                                listOrders.setVisibility(View.GONE);
                                tvNoData.setVisibility(View.VISIBLE);
                                loadingDialog9.dismiss();
                            } else {
                                listOrders.removeFooterView(loadMoreView);
                                loadingDialog9.dismiss();
                            }
                        }

                    } else {
                        listOrders.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        loadingDialog9.dismiss();
                    }
                }
            });

        }
    }

}
