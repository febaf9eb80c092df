/*
 * Holds the order-list tests and the helpers the other order tests call: openOrders, tab, rows,
 * fishOrder and label. openOrders builds the screen for a shop kind. tab selects a state page and
 * waits until that page's list has its data or has been hidden. rows flattens each visible row
 * into one comparable string. fishOrder creates a dish through the server API and places a
 * customer order for it, so a test can add an order the seeded data lacks. The tests check rows
 * per tab (positions 0 to 3) for both shop kinds, view recycling, items with missing dish data,
 * and the empty state.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Push;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The orders screen as home's 订单管理 opens it. */
    static NewodresActivity openOrders(int cate) {
        // The "cate" extra selects mall (1) or catering (2), and setup() runs the activity through
        // create, start and resume.
        return Robolectric.buildActivity(NewodresActivity.class, new Intent().putExtra("cate", cate)).setup().get();
    }

    /** Taps a state tab; its page's list once the page has its answer. */
    static ListView tab(NewodresActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.sliding_tabs)).getTabAt(position).select();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
        // finds the fragment behind the selected tab.
        String tag = "android:switcher:" + R.id.viewpager + ":" + position;
        // Either a hidden list (no data) or an adapter set on the list means the page's request
        // has answered. Until then the fragment or its view may still be null.
        waitFor(() -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag(tag);
            ListView list = page == null || page.getView() == null ? null : page.getView().findViewById(R.id.lv_orders);
            return list != null && (list.getVisibility() == View.GONE || list.getAdapter() != null);
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.lv_orders);
    }

    /** "order no (or state) | goods | amount | button" of each row the merchant sees. */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // A hidden list yields an empty result without touching its adapter, which may never have
        // been set.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView button = row.findViewById(R.id.btn_toPayOrReceived);
            // The product text comes with padding and line breaks, for example "宫保鸡丁   ×1
            // 单价:32.0元\n ". The trim and replace reduce it to "宫保鸡丁 ×1 单价:32.0元". A hidden button
            // shows as "-".
            rows.add(label(row, R.id.tv_order_status) + " | " + label(row, R.id.tv_prods).trim().replaceAll("\\s+", " ") + " | "
                    + label(row, R.id.tv_payFee) + " | " + (button.getVisibility() == View.VISIBLE ? button.getText() : "-"));
        }
        return rows;
    }

    /** A customer's takeaway of num 水煮鱼, a dish the shop adds, to an address without a city; returns its id. */
    static long fishOrder(ShopServer server, long storeId, int num) throws IOException {
        // The dish is first added to the shop at price 42, and the reply's data.id is the dish id
        // the order refers to.
        String reply = StandIn.post(server, "food/saveCookBook", "bussId", String.valueOf(storeId), "name", "水煮鱼",
                "price", "42", "status", "0", "imgpath", "http://img/sz.png");
        // The address carries no city, which is what the courier tests rely on. The returned value
        // is the new order's id.
        return Push.placeOrder(server, storeId, 501, JSON.parseObject(reply).getJSONObject("data").getLongValue("id"), num,
                "文三路 259 号昌地火炬大厦 1 号楼 502");
    }

    static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void mallOrderListByStateTab() throws Exception {
        StandIn.logIn(server, "13800000151", 1);
        NewodresActivity screen = openOrders(1);
        assertEquals(Arrays.asList("订单号:M1617070001 | 农夫山泉饮用天然水 550ml 550ml ×2 单价:2.0元 乐事薯片 原味 70g ×1 单价:7.5元 | 14.5 | 待付款"),
                rows(tab(screen, 0)));
        assertEquals(Arrays.asList("订单号:M1617070002 | 蒙牛纯牛奶 250ml×16 整箱 ×2 单价:49.9元 | 102.8 | 发货",
                "订单号:M1617070003 | 金龙鱼大米 5kg 5kg ×1 单价:39.9元 农夫山泉饮用天然水 550ml 550ml ×6 单价:2.0元 | 51.9 | 发货"),
                rows(tab(screen, 1)));
        assertEquals(Arrays.asList("订单号:M1617070004 | 维达抽纸 3层130抽×6包 6包 ×1 单价:19.9元 | 22.9 | 待收货"), rows(tab(screen, 2)));
        // Finished orders show their state text in place of the order number and have no visible
        // button.
        assertEquals(Arrays.asList("已完成 | 蒙牛纯牛奶 250ml×16 整箱 ×1 单价:49.9元 乐事薯片 原味 70g ×2 单价:7.5元 | 62.9 | -",
                "已完成 | 金龙鱼大米 5kg 5kg ×2 单价:39.9元 | 82.8 | -"), rows(tab(screen, 3)));
    }

    @Test
    public void cateringOrderListByStateTab() throws Exception {
        User user = StandIn.logIn(server, "13800000152", 2);
        long order = fishOrder(server, user.getStore_id(), 2);
        // The order number is read from the stored order, because the server generates it.
        String sn = OrderStatusTest.stored(server, "foodOrders", "hdFoodOrder", order).getJSONObject("hdFoodOrder").getString("orderSn");
        NewodresActivity screen = openOrders(2);
        assertEquals(Arrays.asList("订单号:F2617070002 | 宫保鸡丁 ×1 单价:32.0元 | 39.0 | 待付款"), rows(tab(screen, 0)));
        // The added order comes first in the waiting tab, and its amount is 2 × 42.0 = 84.0.
        assertEquals(Arrays.asList("订单号:" + sn + " | 水煮鱼 ×2 单价:42.0元 | 84.0 | 发货",
                "订单号:F2617070001 | 鱼香肉丝 ×1 单价:28.0元 米饭 ×2 单价:2.0元 | 39.0 | 发货",
                "订单号:F2617070003 | 酸菜鱼 ×1 单价:68.0元 夫妻肺片 ×1 单价:38.0元 | 106.0 | 发货"), rows(tab(screen, 1)));
        assertEquals(Arrays.asList("订单号:F2617070005 | 水煮牛肉 ×1 单价:48.0元 | 55.0 | 待收货"), rows(tab(screen, 2)));
        assertEquals(Arrays.asList("已完成 | 麻婆豆腐 ×1 单价:18.0元 回锅肉 ×1 单价:36.0元 米饭 ×3 单价:2.0元 | 60.0 | -",
                "已完成 | 鱼香肉丝 ×1 单价:28.0元 酸辣土豆丝 ×1 单价:16.0元 | 46.0 | -"), rows(tab(screen, 3)));
    }

    @Test
    public void aRecycledRowKeepsNoItemsOfTheOrderItShowedBefore() throws Exception {
        StandIn.logIn(server, "13800000155", 2);
        // Order 2003's items are emptied in the store before the screen loads it.
        OrderStatusTest.stored(server, "foodOrders", "hdFoodOrder", 2003).put("cookbookVoList", new JSONArray());
        ListView waiting = tab(openOrders(2), 1);
        View row = waiting.getAdapter().getView(0, null, waiting);
        // Passing the first row as convertView returns the same view, so the second order is drawn
        // into a recycled row.
        assertEquals(row, waiting.getAdapter().getView(1, row, waiting));
        assertEquals("订单号:F2617070003", label(row, R.id.tv_order_status));
        // An empty product text shows that the row dropped the first order's items rather than
        // keeping them.
        assertEquals("", label(row, R.id.tv_prods));
    }

    @Test
    public void anItemWhoseDishIsGoneLeavesTheOtherItemsListed() throws Exception {
        StandIn.logIn(server, "13800000156", 2);
        // Removing the second item's "cookbook" leaves only the first item in the row, while the
        // amount stays at 106.0.
        OrderStatusTest.stored(server, "foodOrders", "hdFoodOrder", 2003).getJSONArray("cookbookVoList").getJSONObject(1).remove("cookbook");
        assertEquals("订单号:F2617070003 | 酸菜鱼 ×1 单价:68.0元 | 106.0 | 发货", rows(tab(openOrders(2), 1)).get(1));
    }

    @Test
    public void shopWithoutOrdersSeesNoData() throws Exception {
        // Another shop is registered first, so the shop that logs in has no orders of its own.
        StandIn.registerShop(server, "13800000153", "secret1", 1, "先开的店");
        StandIn.logIn(server, "13800000154", 1);
        NewodresActivity screen = openOrders(1);
        ListView list = tab(screen, 1);
        assertEquals(View.GONE, list.getVisibility());
        // The no-data view lives two levels up from the list, in the page layout.
        assertEquals(View.VISIBLE, ((View) list.getParent().getParent()).findViewById(R.id.tv_nodata).getVisibility());
    }
}
