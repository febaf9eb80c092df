/*
 * Logs in against a ShopServer started for each test and checks which seeded order numbers each
 * status tab of the order list shows. It then checks that clicking a row starts the detail screen
 * with that row's order. The second test checks the result code the type filter returns for one
 * choice.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.yzxbean.Oders;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The orphan order screens: OrdersActivity (status tabs) and OrderpromptActivity (order type filter). */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrderScreensTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String orderSn(ListView list, int row) {
        // Each row's item is an Oders wrapping an hdFoodOrder, and its order number is what
        // identifies the row.
        return ((Oders) list.getAdapter().getItem(row)).getHdFoodOrder().getOrder_sn();
    }

    @Test
    public void listOrdersByStatusAndOpenOne() throws Exception {
        StandIn.logIn(server, "13800000631", 1);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class, new Intent().putExtra("isboolean", true)).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.lv_orders);
        // The first tab must list exactly the two seeded orders before the rows are read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("M1617070002", orderSn(list, 0));
        assertEquals("M1617070003", orderSn(list, 1));

        tap(orders.findViewById(R.id.tv_wangcheng_order));
        // The count stays at 2 across the switch, so the wait also checks that the first row
        // changed; on count alone it could pass before the new tab has loaded.
        waitFor(() -> list.getAdapter().getCount() == 2 && orderSn(list, 0).equals("M1617070005"));
        assertEquals("M1617070006", orderSn(list, 1));

        list.performItemClick(null, 1, 1);
        Intent detail = shadowOf(orders).getNextStartedActivityForResult().intent;
        assertEquals(CommercialBookingDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The order is passed as a Serializable extra under "oders", and it must be the one in row
        // 1, not the first row.
        assertEquals("M1617070006", ((Oders) detail.getSerializableExtra("oders")).getHdFoodOrder().getOrder_sn());
    }

    @Test
    public void pickTheOrderType() {
        // No login is needed here: the choice only sets a result code and closes the screen.
        OrderpromptActivity prompt = Robolectric.buildActivity(OrderpromptActivity.class).setup().get();
        tap(prompt.findViewById(R.id.waimai));

        assertEquals(803, shadowOf(prompt).getResultCode());
        assertTrue(prompt.isFinishing());
    }
}
