/*
 * Searches a store's orders by buyer phone number, lists them, and opens a QR screen for a tapped
 * order. A valid number typed into the search box resets paging and calls searchOrders, which
 * picks the shop-order or food-order API from the logged-in user's category type. Each callback
 * turns its response beans into shared Oders, hdFoodOrder and cookbookVoList beans, appends them
 * to allOrders, and on the first page binds an OrderAdapter2 over that list. The fields page,
 * allOrders, pageOrders, adapter and the load-more footer are shared between the click handler and
 * both callbacks.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderAdapter2;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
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
import com.hd.hdapplzg.utils.PhoneUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;

public class Sousuodingdingdan extends NewBaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{

    /**
     * Stays null until the first page of a search returns orders, which is why searchOrders checks
     * it before notifying.
     */
    private OrderAdapter2 adapter;
    private JSONArray jsonArray;
    private EditText etSearch;
    private String phone;
    private Button btnSearch;
    /**
     * One-based page number sent with the next request; each new search sets it to 1, and it goes
     * up by one after each page that yields orders.
     */
    private int page = 1;
    /**
     * Footer inflated once in initView; a first page holding at least pageSize orders attaches it,
     * and an exhausted or empty later page detaches it.
     */
    private LinearLayout loadMoreView;
    private TextView tipView;
    private Order order;
    private TextView emptyView;
    private ArrayList<Order> orders = new ArrayList<>();
    /**
     * Orders gathered across all pages of the current search; the adapter is built over this list,
     * and a new search clears it.
     */
    private ArrayList<Oders> allOrders = new ArrayList<>();
    private ListView listView;
    /**
     * Holds only the orders from the most recent response; each successful callback replaces it,
     * and the page-1 and later-page branches test its size.
     */
    private ArrayList<Oders> pageOrders;
    private LoadingDialog loadingDialog4;

    /**
     * Sent as the page size with every request, and also the threshold for showing the load-more
     * footer.
     */
    private int pageSize = 10;
    /**
     * Never reassigned here, so every request sends 0.
     */
    private int offset = 0;
    private AppContext appContext3;
    private User user3;
    /**
     * Selects the API in searchOrders: 1 calls shopOrderSearch, 2 calls findFoodOrderByKeyword.
     */
    private Integer categoryType;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sousuodingdingdan);

        // The login user is read once here, and its category type is cached, so later searches use
        // the values from creation time. The user is dereferenced without a check, so someone must
        // be logged in.
        appContext3 = (AppContext) getApplicationContext();
        user3 = appContext3.getLoginUser();
        categoryType = user3.getCategory_type();

        loadingDialog4 = new LoadingDialog(Sousuodingdingdan.this);

        initView();
    }

    private void initView() {

        // Inflated with no parent; it is attached only through addFooterView once a large enough
        // first page arrives.
        loadMoreView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.widget_loadmore, null);
        etSearch = (EditText) this.findViewById(R.id.et_shangpin_intent_sousuo);
        btnSearch = (Button) findViewById(R.id.btn_shangpin_sousuo);
        btnSearch.setOnClickListener(this);

        findViewById(R.id.iv_cpmmercial_goodsmanage_back).setOnClickListener(this);
        emptyView = (TextView) findViewById(R.id.tv_nodata);
        listView = (ListView) findViewById(R.id.lv_sousuodingdan);
        listView.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cpmmercial_goodsmanage_back:
                orders.clear();
                finish();
                break;
            case R.id.btn_shangpin_sousuo:
                // Surrounding spaces are trimmed, so input made only of spaces counts as empty and
                // gets the "enter a phone number" toast.
                phone = etSearch.getText().toString().trim();
                if (phone.equals("")) {
                    Toast.makeText(Sousuodingdingdan.this, "请输入手机号码", Toast.LENGTH_SHORT).show();
                } else {
                    // A search runs only for text that PhoneUtils accepts as a phone number;
                    // anything else gets a toast asking for a correct number.
                    boolean phoneNum = PhoneUtils.isPhoneNumber(phone);
                    if (phoneNum) {
                        // Each new search starts again from page one with an empty list and no
                        // load-more footer.
                        page = 1;
                        allOrders.clear();
                        // Removing the footer before searching stops repeated searches from
                        // stacking several footers, because each successful first page may add
                        // one.
                        listView.removeFooterView(loadMoreView);
                        searchOrders(phone);
                    } else {
                        Toast.makeText(Sousuodingdingdan.this, "输入正确的手机号", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item through the ListView's own adapter, not the field, so positions stay
        // aligned while a footer is attached; the footer was added as not selectable, so a tap on
        // it never reaches here.
        Oders model = (((Oders) parent.getAdapter().getItem(position)));

        Intent intent = new Intent(this, ShengchengQR.class);

        // The order amount is read with toString, so it must be non-null for the tapped order; the
        // id is joined to an empty string, so a null id arrives as the text "null".
        String zongjia = model.getHdFoodOrder().getOrder_amount().toString();
        String transid = model.getHdFoodOrder().getOrder_sn();
        Long id1 = model.getHdFoodOrder().getId();

        intent.putExtra("zongjia", zongjia);
        intent.putExtra("transid", transid);
        intent.putExtra("id", id1 + "");

        startActivity(intent);

    }

    @Override
    public void onBackPressed() {
        // Back and the on-screen back button both clear the orders list before leaving.
        orders.clear();
        super.onBackPressed();
    }


    /**
     * Sends one page request for the given phone number and fills the list from the callback. The
     * request uses the current page, pageSize and offset, so the caller sets page first. A
     * categoryType other than 1 or 2 sends no request.
     */
    private void searchOrders(String telephone) {

         // Logs the store id sent with the request, under the "devtag" tag.
         Log.v("devtag",user3.getStore_id() +"");

        // After onClick has cleared allOrders, this refresh empties the visible list while the new
        // request is in flight.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The blocking loading dialog appears only for a first-page request; every outcome path in
        // both callbacks dismisses it.
        if (page == 1) {
            loadingDialog4.show();
        }
        if(categoryType==1){

            // Shop orders: the argument order is store id, page, pageSize, offset, phone. The food
            // request uses a different order.
            ApiClient.shopOrderSearch(user3.getStore_id(), page,pageSize , offset, telephone, new ResultCallback<shopOrder>() {
                @Override
                public void onResult(shopOrder response) {

                    // A status of 1 is treated as success; any other status hides the list, shows
                    // the empty view and dismisses the dialog, whatever the page.
                    if (response.getStatus() == 1) {
                        // A fresh list per response, so pageOrders counts only the orders this
                        // response added.
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        if (response.getData() != null && response.getData().size() > 0) {
                            for (int i = 0; i < response.getData().size(); i++) {

                                Oders oders = new Oders();
                                hdFoodOrder order = new hdFoodOrder();
                                shopOrder.DataBean.HdMallOrderBean hdMallOrder = response.getData().get(i).getHdMallOrder();
                                // A missing delivery cost becomes 0.0, so the stored cost is never
                                // null.
                                if (response.getData().get(i).getSendcost() == null) {
                                    order.setSecdcost(0.0);
                                } else {
                                    order.setSecdcost(response.getData().get(i).getSendcost());
                                }

                                // An entry whose mall order is null is skipped entirely: it is
                                // added to neither allOrders nor pageOrders.
                                if (hdMallOrder != null) {
                                    order.setId(hdMallOrder.getId());
                                    order.setOrder_sn(hdMallOrder.getOrderSn());
                                    order.setMember_id(hdMallOrder.getMemberId());
                                    order.setOrder_status(hdMallOrder.getOrderStatus());
                                    order.setPaytype(hdMallOrder.getPaytype());
                                    order.setByway(hdMallOrder.getByway());
                                    // A missing payment id defaults to 1.
                                    if (hdMallOrder.getPaymentId() == null) {
                                        order.setPayment_id(1L);
                                    } else {
                                        order.setPayment_id(hdMallOrder.getPaymentId());
                                    }
                                    order.setGoods_amount(hdMallOrder.getGoodsAmount());
                                    order.setOrder_amount(hdMallOrder.getOrderAmount());
                                    // createTime is taken as epoch milliseconds and printed in
                                    // GMT+8 whatever the device zone; for example, 0 becomes
                                    // "1970-01-01 08:00:00". A null createTime would throw here.
                                    Date date = new Date(hdMallOrder.getCreateTime().longValue());
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    String times = sdf.format(date);
                                    order.setCreate_time(times);

                                    // The item total is copied only when the entry carries a goods
                                    // list, so it stays unset for entries without one.
                                    if (response.getData().get(i).getMgVoList() != null) {
                                        order.setNumTotal(hdMallOrder.getNumtotal());
                                    }


                                    // Missing district, province, city and phone become empty
                                    // strings, but address and purchaser below become a single
                                    // space.
                                    if (hdMallOrder.getDistrict() == null) {
                                        order.setDistrict("");
                                    } else {
                                        order.setDistrict(hdMallOrder.getDistrict());
                                    }

                                    if (hdMallOrder.getProvince() == null) {
                                        order.setProvince("");
                                    } else {
                                        order.setProvince(hdMallOrder.getProvince());
                                    }


                                    if (hdMallOrder.getCity() == null) {
                                        order.setCity("");
                                    } else {
                                        order.setCity(hdMallOrder.getCity());
                                    }


                                    if (hdMallOrder.getAddress() == null) {
                                        order.setAddress(" ");
                                    } else {
                                        order.setAddress(hdMallOrder.getAddress());
                                    }


                                    if (hdMallOrder.getPurchaser() == null) {
                                        order.setPurchaser(" ");
                                    } else {
                                        order.setPurchaser(hdMallOrder.getPurchaser());
                                    }


                                    if (hdMallOrder.getPhone() == null) {
                                        order.setPurchaser_phone("");
                                    } else {
                                        order.setPurchaser_phone(hdMallOrder.getPhone());
                                    }


                                    oders.setHdFoodOrder(order);

                                    // Each goods entry becomes one cookbookVoList in the same
                                    // order as the response list.
                                    ArrayList<cookbookVoList> cookbookVoLists = new ArrayList<cookbookVoList>();

                                    if (response.getData().get(i).getMgVoList() != null) {
                                        Log.v("shopoder",response.getData().get(i).getMgVoList().size()+"");
                                        for (int m = 0; m < response.getData().get(i).getMgVoList().size(); m++) {
                                            cookbookVoList cookbookVo = new   cookbookVoList();
                                            shopOrder.DataBean.MgVoListBean.MallGoodsBean mallGoods = response.getData().get(i).getMgVoList().get(m).getMallGoods();
                                           // With no mall goods, the empty cookbookVoList is still
                                           // added, so the item count always matches the response
                                           // list.
                                           if(mallGoods!=null){

                                               goods mgVoGoods = new goods();
                                               // The goods id from the mall goods is stored in the
                                               // goods bean's order_id field.
                                               mgVoGoods.setOrder_id(mallGoods.getId());
                                               mgVoGoods.setGoods_num(response.getData().get(i).getMgVoList().get(m).getNum());
                                               mgVoGoods.setGoodsSpec(response.getData().get(i).getMgVoList().get(m).getGoodsSpec());

                                               cookbookVo.setGoods(mgVoGoods);

                                               cookbook cook = new cookbook();
                                               // With a spec, the display name becomes the goods
                                               // name, a newline, then the spec, for example
                                               // "Tea\n500ml".
                                               if(response.getData().get(i).getMgVoList().get(m).getGoodsSpec()==null){
                                                   cook.setName(mallGoods.getName());
                                               }else{
                                                   cook.setName(mallGoods.getName()+"\n"+response.getData().get(i).getMgVoList().get(m).getGoodsSpec());
                                               }

                                               // The price comes from the entry's platform price,
                                               // not from the mall goods bean.
                                               cook.setPrice(response.getData().get(i).getMgVoList().get(m).getPlatformPrice());

                                               if (mallGoods.getPrimaryImage() == null) {
                                                   cook.setImgpath("");
                                               } else {
                                                   cook.setImgpath(mallGoods.getPrimaryImage());
                                               }

                                               cookbookVo.setCookbook(cook);
                                           }

                                            cookbookVoLists.add(cookbookVo);
                                        }

                                    }

                                    oders.setCookbookVoList(cookbookVoLists);
                                      allOrders.add(oders);
                                      pageOrders.add(oders);
                                }

                        }

                            // The first page either binds a new adapter over allOrders or, if no
                            // entry survived the null checks, shows the empty view.
                            if (page == 1) {
                                if (allOrders.size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                    // The footer is added only when the first page is full: with
                                    // pageSize 10, a first page of 10 or more orders adds it and 9
                                    // does not.
                                    if (allOrders.size() > pageSize - 1) {
                                        // The footer is added before setAdapter, as older ListView
                                        // versions require footers to be added before an adapter
                                        // is set.
                                        listView.addFooterView(loadMoreView, null, false);
                                    }
                                    adapter = new OrderAdapter2(allOrders, Sousuodingdingdan.this);
                                    listView.setAdapter(adapter);
                                    // Moving to page 2 happens only when the first page produced
                                    // orders, so an empty result keeps the search on page 1.
                                    page++;
                                } else {
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else if (pageOrders.size() > 0) {
                                pageOrders.clear();

                                adapter.notifyDataSetChanged();
                                page++;
                            } else {
                                // A later page with no usable orders removes the footer only when
                                // more than pageSize orders are already listed.
                                if (allOrders.size() > pageSize) {
                                    listView.removeFooterView(loadMoreView);
                                }
                            }
                            loadingDialog4.dismiss();
                        } else {
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                loadingDialog4.dismiss();
                            } else {
                                listView.removeFooterView(loadMoreView);
                                loadingDialog4.dismiss();
                            }

                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                        loadingDialog4.dismiss();
                    }
                }

            });

        }

        else if(categoryType==2){

            // Food orders: the argument order is store id, offset, page, pageSize, phone. The shop
            // request uses a different order.
            ApiClient.findFoodOrderByKeyword(user3.getStore_id(), offset, page, pageSize,telephone, new ResultCallback<findFoodOrder>() {
                @Override
                public void onResult(findFoodOrder response) {

                    if (response.getStatus() == 1) {
                        pageOrders = new ArrayList<Oders>();
                        pageOrders.clear();
                        if (response.getData() != null && response.getData().size() > 0) {
                            for (int i = 0; i < response.getData().size(); i++) {
                                Oders oders = new Oders();
                                // Each order carries the previous-page number from the response's
                                // paging block, so that block must be present whenever data is.
                                oders.setPrePage(response.getPage().getPrePage());
                                hdFoodOrder order = new hdFoodOrder();

                                findFoodOrder.DataBean.HdFoodOrderBean foodOrder = response.getData().get(i).getHdFoodOrder();
                                 // The store-operation block is read here without a check, so
                                 // every entry must carry it. Null delivery and packaging costs
                                 // become 0.0.
                                 order.setPackageCost(response.getData().get(i).getPackageCost());
                                if (response.getData().get(i).getHdFoodStoreoperate().getOpesendcost()== null) {
                                    order.setSecdcost(0.0);
                                } else {
                                    order.setSecdcost(response.getData().get(i).getHdFoodStoreoperate().getOpesendcost());
                                }


                                if (response.getData().get(i).getHdFoodStoreoperate().getOpepackagecost()== null) {
                                    order.setPackcost(0.0);
                                } else {
                                    order.setPackcost(response.getData().get(i).getHdFoodStoreoperate().getOpepackagecost());
                                }

                                // An entry whose food order is null is skipped, adding nothing to
                                // either list.
                                if (foodOrder != null) {
                                    order.setId(foodOrder.getId());
                                    order.setPaytype(foodOrder.getPaytype());
                                    // The food order's self-pickup flag fills the same byway field
                                    // that shop orders fill from their byway value.
                                    order.setByway(foodOrder.getIsByself());
                                    order.setAppoint_person(foodOrder.getAppointPerson());
                                    order.setAppoint_room(foodOrder.getAppointRoom());
                                    // The appointment time is optional; when absent, appoint_time
                                    // stays unset, while createTime below is read without a check.
                                    if(foodOrder.getAppointTime()!=null){
                                        Date date0 = new Date(foodOrder.getAppointTime().longValue());
                                        SimpleDateFormat sdf0 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        sdf0.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                        String times = sdf0.format(date0);
                                        order.setAppoint_time(times);
                                    }

                                    // Formatted like the shop path: epoch milliseconds printed in
                                    // GMT+8 as "yyyy-MM-dd HH:mm:ss".
                                    Date date = new Date(foodOrder.getCreateTime().longValue());
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                                    String times = sdf.format(date);
                                    order.setCreate_time(times);
                                    order.setOrder_sn(foodOrder.getOrderSn());
                                    order.setOrder_status(foodOrder.getOrderStatus());

                                    if (foodOrder.getPaymentId() == null) {
                                        order.setPayment_id(1L);
                                    } else {
                                        order.setPayment_id(foodOrder.getPaymentId());
                                    }
                                    order.setMember_id(foodOrder.getMemberId());
                                    order.setGoods_amount(foodOrder.getGoodsAmount());
                                    order.setOrder_amount(foodOrder.getOrderAmount());
                                    order.setOrder_post(foodOrder.getOrderPost());
                                    order.setNumTotal(foodOrder.getNumtotal());

                                    order.setOrder_type(foodOrder.getOrderType());
                                    // A missing logistics amount becomes 0.0, and a missing
                                    // payment id above becomes 1.
                                    if (foodOrder.getLogisticsAmount() == null) {
                                        order.setLogistics_amount(0.0);
                                    } else {
                                        order.setLogistics_amount(foodOrder.getLogisticsAmount());
                                    }
                                    // Here a missing district becomes a single space, while
                                    // province, city, address, purchaser and phone become empty
                                    // strings.
                                    if (foodOrder.getDistrict() == null) {
                                        order.setDistrict(" ");
                                    } else {
                                        order.setDistrict(foodOrder.getDistrict());
                                    }

                                    if (foodOrder.getProvince() == null) {
                                        order.setProvince("");
                                    } else {
                                        order.setProvince(foodOrder.getProvince());
                                    }


                                    if (foodOrder.getCity() == null) {
                                        order.setCity("");
                                    } else {
                                        order.setCity(foodOrder.getCity());
                                    }


                                    if (foodOrder.getAddress() == null) {
                                        order.setAddress("");
                                    } else {
                                        order.setAddress(foodOrder.getAddress());
                                    }


                                    if (foodOrder.getPurchaser() == null) {
                                        order.setPurchaser("");
                                    } else {
                                        order.setPurchaser(foodOrder.getPurchaser());
                                    }


                                    if (foodOrder.getPurchaserPhone() == null) {
                                        order.setPurchaser_phone("");
                                    } else {
                                        order.setPurchaser_phone(foodOrder.getPurchaserPhone());
                                    }




                                    oders.setHdFoodOrder(order);

                                    ArrayList<cookbookVoList> cookbookVoLists = new ArrayList<cookbookVoList>();

                                    // Each cookbook entry becomes one cookbookVoList; its goods
                                    // and cookbook halves are filled independently, so either may
                                    // be left unset.
                                    if (response.getData().get(i).getCookbookVoList() != null) {

                                        for (int m = 0; m < response.getData().get(i).getCookbookVoList().size(); m++) {
                                            cookbookVoList cookbookVo = new cookbookVoList();
                                            findFoodOrder.DataBean.CookbookVoListBean.GoodsBean mgVoGoods = response.getData().get(i).getCookbookVoList().get(m).getGoods();
                                            findFoodOrder.DataBean.CookbookVoListBean.CookbookBean cookbook1 = response.getData().get(i).getCookbookVoList().get(m).getCookbook();

                                            if (mgVoGoods != null) {
                                                goods goods = new goods();
                                                goods.setOrder_id(mgVoGoods.getOrderId());
                                                goods.setGoods_num(mgVoGoods.getGoodsNum());
                                                goods.setIs_evaluation(mgVoGoods.getIsEvaluation());
                                                goods.setGoodsSpec(mgVoGoods.getGoodsSpec());
                                                goods.setRefund_status(mgVoGoods.getRefundStatus());
                                                goods.setComment_status(mgVoGoods.getCommentStatus());
                                                goods.setPrice(mgVoGoods.getPrice());
                                                cookbookVo.setGoods(goods);
                                            }

                                            if (cookbook1 != null) {
                                                cookbook cookbook = new cookbook();
                                                cookbook.setName(cookbook1.getName());
                                                cookbook.setCuisine(cookbook1.getCuisine());
                                                cookbook.setMainIng(cookbook1.getMaining());
                                                cookbook.setMakeMethod(cookbook1.getMakemethod());
                                                cookbook.setAccessories(cookbook1.getAccessories());
                                                cookbook.setPrice(cookbook1.getPrice());
                                                cookbook.setStatus(cookbook1.getStatus());
                                                cookbook.setIsOutShop(cookbook1.getIsoutshop());
                                                cookbook.setSort(cookbook1.getSort());
                                                cookbook.setBelongType(cookbook1.getBelongtype());
                                                cookbook.setIspack(cookbook1.getIspackagecost());

                                                // A missing image path becomes two spaces rather
                                                // than an empty string.
                                                if (cookbook1.getImgpath() == null) {
                                                    cookbook.setImgpath("  ");
                                                } else {
                                                    cookbook.setImgpath(cookbook1.getImgpath());
                                                }
                                                cookbookVo.setCookbook(cookbook);
                                            }

                                            cookbookVoLists.add(cookbookVo);
                                        }

                                    }

                                    oders.setCookbookVoList(cookbookVoLists);

                                    allOrders.add(oders);

                                    pageOrders.add(oders);
                                }

                            }

                            // Updates the list with the same rules as the shop callback: footer at
                            // pageSize or more on page 1, refresh on later non-empty pages, and
                            // footer removal when a later page is empty.
                            if (page == 1) {
                                if (allOrders.size() > 0) {
                                    listView.setVisibility(View.VISIBLE);
                                    emptyView.setVisibility(View.GONE);
                                   if (allOrders.size() > pageSize - 1) {
                                        listView.addFooterView(loadMoreView, null, false);
                                    }
                                    adapter = new OrderAdapter2(allOrders, Sousuodingdingdan.this);
                                    listView.setAdapter(adapter);
                                    page++;
                                } else {
                                    listView.setVisibility(View.GONE);
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                            } else if (pageOrders.size() > 0) {
                                pageOrders.clear();

                                adapter.notifyDataSetChanged();
                                page++;
                            } else {
                                if (allOrders.size() > pageSize ) {
                                    listView.removeFooterView(loadMoreView);
                                }
                            }
                            loadingDialog4.dismiss();
                        } else {
                            // With no data, page 1 shows the empty view and a later page removes
                            // the footer; both dismiss the dialog.
                            if (page == 1) {
                                listView.setVisibility(View.GONE);
                                emptyView.setVisibility(View.VISIBLE);
                                loadingDialog4.dismiss();
                            } else {
                                listView.removeFooterView(loadMoreView);
                                loadingDialog4.dismiss();
                            }
                        }
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);

                        loadingDialog4.dismiss();
                    }

                }
            });


        }

    }
}
