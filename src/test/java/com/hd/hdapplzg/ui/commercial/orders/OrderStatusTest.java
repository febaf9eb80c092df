/*
 * Ships orders from the detail screen and from a list row, and checks that an unpaid row refuses.
 * After tapping ship and confirming the dialog, each test reads the server's stored order. The
 * order's orderStatus must become 2 with no delivery record, and the to-ship and shipped tabs are
 * checked again. stored and confirmShip are static so other tests can use them.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.utils.FastClickUtils;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderStatusTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // lastClickTime is a static field that outlives one test, so it is cleared before every
        // test.
        FastClickUtils.lastClickTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The stand-in's stored order (mallOrders/hdMallOrder or foodOrders/hdFoodOrder) with this id. */
    static JSONObject stored(ShopServer server, String table, String inner, long id) {
        // Rows hold the order under an inner key; get() throws NoSuchElementException when no
        // stored order has that id.
        return server.store().rows(table).stream().filter(o -> o.getJSONObject(inner).getLongValue("id") == id).findFirst().get();
    }

    /** Taps 确定 in the ship dialog. */
    static void confirmShip() {
        // This reads the latest dialog Robolectric recorded, so it must run right after the tap
        // that opens the ship dialog.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_quedin));
    }

    @Test
    public void shipSelfPickupOrderFromDetail() throws Exception {
        StandIn.logIn(server, "13800000171", 1);
        NewodresActivity screen = OrderListTest.openOrders(1);
        ListView waiting = OrderListTest.tab(screen, 1);
        // Row 1 of the mall to-ship tab is order M1617070003, which is stored with id 1003.
        CommercialBookingDetailsActivity detail = OrderDetailTest.openRow(screen, waiting, 1);
        tap(detail.findViewById(R.id.fahuozhuangtai));
        confirmShip();
        // The detail screen finishes once the ship request has succeeded, so its finishing marks
        // the answer in.
        StandIn.waitFor(detail::isFinishing);

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = stored(server, "mallOrders", "hdMallOrder", 1003);
        assertEquals(2, order.getJSONObject("hdMallOrder").getIntValue("orderStatus"));
        assertNull(order.get("delivery"));
        // Robolectric does not route results back by itself. Feeding the detail screen's result to
        // the list makes the list reload, leaving only M1617070002 waiting.
        shadowOf(screen).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(Arrays.asList("订单号:M1617070002 | 蒙牛纯牛奶 250ml×16 整箱 ×2 单价:49.9元 | 102.8 | 发货"), OrderListTest.rows(waiting));
        // A freshly opened screen shows the just-shipped order first in tab 2.
        assertEquals("订单号:M1617070003 | 金龙鱼大米 5kg 5kg ×1 单价:39.9元 农夫山泉饮用天然水 550ml 550ml ×6 单价:2.0元 | 51.9 | 待收货",
                OrderListTest.rows(OrderListTest.tab(OrderListTest.openOrders(1), 2)).get(0));
    }

    @Test
    public void shipDineInReservationFromListRow() throws Exception {
        StandIn.logIn(server, "13800000173", 2);
        NewodresActivity screen = OrderListTest.openOrders(2);
        ListView waiting = OrderListTest.tab(screen, 1);
        // Row 1 of the catering to-ship tab is F2617070003 (id 2003), and its row button opens the
        // same ship dialog.
        tap(waiting.getAdapter().getView(1, null, waiting).findViewById(R.id.btn_toPayOrReceived));
        confirmShip();
        // On the row path the list reloads itself, so the wait is for the count to drop from 2 to
        // 1.
        StandIn.waitFor(() -> waiting.getAdapter().getCount() == 1);

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = stored(server, "foodOrders", "hdFoodOrder", 2003);
        assertEquals(2, order.getJSONObject("hdFoodOrder").getIntValue("orderStatus"));
        assertNull(order.get("delivery"));
        // Only order numbers are compared, by splitting each row on " | " and keeping the first
        // field. The newly shipped 003 comes after the already shipped 005.
        assertEquals(Arrays.asList("订单号:F2617070005", "订单号:F2617070003"), OrderListTest.rows(OrderListTest.tab(OrderListTest.openOrders(2), 2))
                .stream().map(row -> row.split(" \\| ")[0]).collect(Collectors.toList()));
    }

    @Test
    public void unpaidOrderRowAsksToWaitForPayment() throws Exception {
        StandIn.logIn(server, "13800000175", 1);
        NewodresActivity screen = OrderListTest.openOrders(1);
        ListView unpaid = OrderListTest.tab(screen, 0);
        tap(unpaid.getAdapter().getView(0, null, unpaid).findViewById(R.id.btn_toPayOrReceived));

        assertEquals("请等待买家付款", ShadowToast.getTextOfLatestToast());
        // No ship dialog opened, and the stored status is still 0.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, stored(server, "mallOrders", "hdMallOrder", 1001).getJSONObject("hdMallOrder").getIntValue("orderStatus"));
    }
}
