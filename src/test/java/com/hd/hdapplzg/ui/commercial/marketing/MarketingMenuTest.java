/*
 * Checks that the marketing menu shows its header after a merchant logs in to a fresh ShopServer,
 * and that each of its six icons starts the matching screen, which must then come up without
 * finishing itself. A new server is started before each test and stopped after it, so nothing
 * carries over between tests.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MarketingMenuTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theMenuOpensEachOfItsEntries() throws Exception {
        StandIn.logIn(server, "13800000601", 1);
        // The menu is built with a plain Intent and taken through setup, so it has been created,
        // started and resumed before any icon is tapped.
        CommercialYingxiao menu = Robolectric.buildActivity(CommercialYingxiao.class, new Intent()).setup().get();
        assertEquals("营销管理", StandIn.text(menu, R.id.tv_head_name));

        // entries and screens are parallel arrays. The icon at index i must start the screen at
        // index i, so both arrays must keep the same order and length.
        int[] entries = {R.id.iv_marketing_pai, R.id.iv_marketing_ad, R.id.iv_marketing_shake,
                R.id.iv_marketing_red, R.id.iv_marketing_egg, R.id.add_member_vip};
        Class<?>[] screens = {NewMarketingPat.class, MarketingAd.class, MarketingShake.class,
                MarketingRed.class, MarketingEggActivity.class, MarketingAddmembervipActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(menu.findViewById(entries[i]));
            // getNextStartedActivity removes the oldest recorded intent. Each tap's intent is
            // therefore consumed before the next tap and cannot be mistaken for a later one.
            Intent started = shadowOf(menu).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<Activity>) screens[i], started).setup().get();
            // A screen that finishes during setup fails here, and its simple name is used as the
            // message to tell which entry failed.
            assertFalse(screens[i].getSimpleName(), screen.isFinishing());
        }
    }
}
