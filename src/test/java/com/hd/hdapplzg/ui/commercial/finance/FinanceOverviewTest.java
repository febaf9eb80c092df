/*
 * Checks the finance screen's three figures (total income, highest single order and average per
 * order) for a mall shop and a catering shop against a per-test ShopServer. figures waits until
 * the total view shows the expected text and then reads all three views. Tapping tv_30 switches
 * the screen to a thirty-day window.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.purchase.FinancialManagementActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class FinanceOverviewTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The three figures once the stand-in's answer for the chosen days has replaced the 0.0 placeholders. */
    private static List<String> figures(FinancialManagementActivity finance, String total) {
        // Only the total is waited on, and the other two views are read straight after, so they
        // must update no later than it.
        waitFor(() -> text(finance, R.id.tv_7shou).equals(total));
        return Arrays.asList(text(finance, R.id.tv_7shou), text(finance, R.id.tv_30shou), text(finance, R.id.tv_90shou));
    }

    @Test
    public void theMallShopsIncomeOverTheDaysChosen() throws Exception {
        StandIn.logIn(server, "13800001301", 1);
        // the seed's mall orders: paid ones 102.80 and 51.90 and 22.90 and 62.90 within 7 days, 82.80 ten days ago
        FinancialManagementActivity finance = Robolectric.buildActivity(FinancialManagementActivity.class, new Intent()).setup().get();
        // 102.80 + 51.90 + 22.90 + 62.90 = 240.5 over four orders, and 240.5 / 4 = 60.125, which
        // the expected text rounds up to 60.13; the highest is 102.8.
        assertEquals(Arrays.asList("￥240.5\n7天总收入", "￥102.8\n单笔最高", "￥60.13\n7天订单均值"),
                figures(finance, "￥240.5\n7天总收入"));

        tap(finance.findViewById(R.id.tv_30));
        // Thirty days add the 82.80 order: 240.5 + 82.80 = 323.3 over five orders, giving an
        // average of 64.66; the highest stays 102.8.
        assertEquals(Arrays.asList("￥323.3\n30天总收入", "￥102.8\n单笔最高", "￥64.66\n30天订单均值"),
                figures(finance, "￥323.3\n30天总收入"));
    }

    @Test
    public void theCateringShopsIncomeOverTheDaysChosen() throws Exception {
        StandIn.logIn(server, "13800001302", 2);
        FinancialManagementActivity finance = Robolectric.buildActivity(FinancialManagementActivity.class, new Intent()).setup().get();
        // Whole amounts keep one decimal, as in "306.0"; an average of 61.2 fits 306.0 spread over
        // five orders.
        assertEquals(Arrays.asList("￥306.0\n7天总收入", "￥106.0\n单笔最高", "￥61.2\n7天订单均值"),
                figures(finance, "￥306.0\n7天总收入"));
    }
}
