/*
 * Lists a service shop's (cate 3) orders in ServerOrderActivity and checks the first rows' number,
 * item, buyer and amount text. It then checks that a row click opens
 * CommerciaServiceDetailsActivity. The list loads asynchronously, so the test waits for a
 * non-empty adapter before reading rows through rowText.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ServiceOrdersTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String rowText(ListView list, int row, int id) {
        // getChildAt needs laid-out children, and populateItems creates them from the adapter
        // before each read.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void listServiceOrdersAndOpenOne() throws Exception {
        StandIn.logIn(server, "13800000611", 3);
        // This intent names its class explicitly as well as carrying cate 3.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServerOrderActivity.class).putExtra("cate", 3);
        ServerOrderActivity orders = Robolectric.buildActivity(ServerOrderActivity.class, intent).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.lv_server_orders);
        waitFor(() -> list.getAdapter().getCount() > 0);

        assertEquals(3, list.getAdapter().getCount());
        assertEquals("订单号:S3617070001", rowText(list, 0, R.id.tv_server_order_sn));
        // Item name and count are separated by three spaces, and so are the buyer's name and phone
        // below.
        assertEquals("日常保洁 2小时   ×1", rowText(list, 0, R.id.tv_server_order_name));
        assertEquals("李小雨   13800138001", rowText(list, 0, R.id.tv_server_order_buyer));
        assertEquals("￥ 80.0", rowText(list, 0, R.id.tv_server_order_amount));
        assertEquals("空调清洗 挂机   ×2", rowText(list, 1, R.id.tv_server_order_name));
        // tv_nodata stays hidden once rows exist.
        assertEquals(View.GONE, orders.findViewById(R.id.tv_nodata).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(CommerciaServiceDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // Building the detail screen from the captured intent checks only that it starts without
        // throwing.
        Robolectric.buildActivity(CommerciaServiceDetailsActivity.class, detail).setup();
    }
}
