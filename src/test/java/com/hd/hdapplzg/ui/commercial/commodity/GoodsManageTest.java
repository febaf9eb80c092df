/*
 * Checks goods listing, tab and category filtering, search, and the detail view on the merchant's
 * goods-management screen. It also holds the static seeding and reading helpers that
 * GoodsStatusTest imports. category and goods create data through the same endpoints the app uses.
 * rows reads the names the list's adapter would show. openManage builds the screen, which loads on
 * creation, so seeding has to happen before it is called.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.pickInPopup;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.io.IOException;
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
public class GoodsManageTest {
    private ShopServer server;
    private long storeId;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A shop category, saved through the app's endpoint; returns its id. */
    static long category(ShopServer server, long storeId, String name, int sortNo) throws IOException {
        String reply = StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory",
                "name", name, "sortNo", String.valueOf(sortNo), "storeId", String.valueOf(storeId));
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /** A goods without specs, created as the upload screen sends it (ApiMallGoodsVo as JSON); returns its id. */
    static long goods(ShopServer server, long storeId, long categoryId, String name, double price, int inventory,
                      int isShow) throws IOException {
        // JSONObject(true) keeps keys in insertion order, so the goods JSON is serialized with
        // fields in the order put.
        JSONObject mall = new JSONObject(true);
        mall.put("storeId", storeId);
        mall.put("storeCategoryId", categoryId);
        mall.put("name", name);
        mall.put("brand", "好牌");
        mall.put("info", "<p>" + name + "</p>");
        // isShow is sent as given; the tests use 1 for goods on sale and 2 for goods off the
        // shelf.
        mall.put("isShow", isShow);
        mall.put("isSpec", 0);
        mall.put("noSpecGoodsPrice", price);
        mall.put("noSpecGoodsInventory", inventory);
        mall.put("primaryImage", server.url() + "files/" + name + ".png");
        JSONObject vo = new JSONObject(true);
        vo.put("mallGoods", mall);
        // Empty because isSpec is 0 and the goods has no specs.
        vo.put("mallGoodsSpecVo", new JSONObject());
        return JSON.parseObject(StandIn.postJson(server, "goods/create", vo.toJSONString())).getLongValue("data");
    }

    /** The goods names the list shows, once it shows rows. */
    static List<String> rows(ListView list) {
        // Waits for a visible, non-empty list, so this helper cannot confirm an empty list.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Asking the adapter with no recycled view builds every row fresh, including rows a
            // laid-out list would not have on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_commercial_goodsmanage_goodsname)).getText().toString());
        }
        return names;
    }

    static CommercialGoodsManageActivity openManage() {
        return Robolectric.buildActivity(CommercialGoodsManageActivity.class).setup().get();
    }

    @Test
    public void browseGoodsByShelfStateAndCategory() throws Exception {
        storeId = StandIn.logIn(server, "13800000101", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        long snacks = category(server, storeId, "零食", 2);
        goods(server, storeId, drinks, "可乐", 3.5, 10, 1);
        goods(server, storeId, snacks, "薯片", 6, 5, 1);
        goods(server, storeId, drinks, "雪碧", 3, 8, 2);
        goods(server, storeId, drinks, "矿泉水", 2, 0, 1);
        goods(server, storeId, snacks, "瓜子", 4, 0, 1);

        CommercialGoodsManageActivity manage = openManage();
        ListView list = manage.findViewById(R.id.lv_goods_manage);
        // Default tab: only the isShow 1 goods, newest first, so 雪碧 (isShow 2) is absent.
        assertEquals(Arrays.asList("瓜子", "矿泉水", "薯片", "可乐"), rows(list));

        tap(manage.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        // The off-shelf tab lists only the isShow 2 goods.
        assertEquals(Arrays.asList("雪碧"), rows(list));

        tap(manage.findViewById(R.id.tv_commercial_goodmanage_ongoods));
        // This tab lists 瓜子 and 矿泉水, the two on-sale goods seeded with inventory 0.
        assertEquals(Arrays.asList("瓜子", "矿泉水"), rows(list));

        tap(manage.findViewById(R.id.tv_commercial_goodmanage_offer));
        assertEquals(Arrays.asList("瓜子", "矿泉水", "薯片", "可乐"), rows(list));
        tap(manage.findViewById(R.id.tv_commercial_fenzuguanli));
        // Popup position 1 picks 饮料 and position 2 picks 零食, as the label checks confirm.
        pickInPopup(R.id.popwin_supplier_list_lv, 1);
        assertEquals("饮料", text(manage, R.id.tv_commercial_fenzuguanli));
        assertEquals(Arrays.asList("矿泉水", "可乐"), rows(list));

        tap(manage.findViewById(R.id.tv_commercial_goodmanage_ongoods));
        // The chosen category stays applied when the tab changes, leaving only the drinks item
        // with zero inventory.
        assertEquals(Arrays.asList("矿泉水"), rows(list));
        tap(manage.findViewById(R.id.tv_commercial_fenzuguanli));
        pickInPopup(R.id.popwin_supplier_list_lv, 2);
        assertEquals("零食", text(manage, R.id.tv_commercial_fenzuguanli));
        assertEquals(Arrays.asList("瓜子"), rows(list));
    }

    @Test
    public void searchGoodsByName() throws Exception {
        storeId = StandIn.logIn(server, "13800000102", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        goods(server, storeId, drinks, "可乐", 3.5, 10, 1);
        goods(server, storeId, drinks, "雪碧", 3, 8, 1);
        goods(server, storeId, drinks, "可可粉", 12, 4, 2);

        CommercialGoodsManageActivity manage = openManage();
        tap(manage.findViewById(R.id.btn_shangpin_sousuo));
        Intent intent = shadowOf(manage).getNextStartedActivity();
        assertEquals(Shangpinsousuo.class.getName(), intent.getComponent().getClassName());
        Shangpinsousuo search = Robolectric.buildActivity(Shangpinsousuo.class, intent).setup().get();

        type(search.findViewById(R.id.et_shangpin_intent_sousuo), "可");
        tap(search.findViewById(R.id.btn_shangpin_sousuo));
        // 可 matches 可可粉 even though it is off the shelf, so search covers both shelf states;
        // results come newest first.
        assertEquals(Arrays.asList("可可粉", "可乐"), rows(search.findViewById(R.id.mListViewGoodsSousuo)));
    }

    @Test
    public void viewAGoodsItemsDetail() throws Exception {
        storeId = StandIn.logIn(server, "13800000103", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        goods(server, storeId, drinks, "可乐", 3.5, 10, 1);

        CommercialGoodsManageActivity manage = openManage();
        ListView list = manage.findViewById(R.id.lv_goods_manage);
        // Called only to wait for the list to load before a row is tapped.
        rows(list);
        UpdateProdsStatusActivity actions = GoodsStatusTest.openActions(manage, list, 0);
        // For this item the first action reads 查看 and opens the detail screen, not an editor.
        assertEquals("查看", text(actions, R.id.tv_edite));
        tap(actions.findViewById(R.id.tv_edite));
        Intent intent = shadowOf(actions).getNextStartedActivity();
        assertEquals(GoodsDetiles.class.getName(), intent.getComponent().getClassName());

        GoodsDetiles detail = Robolectric.buildActivity(GoodsDetiles.class, intent).setup().get();
        // Polled because the detail screen fills its fields after the goods loads.
        waitFor(() -> !text(detail, R.id.ed_upload_names).isEmpty());
        assertEquals("可乐", text(detail, R.id.ed_upload_names));
        assertEquals("饮料", text(detail, R.id.tv_upload_myleibie));
        // The detail fields carry text labels in front of the price, stock and brand values.
        assertEquals("价格:3.5", text(detail, R.id.ed_onstandard_precs));
        assertEquals("库存:10", text(detail, R.id.ed_onstandard_kucun));
        assertEquals("品牌:好牌", text(detail, R.id.ed_upload_brand));
    }
}
