/*
 * Robolectric tests for the Wi-Fi submission screen that is reached from the settings hub, run
 * while a simulated beacon box is placed in Bluetooth range. Each test checks what the screen
 * shows and what the in-process server keeps for the shop. Setup starts a fresh server, enables
 * the default Bluetooth adapter and places the box. Teardown removes the box and stops the server,
 * so Wi-Fi details written into the box by one test never reach the next. Each test writes its own
 * credentials into the box before calling submit, which drives the screens and records the store
 * id.
 */
package com.hd.hdapplzg.ui.commercial.set;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.easimote.sdk.BeaconBox;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class BeaconBoxWifiTest {
    private ShopServer server;
    private long storeId;
    /**
     * A single box serves setup, teardown and both tests; its constructor arguments are used
     * exactly as given.
     */
    private final BeaconBox box = new BeaconBox("00:11:22:33:44:55", 1, -50);

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BeaconBox.place(box);
    }

    @After
    public void stopServer() {
        BeaconBox.remove(box);
        server.stop();
    }

    /** Opens the Wi-Fi row of the settings hub and taps submit, with the box in range. */
    private BluetoothConnWifiActivity submit(String phone) throws Exception {
        // Kept in a field because each test queries the server's store row after submit returns.
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        CommercialSetActivity set = Robolectric.buildActivity(CommercialSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommercialSetActivity.class)).setup().get();
        tap(set.findViewById(R.id.tijiaowifixinxi));
        BluetoothConnWifiActivity screen = Robolectric.buildActivity(BluetoothConnWifiActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        tap(screen.findViewById(R.id.event_btn));
        return screen;
    }

    @Test
    public void bindTheBeaconBoxWifi() throws Exception {
        box.writeWifi("ShopWiFi", "pass1234");
        BluetoothConnWifiActivity screen = submit("13800000221");
        // Submission is asynchronous, so the test polls for the success toast before it reads the
        // button text or the stored coordinates.
        waitFor(() -> "提交悦光宝盒信息成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("提交悦光宝盒信息成功", text(screen, R.id.event_btn));
        JSONObject shop = server.store().byId("stores", storeId);
        // A successful bind writes these coordinates to the store row; doubles are compared within
        // 1e-6.
        assertEquals(30.2762, shop.getDoubleValue("latitude"), 1e-6);
        assertEquals(120.1693, shop.getDoubleValue("longitude"), 1e-6);
    }

    @Test
    public void aBoxWithoutANetworkNameIsRefused() throws Exception {
        // An empty network name with a valid password must take the refusal path.
        box.writeWifi("", "pass1234");
        BluetoothConnWifiActivity screen = submit("13800000222");
        waitFor(() -> "附近没有悦光宝盒".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("再次提交", text(screen, R.id.event_btn));
        // Latitude is still 39.92, not the 30.2762 a successful bind writes, so a refused box
        // leaves the stored location unchanged.
        assertEquals(39.92, server.store().byId("stores", storeId).getDoubleValue("latitude"), 1e-6);
    }
}
