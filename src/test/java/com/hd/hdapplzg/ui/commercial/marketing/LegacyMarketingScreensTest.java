/*
 * Exercises the older marketing screens that decide which ads, shop notices and goods appear in
 * the 拍一拍 lists, along with the chooser, the goods popup and the MarketingPai tabs. Each test logs
 * in against a fresh ShopServer and patches the User by reflection with the shopId and category
 * those screens read. It then seeds data through server requests and drives the screens under
 * Robolectric. Pickers are built from the intent the screen started for a result, and their result
 * is passed back by hand. Outcomes are checked in the rows the adapter builds and by querying the
 * server again.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.Product;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsManageActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LegacyMarketingScreensTest {
    /**
     * Values for the category field set by logIn. The catering test pairs CATERING with login type
     * 2; the mall tests pair MALL with type 1.
     */
    private static final int CATERING = 1;
    private static final int MALL = 2;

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
     * getDeclaredField looks only at the object's own class, so a field declared on a superclass
     * throws NoSuchFieldException; setAccessible lets private fields be written.
     */
    private static void set(Object target, String field, Object value) throws Exception {
        Field f = target.getClass().getDeclaredField(field);
        f.setAccessible(true);
        f.set(target, value);
    }

    /**
     * Logs in and gives the user the shop id and legacy kind (1 catering, 2 mall) these screens
     * read; the login of their time filled them, today's login does not.
     */
    private User logIn(String phone, int type, int legacyCategory) throws Exception {
        // The two reflective writes must happen before any screen that reads shopId or category is
        // opened.
        User user = StandIn.logIn(server, phone, type);
        set(user, "shopId", user.getStore_id());
        set(user, "category", legacyCategory);
        return user;
    }

    private long ad(User user, String name) throws Exception {
        // Creates an ad at position 502 and returns the id carried in data. A new ad is not in the
        // pat list until shopCenter/updateAd sets ispat 1, which is why the add test promotes only
        // one of its two ads.
        String reply = StandIn.post(server, "ad/createAdVo", "hdMallAdvertisement.storeId", String.valueOf(user.getStore_id()),
                "hdMallAdvertisement.name", name, "hdMallAdvertisement.position", "502",
                "sendstarttime", "2030-01-01 00:00:00", "sendendtime", "2030-02-01 00:00:00");
        return JSON.parseObject(reply).getLongValue("data");
    }

    private List<String> patAds(User user) throws Exception {
        // Keeps the "named" field of each row of the shop's ispat ads, in the order the server
        // returns them.
        String reply = StandIn.post(server, "userCenter/adListByShopId", "merchantId", String.valueOf(user.getStore_id()), "ispat", "true");
        return column(JSON.parseObject(reply).getJSONObject("data").getJSONArray("rows"), "named");
    }

    private JSONArray notices(User user, String... ispat) throws Exception {
        // With no argument ispat is left out and every notice of the shop is returned; otherwise
        // only the first value is sent and any others are ignored.
        String reply = ispat.length == 0
                ? StandIn.post(server, "shop/findListSysPublicsByShopid", "shopId", String.valueOf(user.getStore_id()))
                : StandIn.post(server, "shop/findListSysPublicsByShopid", "shopId", String.valueOf(user.getStore_id()), "ispat", ispat[0]);
        return JSON.parseObject(reply).getJSONObject("data").getJSONArray("rows");
    }

    /**
     * Builds one string per row, in order; fastjson's getString gives null for a row lacking the
     * key.
     */
    private static List<String> column(JSONArray rows, String key) {
        List<String> values = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            values.add(rows.getJSONObject(i).getString(key));
        }
        return values;
    }

    /** The text of the given view in each row the list shows. */
    private static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // A null adapter gives an empty list instead of failing. Each row is inflated fresh
        // through getView with no recycled view, so its text is what the adapter binds for that
        // position now.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static void tapRow(ListView list, int position) {
        // The click gets the built row view, its position and the adapter's id. Idling the main
        // looper afterwards runs whatever the click posted before the test goes on.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the row and confirms 确认 in the dialog that asks. */
    private static void removeRow(ListView list, int position) {
        // The listener is called directly, with the position doubling as the id. The newest
        // AlertDialog must carry the removal message before its positive button is pressed.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("将从拍一拍中移除", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The picker the screen started for a result, opened with the intent the screen put. */
    private static <T extends Activity> T openPicker(Activity screen, Class<T> picker, int requestCode) {
        // Every picker must be started with the expected request code and ispai true. It is built
        // from that same intent so it sees the extra.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("ispai", false));
        return Robolectric.buildActivity(picker, started.intent).setup().get();
    }

    private static void returnPick(Activity screen, Activity picker) {
        // The picker must have finished itself after the row tap. Its result code and data are
        // then delivered to the screen against the picker's own intent.
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void chooseWhichPatListToSetUp() {
        // The arrays pair by index: each button, tapped on a newly built chooser, must start the
        // screen at the same index and finish the chooser.
        int[] buttons = {R.id.shangpin_pp, R.id.guanggao_pp, R.id.gonggao_pp};
        Class<?>[] screens = {CommercialYingxiaoPaiyipai.class, CommercialYingXiaoGuanggao.class, CommercialYingXiaoGonggao.class};
        for (int i = 0; i < buttons.length; i++) {
            ChoocePaiyipai chooser = Robolectric.buildActivity(ChoocePaiyipai.class).setup().get();
            tap(chooser.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
            assertTrue(chooser.isFinishing());
        }
    }

    @Test
    public void addAPublishedAdToPat() throws Exception {
        User user = logIn("13800000711", 1, MALL);
        // Only the first ad is promoted, so the screen starts with one row while the picker lists
        // both.
        long opening = ad(user, "开业大酬宾");
        StandIn.post(server, "shopCenter/updateAd", "id", String.valueOf(opening), "ispat", "1");
        ad(user, "周末满减");

        CommercialYingXiaoGuanggao patAds = Robolectric.buildActivity(CommercialYingXiaoGuanggao.class).setup().get();
        ListView list = patAds.findViewById(R.id.lv_Yingxiao_guanggao);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("开业大酬宾"), rows(list, R.id.tv_ad_name));

        tap(patAds.findViewById(R.id.btn_guanggao));
        CommercialYingxiaoAllAd published = openPicker(patAds, CommercialYingxiaoAllAd.class, 200);
        ListView all = published.findViewById(R.id.lv_Yingxiao_guanggao);
        waitFor(() -> all.getAdapter() != null);
        assertEquals(List.of("开业大酬宾", "周末满减"), rows(all, R.id.tv_ad_name));
        // Row 1 is the ad not yet in the pat list. After the pick, the screen must reach two rows
        // and the server's pat list must hold both ads in the same order.
        tapRow(all, 1);
        returnPick(patAds, published);
        waitFor(() -> list.getAdapter().getCount() == 2);

        assertEquals(List.of("开业大酬宾", "周末满减"), rows(list, R.id.tv_ad_name));
        assertEquals(List.of("开业大酬宾", "周末满减"), patAds(user));
    }

    @Test
    public void removeAnAdFromPat() throws Exception {
        User user = logIn("13800000712", 1, MALL);
        StandIn.post(server, "shopCenter/updateAd", "id", String.valueOf(ad(user, "开业大酬宾")), "ispat", "1");
        CommercialYingXiaoGuanggao patAds = Robolectric.buildActivity(CommercialYingXiaoGuanggao.class).setup().get();
        ListView list = patAds.findViewById(R.id.lv_Yingxiao_guanggao);
        waitFor(() -> list.getAdapter() != null);

        removeRow(list, 0);
        // The toast marks the end of the removal request; only after it are the empty adapter and
        // the server's empty pat list checked.
        waitFor(() -> "已移除拍一拍".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(List.of(), patAds(user));
    }

    @Test
    public void addAShopNoticeToPat() throws Exception {
        User user = logIn("13800000713", 1, MALL);
        CommercialYingXiaoGonggao patNotices = Robolectric.buildActivity(CommercialYingXiaoGonggao.class).setup().get();
        // With an empty pat list the screen hides its ListView and shows tv_nodata instead.
        waitFor(() -> patNotices.findViewById(R.id.lv_Yingxiao_gonggao).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, patNotices.findViewById(R.id.tv_nodata).getVisibility());

        tap(patNotices.findViewById(R.id.btn_gonggao));
        CommercialYingxiaoAllGonggao shopNotices = openPicker(patNotices, CommercialYingxiaoAllGonggao.class, 200);
        ListView all = shopNotices.findViewById(R.id.lv_Yingxiao_gonggao);
        waitFor(() -> all.getAdapter() != null);
        // The picker must list the titles of every notice the server holds for the shop, in server
        // order. Picking row 1 must leave exactly that notice in the pat list, both on screen and
        // on the server.
        assertEquals(column(notices(user), "title"), rows(all, R.id.tv_gg_name));
        tapRow(all, 1);
        returnPick(patNotices, shopNotices);
        ListView list = patNotices.findViewById(R.id.lv_Yingxiao_gonggao);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(List.of("关于规范商品信息发布的公告"), rows(list, R.id.tv_gg_name));
        assertEquals(View.GONE, patNotices.findViewById(R.id.tv_nodata).getVisibility());
        assertEquals(List.of("关于规范商品信息发布的公告"), column(notices(user, "true"), "title"));
    }

    @Test
    public void removeANoticeFromPat() throws Exception {
        User user = logIn("13800000714", 1, MALL);
        // The shop's first notice is put into the pat list on the server before the screen opens,
        // so the first load already shows it.
        StandIn.post(server, "shopCenter/updatePublics", "id", notices(user).getJSONObject(0).getString("id"), "ispat", "1");
        CommercialYingXiaoGonggao patNotices = Robolectric.buildActivity(CommercialYingXiaoGonggao.class).setup().get();
        ListView list = patNotices.findViewById(R.id.lv_Yingxiao_gonggao);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(List.of("春节期间配送安排通知"), rows(list, R.id.tv_gg_name));

        removeRow(list, 0);
        waitFor(() -> "已移除拍一拍".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, notices(user, "true").size());
    }

    /** 添加 opens the goods manage screen to pick from; it does not answer "ispai" yet, so the test returns the pick. */
    private static void pickForPat(CommercialYingxiaoPaiyipai patGoods, long id) throws Exception {
        tap(patGoods.findViewById(R.id.btn_Yingxiao_paiyipai));
        ShadowActivity.IntentForResult started = shadowOf(patGoods).getNextStartedActivityForResult();
        assertEquals(CommercialGoodsManageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(201, started.requestCode);
        assertTrue(started.intent.getBooleanExtra("ispai", false));
        // The answer uses 201 as the result code, the same value as the request code. The Product
        // carries only its id, written by reflection.
        Product picked = new Product();
        set(picked, "id", id);
        shadowOf(patGoods).receiveResult(started.intent, 201, new Intent().putExtra("product", picked));
    }

    @Test
    public void addAMallShopsGoodsToPat() throws Exception {
        User user = logIn("13800000715", 1, MALL);
        // The mall goods item is created through goods/create, and data in the reply is the id
        // that is then picked.
        String created = StandIn.post(server, "goods/create", "bussId", String.valueOf(user.getStore_id()),
                "name", "矿泉水", "nospec_platform_price", "2.5", "inventory", "40", "status", "1");
        long goodsId = JSON.parseObject(created).getLongValue("data");
        CommercialYingxiaoPaiyipai patGoods = Robolectric.buildActivity(CommercialYingxiaoPaiyipai.class).setup().get();

        pickForPat(patGoods, goodsId);
        // tv_nodata turning GONE shows the screen has taken the pick. The server's goods record
        // must then carry isPat "1".
        waitFor(() -> patGoods.findViewById(R.id.tv_nodata).getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, patGoods.findViewById(R.id.lv_Yingxiao_Paiyipai).getVisibility());
        JSONObject goods = JSON.parseObject(StandIn.post(server, "goods/findGoodsById", "id", String.valueOf(goodsId))).getJSONObject("data");
        assertEquals("1", goods.getString("isPat"));
    }

    @Test
    public void addACateringShopsDishToPat() throws Exception {
        User user = logIn("13800000716", 2, CATERING);
        String created = StandIn.post(server, "shopCenter/addShopMenu", "shopid", String.valueOf(user.getStore_id()),
                "name", "宫保鸡丁", "price", "28");
        // A catering dish is created through shopCenter/addShopMenu, whose reply nests the id
        // under data.id.
        long dishId = JSON.parseObject(created).getJSONObject("data").getLongValue("id");
        CommercialYingxiaoPaiyipai patGoods = Robolectric.buildActivity(CommercialYingxiaoPaiyipai.class).setup().get();

        pickForPat(patGoods, dishId);
        waitFor(() -> patGoods.findViewById(R.id.tv_nodata).getVisibility() == View.GONE);

        String dishes = StandIn.post(server, "takeout/findShopMenuList", "shopid", String.valueOf(user.getStore_id()));
        // The shop has only this one dish, so row 0 of its menu list is the picked dish, and its
        // ispat must be 1.
        assertEquals(1, JSON.parseObject(dishes).getJSONObject("data").getJSONArray("rows").getJSONObject(0).getIntValue("ispat"));
    }

    @Test
    public void theGoodsPopupAnnouncesItsChoiceAndClosesOnATouchOutside() {
        CommercialGoodsSetPaiyipai popup = Robolectric.buildActivity(CommercialGoodsSetPaiyipai.class).setup().get();

        tap(popup.findViewById(R.id.btn_goods_Set_paiyipai));
        assertEquals("添加为拍一拍", ShadowToast.getTextOfLatestToast());
        tap(popup.findViewById(R.id.btn_goods_Set_cuxiao));
        assertEquals("添加为促销", ShadowToast.getTextOfLatestToast());
        // A single ACTION_DOWN at (1,1) on rl_click_finsh is enough to finish the popup; no up
        // event is sent.
        popup.findViewById(R.id.rl_click_finsh).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(popup.isFinishing());
    }

    @Test
    public void switchThePatPlacementTabs() {
        MarketingPai placement = Robolectric.buildActivity(MarketingPai.class).setup().get();
        assertTrue(placement.getSupportFragmentManager().findFragmentByTag("ad").isAdded());
        // The ad tab is added at start, with btn_fabu on screen.
        assertTrue(placement.findViewById(R.id.btn_fabu).isShown());

        tap(placement.findViewById(R.id.tv_marketing_goods));
        assertTrue(placement.findViewById(R.id.btn_shi).isShown());
        // Switching to the goods tab shows btn_shi and takes btn_fabu out of the hierarchy, so
        // findViewById returns null.
        assertNull(placement.findViewById(R.id.btn_fabu));

        tap(placement.findViewById(R.id.tv_marketing_notice));
        assertEquals("暂时没有开放", ShadowToast.getTextOfLatestToast());
        // The notice tab shows a toast but is still added, and no fragment tagged "goods" is found
        // any more.
        assertTrue(placement.getSupportFragmentManager().findFragmentByTag("notice").isAdded());
        assertNull(placement.getSupportFragmentManager().findFragmentByTag("goods"));
    }
}
