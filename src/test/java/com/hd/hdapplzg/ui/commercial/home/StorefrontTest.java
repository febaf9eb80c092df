/*
 * Robolectric tests check the storefronts a shop owner previews. Categories, goods and dishes are
 * created on a fresh ShopServer by posting, then OrderOutShopActivity, or the goods-detail and
 * shop pages for LEGACY_SHOP, are built and read. OrderOutShopActivity shows one tab per category
 * and one pager page per tab. page lays each page's RecyclerView out by hand so that its rows
 * exist to read. post, category and goods return the new record's id, which links goods to
 * categories; only goods on the shelf, or dishes with status 0, are expected on screen.
 */
package com.hd.hdapplzg.ui.commercial.home;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.GoodOfShopping;
import com.hd.hdapplzg.ui.commercial.shop.ShoppingMallShopActivity;

import java.util.ArrayList;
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
public class StorefrontTest {
    /** The shop the legacy shop page names in its code. */
    private static final long LEGACY_SHOP = 16842960L;
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        // A new server per test keeps the categories and goods one test adds, including those on
        // LEGACY_SHOP, out of the others.
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private long post(String path, String... keysAndValues) throws Exception {
        // Replies give the new id either as data itself or as data.id, so both forms are read:
        // {"data":{"id":7}} and {"data":7} both return 7.
        JSONObject reply = JSON.parseObject(StandIn.post(server, path, keysAndValues));
        Object data = reply.get("data");
        return data instanceof JSONObject ? ((JSONObject) data).getLongValue("id") : reply.getLongValue("data");
    }

    private long category(long store, String name) throws Exception {
        // The order in which categories are created is the order of the storefront's tabs.
        return post("store/mall/shopCenter/saveShopGoodsCategory", "storeId", String.valueOf(store), "name", name);
    }

    /** status 1 on the shelf, 2 off it */
    private long goods(long store, long category, String name, String price, int status) throws Exception {
        // primary_image points at a files path on the test server; the description is the name
        // wrapped in a paragraph, which the legacy detail test passes back.
        return post("goods/create", "bussId", String.valueOf(store), "store_category_id", String.valueOf(category),
                "name", name, "nospec_platform_price", price, "inventory", "50", "status", String.valueOf(status),
                "description", "<p>" + name + "</p>", "primary_image", server.url() + "files/" + name + ".jpg");
    }

    private static List<String> tabs(Activity shop) {
        // The tab count stays 0 until the categories load, so callers poll on the size of this
        // list.
        TabLayout tabs = (TabLayout) shop.findViewById(R.id.shop_detail_tablayout);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** "name price" of each goods row on the pager's page, as laid out. */
    private static List<String> page(Activity shop, int position) {
        ViewPager pager = (ViewPager) shop.findViewById(R.id.shop_detail_vp);
        // Each page is tagged with its position as a string; a page not yet built gives an empty
        // list, so callers can poll until rows appear.
        View page = pager.findViewWithTag(String.valueOf(position));
        List<String> rows = new ArrayList<>();
        if (page == null) {
            return rows;
        }
        RecyclerView list = (RecyclerView) page.findViewById(R.id.shop_sort_main_rc);
        // A RecyclerView creates its child rows only on layout, and nothing lays it out in these
        // tests, so it is measured and laid out at 480 by 4000 pixels, tall enough for every row
        // used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Children are read in laid-out order, which is the order the adapter gives.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.shop_detail_goods_item_name_tv)).getText() + " "
                    + ((TextView) row.findViewById(R.id.shop_detail_goods_item_price_tv)).getText());
        }
        return rows;
    }

    private static List<String> listRows(ListView list, int textId) {
        List<String> rows = new ArrayList<>();
        // With no adapter yet, the list counts as empty.
        if (list.getAdapter() == null) {
            return rows;
        }
        // populateItems makes the ListView create a child view for each adapter item, so
        // getChildCount covers them all.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    @Test
    public void previewAMallShopsStorefront() throws Exception {
        // A login of kind 1 gives a mall shop, whose goods come from goods/create.
        long store = StandIn.logIn(server, "13800000150", 1).getStore_id();
        long drinks = category(store, "饮料");
        long fruit = category(store, "水果");
        goods(store, drinks, "农夫山泉550ml", "2.5", 1);
        goods(store, fruit, "红富士苹果", "12.8", 1);
        goods(store, fruit, "香蕉", "6", 1);
        // The off-shelf item must not appear on any page.
        goods(store, fruit, "过季草莓", "30", 2);

        // The screen is built with no Intent and loads its categories and goods after setup, hence
        // the waits.
        OrderOutShopActivity shop = Robolectric.buildActivity(OrderOutShopActivity.class).setup().get();
        waitFor(() -> tabs(shop).size() == 2);
        assertEquals(Arrays.asList("饮料", "水果"), tabs(shop));
        // The fruit page lists 香蕉 before 红富士苹果, the reverse of the order they were created in, and
        // prints 6 as 6.0.
        waitFor(() -> page(shop, 1).size() == 2);
        assertEquals(Arrays.asList("香蕉 ¥ 6.0", "红富士苹果 ¥ 12.8"), page(shop, 1));
        // The first page is read after the second; the order does not matter, since each read
        // waits for its own rows.
        waitFor(() -> page(shop, 0).size() == 1);
        assertEquals(Arrays.asList("农夫山泉550ml ¥ 2.5"), page(shop, 0));
    }

    @Test
    public void previewACateringShopsStorefront() throws Exception {
        // A login of kind 2 gives a catering shop, whose menu types and dishes come from the food
        // endpoints.
        long store = StandIn.logIn(server, "13800000151", 2).getStore_id();
        // Menu types act as the catering categories, and their ids go into belongtype below.
        long hot = post("food/saveMenuType", "bussId", String.valueOf(store), "groupname", "热菜");
        long cold = post("food/saveMenuType", "bussId", String.valueOf(store), "groupname", "凉菜");
        post("food/saveCookBook", "bussId", String.valueOf(store), "belongtype", String.valueOf(hot), "name", "宫保鸡丁", "price", "28", "status", "0");
        // 水煮鱼 has status 1 and is expected on no page: for dishes 0 is the state shown, while for
        // goods it is 1.
        post("food/saveCookBook", "bussId", String.valueOf(store), "belongtype", String.valueOf(hot), "name", "水煮鱼", "price", "58", "status", "1");
        post("food/saveCookBook", "bussId", String.valueOf(store), "belongtype", String.valueOf(cold), "name", "拍黄瓜", "price", "12.5", "status", "0");

        OrderOutShopActivity shop = Robolectric.buildActivity(OrderOutShopActivity.class).setup().get();
        waitFor(() -> tabs(shop).size() == 2);
        assertEquals(Arrays.asList("热菜", "凉菜"), tabs(shop));
        // Both pages are polled in one condition because each fills in on its own.
        waitFor(() -> page(shop, 0).size() == 1 && page(shop, 1).size() == 1);
        assertEquals(Arrays.asList("宫保鸡丁 ¥ 28.0"), page(shop, 0));
        assertEquals(Arrays.asList("拍黄瓜 ¥ 12.5"), page(shop, 1));
    }

    @Test
    public void legacyShopPageShowsTheShopAndItsGoodsAndDialsIt() throws Exception {
        // The category and goods are created on LEGACY_SHOP directly, with no login.
        long fruit = category(LEGACY_SHOP, "时令水果");
        long id = goods(LEGACY_SHOP, fruit, "砂糖橘", "9.9", 1);

        GoodOfShopping sugarOrange = new GoodOfShopping();
        // GoodOfShopping takes int ids; LEGACY_SHOP, 16842960, fits in an int.
        sugarOrange.setId((int) id);
        sugarOrange.setShopid((int) LEGACY_SHOP);
        sugarOrange.setName("砂糖橘");
        sugarOrange.setPrice(9.9);
        sugarOrange.setImgsrc(server.url() + "files/砂糖橘.jpg");
        sugarOrange.setDetail("<p>砂糖橘</p>");
        // The detail screen reads its goods from the extra shangpin, filled here to match what was
        // created above.
        Intent showGoods = new Intent().putExtra("shangpin", sugarOrange);
        GoodsDetailsActivity details = Robolectric.buildActivity(GoodsDetailsActivity.class, showGoods).setup().get();
        assertEquals("砂糖橘", ((TextView) details.findViewById(R.id.shangpinxiangqing_name)).getText().toString());
        // The price 9.9 is shown with 元 appended.
        assertEquals("9.9元", ((TextView) details.findViewById(R.id.shangpinxiangqing_price_num)).getText().toString());

        // enter_shop starts the shop page, and that Intent is used as it stands to build the page.
        tap(details.findViewById(R.id.enter_shop));
        Intent enter = shadowOf(details).getNextStartedActivity();
        assertEquals(ShoppingMallShopActivity.class.getName(), enter.getComponent().getClassName());
        ShoppingMallShopActivity shop = Robolectric.buildActivity(ShoppingMallShopActivity.class, enter).setup().get();

        // The shop page hosts a details fragment and a goods fragment by id, and their views are
        // read directly.
        View info = shop.getFragmentManager().findFragmentById(R.id.fragment_shop_details).getView();
        // The address arrives by request, so non-empty text marks the end of loading.
        waitFor(() -> ((TextView) info.findViewById(R.id.ordershopadress)).getText().length() > 0);
        // The stored shop record supplies both the expected address and the phone number.
        JSONObject stored = server.store().byId("stores", LEGACY_SHOP);
        assertEquals(stored.getString("address"), ((TextView) info.findViewById(R.id.ordershopadress)).getText().toString());

        View goodsPage = shop.getFragmentManager().findFragmentById(R.id.fragment_shop_goods).getView();
        ListView goodsList = (ListView) goodsPage.findViewById(R.id.all_goods_xiangxi);
        // A set adapter on the goods list marks that the goods have loaded; the category list
        // beside it is read at the same time.
        waitFor(() -> goodsList.getAdapter() != null);
        assertEquals(Arrays.asList("时令水果"), listRows((ListView) goodsPage.findViewById(R.id.all_goods_style), R.id.goods_style));
        assertEquals(Arrays.asList("砂糖橘"), listRows(goodsList, R.id.goodname));
        assertEquals(Arrays.asList("9.9"), listRows(goodsList, R.id.good_price));

        // iv_call starts a dial Intent carrying the stored phone number; it does not place the
        // call.
        tap(info.findViewById(R.id.iv_call));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + stored.getString("phone"), dial.getDataString());
    }
}
