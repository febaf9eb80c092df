/*
 * Drives the pat screen for a mall shop and for a catering shop. Each test seeds an ad, goods or
 * dishes through the server's endpoints, opens NewMarketingPat from the marketing menu, and reads
 * its ViewPager pages as lists of row names. Toggling a row's pat switch opens the SetGoodsIsPat
 * confirmation screen. That screen's result is delivered back by hand, and the test then checks
 * both the server's stored flag and the row's pat icon. The shop field is read by every seeding
 * helper, so each test must assign it first.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PatTest {
    private ShopServer server;
    /**
     * Store id of the logged-in shop. patAd, goods and dish all post it, so each test sets it
     * right after logging in.
     */
    private long shop;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** An ad in the 拍一拍 position of the shop's area ("ad" for a mall shop, "adfood" for catering). */
    private void patAd(String base, String form, String name) throws Exception {
        // Looks up the ad positions of area 110105 and keeps the id of the one named 拍一拍. If
        // several match, the last one wins; if none matches, position stays null.
        JSONArray positions = JSON.parseObject(StandIn.post(server, base + "/searchStandard", "areacode", "110105"))
                .getJSONArray("data");
        String position = null;
        for (int i = 0; i < positions.size(); i++) {
            if ("拍一拍".equals(positions.getJSONObject(i).getString("name"))) {
                position = positions.getJSONObject(i).getString("id");
            }
        }
        // Form field names carry the ad object's name as a prefix. For example, base "ad" with
        // form "Mall" posts hdMallAdvertisement.storeId, hdMallAdvertisement.name and so on to
        // ad/createAdVo.
        String ad = "hd" + form + "Advertisement";
        StandIn.post(server, base + "/createAdVo", ad + ".storeId", String.valueOf(shop), ad + ".name", name,
                ad + ".position", position, ad + ".areaId", "110105", ad + ".picurl", "http://img/" + name + ".png",
                "sendstarttime", "2026-01-01 00:00:00", "sendendtime", "2027-01-01 00:00:00");
    }

    /**
     * Creates a category first and parses its data.id into storeCategoryId. It then posts the
     * goods as JSON without specs, at price 5 with stock 10, and returns the reply's data as the
     * goods id.
     */
    private long goods(String name) throws Exception {
        String category = JSON.parseObject(StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory",
                "name", "分类" + name, "sortNo", "1", "storeId", String.valueOf(shop))).getJSONObject("data").getString("id");
        // new JSONObject(true) keeps insertion order, so the fields are serialized in the order
        // they are put.
        JSONObject mall = new JSONObject(true);
        mall.put("storeId", shop);
        mall.put("storeCategoryId", Long.valueOf(category));
        mall.put("name", name);
        mall.put("isShow", 1);
        mall.put("isSpec", 0);
        mall.put("noSpecGoodsPrice", 5);
        mall.put("noSpecGoodsInventory", 10);
        JSONObject vo = new JSONObject(true);
        vo.put("mallGoods", mall);
        vo.put("mallGoodsSpecVo", new JSONObject());
        return JSON.parseObject(StandIn.postJson(server, "goods/create", vo.toJSONString())).getLongValue("data");
    }

    /**
     * Saves a dish at price 18 for the shop and returns data.id from the reply; no category is
     * posted for dishes.
     */
    private long dish(String name) throws Exception {
        String reply = StandIn.post(server, "food/saveCookBook", "bussId", String.valueOf(shop), "name", name, "price", "18");
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /** The menu's 拍一拍 entry opens the pat screen. */
    private ActivityController<NewMarketingPat> openPat() {
        // The screen is reached through the menu rather than built directly, so the test also
        // checks that the 拍一拍 icon targets NewMarketingPat and that the screen runs on the menu's
        // own intent.
        CommercialYingxiao menu = Robolectric.buildActivity(CommercialYingxiao.class).setup().get();
        tap(menu.findViewById(R.id.iv_marketing_pai));
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(NewMarketingPat.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NewMarketingPat.class, intent).setup();
    }

    /**
     * FragmentPagerAdapter tags each page as "android:switcher:<pager id>:<position>". The page
     * must already exist, or findFragmentByTag returns null and getView fails.
     */
    private static ListView page(NewMarketingPat pat, int tab) {
        return pat.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab)
                .getView().findViewById(R.id.shoulinglistview);
    }

    /** Each row's name, with " 拍" when its pat icon shows. */
    private static List<String> rows(ListView list, int nameId, int iconId) {
        List<String> rows = new ArrayList<>();
        // A hidden list, or one with no adapter yet, counts as empty, so shows keeps waiting
        // instead of failing on it.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return rows;
        }
        // populateItems adds the adapter's rows as child views, so the getChildCount loop below
        // sees every row.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(nameId)).getText().toString();
            // iconId 0 means there is no icon to check, as on the ad page, so no row there gets
            // the pat suffix.
            View icon = iconId == 0 ? null : row.findViewById(iconId);
            rows.add(icon != null && icon.getVisibility() == View.VISIBLE ? name + " 拍" : name);
        }
        return rows;
    }

    /**
     * Waits until the rows equal the expected list in order. On timeout it rethrows with the rows
     * last seen, which the bare wait would not report.
     */
    private static void shows(ListView list, int nameId, int iconId, String... rows) {
        try {
            waitFor(() -> rows(list, nameId, iconId).equals(Arrays.asList(rows)));
        } catch (AssertionError e) {
            throw new AssertionError("rows: " + rows(list, nameId, iconId), e);
        }
    }

    /** Taps the row's pat switch, confirms on the screen it opens, and comes back to the pat screen. */
    private Intent confirm(ActivityController<NewMarketingPat> pat, View rowSwitch, String question) {
        tap(rowSwitch);
        // The switch starts SetGoodsIsPat for a result. Its request is kept both to build that
        // screen and to deliver the result back with the same intent.
        ShadowActivity.IntentForResult request = shadowOf(pat.get()).getNextStartedActivityForResult();
        SetGoodsIsPat ask = Robolectric.buildActivity(SetGoodsIsPat.class, request.intent).setup().get();
        assertEquals(question, StandIn.text(ask, R.id.tv_ask_ispat));
        tap(ask.findViewById(R.id.btn_queding));
        waitFor(ask::isFinishing);
        // The result is delivered between pause and resume, the order in which Android calls
        // onActivityResult, so the pat screen handles it before it resumes.
        pat.pause();
        shadowOf(pat.get()).receiveResult(request.intent, shadowOf(ask).getResultCode(), shadowOf(ask).getResultIntent());
        pat.resume();
        // Returned so the caller can check the extras the switch sent, such as proid.
        return request.intent;
    }

    @Test
    public void patAdsAndGoodsOfAMallShop() throws Exception {
        shop = StandIn.logIn(server, "13800008101", 1).getStore_id();
        patAd("ad", "Mall", "夏日特惠");
        long cola = goods("可乐");
        goods("雪碧");

        ActivityController<NewMarketingPat> pat = openPat();
        shows(page(pat.get(), 0), R.id.tv_pat_name, 0, "夏日特惠");
        TabLayout tabs = pat.get().findViewById(R.id.sliding_tabs);
        assertEquals("商品", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ListView goods = page(pat.get(), 1);
        // Goods are expected newest first. 雪碧 was created after 可乐, so 可乐 is row 1, and its switch
        // is the one tapped below.
        shows(goods, R.id.tv_commercial_goodsmanage_goodsname, R.id.iv_paticon, "雪碧", "可乐");

        // The first confirm must ask the add question, send cola's id as proid, and leave isPat
        // stored as the string "1".
        Intent ask = confirm(pat, goods.getChildAt(1).findViewById(R.id.rl_updataispat), "是否添加为拍一拍商品");
        assertEquals(cola, ask.getLongExtra("proid", 0));
        assertEquals("1", server.store().byId("goods", cola).getString("isPat"));
        shows(goods, R.id.tv_commercial_goodsmanage_goodsname, R.id.iv_paticon, "雪碧", "可乐 拍");

        // Tapping the same switch again must ask the remove question and set isPat back to "0", so
        // the switch acts on the row's current state.
        confirm(pat, goods.getChildAt(1).findViewById(R.id.rl_updataispat), "是否移除该拍一拍商品");
        assertEquals("0", server.store().byId("goods", cola).getString("isPat"));
        shows(goods, R.id.tv_commercial_goodsmanage_goodsname, R.id.iv_paticon, "雪碧", "可乐");
    }

    @Test
    public void patAdsAndDishesOfACateringShop() throws Exception {
        shop = StandIn.logIn(server, "13800008102", 2).getStore_id();
        // A catering shop uses the adfood base and the Food form. Its dishes are kept in the
        // cookbooks collection with an integer ispat rather than the string isPat.
        patAd("adfood", "Food", "招牌午餐");
        dish("宫保鸡丁");
        long fish = dish("水煮鱼");

        ActivityController<NewMarketingPat> pat = openPat();
        shows(page(pat.get(), 0), R.id.tv_pat_name, 0, "招牌午餐");
        ((TabLayout) pat.get().findViewById(R.id.sliding_tabs)).getTabAt(1).select();
        ListView dishes = page(pat.get(), 1);
        // Dishes are expected in creation order, unlike goods, so 水煮鱼 is row 1. Their rows use a
        // different icon id and switch id from goods rows.
        shows(dishes, R.id.tv_commercial_goodsmanage_goodsname, R.id.iv_paticong, "宫保鸡丁", "水煮鱼");

        Intent ask = confirm(pat, dishes.getChildAt(1).findViewById(R.id.rl_foods_pat), "是否添加为拍一拍商品");
        assertEquals(fish, ask.getLongExtra("proid", 0));
        assertEquals(1, server.store().byId("cookbooks", fish).getIntValue("ispat"));
        shows(dishes, R.id.tv_commercial_goodsmanage_goodsname, R.id.iv_paticong, "宫保鸡丁", "水煮鱼 拍");
    }
}
