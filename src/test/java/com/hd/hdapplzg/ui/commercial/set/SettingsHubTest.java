/*
 * Robolectric tests for the settings hub reached from the home screen's gear icon. They cover
 * opening each row's screen, binding the delivery link, and the logout paths. The helpers follow
 * one order: log in, open home, tap the gear, then build the hub from the intent home started.
 * grabThenQuit switches grab on from home and then leaves through the hub's quit dialog. Results
 * are never delivered automatically, so tests that check how home reacts to a logout pass the
 * hub's or the login screen's result to home by hand. The clerk test instead creates a shop with a
 * clerk account through server calls and logs in through the login screen.
 */
package com.hd.hdapplzg.ui.commercial.set;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static com.hd.hdapplzg.ui.HomePushTest.openHome;
import static com.hd.hdapplzg.ui.HomePushTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.CommercialIndexActivity;
import com.hd.hdapplzg.ui.LoginSelectActivity;
import com.hd.hdapplzg.ui.LoginYZXActivity;
import com.hd.hdapplzg.ui.commercial.PrinterConnectDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsHubTest {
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
     * The gear tap only starts the hub; the hub is built from the intent home recorded for
     * CommercialSetActivity.
     */
    private CommercialSetActivity openSettings(CommercialIndexActivity home) {
        tap(home.findViewById(R.id.imgshezhia));
        return Robolectric.buildActivity(CommercialSetActivity.class, started(home, CommercialSetActivity.class)).setup().get();
    }

    /**
     * The store row is read again on every call, so each check sees the server's current grab
     * value.
     */
    private JSONObject shop(long storeId) {
        return server.store().byId("stores", storeId);
    }

    /**
     * The presence of the "typea" key in the userData preferences serves as the sign that a login
     * is still saved.
     */
    private static boolean loginKept() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("userData", Context.MODE_PRIVATE).contains("typea");
    }

    /** Turns grab on with home's 接令 button, then leaves from the settings hub; returns the hub. */
    private CommercialSetActivity grabThenQuit(CommercialIndexActivity home, User user) {
        // The test waits until the button's label reads "接令" and then requires grab to be 1 on the
        // server before it leaves.
        tap(home.findViewById(R.id.commercial_juling));
        waitFor(() -> text(home, R.id.commercial_juling).equals("接令"));
        assertEquals(1, shop(user.getStore_id()).getIntValue("grab"));
        CommercialSetActivity set = openSettings(home);
        // The quit row opens a confirm dialog, and bt_quedin confirms it. The wait covers the
        // asynchronous logout before the hub finishes.
        tap(set.findViewById(R.id.rl_set_quit));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_quedin));
        waitFor(set::isFinishing);
        return set;
    }

    @Test
    public void job103_theGearOpensTheSettingsHubAndEachOfItsScreens() throws Exception {
        CommercialSetActivity set = openSettings(openHome(StandIn.logIn(server, "13800002221", 1)));
        assertEquals("设置", text(set, R.id.tv_commercial_title));

        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i, so a new row needs an entry in both.
        int[] rows = {R.id.tijiaowifixinxi, R.id.rl_shezhi_xitongxiaoxi, R.id.rl_set_tongzhi, R.id.rl_shezhi_jiedan,
                R.id.rl_setting_printer, R.id.rl_shezhi_guanyu, R.id.rl_shezhi_fankui};
        Class<?>[] screens = {BluetoothConnWifiActivity.class, CommercialSetXitongxiaoxiActivity.class,
                CommercialSetTongzhiActivity.class, CommercialSetJiedanActivity.class, PrinterConnectDialog.class,
                CommercialSetGuanyulzgsActivity.class, CommercialSetFankuiActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(set.findViewById(rows[i]));
            Intent opened = shadowOf(set).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each screen is also built, so the test fails if a screen cannot start from the
            // intent the hub gives it.
            Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup();
        }
        tap(set.findViewById(R.id.rl_help_center));
        assertEquals("http://www.help.example/resource/help1.html", shadowOf(set).getNextStartedActivity().getDataString());
        tap(set.findViewById(R.id.iv_cpmmercial_back));
        assertTrue(set.isFinishing());
    }

    @Test
    public void job106_bindTheDeliveryLink() throws Exception {
        User user = StandIn.logIn(server, "13800002222", 1);
        // The hub is built with a default intent here because this test does not go through home.
        CommercialSetActivity set = Robolectric.buildActivity(CommercialSetActivity.class).setup().get();

        tap(set.findViewById(R.id.peisonglianjie));
        Dialog dialog = ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.bt_quedin));
        // showedToast checks every toast shown so far, not only the latest, so a later toast
        // cannot hide this one.
        waitFor(() -> ShadowToast.showedToast("配送链接成功，您可以进行发货啦！"));
        assertFalse(dialog.isShowing());
        // The server stores the binding under the phone number, using the logged-in user's name as
        // shop_name.
        JSONObject bound = server.store().first("deliveryShops", "mobile", "13800002222");
        assertEquals(user.getName(), bound.getString("shop_name"));

        // A second bind for the same account must be refused with a different message.
        tap(set.findViewById(R.id.peisonglianjie));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_quedin));
        waitFor(() -> ShadowToast.showedToast("您的账号已经绑定配送链接"));
    }

    @Test
    public void job106_aServiceShopLeavingSetsItsMallOpenStatusWithGrabOff() throws Exception {
        // This user logs in with 3 as the third argument, unlike the 1 used in the other tests.
        User user = StandIn.logIn(server, "13800002223", 3);
        CommercialSetActivity set = grabThenQuit(openHome(user), user);

        assertEquals(0, shop(user.getStore_id()).getIntValue("grab"));
        // The hub finishes with result code 101, which the next test passes to home.
        assertEquals(101, shadowOf(set).getResultCode());
        assertFalse(loginKept());
    }

    @Test
    public void job12_logOutFromSettings() throws Exception {
        User user = StandIn.logIn(server, "13800002224", 1);
        CommercialIndexActivity home = openHome(user);
        CommercialSetActivity set = grabThenQuit(home, user);

        assertEquals(0, shop(user.getStore_id()).getIntValue("grab"));
        assertFalse(loginKept());
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getLoginUser());
        // The hub's result is passed to home by hand; home then shows the logout toast and resets
        // the user label.
        shadowOf(home).receiveResult(new Intent(home, CommercialSetActivity.class), shadowOf(set).getResultCode(),
                shadowOf(set).getResultIntent());
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(home, R.id.rating_commercial_user));
    }

    @Test
    public void job12_aClerkWithoutShopPowerLogsOutFromHomesExitDialog() throws Exception {
        long owner = StandIn.registerShop(server, "13800002225", "secret1", 1, "店员的店");
        // registerShop returns the owner's member id, and findUserById turns it into the store id
        // that addPower needs in order to create the clerk with powers "2,3".
        long storeId = JSON.parseObject(StandIn.post(server, "store/mall/shopCenter/findUserById", "memId", String.valueOf(owner)))
                .getJSONObject("data").getLongValue("id");
        StandIn.post(server, "store/register/addPower", "storeId", String.valueOf(storeId), "category_type", "1",
                "powerString", "2,3", "username", "clerk2225", "password", "clerkpw1");
        CommercialIndexActivity home = openHome(null);
        tap(home.findViewById(R.id.circularImage_index_touxiang));
        // The intent home started is kept so the login result can be passed back as if it came
        // from that request.
        Intent select = started(home, LoginSelectActivity.class);
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class,
                new Intent(home, LoginYZXActivity.class).putExtra("type", 1)).setup().get();
        StandIn.type(login.findViewById(R.id.et_username), "clerk2225");
        StandIn.type(login.findViewById(R.id.et_password), "clerkpw1");
        Thread.sleep(510);
        login.findViewById(R.id.btn_login).performClick();
        // After 15 seconds the loop stops, so a login that never finishes fails at the result-code
        // check instead of hanging.
        for (long end = System.currentTimeMillis() + 15000; !login.isFinishing() && System.currentTimeMillis() < end; Thread.sleep(5)) {
            // one task at a time: Android hands back the result set at finish(); the clerk's IM connect sets another later
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // A finished login reports result code 1000, which home receives in the next step.
        assertEquals(1000, shadowOf(login).getResultCode());
        shadowOf(home).receiveResult(select, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        assertEquals("店员的店", text(home, R.id.rating_commercial_user));

        // For this clerk, the gear shows an exit dialog instead of opening the hub, and
        // dialog_action_ok logs out at once.
        tap(home.findViewById(R.id.imgshezhia));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_action_ok));
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast());
        assertEquals("未登录", text(home, R.id.rating_commercial_user));
        assertFalse(loginKept());
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getLoginUser());
    }
}
