/*
 * Covers the catering shop's order search. Each test logs in, types a buyer phone into
 * Sousuodingdingdan and taps search, then checks the result list. A matching order leads, on a row
 * click, to ShengchengQR with the order's total and number as extras. A repeated search replaces
 * the earlier results, and an unknown phone shows the no-data view with the list hidden.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.finance.ShengchengQR;
import com.hd.hdapplzg.ui.commercial.finance.Sousuodingdingdan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** Searching the unpaid orders (the QR-collection screen's search) by the buyer's phone. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Logs in as a catering shop (kind 2) and runs one search. It returns without waiting, so each
     * caller waits for the adapter or the no-data view.
     */
    private Sousuodingdingdan search(String shopPhone, String buyerPhone) throws Exception {
        StandIn.logIn(server, shopPhone, 2);
        Sousuodingdingdan search = Robolectric.buildActivity(Sousuodingdingdan.class).setup().get();
        type(search.findViewById(R.id.et_shangpin_intent_sousuo), buyerPhone);
        tap(search.findViewById(R.id.btn_shangpin_sousuo));
        return search;
    }

    @Test
    public void findOrdersByBuyerPhone() throws Exception {
        // An empty item object is added to order 2002, and the row still lists one product line.
        OrderStatusTest.stored(server, "foodOrders", "hdFoodOrder", 2002).getJSONArray("cookbookVoList").add(new JSONObject());
        Sousuodingdingdan search = search("13800000621", "13912345678");
        ListView list = (ListView) search.findViewById(R.id.lv_sousuodingdan);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getCount());
        // populateItems makes the ListView lay out child views under Robolectric, so getChildAt(0)
        // returns the first row.
        shadowOf(list).populateItems();
        assertEquals("订单号:F2617070002", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_status)).getText().toString());
        // The raw product text keeps its padding and trailing newline; OrderListTest.rows
        // collapses this same kind of text.
        assertEquals("宫保鸡丁   ×1    单价:32.0元\n ", ((TextView) list.getChildAt(0).findViewById(R.id.tv_prods)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent qr = shadowOf(search).getNextStartedActivity();
        assertEquals(ShengchengQR.class.getName(), qr.getComponent().getClassName());
        // The QR screen gets the total as "zongjia" and the order number as "transid".
        assertEquals("39.0", qr.getStringExtra("zongjia"));
        assertEquals("F2617070002", qr.getStringExtra("transid"));
    }

    @Test
    public void aSecondSearchShowsOnlyTheSecondBuyersOrders() throws Exception {
        Sousuodingdingdan search = search("13800000623", "13912345678");
        ListView list = (ListView) search.findViewById(R.id.lv_sousuodingdan);
        waitFor(() -> list.getAdapter() != null);
        // The second search runs on the same screen, reusing the list that already shows the first
        // results.
        type(search.findViewById(R.id.et_shangpin_intent_sousuo), "13700000000");
        tap(search.findViewById(R.id.btn_shangpin_sousuo));

        waitFor(() -> search.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        // A count of 0 shows the first buyer's results were replaced, not appended to.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void unknownPhoneFindsNone() throws Exception {
        Sousuodingdingdan search = search("13800000622", "13700000000");
        waitFor(() -> search.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, search.findViewById(R.id.lv_sousuodingdan).getVisibility());
    }
}
