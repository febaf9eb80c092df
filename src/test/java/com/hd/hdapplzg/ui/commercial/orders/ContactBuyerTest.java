/*
 * Checks the sheet opened by 联系买家 on an order detail. One test taps the phone entry and expects a
 * dial intent. The other taps the chat entry and expects a private chat with the buyer. Both reach
 * the sheet through openContactSheet, each logged in with its own account against a ShopServer
 * started for that test. In both cases the sheet must finish itself after starting the next
 * screen.
 */
package com.hd.hdapplzg.ui.commercial.orders;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import io.rong.imkit.activity.PrivateChatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ContactBuyerTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The seed's unpaid mall order (李小雨, member 501) opened from the order list, then 联系买家 tapped once the buyer is known. */
    private CommercialBookingDetailsGoutongActivity openContactSheet(String phone) throws Exception {
        StandIn.logIn(server, phone, 1);
        OrdersActivity orders = Robolectric.buildActivity(OrdersActivity.class).setup().get();
        ListView list = (ListView) orders.findViewById(R.id.lv_orders);
        // Row 0 is clicked only after the order list has loaded from the server, so it is the
        // seeded order the test expects.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        Intent detailIntent = shadowOf(orders).getNextStartedActivityForResult().intent;
        CommercialBookingDetailsActivity detail =
                Robolectric.buildActivity(CommercialBookingDetailsActivity.class, detailIntent).setup().get();
        // The detail fills its fields after its request returns. Polling the delivery line keeps
        // the 联系买家 tap from happening before then.
        waitFor(() -> text(detail, R.id.peisong).equals("配送方式： 送货上门"));
        tap(detail.findViewById(R.id.lianximaijia));
        Intent sheet = shadowOf(detail).getNextStartedActivity();
        return Robolectric.buildActivity(CommercialBookingDetailsGoutongActivity.class, sheet).setup().get();
    }

    @Test
    public void callTheBuyer() throws Exception {
        CommercialBookingDetailsGoutongActivity sheet = openContactSheet("13800000601");
        tap(sheet.findViewById(R.id.details_phone));

        Intent dial = shadowOf(sheet).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in. The tel: URI must carry the
        // buyer's number from the seed.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138001", dial.getDataString());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void chatWithTheBuyer() throws Exception {
        CommercialBookingDetailsGoutongActivity sheet = openContactSheet("13800000602");
        tap(sheet.findViewById(R.id.details_rongyun));

        Intent chat = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PrivateChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat target is the buyer's member id as a string, and the title is taken from the
        // buyer's data.
        assertEquals("501", chat.getStringExtra(PrivateChatActivity.EXTRA_TARGET_ID));
        assertEquals("小雨", chat.getStringExtra(PrivateChatActivity.EXTRA_TITLE));
        assertTrue(sheet.isFinishing());
    }
}
