/*
 * Shows a paged list of the logged-in store's orders and, when one is tapped, opens ShengchengQR
 * with that order's amount, order number and id. onCreate reads the user's category type, and for
 * types 1 and 2 loadOrders calls one of two ApiClient endpoints, maps each response row into
 * Oders, hdFoodOrder, cookbookVoList, goods and cookbook beans, and appends them to allOrders,
 * which backs the adapter. The page, allOrders, pageOrders, orderAdapter and footer view are
 * shared between the first load, the scroll-triggered next-page loads and pull-to-refresh. Refresh
 * goes through a Handler message that resets page and allOrders before reloading. canLoadMore
 * blocks further scroll loads until the pending callback has run.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderAdapter2;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.base.NewBaseActivity;
import com.hd.hdapplzg.bean.yzxbean.Oders;
import com.hd.hdapplzg.bean.yzxbean.cookbook;
import com.hd.hdapplzg.bean.yzxbean.cookbookVoList;
import com.hd.hdapplzg.bean.yzxbean.findFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.goods;
import com.hd.hdapplzg.bean.yzxbean.hdFoodOrder;
import com.hd.hdapplzg.bean.yzxbean.shopOrder;
import com.hd.hdapplzg.callback.ResultCallback;
import com.hd.hdapplzg.domain.Order;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;

public class Xuanzhedingdanshengchengerweima extends NewBaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    private ListView listView;
    private JSONArray jsonArray;
    /**
     * Created only when a page-1 response is handled; it holds allOrders itself, so later pages
     * appear through notifyDataSetChanged without a new adapter.
     */
    private OrderAdapter2 orderAdapter;
    /**
     * Accumulates every mapped order across all loaded pages; only the refresh handler clears it.
     */
    private ArrayList<Oders> allOrders;
    /**
     * One-based page number sent to the API; it advances only after a response that mapped at
     * least one order.
     */
    private int page = 1;
    /**
     * Also the footer threshold: a first page with at least this many mapped orders gets the
     * load-more footer.
     */
    private int pageSize = 10;//默认加载10条为一页
    private AppContext appContext;
    private User user;
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * Message code the refresh handler reacts to; other codes are ignored.
     */
    private static final int MSG_REFRESH = 0x110;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView noDataView;
    private ImageView rightImageView;
    /**
     * Shown only for page-1 requests and dismissed in every branch of both callbacks that handle
     * the response.
     */
    private LoadingDialog loadingDialog5;
    private ProgressDialog progressDialog;
    private Order order;
    /**
     * Picks the endpoint in loadOrders; only 1 (shop orders) and 2 (food orders) load anything.
     */
    private Integer categoryType;
    /**
     * Footer inflated in initViews and attached to the list only when the first page looks full.
     */
    private LinearLayout loadMoreView;
    /**
     * Orders mapped from the latest response; each callback starts it as a new list.
     */
    private ArrayList<Oders> pageOrders;
    /**
     * Stays 0 throughout this class and is passed to both endpoints as is.
     */
    private int offset = 0;
    /**
     * Set false when a scroll load starts and back to true at the end of each callback, so a
     * second bottom-of-list scroll cannot start a duplicate request.
     */
    private Boolean canLoadMore = true;

    /**
     * Reads the login user's store and category type, then builds the views and starts the first
     * page load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xuanzhedingdanshengchengerweima);
        // The user must already be logged in; both the category type and later the store id are
        // read from this object.
        appContext = (AppContext) getApplicationContext();
        user = appContext.getLoginUser();
        categoryType = user.getCategory_type();
        // Created before any load because both callbacks append to it.
        allOrders = new ArrayList<>();
        loadingDialog5 = new LoadingDialog(this);
        // Must run before loadOrders, since the callbacks touch listView, noDataView and
        // loadMoreView.
        initViews();

        // categoryType is unboxed here; types 1 and 2 both reset to page 1 and load, while any
        // other type sends no request and leaves the list empty.
        switch (categoryType) {
            case 1:

                page = 1;
                loadOrders();
                break;
            case 2:
                page = 1;
                loadOrders();
                break;
            default:

                break;
        }

    }

    /**
     * Requests the current page for the store and, in the callback, maps the rows, shows either
     * the list or the no-data image, manages the footer and advances page.
     */
    private void loadOrders() {
        // Redraws the existing adapter from allOrders before the request, so after a refresh has
        // cleared allOrders the old rows disappear at once.
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        // Later pages show no dialog; the footer row is their only progress hint.
        if (page == 1) {
            loadingDialog5.show();
        }
        // The two endpoints take their arguments in different orders: shopOrderList(store, page,
        // pageSize, offset) versus findFoodOrderPage(store, offset, page, pageSize).
        if (categoryType == 1) {
            ApiClient.shopOrderList(user.getStore_id(), page, pageSize, offset, new ResultCallback<shopOrder>() {
                @Override
                public void onResult(shopOrder result) {
                    // Status 1 is treated as success; any other status falls to the else branch,
                    // which hides the list even if earlier pages were shown.
                    if (result.getStatus() == 1) {
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        // An empty page 1 shows the no-data image; an empty later page means there
                        // is nothing more, so the footer is removed.
                        if (result.getData() == null || result.getData().size() <= 0) {
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                loadingDialog5.dismiss();
                            } else {
                                listView.removeFooterView(loadMoreView);
                                loadingDialog5.dismiss();
                            }
                        } else {
                            int len = result.getData().size();

                            // Converts each shop row into the food-order shaped beans that
                            // OrderAdapter2 and onItemClick read.
                            for (int i = 0; i < len; i++) {
                                // This local Oders shadows the orders field; only the local is
                                // used in this loop.
                                Oders orders = new Oders();
                                hdFoodOrder hdFoodOrder = new hdFoodOrder();
                                shopOrder.DataBean.HdMallOrderBean hdMallOrder = result.getData().get(i).getHdMallOrder();
                                // A missing delivery cost becomes 0.00 rather than null.
                                if (result.getData().get(i).getSendcost() == null) {
                                    hdFoodOrder.setSecdcost(0.00);
                                }else{
                                    hdFoodOrder.setSecdcost(result.getData().get(i).getSendcost());
                                }

                                // Rows without a mall order are skipped entirely and never reach
                                // allOrders or pageOrders.
                                if (hdMallOrder != null) {
                                    hdFoodOrder.setId(hdMallOrder.getId());
                                    //普通订单原单号
                                    hdFoodOrder.setOrder_sn(hdMallOrder.getOrderSn());
                                    hdFoodOrder.setMember_id(hdMallOrder.getMemberId());
                                    hdFoodOrder.setOrder_status(hdMallOrder.getOrderStatus());
                                    hdFoodOrder.setPaytype(hdMallOrder.getPaytype());
                                    hdFoodOrder.setByway(hdMallOrder.getByway());
                                    // A missing payment id defaults to 1.
                                    if (hdMallOrder.getPaymentId() == null) {
                                        hdFoodOrder.setPayment_id(Long.valueOf(1));
                                    } else {
                                        hdFoodOrder.setPayment_id(hdMallOrder.getPaymentId());
                                    }
                                    hdFoodOrder.setGoods_amount(hdMallOrder.getGoodsAmount());
                                    hdFoodOrder.setOrder_amount(hdMallOrder.getOrderAmount());
                                    // createTime is epoch milliseconds, formatted in GMT+8
                                    // whatever the device zone; for example 0 becomes "1970-01-01
                                    // 08:00:00".
                                    Date date1 = new Date(hdMallOrder.getCreateTime());
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf1.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    hdFoodOrder.setCreate_time(sdf1.format(date1));
                                    // The total item count is copied only when the row has a goods
                                    // list.
                                    if (result.getData().get(i).getMgVoList() != null) {
                                        hdFoodOrder.setNumTotal(hdMallOrder.getNumtotal());
                                    }
                                    // Missing location fields become empty strings, while address
                                    // and purchaser below become a single space.
                                    if (hdMallOrder.getDistrict() == null) {
                                        hdFoodOrder.setDistrict("");
                                    } else {
                                        hdFoodOrder.setDistrict(hdMallOrder.getDistrict());
                                    }
                                    if (hdMallOrder.getProvince() == null) {
                                        hdFoodOrder.setProvince("");
                                    } else {
                                        hdFoodOrder.setProvince(hdMallOrder.getProvince());
                                    }
                                    if (hdMallOrder.getCity() == null) {
                                        hdFoodOrder.setCity("");
                                    } else {
                                        hdFoodOrder.setCity(hdMallOrder.getCity());
                                    }
                                    if (hdMallOrder.getAddress() == null) {
                                        hdFoodOrder.setAddress(" ");
                                    } else {
                                        hdFoodOrder.setAddress(hdMallOrder.getAddress());
                                    }
                                    if (hdMallOrder.getPurchaser() == null) {
                                        hdFoodOrder.setPurchaser(" ");
                                    } else {
                                        hdFoodOrder.setPurchaser(hdMallOrder.getPurchaser());
                                    }
                                    if (hdMallOrder.getPhone() == null) {
                                        hdFoodOrder.setPurchaser_phone("");
                                    } else {
                                        hdFoodOrder.setPurchaser_phone(hdMallOrder.getPhone());
                                    }

                                        orders.setHdFoodOrder(hdFoodOrder);
                                    // One cookbookVoList per goods line, with the mall goods
                                    // mapped onto goods and cookbook beans.
                                    ArrayList<cookbookVoList> cookbookVoLists = new ArrayList<>();

                                    if (result.getData().get(i).getMgVoList() != null) {
                                        Log.v("shopoder", result.getData().get(i).getMgVoList().size() + "");
                                        for (int j = 0; j < result.getData().get(i).getMgVoList().size(); j++) {
                                            cookbookVoList cookbookVoList = new cookbookVoList();
                                            // When mallGoods is null, the entry is still added,
                                            // but with neither goods nor cookbook set.
                                            shopOrder.DataBean.MgVoListBean.MallGoodsBean mallGoods = result.getData().get(i).getMgVoList().get(j).getMallGoods();
                                            if (mallGoods != null) {
                                                goods goods = new goods();
                                                goods.setOrder_id(mallGoods.getId());
                                                goods.setGoods_num(result.getData().get(i).getMgVoList().get(j).getNum());
                                                goods.setGoodsSpec(result.getData().get(i).getMgVoList().get(j).getGoodsSpec());
                                                cookbookVoList.setGoods(goods);
                                                cookbook cookbook = new cookbook();
                                                // With a spec the display name gets it on a second
                                                // line; for example name "Tea" and spec "500g" give
                                                // "Tea\n500g".
                                                if (result.getData().get(i).getMgVoList().get(j).getGoodsSpec() == null) {
                                                    cookbook.setName(mallGoods.getName());
                                                } else {
                                                    cookbook.setName(mallGoods.getName() + "\n" + result.getData().get(i).getMgVoList().get(j).getGoodsSpec());
                                                }
                                                // The line price comes from the platform price, not
                                                // from the goods record.
                                                cookbook.setPrice(result.getData().get(i).getMgVoList().get(j).getPlatformPrice());
                                                if (mallGoods.getPrimaryImage() == null) {
                                                    cookbook.setImgpath("");
                                                } else {
                                                    cookbook.setImgpath(mallGoods.getPrimaryImage());
                                                }
                                                cookbookVoList.setCookbook(cookbook);
                                            }
                                            cookbookVoLists.add(cookbookVoList);
                                        }
                                    }
                                    orders.setCookbookVoList(cookbookVoLists);
                                    // Added to both lists: allOrders backs the adapter, and
                                    // pageOrders only tells whether this page yielded anything.
                                    allOrders.add(orders);
                                    pageOrders.add(orders);
                                }
                            }
                            // A first page creates and binds the adapter; later pages only notify
                            // it.
                            if (page == 1) {
                                if (allOrders.size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                    // The footer is added when the first page maps at least
                                    // pageSize orders; with pageSize 10, 10 orders give 10 > 9 and
                                    // get the footer, 7 orders do not. It is added as not
                                    // selectable, so taps on it are not item clicks.
                                    if (allOrders.size() > pageSize - 1) {
                                        listView.addFooterView(loadMoreView, null, false);
                                    }
                                    // The adapter is rebuilt on every page-1 load, including after
                                    // a refresh.
                                    orderAdapter = new OrderAdapter2(allOrders, Xuanzhedingdanshengchengerweima.this);
                                    listView.setAdapter(orderAdapter);
                                    // Moves to page 2 so the next scroll load asks for the
                                    // following page.
                                    page = page + 1;
                                } else {
                                    listView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The new rows are already in allOrders, so clearing pageOrders
                                // does not affect what the list shows.
                                if (pageOrders.size() > 0) {
                                    pageOrders.clear();
                                    orderAdapter.notifyDataSetChanged();
                                    page = page + 1;
                                } else {
                                    // Reached when every row was skipped; the footer is removed
                                    // only once the list holds more than one page.
                                    if (allOrders.size() > pageSize) {
                                        listView.removeFooterView(loadMoreView);
                                    }
                                }

                            }
                            loadingDialog5.dismiss();
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);

                        loadingDialog5.dismiss();
                    }
                    // Runs after any response, success or not, re-enabling scroll loads.
                    canLoadMore = true;
                }
            });

        } else if (categoryType == 2) {

            // Same flow as the shop branch, mapping food orders with their store-operate costs and
            // cookbook lines.
            ApiClient.findFoodOrderPage(user.getStore_id(), offset, page, pageSize, new ResultCallback<findFoodOrder>() {
                @Override
                public void onResult(findFoodOrder result) {

                    if (result.getStatus() == 1) {
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        if (result.getData() == null || result.getData().size() <= 0) {
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                                loadingDialog5.dismiss();
                            } else {
                                listView.removeFooterView(loadMoreView);
                                loadingDialog5.dismiss();
                            }
                        } else {
                            int len = result.getData().size();

                            for (int i = 0; i < len; i++) {
                                Oders orders = new Oders();
                                // result.getPage() is read for every row, so a successful response
                                // is expected to carry page info.
                                orders.setPrePage(result.getPage().getPrePage());
                                hdFoodOrder hdFoodOrder = new hdFoodOrder();
                                findFoodOrder.DataBean.HdFoodOrderBean hdFoodOrderBean = result.getData().get(i).getHdFoodOrder();
                                // Each row's store-operate object is read without a null check, so
                                // rows are expected to carry it; only its send and package cost
                                // fields may be null, and they become 0.00.
                                hdFoodOrder.setPackageCost(result.getData().get(i).getPackageCost());
                                if (result.getData().get(i).getHdFoodStoreoperate().getOpesendcost() == null) {
                                    hdFoodOrder.setSecdcost(0.00);
                                }else{
                                    hdFoodOrder.setSecdcost(result.getData().get(i).getHdFoodStoreoperate().getOpesendcost());
                                }
                                if (result.getData().get(i).getHdFoodStoreoperate().getOpepackagecost()==null){
                                    hdFoodOrder.setPackcost(0.00);
                                }else{
                                    hdFoodOrder.setPackcost(result.getData().get(i).getHdFoodStoreoperate().getOpepackagecost());
                                }

                                // As in the shop branch, rows without an order bean are skipped
                                // and not added.
                                if (hdFoodOrderBean != null) {
                                    hdFoodOrder.setId(hdFoodOrderBean.getId());
                                    hdFoodOrder.setPaytype(hdFoodOrderBean.getPaytype());
                                    // The takeaway flag fills the same byway field the shop branch
                                    // fills from getByway.
                                    hdFoodOrder.setByway(hdFoodOrderBean.getIsByself());
                                    hdFoodOrder.setAppoint_person(hdFoodOrderBean.getAppointPerson());
                                    hdFoodOrder.setAppoint_room(hdFoodOrderBean.getAppointRoom());
                                    // Appointment time is optional; when null, it is left unset
                                    // instead of formatted.
                                    if (hdFoodOrderBean.getAppointTime() != null) {
                                        Date date = new Date(hdFoodOrderBean.getAppointTime());
                                        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                        hdFoodOrder.setAppoint_time(sdf.format(date));
                                    }
                                    // Same GMT+8 epoch-millisecond formatting as the appointment
                                    // time above.
                                    Date date1 = new Date(hdFoodOrderBean.getCreateTime());
                                    @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    hdFoodOrder.setCreate_time(simpleDateFormat.format(date1));
                                    hdFoodOrder.setOrder_sn(hdFoodOrderBean.getOrderSn());
                                    hdFoodOrder.setOrder_status(hdFoodOrderBean.getOrderStatus());
                                    // A missing payment id defaults to 1, matching the shop
                                    // branch.
                                    if (hdFoodOrderBean.getPaymentId() == null) {
                                        hdFoodOrder.setPayment_id(Long.valueOf(1));

                                    } else {
                                        hdFoodOrder.setPayment_id(hdFoodOrderBean.getPaymentId());
                                    }
                                    hdFoodOrder.setMember_id(hdFoodOrderBean.getMemberId());
                                    hdFoodOrder.setGoods_amount(hdFoodOrderBean.getGoodsAmount());
                                    hdFoodOrder.setOrder_amount(hdFoodOrderBean.getOrderAmount());
                                    hdFoodOrder.setOrder_post(hdFoodOrderBean.getOrderPost());
                                    hdFoodOrder.setNumTotal(hdFoodOrderBean.getNumtotal());
                                    hdFoodOrder.setOrder_type(hdFoodOrderBean.getOrderType());
                                    // A missing logistics amount becomes 0.0.
                                    if (hdFoodOrderBean.getLogisticsAmount() == null) {
                                        hdFoodOrder.setLogistics_amount((double) 0.00);
                                    } else {
                                        hdFoodOrder.setLogistics_amount(hdFoodOrderBean.getLogisticsAmount());
                                    }
                                    // District falls back to a single space, while the other
                                    // address fields fall back to empty strings.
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

                                        orders.setHdFoodOrder(hdFoodOrder);
                                    ArrayList<cookbookVoList> cookbookVoLists = new ArrayList<>();
                                    // The goods half and the cookbook half of each entry are
                                    // mapped independently; a null half is left unset, but the
                                    // entry is still added.
                                    if (result.getData().get(i).getCookbookVoList() != null) {
                                        for (int j = 0; j < result.getData().get(i).getCookbookVoList().size(); j++) {
                                            cookbookVoList cookbookVoList = new cookbookVoList();
                                            findFoodOrder.DataBean.CookbookVoListBean.GoodsBean goodsBean = result.getData().get(i).getCookbookVoList().get(j).getGoods();
                                            findFoodOrder.DataBean.CookbookVoListBean.CookbookBean cookbookBean = result.getData().get(i).getCookbookVoList().get(j).getCookbook();
                                            if (goodsBean != null) {
                                                goods goods = new goods();
                                                goods.setOrder_id(goodsBean.getOrderId());
                                                goods.setGoods_num(goodsBean.getGoodsNum());
                                               goods.setIs_evaluation(goodsBean.getIsEvaluation());
                                                goods.setGoodsSpec(goodsBean.getGoodsSpec());
                                                goods.setRefund_status(goodsBean.getRefundStatus());
                                                goods.setComment_status(goodsBean.getCommentStatus());
                                                goods.setPrice(goodsBean.getPrice());
                                                cookbookVoList.setGoods(goods);

                                            }
                                            if (cookbookBean != null) {
                                                cookbook cookbook = new cookbook();
                                                cookbook.setName(cookbookBean.getName());
                                                cookbook.setCuisine(cookbookBean.getCuisine());
                                                cookbook.setMainIng(cookbookBean.getMaining());
                                                cookbook.setMakeMethod(cookbookBean.getMakemethod());
                                                cookbook.setAccessories(cookbookBean.getAccessories());
                                                cookbook.setPrice(cookbookBean.getPrice());
                                                cookbook.setStatus(cookbookBean.getStatus());
                                                cookbook.setIsOutShop(cookbookBean.getIsoutshop());
                                                cookbook.setSort(cookbookBean.getSort());
                                                cookbook.setBelongType(cookbookBean.getBelongtype());
                                                cookbook.setIspack(cookbookBean.getIspackagecost());
                                                // A missing image path becomes two spaces rather
                                                // than null.
                                                if (cookbookBean.getImgpath() == null) {
                                                    cookbook.setImgpath("  ");
                                                } else {
                                                    cookbook.setImgpath(cookbookBean.getImgpath());
                                                }
                                                cookbookVoList.setCookbook(cookbook);

                                            }


                                            cookbookVoLists.add(cookbookVoList);

                                        }

                                    }
                                    orders.setCookbookVoList(cookbookVoLists);
                                    allOrders.add(orders);
                                    pageOrders.add(orders);
                                }

                            }

                            // Same footer, adapter and page handling as in the shop branch.
                            if (page == 1) {
                                if (allOrders.size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    noDataView.setVisibility(View.GONE);
                                    if (allOrders.size() > pageSize - 1) {
                                        listView.addFooterView(loadMoreView, null, false);
                                    }
                                    orderAdapter = new OrderAdapter2(allOrders, Xuanzhedingdanshengchengerweima.this);
                                    listView.setAdapter(orderAdapter);
                                    page = page + 1;
                                } else {
                                    listView.setVisibility(View.GONE);
                                    noDataView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (pageOrders.size() > 0) {
                                    pageOrders.clear();
                                    orderAdapter.notifyDataSetChanged();
                                    page = page + 1;
                                } else {
                                    if (allOrders.size() > pageSize) {
                                        listView.removeFooterView(loadMoreView);
                                    }
                                }

                            }
                            loadingDialog5.dismiss();
                        }
                    } else {
                        // A non-success status hides the list and shows the no-data image, even
                        // after earlier pages loaded.
                        listView.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        loadingDialog5.dismiss();
                    }
                    canLoadMore = true;
                }
            });

        }
    }

    /**
     * Binds the header, list, refresh layout and footer, and registers this activity as click,
     * item-click, scroll and refresh listener.
     */
    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_index_datas);
        //设置刷新时动画的颜色，可以设置4个
        swipeRefreshLayout.setColorSchemeResources(R.color.green_commercial_title, R.color.orange, R.color.red, R.color.gray);
        swipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // With scaling on, the refresh spinner's resting position is 100 px.
        swipeRefreshLayout.setProgressViewEndTarget(true, 100);
        swipeRefreshLayout.setOnRefreshListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_head_name);
        rightImageView = (ImageView) findViewById(R.id.tv_head_right);
        // Inflated without a parent; loadOrders attaches and removes it as a list footer.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.widget_loadmore, null);
        rightImageView.setOnClickListener(this);
        tvTitle.setText("选择订单");
        // Both the back button and the right header image route to onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        noDataView = (ImageView) findViewById(R.id.tv_nodata);
        listView = (ListView) findViewById(R.id.lv_xuanzhedindan);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(this);


    }


    /**
     * The back button closes this screen; the right header image opens Sousuodingdingdan.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_head_right:
                Intent intent = new Intent(this, Sousuodingdingdan.class);
                this.startActivity(intent);
                break;
        }
    }

    /**
     * Opens ShengchengQR for the tapped order, passing its amount, order number and id as string
     * extras.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the list's own adapter, which lines up with position even when the
        // footer is present.
        Oders orders = (Oders) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, ShengchengQR.class);
        // order_amount is converted with toString, so the tapped order must have an amount.
        String zongjia = orders.getHdFoodOrder().getOrder_amount().toString();
        String transid = orders.getHdFoodOrder().getOrder_sn();
        Long aLong = orders.getHdFoodOrder().getId();
        intent.putExtra("zongjia", zongjia);
        intent.putExtra("transid", transid);
        // Concatenating with "" turns the Long into text; a null id becomes "null".
        intent.putExtra("id", aLong + "");
        this.startActivity(intent);
    }

    /**
     * Handles MSG_REFRESH on the main thread by reloading from page 1.
     */
    @SuppressLint("HandlerLeak")
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    // The footer is removed first so the page-1 load can add it again without a
                    // second copy.
                    listView.removeFooterView(loadMoreView);
                    page = 1;
                    allOrders.clear();
                    loadOrders();
                    // The swipe spinner stops at once while the request is still pending; the
                    // loading dialog shown for page 1 covers the wait instead.
                    swipeRefreshLayout.setRefreshing(false);
                    break;
            }
        }
    };


    /**
     * Posts the refresh to the handler, so the reset runs on a later pass of the main thread's
     * message queue.
     */
    @Override
    public void onRefresh() {
        refreshHandler.sendEmptyMessage(MSG_REFRESH);
    }

    /**
     * Starts the next page when scrolling stops with the last row visible and no load pending.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (canLoadMore) {
            switch (scrollState) {
                // 当不滚动时
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 判断滚动到底部
                    if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
                        Log.v("listdebug", "执行");
                        // Cleared before the request so further idle events at the bottom do
                        // nothing until the callback sets it back.
                        canLoadMore = false;
                        loadOrders();
                    }
                    break;

                default:
                    break;
            }
        }

    }

    /**
     * Left empty; only scroll-state changes drive paging.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {


    }


}
