/*
 * Drives the merchant orders screen through shipping an order, then reads the order back from the
 * local ShopServer. Each check covers two things: the delivery record (recipient, phone, address
 * and coordinates) and the order status. Every test gets a fresh server in startServer and stops
 * it in stopServer. StandIn.logIn picks the account and the shop kind, 1 for mall and 2 for
 * catering, which matches the cate passed to openOrders. The last two tests cover an address
 * without a city: no delivery record is written, and the status stays 1 instead of becoming 2.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.ui.commercial.orders.OrderStatusTest.confirmShip;
import static com.hd.hdapplzg.ui.commercial.orders.OrderStatusTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.utils.FastClickUtils;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderCourierTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The click-time gate is zeroed before each test, so the first tap is not compared with a
        // click time left over from another test.
        FastClickUtils.lastClickTime = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Joins the delivery fields as "name phone address lat,long", so a whole courier record is
     * checked in one assertion. If the order has no "delivery" object, fastjson's getJSONObject
     * returns null and the next call throws, so tests that expect no record assert on
     * order.get("delivery") instead.
     */
    private static String courierOrder(JSONObject order) {
        JSONObject d = order.getJSONObject("delivery");
        return d.getString("rec_name") + " " + d.getString("reci_mobile") + " " + d.getString("reci_address") + " "
                + d.getString("reci_latit") + "," + d.getString("reci_longit");
    }

    @Test
    public void handMallOrderToCourierFromDetail() throws Exception {
        StandIn.logIn(server, "13800000172", 1);
        NewodresActivity screen = OrderListTest.openOrders(1);
        // Opens the first row of the waiting tab (position 1) in the order detail screen.
        CommercialBookingDetailsActivity detail = OrderDetailTest.openRow(screen, OrderListTest.tab(screen, 1), 0);
        tap(detail.findViewById(R.id.fahuozhuangtai));
        confirmShip();
        // A successful shipment closes the detail screen, so the test waits for finishing instead
        // of sleeping.
        StandIn.waitFor(detail::isFinishing);

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_VIEW, shadowOf(detail).getNextStartedActivity().getAction());
        // Reads mall order 1002, the row opened above, from the server's "mallOrders" collection.
        JSONObject order = stored(server, "mallOrders", "hdMallOrder", 1002);
        assertEquals("王建国 13912345678 教工路 88 号立元大厦 12 楼 30.2862,120.1545", courierOrder(order));
        // Status moves to 2 on shipping; the failing cases below stay at 1.
        assertEquals(2, order.getJSONObject("hdMallOrder").getIntValue("orderStatus"));
    }

    @Test
    public void handTakeawayToCourierFromListRow() throws Exception {
        StandIn.logIn(server, "13800000174", 2);
        NewodresActivity screen = OrderListTest.openOrders(2);
        ListView waiting = OrderListTest.tab(screen, 1);
        // The row view is built fresh from the adapter, and its action button is tapped directly.
        tap(waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.btn_toPayOrReceived));
        confirmShip();
        // Without an added order the waiting tab of this shop holds two orders, so a count of 1
        // means the shipped one has left the list.
        StandIn.waitFor(() -> waiting.getAdapter().getCount() == 1);

        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = stored(server, "foodOrders", "hdFoodOrder", 2001);
        assertEquals("李小雨 13800138001 文三路 259 号昌地火炬大厦 1 号楼 502 30.2799,120.1312", courierOrder(order));
        assertEquals(2, order.getJSONObject("hdFoodOrder").getIntValue("orderStatus"));
    }

    /** The waiting row whose order number is or (with other) is not the given one. */
    private static View row(ListView list, String orderNumber, boolean other) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.tv_order_status)).getText().toString().contains(orderNumber) != other) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void aRowWhoseAddressIsNotFoundIsNotSentWithTheLastShippedPlace() throws Exception {
        User user = StandIn.logIn(server, "13800000177", 2);
        long id = OrderListTest.fishOrder(server, user.getStore_id(), 1);
        NewodresActivity screen = OrderListTest.openOrders(2);
        ListView waiting = OrderListTest.tab(screen, 1);
        // A seeded order with a usable address is shipped first, so the app has already completed
        // one lookup before the failing one.
        tap(row(waiting, "F2617070001", false).findViewById(R.id.btn_toPayOrReceived));
        confirmShip();
        // Three waiting rows (the two seeded orders plus the added one) drop to two after the
        // first shipment.
        StandIn.waitFor(() -> waiting.getAdapter().getCount() == 2);

        // Zeroed again before the second tap, so the click-time gate treats it the same way as the
        // first.
        FastClickUtils.lastClickTime = 0;
        // F2617070003 contains the prefix, so the only row that does not is the added order with
        // the cityless address.
        tap(row(waiting, "F26170700", true).findViewById(R.id.btn_toPayOrReceived));
        confirmShip();
        // On failure the test waits for the coordinate toast, because no list change or finish
        // happens.
        StandIn.waitFor(() -> "正在获取经纬度，请您检查网络".equals(ShadowToast.getTextOfLatestToast()));
        JSONObject order = stored(server, "foodOrders", "hdFoodOrder", id);
        assertNull(order.get("delivery"));
        assertEquals(1, order.getJSONObject("hdFoodOrder").getIntValue("orderStatus"));
    }

    @Test
    public void addressWithoutCityIsNotHandedToCourier() throws Exception {
        User user = StandIn.logIn(server, "13800000176", 2);
        long id = OrderListTest.fishOrder(server, user.getStore_id(), 1);
        NewodresActivity screen = OrderListTest.openOrders(2);
        CommercialBookingDetailsActivity detail = OrderDetailTest.openRow(screen, OrderListTest.tab(screen, 1), 0);
        // The address warning appears as soon as the detail opens, before any ship tap.
        assertEquals("用户收货地址填写错误，请联系用户修改地址", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.fahuozhuangtai));
        confirmShip();
        StandIn.waitFor(() -> "正在获取经纬度，请您检查网络".equals(ShadowToast.getTextOfLatestToast()));

        // On failure the detail screen stays open, unlike the successful mall case.
        assertFalse(detail.isFinishing());
        JSONObject order = stored(server, "foodOrders", "hdFoodOrder", id);
        assertNull(order.get("delivery"));
        assertEquals(1, order.getJSONObject("hdFoodOrder").getIntValue("orderStatus"));
    }
}
