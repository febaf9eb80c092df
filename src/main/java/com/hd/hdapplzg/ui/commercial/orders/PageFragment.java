/*
 * Shows one tab of the store's orders in a swipe-to-refresh ListView and loads them from the
 * server page by page. onCreate reads the login user's store id and category type, and reads the
 * tab number from the arguments. loadOrders then calls the shop-order API for category 1 or the
 * food-order API for category 2. It converts each response row into an Oders holding an
 * hdFoodOrder header and a cookbookVoList line list, and appends it to the shared orders list that
 * the adapter displays. pageNum, canLoadMore and the load-more footer carry paging state between
 * calls. A pull refresh restarts at page 1 through refreshHandler, scrolling to the bottom while
 * idle asks for the next page, and a detail result of 101 removes a row.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderListAdapter2;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.cookbookVoList;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.goods;
import com.hd.hdapplzg.bean.yzxbean.hdFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.ListStateHelper;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * 订单fragment
 */
public class PageFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    /**
     * Bundle key under which newInstance stores the tab number that onCreate reads back into page.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Tab number from the arguments, sent with every request alongside the store id and the paging
     * values.
     */
    private int page;
    private SwipeRefreshLayout refreshLayout;
    private ListStateHelper swipeHelper;
    /**
     * Footer shown under the list while more pages may exist. It is added after a first page of 10
     * or more orders, and removed when a later page comes back empty or a refresh starts.
     */
    private LinearLayout loadMoreFooter;
    /**
     * Shown only for first-page loads and dismissed in every branch of both callbacks.
     */
    private LoadingDialog loadingDialog;
    private ListView ordersList;
    private TextView emptyView;
    /**
     * Rebuilt on every successful non-empty first page. It wraps the orders list itself, so later
     * changes to orders appear after notifyDataSetChanged without replacing the adapter.
     */
    private OrderListAdapter2 adapter;
    private AppContext appContext;
    private User user;
    /**
     * Picks the request in loadOrders: 1 uses the shop order list and 2 the food order page.
     */
    private int categoryType;
    private static final int MSG_REFRESH = 0x110;
    /**
     * Rows requested per page. The later-page check that drops the footer compares the running
     * total against it.
     */
    private int pageSize = 10;
    private Long storeId;
    /**
     * All orders loaded so far across pages, in response order. The adapter shares this list, so
     * every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<Oders> orders = new ArrayList<>();
    /**
     * Next page to request, starting at 1. It moves forward only after a response that produced at
     * least one order, so an empty or failed page is asked for again next time.
     */
    private int pageNum = 1;
    /**
     * Passed to each new adapter; nothing here changes it from true.
     */
    private Boolean showAdapterFlag = true;
    /**
     * Gate for scroll-triggered loads. onScrollStateChanged clears it just before starting a
     * request and both callbacks set it back to true, so reaching the bottom again cannot start a
     * second request while one is pending.
     */
    private Boolean canLoadMore = true;
    /**
     * Orders built from the latest response only. A size above zero tells a later-page load that
     * the list grew and the page counter may advance.
     */
    private ArrayList<Oders> pageOrders;

    /**
     * The tab number reaches the fragment only through the arguments Bundle. The framework keeps
     * that Bundle when it recreates the fragment, and onCreate reads it back.
     */
    public static PageFragment newInstance(int page) {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        PageFragment fragment = new PageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(getActivity());
        appContext = (AppContext) getActivity().getApplicationContext();
        // Store id and category type are read once here, so a change of login user is picked up
        // only when the fragment is created again.
        user = appContext.getLoginUser();
        storeId = user.getStore_id();
        categoryType = user.getCategory_type();
        page = getArguments().getInt(ARG_PAGE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.srl_index_datas);
        // The same color is passed four times so every phase of the spinner animation uses the
        // title green.
        refreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title, R.color.green_commercial_title);
        refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // The spinner scales while being pulled and comes to rest 100 pixels from the top.
        refreshLayout.setProgressViewEndTarget(true, 100);
        refreshLayout.setOnRefreshListener(this);
        // Inflated with no parent, so the footer is a detached view that addFooterView can attach
        // later.
        loadMoreFooter = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_loadmore, null);
        ordersList = (ListView) view.findViewById(R.id.lv_orders);
        emptyView = (TextView) view.findViewById(R.id.tv_nodata);
        ordersList.setOnItemClickListener(this);
        ordersList.setOnItemLongClickListener(this);
        swipeHelper = new ListStateHelper(refreshLayout);
        ordersList.setOnScrollListener(this);
        // On a freshly inflated list there is no footer to remove, so this changes nothing. The
        // first-page result decides whether to add one.
        ordersList.removeFooterView(loadMoreFooter);
        // The fragment instance can outlive its view, and orders and pageNum live on with it, so
        // both are reset here. Otherwise a recreated view would append page 1 to the old rows and
        // start from a later page.
        pageNum = 1;
        orders.clear();
        loadOrders();
        // Stops the pull spinner. The loading dialog that loadOrders shows for page 1 is what
        // signals progress.
        refreshLayout.setRefreshing(false);

        return view;
    }

    /**
     * 加载订单
     */
    private void loadOrders() {
        // Runs before the request, so a list the caller has just cleared (as the refresh handler
        // does) shows empty at once instead of keeping stale rows until the response arrives.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // Only first-page loads show the blocking dialog; later pages rely on the footer.
        if (pageNum == 1) {
            loadingDialog.show();
        }
        if (categoryType == 1) {
            // This API takes store, page number, page size, then tab. The food API below takes the
            // tab before the page number.
            ApiClient.shopOrderList(storeId, pageNum, pageSize, page, new ResultCallback<shopOrder>(){
                @Override
                public void onResult(shopOrder info) {
                    // Status 1 marks success. Any other status hides the list and shows the empty
                    // text, leaving orders and pageNum as they were.
                    if (info.getStatus() == 1) {
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        // Null or empty data goes to the else branch further down, which handles
                        // it separately for page 1 and later pages.
                        if (info.getData() != null && info.getData().size() > 0) {
                            for (int i = 0; i < info.getData().size(); i++) {
                                Oders oders = new Oders();
                                hdFoodOrder foodOrder = new hdFoodOrder();
                                shopOrder.DataBean.HdMallOrderBean hdMallOrder = info.getData().get(i).getHdMallOrder();
                                // Delivery cost comes from the row, not the mall order, and
                                // defaults to 0.00 when absent.
                                if (info.getData().get(i).getSendcost() == null) {
                                    foodOrder.setSecdcost(0.00);
                                } else {
                                    foodOrder.setSecdcost(info.getData().get(i).getSendcost());
                                }
                                // A row without a mall order header produces no Oders at all, so
                                // it is neither shown nor counted in pageOrders.
                                if (hdMallOrder != null) {
                                    foodOrder.setId(hdMallOrder.getId());
                                    foodOrder.setOrder_sn(hdMallOrder.getOrderSn());
                                    foodOrder.setMember_id(hdMallOrder.getMemberId());
                                    foodOrder.setOrder_status(hdMallOrder.getOrderStatus());
                                    foodOrder.setPaytype(hdMallOrder.getPaytype());
                                    foodOrder.setByway(hdMallOrder.getByway());
                                    if (hdMallOrder.getPaymentId() == null) {
                                        // A missing payment id is stored as 1.
                                        foodOrder.setPayment_id(1l);
                                    } else {
                                        foodOrder.setPayment_id(hdMallOrder.getPaymentId());
                                    }

                                    foodOrder.setGoods_amount(hdMallOrder.getGoodsAmount());
                                    foodOrder.setOrder_amount(hdMallOrder.getOrderAmount());

                                    // 格式化日期
                                    Date dt = new Date(hdMallOrder.getCreateTime());
                                    // The create time goes through Date's epoch-millisecond
                                    // constructor and is printed in UTC+8 whatever the device
                                    // zone; 0 would become "1970-01-01 08:00:00".
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    foodOrder.setCreate_time(sdf.format(dt));
                                    // The total item count is copied only when the row has an item
                                    // list.
                                    if (info.getData().get(i).getMgVoList() != null) {
                                        foodOrder.setNumTotal(hdMallOrder.getNumtotal());
                                    }
                                    // District, province, city and phone default to empty strings
                                    // here, while address and purchaser default to a single space.
                                    if (hdMallOrder.getDistrict() == null) {
                                        foodOrder.setDistrict("");
                                    } else {
                                        foodOrder.setDistrict(hdMallOrder.getDistrict());
                                    }
                                    if (hdMallOrder.getProvince() == null) {
                                        foodOrder.setProvince("");
                                    } else {
                                        foodOrder.setProvince(hdMallOrder.getProvince());
                                    }
                                    if (hdMallOrder.getCity() == null) {
                                        foodOrder.setCity("");
                                    } else {
                                        foodOrder.setCity(hdMallOrder.getCity());
                                    }
                                    if (hdMallOrder.getAddress() == null) {
                                        foodOrder.setAddress(" ");
                                    } else {
                                        foodOrder.setAddress(hdMallOrder.getAddress());
                                    }
                                    if (hdMallOrder.getPurchaser() == null) {
                                        foodOrder.setPurchaser(" ");
                                    } else {
                                        foodOrder.setPurchaser(hdMallOrder.getPurchaser());
                                    }
                                    if (hdMallOrder.getPhone() == null) {
                                        foodOrder.setPurchaser_phone("");
                                    } else {
                                        foodOrder.setPurchaser_phone(hdMallOrder.getPhone());
                                    }
                                    if (hdMallOrder.getFavorableAmount() == null) {
                                        foodOrder.setFavorableAmount(0.00);
                                    } else {
                                        foodOrder.setFavorableAmount(hdMallOrder.getFavorableAmount());
                                    }

                                    oders.setHdFoodOrder(foodOrder);
                                    // Each line item becomes one cookbookVoList entry. Its goods
                                    // part holds id, quantity and spec, and its cookbook part
                                    // holds display name, price and image, the same shape the food
                                    // branch fills.
                                    ArrayList<cookbookVoList> cookbookVoList = new ArrayList<cookbookVoList>();
                                    if (info.getData().get(i).getMgVoList() != null) {
                                        for (int j = 0; j < info.getData().get(i).getMgVoList().size(); j++) {
                                            cookbookVoList cookbook = new cookbookVoList();
                                            shopOrder.DataBean.MgVoListBean.MallGoodsBean bean = info.getData().get(i).getMgVoList().get(j).
                                                    getMallGoods();
                                            // An entry whose mall goods are missing is still
                                            // added, with neither its goods nor its cookbook part
                                            // set.
                                            if (bean != null) {
                                                goods mgs = new goods();
                                                // The goods order id field receives the mall goods
                                                // id.
                                                mgs.setOrder_id(bean.getId());
                                                mgs.setGoods_num(info.getData().get(i).getMgVoList().get(j).getNum());
                                                mgs.setGoodsSpec(info.getData().get(i).getMgVoList().get(j).getGoodsSpec());
                                                cookbook.setGoods(mgs);
                                                com.hd.hdapplzg.bean.yzxbean.cookbook cb = new com.hd.hdapplzg.bean.yzxbean.cookbook();
                                                // When a spec is present it goes on a second line of
                                                // the name: name "Tea" with spec "500g" becomes
                                                // "Tea\n500g".
                                                if ((info.getData().get(i).getMgVoList().get(j).getGoodsSpec() == null)) {
                                                    cb.setName(bean.getName());
                                                } else {
                                                    cb.setName(bean.getName() + "\n" + info.getData().get(i).getMgVoList().get(j).getGoodsSpec());
                                                }
                                                // The price shown is the line's platform price, not
                                                // a price read from the goods bean.
                                                cb.setPrice(info.getData().get(i).getMgVoList().get(j).getPlatformPrice());
                                                if (bean.getPrimaryImage() == null) {
                                                    cb.setImgpath("");
                                                } else {
                                                    cb.setImgpath(bean.getPrimaryImage());
                                                }
                                                cookbook.setCookbook(cb);
                                            }
                                            cookbookVoList.add(cookbook);
                                        }
                                    }

                                    oders.setCookbookVoList(cookbookVoList);
                                    // Added to both lists: orders feeds the adapter, and
                                    // pageOrders only records that this response contributed rows.
                                    orders.add(oders);
                                    pageOrders.add(oders);
                                }
                            }
                            // On the first page, list visibility, the footer and a new adapter all
                            // follow from the total collected.
                            if (pageNum == 1) {
                                if ((orders.size() > 0)) {//第一页 订单数大于0
                                    ordersList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);

                                    // More than 9 means page 1 came back full at a page size of
                                    // 10, so more may follow and the footer appears. A first page
                                    // of 7 gets no footer, but reaching its end still requests
                                    // page 2.
                                    if (orders.size() > 9) {//加载更多
                                        ordersList.addFooterView(loadMoreFooter, null, false);
                                    }
                                    // A new adapter for each successful first page; after a
                                    // refresh it replaces the previous one.
                                    adapter = new OrderListAdapter2(orders, getActivity(), showAdapterFlag, user.getCategory_type());
                                    for (int m = 0; m < orders.size(); m++) {
                                    }
                                    ordersList.setAdapter(adapter);
                                    // Advances only when page 1 had orders, so an empty first page
                                    // is requested again as page 1.
                                    pageNum++;
                                } else {//第一页就没有数据
                                    ordersList.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {//第二页加载更多 pagenum>1
                                // A later page advances only if it added orders. For example, page
                                // 1 gave 10 and page 2 gives 4: orders reaches 14, pageNum becomes
                                // 3, and the footer stays.
                                if (pageOrders.size() > 0) {
                                    pageNum++;
                                    // Clearing pageOrders leaves the rows in place, because the
                                    // same Oders objects remain in orders.
                                    pageOrders.clear();
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Removes the footer only when the total exceeds pageSize, the
                                    // case in which page 1 added it.
                                    if (orders.size() > pageSize) {//总数据大于10的时候 移除加载更多
                                        ordersList.removeFooterView(loadMoreFooter);
                                    }
                                }
                            }
                            loadingDialog.dismiss();
                        } else {//所有整体订单都为0的时候
                            if (pageNum == 1) {//第一页
                                ordersList.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                loadingDialog.dismiss();
                            } else {  //第二页
                                ordersList.removeFooterView(loadMoreFooter);
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        // Failed status: the list is hidden even when earlier pages had loaded,
                        // though their rows stay in orders.
                        ordersList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }
                    // Re-opens scroll loads after every response, whatever its outcome, failures
                    // included.
                    canLoadMore = true;
                    Log.d("wang", "" + canLoadMore);
                }
            });
        } else if (categoryType == 2) {

            // Store id, tab, page number, page size; the response also carries page information
            // used below.
            ApiClient.findFoodOrderPage(user.getStore_id(), page, pageNum, pageSize, new ResultCallback<findFoodOrder>() {
                @Override
                public void onResult(findFoodOrder info) {
                    if (info.getStatus() == 1) {
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        if (info.getData() != null && info.getData().size() > 0) {
                            for (int i = 0; i < info.getData().size(); i++) {
                                Oders oders = new Oders();
                                // Every order from this response records the response's
                                // previous-page value.
                                oders.setPrePage(info.getPage().getPrePage());
                                hdFoodOrder foodOrder = new hdFoodOrder();
                                com.hd.hdapplzg.bean.yzxbean.findFoodOrder.DataBean.HdFoodOrderBean hdFoodOrder = info.getData().get(i).getHdFoodOrder();
                                // Package cost comes from the row. Delivery and packing costs come
                                // from the store's operating settings and default to 0.00.
                                foodOrder.setPackageCost(info.getData().get(i).getPackageCost());
                                if (info.getData().get(i).getHdFoodStoreoperate().getOpesendcost() == null) {
                                    foodOrder.setSecdcost(0.00);
                                } else {
                                    foodOrder.setSecdcost(info.getData().get(i).getHdFoodStoreoperate().getOpesendcost());
                                }
                                if (info.getData().get(i).getHdFoodStoreoperate().getOpepackagecost() == null) {
                                    foodOrder.setPackcost(0.00);
                                } else {
                                    foodOrder.setPackcost(info.getData().get(i).getHdFoodStoreoperate().getOpepackagecost());
                                }
                                if (hdFoodOrder != null) {
                                    foodOrder.setId(hdFoodOrder.getId());
                                    foodOrder.setPaytype(hdFoodOrder.getPaytype());
                                    // The self-pickup flag fills the same byway field that the
                                    // shop branch fills from the mall order.
                                    foodOrder.setByway(hdFoodOrder.getIsByself());
                                    foodOrder.setAppoint_person(hdFoodOrder.getAppointPerson());
                                    foodOrder.setAppoint_room(hdFoodOrder.getAppointRoom());
                                    // The appointment time is formatted like the create time, and
                                    // only when present; otherwise it is left unset.
                                    if (hdFoodOrder.getAppointTime() != null) {
                                        Date dt = new Date(hdFoodOrder.getAppointTime());
                                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                        foodOrder.setAppoint_time(sdf.format(dt));
                                    }

                                    // 格式化日期

                                    Date dt = new Date(hdFoodOrder.getCreateTime());
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    foodOrder.setCreate_time(sdf.format(dt));

                                    foodOrder.setOrder_sn(hdFoodOrder.getOrderSn());
                                    foodOrder.setOrder_status(hdFoodOrder.getOrderStatus());
                                    // Same default as the shop branch: a missing payment id
                                    // becomes 1.
                                    if (hdFoodOrder.getPaymentId() == null) {
                                        foodOrder.setPayment_id(1l);
                                    } else {
                                        foodOrder.setPayment_id(hdFoodOrder.getPaymentId());
                                    }
                                    foodOrder.setMember_id(hdFoodOrder.getMemberId());
                                    foodOrder.setGoods_amount(hdFoodOrder.getGoodsAmount());
                                    foodOrder.setOrder_amount(hdFoodOrder.getOrderAmount());
                                    foodOrder.setOrder_post(hdFoodOrder.getOrderPost());
                                    foodOrder.setNumTotal(hdFoodOrder.getNumtotal());
                                    foodOrder.setOrder_type(hdFoodOrder.getOrderType());
                                    if (hdFoodOrder.getLogisticsAmount() == null) {
                                        foodOrder.setLogistics_amount(0.00);
                                    } else {
                                        foodOrder.setLogistics_amount(hdFoodOrder.getLogisticsAmount());
                                    }
                                    if (hdFoodOrder.getFavorableAmount() == null) {
                                        foodOrder.setFavorableAmount(0.00);
                                    } else {
                                        foodOrder.setFavorableAmount(hdFoodOrder.getFavorableAmount());
                                    }

                                    // Unlike the shop branch, the district defaults to a single
                                    // space, while address and purchaser default to empty strings.
                                    if (hdFoodOrder.getDistrict() == null) {
                                        foodOrder.setDistrict(" ");
                                    } else {
                                        foodOrder.setDistrict(hdFoodOrder.getDistrict());
                                    }
                                    if (hdFoodOrder.getProvince() == null) {
                                        foodOrder.setProvince("");
                                    } else {
                                        foodOrder.setProvince(hdFoodOrder.getProvince());
                                    }
                                    if (hdFoodOrder.getCity() == null) {
                                        foodOrder.setCity("");
                                    } else {
                                        foodOrder.setCity(hdFoodOrder.getCity());
                                    }
                                    if (hdFoodOrder.getAddress() == null) {
                                        foodOrder.setAddress("");
                                    } else {
                                        foodOrder.setAddress(hdFoodOrder.getAddress());
                                    }
                                    if (hdFoodOrder.getPurchaser() == null) {
                                        foodOrder.setPurchaser("");
                                    } else {
                                        foodOrder.setPurchaser(hdFoodOrder.getPurchaser());
                                    }
                                    if (hdFoodOrder.getPurchaserPhone() == null) {
                                        foodOrder.setPurchaser_phone("");
                                    } else {
                                        foodOrder.setPurchaser_phone(hdFoodOrder.getPurchaserPhone());
                                    }
                                    oders.setHdFoodOrder(foodOrder);
                                    ArrayList<cookbookVoList> cookbookVoList = new ArrayList<cookbookVoList>();
                                    // Goods and cookbook parts are filled independently. An entry
                                    // missing either keeps that part unset but is still added to
                                    // the list.
                                    if (info.getData().get(i).getCookbookVoList() != null) {
                                        for (int j = 0; j < info.getData().get(i).getCookbookVoList().size(); j++) {
                                            cookbookVoList cookbook = new cookbookVoList();
                                            com.hd.hdapplzg.bean.yzxbean.findFoodOrder.DataBean.CookbookVoListBean.GoodsBean bean = info.getData().get(i).getCookbookVoList().get(j).getGoods();
                                            com.hd.hdapplzg.bean.yzxbean.findFoodOrder.DataBean.CookbookVoListBean.CookbookBean bean1 = info.getData().get(i).getCookbookVoList().get(j).getCookbook();
                                            if (bean != null) {
                                                goods goods = new goods();
                                                goods.setOrder_id(bean.getOrderId());
                                                goods.setGoods_num(bean.getGoodsNum());
                                                goods.setIs_evaluation(bean.getIsEvaluation());
                                                goods.setGoodsSpec(bean.getGoodsSpec());
                                                goods.setRefund_status(bean.getRefundStatus());
                                                goods.setComment_status(bean.getCommentStatus());
                                                goods.setPrice(bean.getPrice());
                                                cookbook.setGoods(goods);
                                            }
                                            if (bean1 != null) {
                                                com.hd.hdapplzg.bean.yzxbean.cookbook cb = new com.hd.hdapplzg.bean.yzxbean.cookbook();
                                                cb.setName(bean1.getName());
                                                cb.setCuisine(bean1.getCuisine());
                                                cb.setMainIng(bean1.getMaining());
                                                cb.setMakeMethod(bean1.getMakemethod());
                                                cb.setAccessories(bean1.getAccessories());
                                                cb.setPrice(bean1.getPrice());
                                                cb.setStatus(bean1.getStatus());
                                                cb.setIsOutShop(bean1.getIsoutshop());
                                                cb.setSort(bean1.getSort());
                                                cb.setBelongType(bean1.getBelongtype());
                                                cb.setIspack(bean1.getIspackagecost());
                                                // A missing image path is stored as two spaces.
                                                if (bean1.getImgpath() == null) {
                                                    cb.setImgpath("  ");
                                                } else {
                                                    cb.setImgpath(bean1.getImgpath());
                                                }
                                                cookbook.setCookbook(cb);
                                            }

                                            cookbookVoList.add(cookbook);
                                        }
                                    }

                                    oders.setCookbookVoList(cookbookVoList);
                                    orders.add(oders);
                                    pageOrders.add(oders);
                                }
                            }

                            // Same first-page rules as the shop branch: more than 9 orders adds
                            // the footer, and an empty page 1 shows the empty text.
                            if (pageNum == 1) {
                                if ((orders.size() > 0)) {//第一页 订单数大于0
                                    ordersList.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    if (orders.size() > 9) {//加载更多
                                        ordersList.addFooterView(loadMoreFooter, null, false);
                                    }
                                    adapter = new OrderListAdapter2(orders, getActivity(), showAdapterFlag, user.getCategory_type());

                                    ordersList.setAdapter(adapter);
                                    pageNum++;
                                } else {//第一页就没有数据
                                    ordersList.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else {//第二页加载更多 pagenum>1
                                // Same later-page rule as the shop branch; the counter advances
                                // only when this response added orders.
                                if (pageOrders.size() > 0) {
                                    pageOrders.clear();
                                    adapter.notifyDataSetChanged();
                                    pageNum++;
                                } else {
                                    if (orders.size() > pageSize) {//总数据大于10的时候 移除加载更多
                                        ordersList.removeFooterView(loadMoreFooter);
                                    }
                                }
                            }
                            loadingDialog.dismiss();
                        } else {//所有整体订单都为0的时候
                            // On page 1 the empty text is shown; on later pages the footer is
                            // removed, as in the shop branch.
                            if (pageNum == 1) {
                                ordersList.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                loadingDialog.dismiss();
                            } else {
                                ordersList.removeFooterView(loadMoreFooter);
                                loadingDialog.dismiss();
                            }
                        }
                    } else {
                        ordersList.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        loadingDialog.dismiss();
                    }
                    // Re-enables scroll loads after this response whatever its status.
                    canLoadMore = true;
                }
            });
        } else if (categoryType == 3){

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Switches on the result code, not the request code. Only 101 acts, removing the row at
        // the returned position; any other result is ignored.
        switch (resultCode) {
            case 101:
                // The position is the ListView position sent by onItemClick, which equals the
                // index in orders because the list has no header views. A missing extra falls back
                // to 0, the first row.
                int position = data.getIntExtra("position", 0);
                orders.remove(position);
                adapter.notifyDataSetChanged();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // The refresh work is posted to refreshHandler rather than done inline, so it runs on a
        // later pass of the handler's looper.
        refreshHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // The footer is removed first because a successful page 1 may add it again,
                    // and adding it without removing would leave two footers.
                    ordersList.removeFooterView(loadMoreFooter);
                    pageNum = 1;
                    // Clearing orders before loadOrders lets its first step blank the list right
                    // away.
                    orders.clear();
                    loadOrders();
                    // The spinner stops as soon as the request is issued; the page-1 loading
                    // dialog covers the wait.
                    refreshLayout.setRefreshing(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.d("wang", canLoadMore + "                s");
        // Scroll events are ignored while a request is pending.
        if (canLoadMore) {
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    //判断是否滚动到底部
                    if (view.getLastVisiblePosition() == view.getCount() - 1) {//已经到达最底部
                        // Cleared before the call, so further idle events are ignored until a
                        // callback sets it back.
                        canLoadMore = false;
                        loadOrders();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItem goes through the list's own adapter, which wraps OrderListAdapter2 once a footer
        // is added, so positions still map to orders. The footer was added as not selectable, so
        // taps on it never arrive here.
        Oders orderList = (Oders) parent.getAdapter().getItem(position);
        // The Oders travels as an intent extra, so it must stay Serializable or Parcelable. The
        // position is sent along so the result can remove that row.
        startActivityForResult(new Intent(getActivity(), CommercialBookingDetailsActivity.class).putExtra("oders", orderList).putExtra("position", position)
                ,101);
    }
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
