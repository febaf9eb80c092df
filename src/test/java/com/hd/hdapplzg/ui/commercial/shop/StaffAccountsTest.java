/*
 * Tests the shop's staff accounts against a ShopServer started for each test. It covers adding a
 * clerk with chosen powers, logging in as that clerk, changing and removing a member's powers, and
 * picking a staff level. Screens are reached by tapping from the shop hub and building each
 * started screen from its intent. Server state is read back through the findPower request and
 * seeded with addPower where a clerk must already exist. The stored comma lists in these tests map
 * setting to 1, goods to 3, finance to 6 and order to 9.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.yzxbean.loginshop;
import com.hd.hdapplzg.ui.LoginYZXActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StaffAccountsTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The staff list, opened from the shop hub's manager row. */
    private ActivityController<ShopUsersglyActivity> openStaffList() {
        CommercialShopActivity hub = Robolectric.buildActivity(CommercialShopActivity.class).setup().get();
        tap(hub.findViewById(R.id.circle_commercial_shop_dianpuguanliyuan));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ShopUsersglyActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopUsersglyActivity.class, intent).setup();
    }

    private static List<String> rows(ShopUsersglyActivity list) {
        ListView view = (ListView) list.findViewById(R.id.lv_shop_gly);
        // populateItems makes the ListView create its row views, which the loop reads in order. An
        // empty adapter gives an empty list.
        shadowOf(view).populateItems();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            names.add(((TextView) view.getChildAt(i).findViewById(R.id.item_power_detail_tv_name)).getText().toString());
        }
        return names;
    }

    /**
     * Fails if the next started screen is of another class; otherwise builds the expected one from
     * that intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Runs the main looper a task at a time until the screen finishes: Android hands back the result
     * set when finish() runs, and the clerk login's IM connection sets another one afterwards.
     */
    private static void finishes(Activity screen) throws InterruptedException {
        // Sleeping while the queue is idle lets background threads post their work. Running one
        // task at a time stops the loop at the first task that finishes the screen, before later
        // tasks can replace its result. The whole wait gives up after 15 seconds.
        long end = System.currentTimeMillis() + 15000;
        while (!screen.isFinishing()) {
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    /**
     * Each test stores at most one clerk per shop, so index 0 of the data array is that clerk.
     */
    private JSONArray storedClerks(long storeId) throws Exception {
        return JSON.parseObject(StandIn.post(server, "store/register/findPower", "storeId", String.valueOf(storeId)))
                .getJSONArray("data");
    }

    /**
     * Seeds a clerk directly with category_type 1; powers is the comma list of power ids.
     */
    private void addClerk(long storeId, String username, String powers) throws Exception {
        StandIn.post(server, "store/register/addPower", "storeId", String.valueOf(storeId), "category_type", "1",
                "powerString", powers, "username", username, "password", "clerk01");
    }

    /** A row of the staff list opens the member's power screen. */
    private ShopPowerUpdateActivity openMember(ShopUsersglyActivity list, String username) {
        // The list loads later, so the test waits for the row. Its index in rows() is also its
        // child index, because both come from the same children in order.
        waitFor(() -> rows(list).contains(username));
        ListView view = (ListView) list.findViewById(R.id.lv_shop_gly);
        tap(view.getChildAt(rows(list).indexOf(username)));
        Intent intent = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(username, intent.getStringExtra("username"));
        ShopPowerUpdateActivity screen = Robolectric.buildActivity(ShopPowerUpdateActivity.class, intent).setup().get();
        // The power screen loads the member named in the username extra; once it shows in
        // addglyphone, the load is done.
        waitFor(() -> username.equals(text(screen, R.id.addglyphone)));
        return screen;
    }

    @Test
    public void addAStaffAccountThatLogsInWithOnlyItsPowers() throws Exception {
        long storeId = StandIn.logIn(server, "13800000981", 1).getStore_id();
        ActivityController<ShopUsersglyActivity> list = openStaffList();
        tap(list.get().findViewById(R.id.re_add_gly));
        ShopglyAddMainActivity add = next(list.get(), ShopglyAddMainActivity.class);
        type(add.findViewById(R.id.addglyphone), "clerk981");
        type(add.findViewById(R.id.addglypsw), "clerkpw1");
        // Tapping a permission row toggles it, and its check image shows the state. Goods and
        // order together are stored as 3,9.
        tap(add.findViewById(R.id.permission_goods_layout));
        tap(add.findViewById(R.id.permission_order_layout));
        assertEquals(View.VISIBLE, add.findViewById(R.id.permission_goods_img).getVisibility());
        tap(add.findViewById(R.id.addglybutton));
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3,9", storedClerks(storeId).getJSONObject(0).getString("powerString"));

        list.pause().resume();
        waitFor(() -> rows(list.get()).equals(Arrays.asList("clerk981")));

        // The clerk logs in with type 1. On success the screen ends with result code 1000 and a
        // data extra of Power objects, whose ids must be exactly those saved above.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginYZXActivity.class).putExtra("type", 1);
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class, intent).setup().get();
        type(login.findViewById(R.id.et_username), "clerk981");
        type(login.findViewById(R.id.et_password), "clerkpw1");
        tap(login.findViewById(R.id.btn_login));
        finishes(login);
        assertEquals(1000, shadowOf(login).getResultCode());
        List<Long> powers = new ArrayList<>();
        for (Object power : (List<?>) shadowOf(login).getResultIntent().getSerializableExtra("data")) {
            powers.add(((loginshop.DataBean.Power) power).getPowerId());
        }
        assertEquals(Arrays.asList(3L, 9L), powers);
    }

    @Test
    public void changeAMembersPowers() throws Exception {
        long storeId = StandIn.logIn(server, "13800000982", 1).getStore_id();
        // Seeded with setting (1) and goods (3), so those two show as checked and finance does
        // not.
        addClerk(storeId, "clerk982", "1,3");
        ShopPowerUpdateActivity edit = openMember(openStaffList().get(), "clerk982");
        assertEquals(View.VISIBLE, edit.findViewById(R.id.permission_setting_img).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.permission_goods_img).getVisibility());
        assertEquals(View.GONE, edit.findViewById(R.id.permission_finance_img).getVisibility());

        // Unchecking setting and checking finance leaves goods and finance, stored as 3,6.
        tap(edit.findViewById(R.id.permission_setting_layout));
        tap(edit.findViewById(R.id.permission_finance_layout));
        assertEquals(View.GONE, edit.findViewById(R.id.permission_setting_img).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.permission_finance_img).getVisibility());
        tap(edit.findViewById(R.id.addglybutton));
        waitFor(edit::isFinishing);

        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("3,6", storedClerks(storeId).getJSONObject(0).getString("powerString"));
    }

    @Test
    public void removeAMemberThroughTheActionDialog() throws Exception {
        long storeId = StandIn.logIn(server, "13800000983", 1).getStore_id();
        addClerk(storeId, "clerk983", "2");
        ShopPowerUpdateActivity edit = openMember(openStaffList().get(), "clerk983");
        // The title bar's right item opens an action dialog. Its OK button reads 删除, and tapping
        // it removes the member and closes the screen.
        tap(edit.findViewById(R.id.tv_head_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("删除", ((TextView) dialog.findViewById(R.id.dialog_action_ok)).getText().toString());
        tap(dialog.findViewById(R.id.dialog_action_ok));
        waitFor(edit::isFinishing);

        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, storedClerks(storeId).size());
    }

    @Test
    public void pickAStaffLevel() throws Exception {
        StandIn.logIn(server, "13800000984", 1);
        ShopUsersglyActivity list = openStaffList().get();
        // The list's title bar leads to ShopglyUpdateActivity, whose update_gly row picks a level
        // in UpdateGlylvActivity for a result.
        tap(list.findViewById(R.id.tv_head_right));
        ShopglyUpdateActivity levels = next(list, ShopglyUpdateActivity.class);
        tap(levels.findViewById(R.id.update_gly));
        Intent intent = shadowOf(levels).getNextStartedActivityForResult().intent;
        assertEquals(UpdateGlylvActivity.class.getName(), intent.getComponent().getClassName());
        UpdateGlylvActivity picker = Robolectric.buildActivity(UpdateGlylvActivity.class, intent).setup().get();
        tap(picker.findViewById(R.id.glygaoji));
        // The picker finishes at once. Its result is handed back by hand, and the toast with the
        // chosen label 高级 is the only effect checked.
        assertTrue(picker.isFinishing());
        shadowOf(levels).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("高级", ShadowToast.getTextOfLatestToast());
    }
}
