/*
 * Shows a shop's goods in a fragment with two lists: categories on the left and the paged goods of
 * the selected category on the right. onCreateView reads the shop id from the activity's intent
 * and calls loadStyles. Its response fills styles, sets the category adapter, takes the first
 * category and calls loadGoods. Clicking a category resets page to 1 and reloads, and stopping a
 * scroll at the last row requests the next page. page and loading drive the paging. Page 1 clears
 * goods and shows a progress dialog, and a page that returns rows advances page. loading is true
 * while a request is pending, and the scroll listener checks it so it does not start another
 * request.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.GoodStyleAdapter2;
import com.hd.hdapplzg.adapter.GoodsAdapter2;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.GoodOfShopping;
import com.hd.hdapplzg.domain.GoodStyle;
import com.hd.hdapplzg.domain.Goods;
import com.hd.hdapplzg.domain.OrderOutShopCarMenu;
import com.hd.hdapplzg.domain.ShopForNewAdapter;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShoppingMallShopGoodsFragement extends Fragment implements AbsListView.OnScrollListener{

    /**
     * Comes from the intent's int extra. It is 0 when the extra is missing.
     */
    private Long shopId;//分类所在的店铺id
    private ListView styleListView; //商品分类的listview
    private GoodStyleAdapter2 styleAdapter = null;
    /**
     * Filled by loadStyles in response order. The category click handler maps a list position to
     * an id through this same list.
     */
    private List<GoodStyle> styles = new ArrayList<GoodStyle>(); //全部分类
    GoodStyle defaultStyle = new GoodStyle("第一级");

    // 商品列表
    private ListView goodsListView;
    private GoodsAdapter2 goodsAdapter = null;
    /**
     * Backs goodsAdapter. It is cleared when page 1 loads and added to by every page after that,
     * so the adapter is built once and only notified later.
     */
    private List<GoodOfShopping> goods = new ArrayList<GoodOfShopping>();
    Goods defaultGoods = new Goods(R.mipmap.kebi, "尖椒", "15");
    /**
     * The next page to request. It starts at 1 and moves forward only after a page has returned
     * rows.
     */
    private int page = 1;
    /**
     * The category that scroll paging keeps loading. A category click and the first category
     * loaded by loadStyles both set it.
     */
    private int styleId;
    /** True while a goods request is in flight. */
    private boolean loading = false;


    /** 加载框 */
    private ProgressDialog progressDialog;

    /** 店铺 */
    private ShopForNewAdapter shop;
    private AppContext appContext;
    private User user;


    /**
     * Static, so this list outlives the fragment and every instance shares it.
     */
    public static List<OrderOutShopCarMenu> carMenus = new ArrayList<OrderOutShopCarMenu>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final  View view = inflater.inflate(R.layout.shoppingmall_shop_goods, null);

        styleListView = (ListView) view.findViewById(R.id.all_goods_style); //品类listview实例
        goodsListView = (ListView) view.findViewById(R.id.all_goods_xiangxi); //商品列表listview实例

        goodsListView.setOnScrollListener(this);  //滑到底部时加载下一页

        // 店铺id：GoodsDetailsActivity 进入店铺时放在 "shopid" 里
        shopId = (long) getActivity().getIntent().getIntExtra("shopid", 0);
        /** 加载品类信息 */
        loadStyles();

        //listview的分类item点击事件
        styleListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Records the highlight first. notifyDataSetInvalidated then makes the list redraw
                // its rows with the new selection.
                styleAdapter.setSelectedPosition(position);
                styleAdapter.notifyDataSetInvalidated();

                // The position matches an index in styles because the adapter was built from the
                // same list.
                styleId = styles.get(position).getId();


                page = 1;//清空数据，从头开始加载
                // Because page is 1, loadGoods clears the goods and shows the progress dialog
                // before it requests the first page.
                loadGoods(styleId);
            }
        });


        //商品列表的item点击事件
        goodsListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });


        return view;
    }

    /**
     * 加载分类信息
     */
    private void loadStyles() {

        // The same shared Volley queue that the goods requests use.
        RequestQueue requestQueue = VolleyManager.getInstance(getActivity()).getRequestQueue();

        // 发送post请求， 参数格式shopId:shopId
        JSONObject object = new JSONObject();
        try {
            // The boxed Long is written as a JSON number, e.g. {"shopId":3}.
            object.put("shopId", shopId);

        } catch (Exception e) {
            e.printStackTrace();
        }

        String jsonString = object.toString();

        // The JSON text is URL-encoded and sent as the query string of the POST.
        String url = Common.findShopMallTotal()
                + URLEncoder.encode(object.toString());

        Request request = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        //分类部分
                        if (response != null && response.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                System.out.println(response);
                                int id = object.getInt("code");

                                if (id == 0) {
                                    JSONArray jsonArray = object.getJSONArray("data");
                                    // An empty array adds nothing. The styles.size() check below
                                    // then sets no adapter and loads no goods.
                                    if (jsonArray.length() > 0) {
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                                            GoodStyle goodStyle = new GoodStyle();

                                            goodStyle.setId(jsonObject.getInt("id"));
                                            goodStyle.setShopid(jsonObject.getInt("shopid"));
                                            // A missing name is stored as an empty string.
                                            if (jsonObject.getString("name") != null && jsonObject.getString("name") != "") {
                                                goodStyle.setName(jsonObject.getString("name"));
                                            } else {
                                                goodStyle.setName("");
                                            }

                                            if (jsonObject.getString("createtime") != null && jsonObject.getString("createtime") != "") {
                                                goodStyle.setCreatetime(jsonObject.getString("createtime"));
                                            } else {
                                                goodStyle.setCreatetime("");
                                            }

                                            if (jsonObject.getString("updatetime") != null && jsonObject.getString("updatetime") != "") {
                                                goodStyle.setUpdatetime(jsonObject.getString("updatetime"));
                                            } else {
                                                goodStyle.setUpdatetime("");
                                            }

                                            // getBoolean throws if "deleted" is missing or not
                                            // boolean. The catch then skips the adapter setup
                                            // below, even though the earlier categories were
                                            // already added.
                                            goodStyle.setDeleted(jsonObject.getBoolean("deleted"));

                                            styles.add(goodStyle);
                                        }

                                    }

                                    // Sets the adapter only when there is at least one category,
                                    // and then loads the goods of the first one.
                                    if (styles.size() > 0) {
                                        styleAdapter = new GoodStyleAdapter2(styles,
                                                getActivity());

                                        styleListView.setAdapter(styleAdapter);
                                        styleId = styles.get(0).getId();
                                        loadGoods(styleId);
                                    }
                                } else {
                                    // A non-zero code is only printed, and the category list stays
                                    // empty.
                                    System.out.println("id为空");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("OrderIndexActivity,"+error.getLocalizedMessage());
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), "服务器忙,请重试", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        requestQueue.add(request);
    }

    /**
     * 加载商品信息
     */
    private void loadGoods(int totalId) {
        // A page-1 load is a fresh list: it clears the old goods and shows the dialog. Later pages
        // only add to the list.
        if (page == 1) {
            //第一段加载时，显示加载框
            progressDialog = ProgressDialog.show(getActivity(),
                    "提示", "请稍后…", false, true);
            goods.clear();//清空商品信息
            // Tells the adapter at once so the list drops the old rows before the new ones arrive.
            if (goodsAdapter != null) goodsAdapter.notifyDataSetChanged();
        }

        RequestQueue requestQueue = VolleyManager.getInstance(getActivity()).getRequestQueue();

        // 发送post请求， 参数格式shopId:shopId,shopTotalId:shopTotalId,shopTwoId:shopTwoId,shopThreeId:shopThreeId，页码拼在url上
        JSONObject object = new JSONObject();
        try {
            object.put("shopId", shopId);
            object.put("shopTotalId", totalId);
            // This fragment always asks for the first-level category only, so the second- and
            // third-level ids are 0.
            object.put("shopTwoId", 0);
            object.put("shopThreeId", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The JSON text and the page are appended to the URL. For example, shop 3, category 7,
        // page 2 gives the JSON text followed by "&page=2".
        String url = Common.findShopRawmaterials()
                + object.toString() + "&page="+page;

        // Set before the request is queued, so a scroll that stops in the meantime does not start
        // a second load.
        loading = true;
        System.out.println(url);
        Request request = new StringRequest(
                Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (response != null && response.length() > 0) {
                            try {
                                JSONObject object = new JSONObject(response);
                                System.out.println(response);
                                int id = object.getInt("code");

                                // Holds only this response's rows, so the code below can tell
                                // whether this page added anything.
                                List<GoodOfShopping> currentGoods = new ArrayList<GoodOfShopping>();
                                currentGoods.clear();

                                if (id == 0) {
                                    JSONObject dataObject = object.getJSONObject("data");
                                    JSONArray jsonArray = dataObject.getJSONArray("rows");

                                    // An empty "rows" array adds nothing. The page logic below
                                    // then treats the page as empty.
                                    if (jsonArray.length() > 0) {
                                        for (int j = 0; j < jsonArray.length(); j++) {
                                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                                            GoodOfShopping good = new GoodOfShopping();

                                            good.setId(jsonObject.getInt("id"));

                                            if (jsonObject.getString("rmid") != null && jsonObject.getString("rmid") != "") {
                                                good.setRmid(jsonObject.getString("rmid"));
                                            } else {
                                                good.setRmid("");
                                            }

                                            good.setShopid(jsonObject.getInt("shopid"));

                                            if (jsonObject.getString("name") != null && jsonObject.getString("name") != "") {
                                                good.setName(jsonObject.getString("name"));
                                            } else {
                                                // A missing name is shown as "一".
                                                good.setName("一");
                                            }

                                            /*无特价，直接取price值；有特价，取specialprice。*/
                                            if (jsonObject.getString("specialprice").equals("null") || jsonObject.getString("specialprice") == "") {
                                                good.setPrice(jsonObject.getDouble("price"));
                                            } else {
                                                good.setPrice(jsonObject.getDouble("specialprice"));
                                            }

                                            // A missing main image is stored as null.
                                            if (jsonObject.getString("imgsrc").equals("null") || jsonObject.getString("imgsrc") == null || jsonObject.getString("imgsrc") == "") {
                                                good.setImgsrc(null);
                                            } else {
                                                good.setImgsrc(jsonObject.getString("imgsrc"));
                                            }

                                            // A missing imgsrc1 is stored as an empty string,
                                            // while the other image fields store null, so code
                                            // reading them must handle both.
                                            if (jsonObject.getString("imgsrc1").equals("null") || jsonObject.getString("imgsrc1") == null || jsonObject.getString("imgsrc1") == "") {
                                                good.setImgsrc1("");
                                            } else {
                                                good.setImgsrc1(jsonObject.getString("imgsrc1"));
                                            }
                                            if (jsonObject.getString("imgsrc2").equals("null") || jsonObject.getString("imgsrc2") == null || jsonObject.getString("imgsrc2") == "") {
                                                good.setImgsrc2(null);
                                            } else {
                                                good.setImgsrc2(jsonObject.getString("imgsrc2"));
                                            }
                                            if (jsonObject.getString("imgsrc3").equals("null") || jsonObject.getString("imgsrc3") == null || jsonObject.getString("imgsrc3") == "") {
                                                good.setImgsrc3(null);
                                            } else {
                                                good.setImgsrc3(jsonObject.getString("imgsrc3"));
                                            }
                                            // shopname and total have no defaults. A missing key
                                            // throws and drops the rest of this page into the
                                            // catch.
                                            good.setShopname(jsonObject.getString("shopname"));
                                            good.setTotal(jsonObject.getInt("total"));

                                            if (jsonObject.getString("ispat") != null && jsonObject.getString("ispat") != "") {
                                                good.setIspat(jsonObject.getString("ispat"));
                                            } else {
                                                good.setIspat("");
                                            }

                                            if (jsonObject.getString("createtime") != null && jsonObject.getString("createtime") != "") {
                                                good.setCreatetime(jsonObject.getString("createtime"));
                                            } else {
                                                good.setCreatetime("");
                                            }

                                            if (jsonObject.getString("updatetime") != null && jsonObject.getString("updatetime") != "") {
                                                good.setUpdatetime(jsonObject.getString("updatetime"));
                                            } else {
                                                good.setUpdatetime("");
                                            }

                                            if (jsonObject.getString("detail") != null && jsonObject.getString("detail") != "") {
                                                good.setDetail(jsonObject.getString("detail"));
                                            } else {
                                                good.setDetail("");
                                            }

                                            currentGoods.add(good);
                                            // Each row goes into both lists: currentGoods for the
                                            // emptiness check and goods for the adapter.
                                            goods.add(good);
                                        }

                                    }

                                    //查询的第一段数据可能不满一页，
                                    // 这种情况下只需要设置adapter一次
                                    if (page == 1) {
                                        // On the first page the adapter is created once over
                                        // goods, and page moves to 2. With no rows a toast is
                                        // shown and page stays 1.
                                        if (goods.size() > 0) {
                                            goodsAdapter = new GoodsAdapter2(
                                                    goods, getActivity());
                                            goodsListView.setAdapter(goodsAdapter);
                                            page++;
                                        } else {
                                            Toast.makeText(getActivity(),
                                                    "没有此类商品", Toast.LENGTH_SHORT)
                                                    .show();
                                        }
                                    }

                                    //之后的每一段，判断如果没有数据了，给出提示
                                    else {

                                        // The adapter already references goods, so a notify is
                                        // enough to show the new rows. page advances only when
                                        // rows came back.
                                        if (currentGoods.size() > 0) {
                                            goodsAdapter.notifyDataSetChanged();  // 存在新的商品，更新数据
                                            page++;

                                        }
                                        //结束所有的加载
                                        else {
                                            // The "no more" toast appears only once more than 20
                                            // goods are loaded. For example, 15 goods on page 1
                                            // and an empty page 2 end silently.
                                            if (goods.size() > 20) {
                                                Toast.makeText(getActivity(),
                                                        "没有更多了", Toast.LENGTH_SHORT)
                                                        .show();
                                            }
                                        }
                                    }
                                } else {
                                    System.out.println("id为空");
                                }

                            } catch (Exception e) {
                                // After a parse error page is not advanced, so the next scroll to
                                // the bottom asks for the same page again.
                                e.printStackTrace();
                            }
                        }
                        // Cleared on every response, including empty, non-zero-code and unparsable
                        // ones, so paging can continue.
                        loading = false;
                        // For later pages this is still the dialog from the last page-1 load.
                        progressDialog.dismiss();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Reset before the detach check, so paging is not blocked even if the fragment has
                // left its activity.
                loading = false;
                if (getActivity() == null) {
                    return;
                }
                // Also closed on network errors while the fragment is still attached.
                progressDialog.dismiss();
                System.out.println("OrderIndexActivity,"+error.getLocalizedMessage());
                Toast.makeText(getActivity(), "服务器忙,请重试", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        requestQueue.add(request);

    }


    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // 不用处理
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Paging is checked only when scrolling stops. onScroll does nothing.
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:

                // Every time scrolling stops with the last row visible, another page is requested
                // for the current styleId, unless one is still loading.
                if (view.getLastVisiblePosition() == view.getCount() - 1 && !loading) {
                    // 只有真正滑倒底部才去获取下一段数据
                    loadGoods(styleId);
                }
                break;

            default:
                break;
        }
    }

}
