/*
 * Covers home start-up and its tiles against a fresh ShopServer. This includes the guide and
 * splash, silent login from saved preferences, clerk powers, the open and grab toggles, order
 * badges, the voice countdown and the shop's region. Before each test, every service the manifest
 * declares is created and registered for binding, and the network is brought up. Most tests log a
 * shop in on the server and then call home, which clears the in-memory user so
 * CommercialIndexActivity must log in again from the saved preferences. Results are read back from
 * the server's store rows or from shadow intents and toasts.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.Index_julingsetbackActivity;
import com.hd.hdapplzg.ui.commercial.QiangDanActivity;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;
import com.hd.hdapplzg.ui.commercial.purchase.CommerciaPurchaseActivity;
import com.hd.hdapplzg.utils.MyServiceTime;
import com.hd.hdapplzg.utils.NotKillSeivice;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.Push;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        AudioManager audio = (AudioManager) app.getSystemService(Application.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        // Walks the services the manifest declares, not a fixed list, so every service home binds
        // to connects to a created instance. A declared name that is not a Service subclass makes
        // asSubclass throw and fails setup.
        for (ServiceInfo s : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Class<? extends Service> kind = Class.forName(s.name).asSubclass(Service.class);
            Service service = Robolectric.buildService(kind).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, kind), new ComponentName(app, kind),
                    service.onBind(new Intent(app, kind)));
        }
        StandIn.wifi();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The app starts again with a saved login: home logs in from the saved prefs. */
    private CommercialIndexActivity home(String shopName) {
        ((AppContext) app).setUser(null);
        // With the memory user cleared, setup must take the auto-login path from preferences. The
        // wait ends when the header shows the given shop name and never ends if that login fails.
        CommercialIndexActivity home = Robolectric.buildActivity(CommercialIndexActivity.class).setup().get();
        waitFor(() -> shopName.equals(text(home, R.id.rating_commercial_user)));
        return home;
    }

    /**
     * Reads the raw stores row, where home's toggles write openStatus and grab.
     */
    private JSONObject stored(long storeId) {
        return server.store().byId("stores", storeId);
    }

    /**
     * Asks the server for the store's order count with orderDay 1, which the badge test compares
     * with home's day counter.
     */
    private int todaysOrders(long storeId) throws Exception {
        return JSON.parseObject(StandIn.post(server, "food/foodOrderCount", "storeId", String.valueOf(storeId), "orderDay", "1"))
                .getJSONObject("data").getIntValue("num");
    }

    @Test
    public void firstRunShowsTheGuideLaterRunsGoStraightHome() throws Exception {
        // The first activity is resolved from the launcher intent, so the test follows whichever
        // activity the manifest marks as the launcher.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> first = Class.forName(app.getPackageManager().resolveActivity(launcher, 0).activityInfo.name)
                .asSubclass(Activity.class);
        Activity guide = Robolectric.buildActivity(first, launcher).setup().get();
        ViewPager pages = (ViewPager) guide.findViewById(R.id.vpager);
        assertEquals(3, pages.getAdapter().getCount());
        // The entry view sits on the last of the three pages, so the pager moves to index 2 before
        // the tap.
        pages.setCurrentItem(2);
        tap(guide.findViewById(R.id.re_mall));
        assertEquals(CommercialIndexActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // A second launch has no pager, so the first-run state must persist across instances. This
        // launch finishes on its own after a while, hence the wait.
        Activity splash = Robolectric.buildActivity(first, launcher).setup().get();
        assertNull(splash.findViewById(R.id.vpager));
        waitFor(splash::isFinishing);
        assertEquals(CommercialIndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedLoginLogsInSilentlyAtStart() throws Exception {
        // Runs shop kinds 1 to 3 in turn. Each pass logs a new shop in and reopens home, so the
        // auto-login must replace the previous store id and category type each time.
        for (int kind = 1; kind <= 3; kind++) {
            User owner = StandIn.logIn(server, "1380000120" + kind, kind);
            CommercialIndexActivity home = home("测试店120" + kind);
            User user = ((AppContext) app).getLoginUser();
            assertEquals(owner.getStore_id(), user.getStore_id());
            assertEquals(kind, (int) user.getCategory_type());
            assertEquals(stored(owner.getStore_id()).getString("name"), text(home, R.id.rating_commercial_user));
        }
    }

    @Test
    public void tilesFollowTheClerksPowers() throws Exception {
        long storeId = StandIn.logIn(server, "13800001211", 1).getStore_id();
        // Adds a clerk account to the store with powerString 3. With that value the goods tile
        // opens, while the marketing tile and the open toggle both answer with the same refusal
        // toast.
        StandIn.post(server, "store/register/addPower", "storeId", String.valueOf(storeId), "category_type", "1",
                "powerString", "3", "username", "13800001212", "password", "clerk01");
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class,
                new Intent(app, LoginYZXActivity.class).putExtra("type", 1)).setup().get();
        type(login.findViewById(R.id.et_username), "13800001212");
        type(login.findViewById(R.id.et_password), "clerk01");
        // Cleared so the wait sees the toast from this login rather than one left over from setup.
        ShadowToast.reset();
        tap(login.findViewById(R.id.btn_login));
        // a clerk's login screen closes first; the login is kept once chat has connected
        waitFor(() -> login.isFinishing() && "登录成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The clerk's saved login is the one home must use at start.
        CommercialIndexActivity home = home("测试店1211");

        tap(home.findViewById(R.id.ll_commercial_shangpin));
        assertEquals(CommercialGoodsManageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.ll_commercial_yingxiao));
        assertEquals("没有该权限", ShadowToast.getTextOfLatestToast());
        tap(home.findViewById(R.id.commercial_yingye));
        assertEquals("没有该权限", ShadowToast.getTextOfLatestToast());
        // Neither refused tap may start a screen, and the shop's openStatus stays 1.
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(1, stored(storeId).getIntValue("openStatus"));
    }

    @Test
    public void aTileTheShopKindLacksSaysSo() throws Exception {
        StandIn.logIn(server, "13800001221", 3);
        CommercialIndexActivity home = home("测试店1221");
        // For store kind 3 this tile only shows a toast and starts nothing.
        tap(home.findViewById(R.id.ll_commercial_dianpu));
        assertEquals("该类型店铺暂无此功能", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void loggedOutTilesPromptAndTheAvatarOpensTheLogin() throws Exception {
        // No login has been saved in this test, so home starts logged out.
        CommercialIndexActivity home = Robolectric.buildActivity(CommercialIndexActivity.class).setup().get();
        tap(home.findViewById(R.id.ll_commercial_shangpin));
        assertEquals(Index_promptActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        tap(home.findViewById(R.id.circularImage_index_touxiang));
        ShadowActivity.IntentForResult select = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LoginSelectActivity.class.getName(), select.intent.getComponent().getClassName());
        // Home opens the kind screen with request code 109. After logIn, delivering that result
        // makes home show the new shop's name.
        assertEquals(109, select.requestCode);

        StandIn.logIn(server, "13800001231", 2);
        shadowOf(home).receiveResult(select.intent, 109, null);
        waitFor(() -> "测试店1231".equals(text(home, R.id.rating_commercial_user)));
    }

    @Test
    public void todaysOrderBadgesCountTheShopsOrders() throws Exception {
        long storeId = StandIn.logIn(server, "13800001241", 2).getStore_id();
        // Counted before ordering, so the badge is checked against a relative total whatever
        // orders the store already had; two orders lift it by exactly 2.
        int before = todaysOrders(storeId);
        // A cookbooks row is inserted straight into the server store to give the orders a dish
        // belonging to this store.
        long dish = server.store().insert("cookbooks", Map.of("bussId", storeId, "name", "宫保鸡丁", "price", 28)).getLongValue("id");
        Push.placeOrder(server, storeId, 501, dish, 1, "北京市朝阳区建国路2号");
        Push.placeOrder(server, storeId, 501, dish, 2, "北京市朝阳区建国路2号");
        CommercialIndexActivity home = home("测试店1241");
        waitFor(() -> String.valueOf(before + 2).equals(text(home, R.id.tv_index_day)));
        assertEquals(before + 2, todaysOrders(storeId));
    }

    @Test
    public void openOrCloseTheShop() throws Exception {
        long storeId = StandIn.logIn(server, "13800001251", 1).getStore_id();
        CommercialIndexActivity home = home("测试店1251");
        // The label flips on each tap. The first tap sets openStatus to 0 and also grab to 0; the
        // second sets openStatus back to 1.
        assertEquals("打烊", text(home, R.id.commercial_yingye));
        tap(home.findViewById(R.id.commercial_yingye));
        waitFor(() -> "营业".equals(text(home, R.id.commercial_yingye)));
        assertEquals(0, stored(storeId).getIntValue("openStatus"));
        assertEquals(0, stored(storeId).getIntValue("grab"));
        tap(home.findViewById(R.id.commercial_yingye));
        waitFor(() -> "打烊".equals(text(home, R.id.commercial_yingye)));
        assertEquals(1, stored(storeId).getIntValue("openStatus"));
    }

    @Test
    public void switchGrabModeOnAndOff() throws Exception {
        long storeId = StandIn.logIn(server, "13800001261", 2).getStore_id();
        CommercialIndexActivity home = home("测试店1261");
        assertEquals("拒令", text(home, R.id.commercial_juling));
        tap(home.findViewById(R.id.commercial_juling));
        waitFor(() -> "接令".equals(text(home, R.id.commercial_juling)));
        // Turning grab on leaves the shop open with openStatus 1.
        assertEquals(1, stored(storeId).getIntValue("grab"));
        assertEquals(1, stored(storeId).getIntValue("openStatus"));

        // back while taking orders asks first; confirming stops taking them and leaves the app
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With grab on, back does not close home; it starts the confirmation screen for result
        // with request code 201.
        ShadowActivity.IntentForResult ask = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(201, ask.requestCode);
        Index_julingsetbackActivity confirm = Robolectric.buildActivity(Index_julingsetbackActivity.class, ask.intent).setup().get();
        tap(confirm.findViewById(R.id.tv_julingsetback_ok));
        // The two activities were built separately, so the confirm screen's result code is handed
        // back to home explicitly.
        shadowOf(home).receiveResult(ask.intent, shadowOf(confirm).getResultCode(), null);
        waitFor(home::isFinishing);
        assertEquals(0, stored(storeId).getIntValue("grab"));
        // After grab is set back to 0, home leaves through an intent with CATEGORY_HOME.
        assertTrue(shadowOf(home).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void theFirstUseGuideShowsOnce() {
        CommercialIndexActivity first = Robolectric.buildActivity(CommercialIndexActivity.class).setup().get();
        ViewGroup content = (ViewGroup) first.findViewById(android.R.id.content);
        // On first use, a guide overlay is the second child of the content view. Tapping it
        // removes the overlay, and a new instance adds none, so the shown state persists across
        // instances.
        assertEquals(2, content.getChildCount());
        tap(content.getChildAt(1));
        assertEquals(1, content.getChildCount());
        CommercialIndexActivity again = Robolectric.buildActivity(CommercialIndexActivity.class).setup().get();
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void aVoiceRequestStartsTheGrabCountdown() throws Exception {
        StandIn.logIn(server, "13800001271", 2);
        // serviceBinder and timeInterval are static. Clearing them lets the checks below show that
        // the voice push bound the countdown service and set the interval to 60.
        CommercialIndexActivity.serviceBinder = null;
        MyServiceTime.timeInterval = 0;
        CommercialIndexActivity home = home("测试店1271");
        // NotKillSeivice is started by home at start, before any push arrives.
        assertEquals(NotKillSeivice.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Push.postVoice(server, 501, 2, "两瓶矿泉水", "北京市朝阳区建国路2号", 39.92, 116.46);
        waitFor(() -> CommercialIndexActivity.serviceBinder != null);
        assertEquals(60, MyServiceTime.timeInterval);
        assertEquals(QiangDanActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShopsCityAndRegion() throws Exception {
        StandIn.logIn(server, "13800001281", 1);
        // cachedText is static; emptying it lets the wait detect the value home fills in after
        // start.
        CommercialIndexActivity.cachedText = "";
        CommercialIndexActivity home = home("测试店1281");
        waitFor(() -> "北京市".equals(CommercialIndexActivity.cachedText));
        // City's name field is read through reflection with setAccessible. The app-level city and
        // cachedText are expected to hold different names.
        java.lang.reflect.Field city = com.hd.hdapplzg.domain.City.class.getDeclaredField("name");
        city.setAccessible(true);
        assertEquals("杭州市", city.get(((AppContext) app).getCity()));
        tap(home.findViewById(R.id.ll_commercial_tongji));
        Intent statistics = shadowOf(home).getNextStartedActivity();
        assertEquals(CommerciaPurchaseActivity.class.getName(), statistics.getComponent().getClassName());
        // The statistics tile passes the shop's area, city and province ids as string extras.
        assertEquals("110105", statistics.getStringExtra("areaId"));
        assertEquals("110100", statistics.getStringExtra("cityId"));
        assertEquals("110000", statistics.getStringExtra("provinceId"));
    }
}
