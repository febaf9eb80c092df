/*
 * Shows a shop's menu as two lists: categories in the first and the dishes of the chosen category
 * in the second. onCreateView inflates the layout, fills some sample lists, wires the category
 * click handler and calls loadShopMenus. That method posts a fixed shop id to the menu-category
 * address and, on code 0, turns each returned row into a ShopMenuAll pairing a ShopMenusign with
 * its ShopMenu list. Once at least one category is parsed, a ShopMenuAdapter over shopMenuAlls is
 * set on the first list, and a click then builds an OrderOutShopMenuAdapter for that category's
 * dishes. onCreate also appends OrderOutShopMenuAdapter.shopCarMenu to the static list
 * shopCarMenus, shared across all instances.
 */
package com.hd.hdapplzg.ui.commercial.home;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.adapter.OrderOutShopMenuAdapter;
import com.hd.hdapplzg.adapter.ShopMenuAdapter;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.Foods;
import com.hd.hdapplzg.domain.FragementFood;
import com.hd.hdapplzg.domain.OrderOutShopCarMenu;
import com.hd.hdapplzg.domain.ShopMenu;
import com.hd.hdapplzg.domain.ShopMenuAll;
import com.hd.hdapplzg.domain.ShopMenusign;
import com.hd.hdapplzg.utils.VolleyManager;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @func 外卖店无级联菜单  订单列表
 */

public class BottomFragementOrder extends Fragment  {

    private ListView oneLevelList; // 一级菜单
    private ListView twoLevelList;  // 二级菜单
    /**
     * Stays null until the first successful menu response sets it.
     */
    private ShopMenuAdapter oneLevelAdapter = null; // 定义一级菜单的适配器
    private OrderOutShopMenuAdapter twoLevelAdapter = null; // 定义二级菜单的适配器
    /**
     * One entry per returned category row, in reply order, so a position in the first list indexes
     * straight into this list.
     */
    private List<ShopMenuAll> shopMenuAlls = new ArrayList<ShopMenuAll>(); //定义复合实体数据集合
    /**
     * Reassigned to a new list for each parsed row, so after a load it refers to the last
     * category's dishes.
     */
    private List<ShopMenu> shopMenus = new ArrayList<ShopMenu>(); // 定义菜单数据集合
    private List<Foods> foodsList = new ArrayList<Foods>();
    /**
     * Sample entries added to foodsList in onCreateView; tofuFoodOne to tofuFoodThree share a name
     * but differ in the first argument.
     */
    Foods salesRankFood=new Foods(1,"销量排行");
    Foods tofuFoodOne=new Foods(2,"土豆粉刀削面");
    Foods tofuFoodTwo=new Foods(3,"土豆粉刀削面");
    Foods tofuFoodThree=new Foods(4,"土豆粉刀削面");
    private List<FragementFood> fragmentFoods = new ArrayList<FragementFood>();
    /**
     * The three FragementFood samples are built from identical arguments but are distinct objects.
     */
    FragementFood chiliFoodA =  new FragementFood(R.mipmap.kebi,"尖椒","15");
    FragementFood chiliFoodB =  new FragementFood(R.mipmap.kebi,"尖椒","15");
    FragementFood chiliFoodC =  new FragementFood(R.mipmap.kebi,"尖椒","15");

    //购物菜单   这链表定义在此供外部获取（待改进）
    public static  List<OrderOutShopCarMenu>  shopCarMenus = new ArrayList<OrderOutShopCarMenu>();//append list

    private TextView headerText;
    private Button clearButton; // 清空
    private Button submitButton;// 结算按钮
    private TextView totalPriceText; //总价
    private Button payButton; // 购物车
    private LinearLayout cartLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shopCarMenus is static, so every creation of this fragment, in any instance, appends
        // another reference to whatever OrderOutShopMenuAdapter.shopCarMenu holds at that moment.
        shopCarMenus.add(OrderOutShopMenuAdapter.shopCarMenu); //将商品代入到购物车
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A null parent leaves the layout's root unattached and without layout parameters from
        // container; the framework attaches the returned view.
        View rootView = inflater.inflate(R.layout.orderoutshop_orderactivity, null);
        oneLevelList = (ListView) rootView.findViewById(R.id.one_levellist); //获取到一级menu
        twoLevelList = (ListView) rootView.findViewById(R.id.two_levellist); //获取到二级list
        // These lists are instance fields, so if onCreateView runs again for the same fragment the
        // four entries are appended a second time.
        foodsList.add(salesRankFood); //销量对象
        foodsList.add(tofuFoodOne);
        foodsList.add(tofuFoodTwo);
        foodsList.add(tofuFoodThree);

         // 添加尖椒对象
         fragmentFoods.add(chiliFoodA);
         fragmentFoods.add(chiliFoodB);
         fragmentFoods.add(chiliFoodC);
         // Five more references to chiliFoodC follow, leaving fragmentFoods with 8 entries, the
         // last six being the same object.
         for(int i = 0;i<5;i++){
          fragmentFoods.add(chiliFoodC);
       }
        // On first creation oneLevelAdapter is still null here, so the list starts empty;
        // loadShopMenus sets the real adapter when the reply arrives.
        oneLevelList.setAdapter(oneLevelAdapter); //一级菜单初始化
        oneLevelList.setOnItemClickListener(new AdapterView.OnItemClickListener(){ // 为ListView的父项的元素绑定事件
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
            /*把选中的item（就是获取其position）传递给Adapter方为其加标志*/
                oneLevelAdapter.setSelectedPosition(position);
            /*ListView局部刷新
              数据源改变的时候通知adapter
            */
                oneLevelAdapter.notifyDataSetInvalidated();   // adapter的刷新

                // position comes from the list backed by shopMenuAlls, so get(position) is in
                // range; a category whose row had an empty shopMenuList takes this branch.
                if(shopMenuAlls.get(position).getShopMenuList().size() == 0){ // 判断每个子项的层级,1级菜单没有数据
                    // The dish list is cleared in both branches so the previous category's dishes
                    // never stay visible.
                    twoLevelList.setAdapter(null); //先清空二级菜单数据
                    Toast.makeText(getActivity(), "暂时没有所查询的数据", Toast.LENGTH_SHORT).show();
                } else {
                    twoLevelList.setAdapter(null); //先清空二级菜单数据
                    // A fresh adapter is built per click over that category's own dish list, the
                    // one created for its row during parsing.
                    twoLevelAdapter = new OrderOutShopMenuAdapter(shopMenuAlls.get(position).getShopMenuList(), getActivity());
                    twoLevelList.setAdapter(twoLevelAdapter);
                }
            }
        });
        loadShopMenus();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * @func   获取菜单数据
     */
    private void loadShopMenus() {

        RequestQueue queue = VolleyManager.getInstance(getActivity()).getRequestQueue();

        JSONObject jsonParams =new JSONObject();
        try {
            // The key is sent as "Shopid" with a capital S; put declares JSONException, so a
            // failure only prints a trace and an empty object is sent.
            jsonParams.put("Shopid", 1); // 写死
        } catch (Exception e) {
            e.printStackTrace();
        }
        jsonParams.toString();
        // For {"Shopid":1} the query part becomes %7B%22Shopid%22%3A1%7D, encoded with the
        // platform default charset and appended to the address, so the parameters travel in the
        // URL.
        String url = Common.searchMenuFenlei()+ URLEncoder.encode(jsonParams.toString());
        StringRequest jsonObjRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // An empty or null body is skipped.
                        /**
                         * 成功触发
                         */
                        if(response != null && response.length() > 0) {
                            try {
                                JSONObject jsonObjectJson = new JSONObject(response);
                                if (jsonObjectJson.getInt("code") == 0) {
                                    JSONObject jsondata = jsonObjectJson.getJSONObject("data");
                                    JSONArray jsonArray = jsondata.getJSONArray("rows");
                                    // shopMenuAlls is cleared only when rows is non-empty; a reply
                                    // with zero rows keeps the earlier categories, and the adapter
                                    // is rebuilt from them below if any exist.
                                    if (jsonArray.length() > 0) {
                                        shopMenuAlls.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject js = jsonArray.getJSONObject(i);
                                            ShopMenuAll shopMenuAll = new ShopMenuAll();
                                            ShopMenusign shopMenusign = new ShopMenusign(); // 定义一级菜单的实体信息
                                            // A new list per row keeps each category's dishes
                                            // separate; reusing one list would give every category
                                            // the dishes of all rows.
                                            shopMenus = new ArrayList<ShopMenu>(); // 每个类别单独的菜单集合
                                            // Every read of shopMenusign repeats getJSONObject,
                                            // which throws if that key is missing and abandons the
                                            // rest of the reply.
                                            shopMenusign.setId(js.getJSONObject("shopMenusign").getInt("id"));
                                            if (js.getJSONObject("shopMenusign").getString("name")==null || js.getJSONObject("shopMenusign").getString("name")==""){
                                                shopMenusign.setName("");
                                            }else {
                                                shopMenusign.setName(js.getJSONObject("shopMenusign").getString("name"));

                                            }
                                            shopMenusign.setShopId(js.getJSONObject("shopMenusign").getInt("shopid"));
                                            shopMenusign.setReorder(js.getJSONObject("shopMenusign").getInt("reorder"));
                                            // The JSON booleans display and deleted are stored as
                                            // ints, true as 1 and false as 0.
                                            if(js.getJSONObject("shopMenusign").getBoolean("display")){
                                                shopMenusign.setDisplay(1);
                                            }else {
                                                shopMenusign.setDisplay(0);
                                            }
                                            shopMenusign.setCreateTime(js.getJSONObject("shopMenusign").getString("createtime"));
                                            shopMenusign.setUpdateTime(js.getJSONObject("shopMenusign").getString("updatetime"));
                                            if(js.getJSONObject("shopMenusign").getBoolean("deleted")){
                                                shopMenusign.setDeleted(1);
                                            }else {
                                                shopMenusign.setDeleted(0);
                                            }
                                            //获取菜单对象数组
                                            JSONArray subJsonArray = js.getJSONArray("shopMenuList");
                                            // An empty shopMenuList still yields a category with
                                            // an empty dish list, which the click handler reports
                                            // with a toast.
                                            if (subJsonArray.length() > 0) {
                                                for (int k = 0; k < subJsonArray.length(); k++) {
                                                    JSONObject subJson = subJsonArray.getJSONObject(k);
                                                    ShopMenu shopMenu = new ShopMenu(); //定义基础对象菜单的实体信息
                                                    shopMenu.setId(subJson.getInt("id"));
                                                    shopMenu.setName(subJson.getString("name"));
                                                    shopMenu.setCuisine(subJson.getInt("cuisine"));
                                                    shopMenu.setMaining(subJson.getString("maining"));
                                                    shopMenu.setAccessories(subJson.getString("accessories"));
                                                    shopMenu.setImgpath(subJson.getString("imgpath"));
                                                    // price is read as a double while insiderprice is
                                                    // kept as a string.
                                                    shopMenu.setPrice(subJson.getDouble("price"));
                                                    shopMenu.setInsiderprice(subJson.getString("insiderprice"));
                                                    // getBoolean throws if status is absent or not a
                                                    // boolean, which stops parsing of the whole reply.
                                                    if (subJson.getBoolean("status")) {// 商品是否有货
                                                    }
                                                    if (subJson.getBoolean("istakeout")) {
                                                        shopMenu.setIstakeout(1); // 外卖是否支持
                                                    }else {
                                                        shopMenu.setIstakeout(0);
                                                    }
                                                    shopMenu.setLimitnum(subJson.getInt("limitnum"));
                                                    shopMenu.setReorder(subJson.getInt("reorder"));
                                                    shopMenu.setMenuid(subJson.getString("menuid"));
                                                    shopMenu.setMenusignid(subJson.getInt("menusignid"));
                                                    shopMenu.setShopid(subJson.getInt("shopid"));
                                                    shopMenu.setRegional(subJson.getString("regional"));
                                                    shopMenu.setAmbient(subJson.getString("ambient"));
                                                    shopMenu.setAge(subJson.getString("age"));
                                                    shopMenu.setDinnertime(subJson.getString("dinnertime"));
                                                    shopMenu.setPhysique(subJson.getString("physique"));
                                                    shopMenu.setSalenum(subJson.getInt("salenum"));
                                                    shopMenu.setCookway(subJson.getString("cookway"));
                                                    shopMenu.setCreatetime(subJson.getString("createtime"));
                                                    shopMenu.setUpdatetime(subJson.getString("updatetime"));
                                                    if (subJson.getBoolean("deleted")) {
                                                        shopMenu.setDeleted(1);
                                                    } else {
                                                        shopMenu.setDeleted(0);
                                                    }
                                                    shopMenus.add(shopMenu);
                                                }
                                            }
                                            //把菜单 实体信息放到菜单集合中保存
                                            shopMenuAll.setShopMenuList(shopMenus); // 把第二级菜单集合信息放入实体中
                                            shopMenuAll.setShopMenusign(shopMenusign); //  把 一级菜单信息放到实体中
                                            shopMenuAlls.add(shopMenuAll);
                                        }
                                    }
                                    // 进行界面布局
                                    if(shopMenuAlls.size()> 0){
                                        // The adapter is replaced on each successful load and is
                                        // given shopMenuAlls itself, the list the click handler
                                        // indexes.
                                        oneLevelAdapter = new ShopMenuAdapter(shopMenuAlls, getActivity());
                                        oneLevelList.setAdapter(oneLevelAdapter);
                                    }
                                } else {
                                    // A non-zero code only prints to standard output; the lists
                                    // stay as they were.
                                    System.out.println("id为空");
                                }
                            } catch (Exception e) {
                                // A parse failure can occur after shopMenuAlls has been cleared
                                // and partly refilled; the adapter is then not rebuilt and nothing
                                // is shown to the user.
                                e.printStackTrace();
                            }
                        }
                    }
                },
                /**
                 * 失败触发
                 */
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("OrderIndexActivity," + error.getLocalizedMessage());
                        // After the fragment is detached getActivity returns null, and Toast needs
                        // a Context, so the message is skipped.
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), "服务器忙,请重试", Toast.LENGTH_SHORT).show();
                    }
                });
        // The request runs asynchronously, so onCreateView returns before any menu data is shown.
        queue.add(jsonObjRequest);
    }
}
