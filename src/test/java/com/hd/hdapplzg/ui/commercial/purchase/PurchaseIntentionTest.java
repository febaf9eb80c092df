/*
 * Covers two entries of the purchase menu: sending a purchase intention, and opening the empty
 * procurement cart. Each test logs a new phone number into a ShopServer started per test, grants
 * the phone-state permission, then builds the menu with fixed region ids. Screens are chained by
 * hand: the intent the shadow records as started is used to build the next activity. A child
 * screen's result is fed back with receiveResult. The shows helper searches a window's view tree
 * for visible text.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseIntentionTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // The permission is granted in setup, so every activity built later in the test already
        // has it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The purchase menu as the purchase home opens it, with the region ids it hands on. */
    private static PurchasingoptionsActivity openMenu() {
        // These region extras are what the menu passes onward. The intention test reads "110105"
        // back as the stored areaId, which proves the id travelled through the form.
        Intent intent = new Intent().putExtra("areaId", "110105").putExtra("cityId", "110100").putExtra("provinceId", "110000");
        return Robolectric.buildActivity(PurchasingoptionsActivity.class, intent).setup().get();
    }

    /** Whether a visible TextView under the view shows text (at its start). */
    private static boolean shows(View view, String text) {
        // The search is depth-first and matches by prefix. A matching TextView answers with its
        // own visibility only, ignoring its parents'. A hidden match returns false, so the loop
        // below goes on to its siblings.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(text)) {
            return view.getVisibility() == View.VISIBLE;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void submitAPurchaseIntention() throws Exception {
        long storeId = StandIn.logIn(server, "13800008201", 1).getStore_id();
        PurchasingoptionsActivity menu = openMenu();
        tap(menu.findViewById(R.id.caigouyixiang));
        // The menu starts the form for a result, so the form is built from that recorded intent
        // and keeps the menu's extras.
        ShadowActivity.IntentForResult opened = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(PurchaseintentionActivity.class.getName(), opened.intent.getComponent().getClassName());
        PurchaseintentionActivity form = Robolectric.buildActivity(PurchaseintentionActivity.class, opened.intent).setup().get();
        assertEquals("采购意向", text(form, R.id.tv_head_name));

        type(form.findViewById(R.id.et_yijian), "每月需要食用油20箱，希望有送货上门");
        tap(form.findViewById(R.id.btn_tijiao));
        // Uses peek rather than get, so the prompt intent stays queued for the getNext call once
        // the stored row has been checked.
        waitFor(() -> shadowOf(form).peekNextStartedActivityForResult() != null);
        List<JSONObject> stored = server.store().rows("purchaseIntentions");
        // Exactly one stored row proves that the single tap sent one submission. shopId holds the
        // logged-in store's id as a string.
        assertEquals(1, stored.size());
        assertEquals("每月需要食用油20箱，希望有送货上门", stored.get(0).getString("purchase"));
        assertEquals(String.valueOf(storeId), stored.get(0).getString("shopId"));
        assertEquals("110105", stored.get(0).getString("areaId"));

        ShadowActivity.IntentForResult prompt = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PurchaseyixiangtishiActivity.class.getName(), prompt.intent.getComponent().getClassName());
        PurchaseyixiangtishiActivity done = Robolectric.buildActivity(PurchaseyixiangtishiActivity.class, prompt.intent).setup().get();
        assertTrue(shows(done.getWindow().getDecorView(), "采购意向提交成功"));
        long now = SystemClock.uptimeMillis();
        // A bare ACTION_DOWN at (10, 10) is enough to make the success prompt finish.
        done.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(done.isFinishing());
        // The prompt's result is delivered by hand, and the form in turn finishes with result code
        // 101.
        shadowOf(form).receiveResult(prompt.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertTrue(form.isFinishing());
        assertEquals(101, shadowOf(form).getResultCode());
    }

    @Test
    public void theProcurementVehiclesScreenShowsAnEmptyCart() throws Exception {
        StandIn.logIn(server, "13800008202", 1);
        PurchasingoptionsActivity menu = openMenu();
        tap(menu.findViewById(R.id.re_caigouche));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ProcurementvehiclesActivity.class.getName(), next.getComponent().getClassName());
        ProcurementvehiclesActivity cart = Robolectric.buildActivity(ProcurementvehiclesActivity.class, next).setup().get();
        assertEquals("采购车", text(cart, R.id.tv_head_name));
        // A new login with nothing added must show this empty-cart text as visible.
        assertTrue(shows(cart.getWindow().getDecorView(), "采购车里还没有商品"));
    }
}
