/*
 * Drives the merchant's catering order detail screen against a ShopServer that is started fresh
 * for each test. The test sets the store's fees, saves a dish, pushes an order for it through
 * Push.placeOrder, opens the orders screen and taps the first row of the to-ship tab. It then
 * checks the buyer, goods, amounts, order type, delivery, payment and ship button. openRow is
 * reused by the status and print tests, which rely on it returning only once the detail screen has
 * loaded.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.Push;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps row i of a tab's list; the detail screen opened with the intent the list starts, once the buyer's info is in. */
    static CommercialBookingDetailsActivity openRow(NewodresActivity screen, ListView list, int i) {
        // Clicking with a freshly built row view runs the list's item-click listener as a real tap
        // would; the position is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // The list starts the detail screen for a result, so the intent is read from the
        // started-for-result record; a plain start would leave this null and fail here.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CommercialBookingDetailsActivity.class.getName(), next.intent.getComponent().getClassName());
        // Robolectric does not launch the next activity itself, so the detail screen is built from
        // the captured intent with whatever extras the list put on it.
        CommercialBookingDetailsActivity detail = Robolectric.buildActivity(CommercialBookingDetailsActivity.class, next.intent).setup().get();
        // The delivery text is filled from the loaded order, so a non-empty peisong and a hidden
        // loading dialog together mark that the answer is in.
        waitFor(() -> text(detail, R.id.peisong).length() > 0 && !detail.loadingDialog.isShowing());
        return detail;
    }

    @Test
    public void orderDetailShowsBuyerGoodsAmountsAndShopDelivery() throws Exception {
        User user = StandIn.logIn(server, "13800000161", 2);
        String shop = String.valueOf(user.getStore_id());
        // Fees are set before the order is placed: delivery 6 and packaging 2.
        StandIn.post(server, "food/updateStoreOperate", "bussId", shop, "opesendcost", "6", "opepackagecost", "2");
        String reply = StandIn.post(server, "food/saveCookBook", "bussId", shop, "name", "水煮鱼", "price", "42", "status", "0",
                "imgpath", "http://img/sz.png");
        Push.placeOrder(server, user.getStore_id(), 501, JSON.parseObject(reply).getJSONObject("data").getLongValue("id"), 2,
                "文三路 259 号昌地火炬大厦 1 号楼 502");
        // cate 2 opens the catering orders; tab 1 is the to-ship tab, where the newly placed paid
        // order comes first.
        NewodresActivity screen = OrderListTest.openOrders(2);
        CommercialBookingDetailsActivity detail = openRow(screen, OrderListTest.tab(screen, 1), 0);

        assertEquals("小雨", text(detail, R.id.tv_commercialbd_shouhuoren_name));
        assertEquals("13800138001", text(detail, R.id.number));
        assertEquals("收货地址: 文三路 259 号昌地火炬大厦 1 号楼 502", text(detail, R.id.address));
        ListView goods = detail.findViewById(R.id.list);
        View line = goods.getAdapter().getView(0, null, goods);
        assertEquals(Arrays.asList(1, "水煮鱼", "×2", "￥ 42.0"), Arrays.asList(goods.getAdapter().getCount(),
                OrderListTest.label(line, R.id.tv_order_goods_name), OrderListTest.label(line, R.id.tv_order_goods_count),
                OrderListTest.label(line, R.id.tv_order_goods_price)));
        // The total traces as 2 × 42 = 84 for goods, plus 6 delivery and 2 packaging, giving 92.0.
        assertEquals("￥ 92.0", text(detail, R.id.moneyone));
        assertEquals("￥ 6.0", text(detail, R.id.monysongcan));
        // Packaging shows without a decimal, unlike the other amounts, so the exact text is
        // asserted.
        assertEquals("￥ 2", text(detail, R.id.monydabao));
        assertEquals("订单类型： 外卖", text(detail, R.id.numbertype));
        assertEquals("配送方式： 送货上门", text(detail, R.id.peisong));
        assertEquals("付款方式： 线上支付", text(detail, R.id.futype));
        assertEquals("发货", text(detail, R.id.fahuozhuangtai));
    }
}
