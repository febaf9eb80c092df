/*
 * Tests the mall operating settings screen, circlecommercialmallsetActivity, for a shop logged in
 * with type 1. Each value has its own editor: open taps a row, builds the editor from the captured
 * for-result intent and keeps that request, save types a value and taps re_baocun, and back waits
 * for the editor to close and hands its result to the settings screen. shows polls a label until
 * the settings screen reflects the change, and stored reads the server's mallOperates record for
 * the user's store. openSettings must run first, because it sets user and settings, which every
 * helper reads.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MallOperatingSettingsTest {
    private ShopServer server;
    private User user;
    /**
     * One test rebuilds this screen, and from then on open and back act on the new screen.
     */
    private circlecommercialmallsetActivity settings;
    private ShadowActivity.IntentForResult request;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The hub's 经营设置 row opens the screen with no extras. */
    private void openSettings(String phone) throws Exception {
        user = StandIn.logIn(server, phone, 1);
        settings = Robolectric.buildActivity(circlecommercialmallsetActivity.class, new Intent()).setup().get();
        // A new store's delivery scope reads "0 千米", so that text marks the point where loading
        // has finished.
        waitFor(() -> "0 千米".equals(text(settings, R.id.tv_scope_a)));
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        tap(settings.findViewById(row));
        request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Hands the closed editor's result back to the settings screen. */
    private void back(Activity editor) {
        // Editors here finish only after the server replies to their save, so this waits instead
        // of asserting at once.
        waitFor(editor::isFinishing);
        shadowOf(settings).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private void save(int row, Class<? extends Activity> screen, int field, String value) {
        Activity editor = open(row, screen);
        type(editor.findViewById(field), value);
        tap(editor.findViewById(R.id.re_baocun));
        back(editor);
        // The success toast only appears after a save the server accepted.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    private JSONObject stored() {
        return server.store().first("mallOperates", "storeId", user.getStore_id());
    }

    private void shows(int id, String value) {
        // Labels refresh asynchronously after a result comes back, so this polls until the
        // expected text appears.
        waitFor(() -> value.equals(text(settings, id)));
    }

    @Test
    public void setTheMinimumOrderDeliveryFeeRangeAndPackingFee() throws Exception {
        openSettings("13800000961");
        save(R.id.re_begingive, ShopmallbegingiveActivity.class, R.id.et_begingive, "20");
        // The minimum order is shown with one decimal place, while the delivery fee and the scope
        // are shown as entered.
        shows(R.id.tv_begingive_a, "20.0 元");
        save(R.id.re_sendcost, ShopmallsendcostActivity.class, R.id.et_sendcost, "8");
        shows(R.id.tv_sendcost_a, "8 元");
        save(R.id.re_scope, ShopmallscopeActivity.class, R.id.et_scope, "3");
        shows(R.id.tv_scope_a, "3 千米");
        save(R.id.re_packing, ShopmallpackingActivity.class, R.id.et_packing, "1.5");
        shows(R.id.tv_packing_a, "1.5 元");

        JSONObject stored = stored();
        assertEquals(20, stored.getIntValue("begingive"));
        assertEquals(8, stored.getIntValue("sendcost"));
        assertEquals(3, stored.getIntValue("scope"));
        // The delta of 0 demands the exact stored double, which 1.5 can represent precisely.
        assertEquals(1.5, stored.getDoubleValue("packing"), 0);
    }

    @Test
    public void setTheDeliveryTypeAndTime() throws Exception {
        openSettings("13800000962");
        Activity sendType = open(R.id.re_sendtype, ShopmallsendtypeActivity.class);
        // The nv option is asserted to show "送货上门" and to store sendtype 2.
        tap(sendType.findViewById(R.id.nv));
        back(sendType);
        shows(R.id.tv_sendtype_a, "送货上门");
        Activity sendTime = open(R.id.re_sendtime, ShopmallsendtimeActivity.class);
        // The sixt option stores and shows 60 minutes.
        tap(sendTime.findViewById(R.id.sixt));
        back(sendTime);
        shows(R.id.tv_sendtime_a, "60 分钟");

        assertEquals(2, stored().getIntValue("sendtype"));
        assertEquals(60, stored().getIntValue("sendtime"));
    }

    @Test
    public void setTheReductionItsCostTheDiscountAndTheExplanation() throws Exception {
        openSettings("13800000963");
        save(R.id.re_reduction, ShopmallreductionActivity.class, R.id.et_reduction, "5");
        // The reduction label has a trailing space and no unit, unlike the cost label.
        shows(R.id.tv_reduction_a, "5.0 ");
        save(R.id.re_reductioncost, ShopmallreductioncostActivity.class, R.id.et_reductioncost, "50");
        shows(R.id.tv_reductioncost_a, "50.0 元");
        save(R.id.re_explain, ShopmallexplainActivity.class, R.id.et_explain, "满50元减5元，限本店商品");
        // the discount screen only closes: it sends nothing (reported)
        Activity sale = open(R.id.re_sale, ShopmallsaleActivity.class);
        type(sale.findViewById(R.id.et_sale), "8.8");
        tap(sale.findViewById(R.id.re_baocun));
        assertTrue(sale.isFinishing());

        JSONObject stored = stored();
        assertEquals(5, stored.getIntValue("reduction"));
        assertEquals(50, stored.getIntValue("reductioncost"));
        assertEquals("满50元减5元，限本店商品", stored.getString("explain"));
    }

    @Test
    public void savingAnEditorUnchangedKeepsTheStoredValue() throws Exception {
        openSettings("13800000965");
        save(R.id.re_explain, ShopmallexplainActivity.class, R.id.et_explain, "满50元减5元");
        // A new settings screen is built so the explanation editor opens from the values just
        // saved.
        settings = Robolectric.buildActivity(circlecommercialmallsetActivity.class, new Intent()).setup().get();
        shows(R.id.tv_scope_a, "0 千米");
        Activity explain = open(R.id.re_explain, ShopmallexplainActivity.class);
        // Saving the explanation with nothing typed keeps the stored text. The reduction editor
        // does the opposite and rejects its empty field, staying open.
        tap(explain.findViewById(R.id.re_baocun));
        back(explain);
        assertEquals("满50元减5元", stored().getString("explain"));

        Activity reduction = open(R.id.re_reduction, ShopmallreductionActivity.class);
        tap(reduction.findViewById(R.id.re_baocun));
        assertEquals("请输入正确的减免标准", ShadowToast.getTextOfLatestToast());
        assertFalse(reduction.isFinishing());
    }

    @Test
    public void setTheRebateRatio() throws Exception {
        openSettings("13800000964");
        // The rebate ratio starts at 0.0, and its editor opens already filled with it, in a field
        // that shares the et_scope id.
        assertEquals("0.0", text(settings, R.id.tv_RecoveryRatio_a));
        Activity ratio = open(R.id.re_RecoveryRatio, ShowRecoveryRatio.class);
        assertEquals("0.0", text(ratio, R.id.et_scope));
        type(ratio.findViewById(R.id.et_scope), "0.3");
        tap(ratio.findViewById(R.id.re_baocun));
        back(ratio);

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0.3", text(settings, R.id.tv_RecoveryRatio_a));
        // The ratio is kept on the store's own record under "domain", not in mallOperates.
        assertEquals("0.3", server.store().byId("stores", user.getStore_id()).getString("domain"));
    }
}
