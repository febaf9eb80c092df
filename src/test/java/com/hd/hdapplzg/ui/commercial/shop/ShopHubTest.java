/*
 * Checks the shop hub, CommercialShopActivity, as it appears for mall (type 1) and catering (type
 * 2) shops. The tests check the hub's header, shop name and role labels, and which rows are
 * visible for each kind of shop. They then tap each row and read the class of the activity it
 * starts from the shadow's queue of started intents. The back button must finish the hub with 100.
 * Each test logs in on its own ShopServer before building the hub, so the hub reads that shop's
 * data.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopHubTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The home screen's avatar opens the hub for a result (request 100) with no extras. */
    static ActivityController<CommercialShopActivity> openHub() {
        Intent avatar = new Intent(RuntimeEnvironment.getApplication(), CommercialShopActivity.class);
        return Robolectric.buildActivity(CommercialShopActivity.class, avatar).setup();
    }

    private static String opens(Activity hub, int row) {
        tap(hub.findViewById(row));
        // Popping the next started intent means each call sees only what this tap launched, as
        // long as every tap starts exactly one activity.
        return shadowOf(hub).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theHubShowsAMallShopAndOpensEachEntry() throws Exception {
        StandIn.logIn(server, "13800000911", 1);
        CommercialShopActivity hub = openHub().get();
        assertEquals("店铺管理", text(hub, R.id.tv_head_name));
        assertEquals("测试店0911", text(hub, R.id.commercial_shop_name));
        assertEquals("店主", text(hub, R.id.dianpuguanliyuan1));
        // A mall shop shows the mall settings row and hides the tuichulogin row; a catering shop
        // shows the reverse.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.circle_commercial_shop_mallset).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.circle_commercial_shop_tuichulogin).getVisibility());

        assertEquals(CircledShopdetails.class.getName(), opens(hub, R.id.circle_commercial_shop_dianpuxiangqing));
        assertEquals(CommercialMyLevelActivity.class.getName(), opens(hub, R.id.circle_commercial_shop_dianpudengji));
        assertEquals(ShopUsersglyActivity.class.getName(), opens(hub, R.id.circle_commercial_shop_dianpuguanliyuan));
        assertEquals(Shangyujihua.class.getName(), opens(hub, R.id.rl_shangyujihua));
        assertEquals(CircleCommercialShopQRcode.class.getName(), opens(hub, R.id.circle_commercial_shop_erweima));
        assertEquals(CommerciaShopsettingActivity.class.getName(), opens(hub, R.id.circle_commercial_shop_account_settings));
        assertEquals(circlecommercialmallsetActivity.class.getName(), opens(hub, R.id.circle_commercial_shop_mallset));

        tap(hub.findViewById(R.id.iv_back));
        assertTrue(hub.isFinishing());
        // Going back finishes the hub with result 100.
        assertEquals(100, shadowOf(hub).getResultCode());
    }

    @Test
    public void aCateringShopsHubOpensTheCateringSettingsFromItsLogoutRow() throws Exception {
        // Type 2 logs in a catering shop.
        StandIn.logIn(server, "13800000912", 2);
        CommercialShopActivity hub = openHub().get();
        assertEquals("测试店0912", text(hub, R.id.commercial_shop_name));
        assertEquals(View.GONE, hub.findViewById(R.id.circle_commercial_shop_mallset).getVisibility());
        assertEquals(View.VISIBLE, hub.findViewById(R.id.circle_commercial_shop_tuichulogin).getVisibility());

        // the row named circle_commercial_shop_tuichulogin opens ShopSetFoodManage; the hub's logout() is never called
        assertEquals(ShopSetFoodManage.class.getName(), opens(hub, R.id.circle_commercial_shop_tuichulogin));
    }
}
