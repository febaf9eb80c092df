/*
 * Drives the merchant's store-category and spec-name screens under Robolectric against a
 * ShopServer that is started before each test and stopped after it. Each test logs in with its own
 * phone number and keeps the store id in storeId, which the seeding and query helpers all read, so
 * logging in must come first. Data is seeded either through the server's endpoints or by tapping
 * through the screens. Each test then checks two things: the server's tables, and the rows a
 * screen shows after a pause/resume cycle. Navigation follows the intents Robolectric records, and
 * next rebuilds each one as a live activity.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CategoryAndSpecTest {
    /**
     * A new server for every test, so no categories or specs carry over from one test to the next.
     */
    private ShopServer server;
    /**
     * Assigned at the top of each test from logIn; addCategory, createGoods, categories and
     * specNames all filter or post by it.
     */
    private long storeId;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Casts without checking, so the view passed in must be a TextView or the cast throws.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Posts the category as form fields with a fixed sortNo of 1 and reads the new id from data.id
     * of the reply; fastjson's getLongValue gives 0 if the id is absent.
     */
    private long addCategory(String name) throws Exception {
        String reply = StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory",
                "name", name, "sortNo", "1", "storeId", String.valueOf(storeId));
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /**
     * Reads the server's table directly, so it reflects what was saved rather than what a screen
     * displays.
     */
    private List<JSONObject> categories() {
        return server.store().where("shopGoodsCategories", "storeId", storeId);
    }

    /**
     * Same lookup as categories, on the spec-name table.
     */
    private List<JSONObject> specNames() {
        return server.store().where("specNames", "storeId", storeId);
    }

    /** Goods without specs in a category, posted as the upload screen's JSON ApiMallGoodsVo. */
    private long createGoods(String name, long category) throws Exception {
        // The name is concatenated into the JSON unescaped, so it must not contain a double quote.
        // isSpec is 0 with an empty spec object, and the reply's data field is the new goods id.
        String json = "{\"mallGoods\":{\"storeId\":" + storeId + ",\"name\":\"" + name + "\",\"info\":\"好吃\",\"brand\":\"乐事\","
                + "\"isShow\":\"2\",\"isSpec\":0,\"primaryImage\":\"http://img/c.png\",\"storeCategoryId\":" + category
                + ",\"noSpecGoodsPrice\":12.5,\"noSpecGoodsInventory\":30},\"mallGoodsSpecVo\":{}}";
        return JSON.parseObject(StandIn.postJson(server, "goods/create", json)).getLongValue("data");
    }

    /** Waits for the list to show rows and returns the one at the position. */
    private static View row(ListView list, int position) {
        // Waits for more than position rows, so position 0 needs at least one loaded row before
        // the list can be laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // Robolectric does not lay out list children on its own; without this, getChildAt returns
        // null.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity takes the intent off Robolectric's queue, so each call returns
        // the next screen started after the previous call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so that any extras the caller put in reach the new
        // screen.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The category screen drops a save within 4 s of the last one (in any instance), so a merchant waits that out. */
    private static void save(CommercialCaipinFenleiActivity screen) throws InterruptedException {
        // The pause comes before the tap, so it separates this save from whatever save an earlier
        // step or test made.
        Thread.sleep(3500);
        tap(screen.findViewById(R.id.btn_add_fenlei));
    }

    private ActivityController<CommercialShowAllFenlei> categoryList() {
        // Opened with no intent, as the screen would be when launched directly.
        return Robolectric.buildActivity(CommercialShowAllFenlei.class).setup();
    }

    @Test
    public void addAStoreCategory() throws Exception {
        storeId = StandIn.logIn(server, "13800000341", 1).getStore_id();
        // The picker is built first and kept alive so that, after the save, its list can be
        // resumed and checked as well.
        ActivityController<CommercialChooseMyCateActivity> choose = Robolectric.buildActivity(CommercialChooseMyCateActivity.class).setup();
        tap(choose.get().findViewById(R.id.tv_commercial_right)); // 管理分类
        Intent manage = shadowOf(choose.get()).getNextStartedActivity();
        assertEquals(CommercialShowAllFenlei.class.getName(), manage.getComponent().getClassName());
        ActivityController<CommercialShowAllFenlei> list = Robolectric.buildActivity(CommercialShowAllFenlei.class, manage).setup();
        // The store is new, so the list's empty view appears once its load completes.
        waitFor(() -> list.get().findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        tap(list.get().findViewById(R.id.tv_head_right));
        CommercialCaipinFenleiActivity add = next(list.get(), CommercialCaipinFenleiActivity.class);
        type(add.findViewById(R.id.et_add_leiming), "饮料");
        save(add);
        // The screen finishing is what marks the save as done before the server is queried.
        waitFor(add::isFinishing);

        assertEquals(1, categories().size());
        assertEquals("饮料", categories().get(0).getString("name"));
        // The test relies on the screen reloading its rows when resumed; the row check then shows
        // the new category came back from the server.
        list.pause().resume();
        assertEquals("饮料", text(row(list.get().findViewById(R.id.lv_fenlei), 0).findViewById(R.id.namesss)));
        choose.pause().resume();
        assertEquals("饮料", text(row(choose.get().findViewById(R.id.lv_mycates), 0).findViewById(R.id.namesss)));
    }

    @Test
    public void renameAStoreCategory() throws Exception {
        storeId = StandIn.logIn(server, "13800000342", 1).getStore_id();
        // The id is kept so the renamed record can be looked up afterwards, proving the rename
        // changed this row rather than adding another.
        long id = addCategory("饮料");
        ActivityController<CommercialShowAllFenlei> list = categoryList();
        tap(row(list.get().findViewById(R.id.lv_fenlei), 0).findViewById(R.id.tv_fenlei_bianji));
        CommercialCaipinFenleiActivity rename = next(list.get(), CommercialCaipinFenleiActivity.class);
        // The edit screen opens with the current name already filled in.
        assertEquals("饮料", text(rename.findViewById(R.id.et_add_leiming)));

        type(rename.findViewById(R.id.et_add_leiming), "酒水饮料");
        save(rename);
        waitFor(rename::isFinishing);

        assertEquals(1, categories().size());
        assertEquals("酒水饮料", server.store().byId("shopGoodsCategories", id).getString("name"));
        list.pause().resume();
        ListView rows = list.get().findViewById(R.id.lv_fenlei);
        // Polled because the reload after resume finishes asynchronously; a plain assert could
        // read the old row.
        waitFor(() -> "酒水饮料".equals(text(row(rows, 0).findViewById(R.id.namesss))));
        // Exactly one row confirms that the rename did not create a second category.
        assertEquals(1, rows.getAdapter().getCount());
    }

    @Test
    public void deleteAStoreCategory() throws Exception {
        storeId = StandIn.logIn(server, "13800000343", 1).getStore_id();
        addCategory("饮料");
        ActivityController<CommercialShowAllFenlei> list = categoryList();
        tap(row(list.get().findViewById(R.id.lv_fenlei), 0).findViewById(R.id.tv_fenlei_remove));
        ChooseChange confirm = next(list.get(), ChooseChange.class);
        // Deleting goes through a separate confirmation screen, identified here by its prompt
        // text.
        assertEquals("确定删除该分类吗？", text(confirm.findViewById(R.id.tv_user_address)));

        tap(confirm.findViewById(R.id.btn_queding));
        waitFor(confirm::isFinishing);

        assertEquals(0, categories().size());
        list.pause().resume();
        // With the only category gone, the resumed list falls back to its empty view.
        waitFor(() -> list.get().findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
    }

    @Test
    public void chooseAStoreCategoryForAGoods() throws Exception {
        storeId = StandIn.logIn(server, "13800000344", 1).getStore_id();
        long snacks = addCategory("零食");
        long drinks = addCategory("饮料");
        // The goods starts in snacks, so a successful change must move it to drinks.
        long goodsId = createGoods("可乐", snacks);
        NoSpecGoodEdit edit = Robolectric.buildActivity(NoSpecGoodEdit.class, new Intent().putExtra("prodidn", goodsId)).setup().get();
        // The edit screen loads the goods by the prodidn extra; the category label fills in only
        // once that load returns.
        waitFor(() -> "零食".equals(text(edit.findViewById(R.id.tv_upload_myleibie))));

        tap(edit.findViewById(R.id.rl_product_cate));
        // The category picker is opened for a result, so the test must hand that result back
        // itself.
        ShadowActivity.IntentForResult request = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(CommercialChooseMyCateActivity.class.getName(), request.intent.getComponent().getClassName());
        CommercialChooseMyCateActivity choose = Robolectric.buildActivity(CommercialChooseMyCateActivity.class, request.intent).setup().get();
        ListView list = choose.findViewById(R.id.lv_mycates);
        assertEquals("零食", text(row(list, 0).findViewById(R.id.namesss)));
        assertEquals("饮料", text(row(list, 1).findViewById(R.id.namesss)));
        // Clicking position 1 picks 饮料, the second of the two rows asserted just above.
        list.performItemClick(list.getChildAt(1), 1, list.getAdapter().getItemId(1));
        // 200 is the result code the picker sets on a choice, and it is forwarded unchanged to the
        // edit screen.
        assertEquals(200, shadowOf(choose).getResultCode());
        shadowOf(edit).receiveResult(request.intent, 200, shadowOf(choose).getResultIntent());
        assertEquals("饮料", text(edit.findViewById(R.id.tv_upload_myleibie)));

        tap(edit.findViewById(R.id.btn_down));
        waitFor(edit::isFinishing);
        // The server copy now points at the drinks id, showing that the picked category was sent
        // on save.
        assertEquals(drinks, server.store().byId("goods", goodsId).getLongValue("storeCategoryId"));
    }

    @Test
    public void aCategoryNameAlreadyTakenIsRefused() throws Exception {
        storeId = StandIn.logIn(server, "13800000345", 1).getStore_id();
        addCategory("饮料");
        ActivityController<CommercialShowAllFenlei> list = categoryList();
        tap(list.get().findViewById(R.id.tv_head_right));
        CommercialCaipinFenleiActivity add = next(list.get(), CommercialCaipinFenleiActivity.class);
        type(add.findViewById(R.id.et_add_leiming), "饮料");
        save(add);

        // Polled because the refusal arrives asynchronously as a toast from the server reply.
        waitFor(() -> "该分类已存在".equals(ShadowToast.getTextOfLatestToast()));
        // Together with the count of 1 below, this shows a refused save leaves the screen open and
        // adds nothing.
        assertFalse(add.isFinishing());
        assertEquals(1, categories().size());
    }

    @Test
    public void aCategoryThatStillHoldsGoodsIsNotDeleted() throws Exception {
        storeId = StandIn.logIn(server, "13800000346", 1).getStore_id();
        long id = addCategory("零食");
        // One goods in the category is enough for the server to refuse the delete.
        createGoods("薯片", id);
        ActivityController<CommercialShowAllFenlei> list = categoryList();
        tap(row(list.get().findViewById(R.id.lv_fenlei), 0).findViewById(R.id.tv_fenlei_remove));
        ChooseChange confirm = next(list.get(), ChooseChange.class);
        tap(confirm.findViewById(R.id.btn_queding));

        waitFor(() -> "该分类下商品不为空，删除失败".equals(ShadowToast.getTextOfLatestToast()));
        // The confirmation screen stays open after the refusal, and the category stays stored.
        assertFalse(confirm.isFinishing());
        assertEquals(1, categories().size());
    }

    @Test
    public void addASpecName() throws Exception {
        storeId = StandIn.logIn(server, "13800000351", 1).getStore_id();
        ActivityController<ProductStandard> pick = Robolectric.buildActivity(ProductStandard.class).setup();
        TextView tip = pick.get().findViewById(R.id.tv_tag);
        // With no specs stored, the picker's tip tells the merchant none have been added.
        waitFor(() -> text(tip).contains("您当前还没有添加规格"));
        tap(pick.get().findViewById(R.id.tv_commercial_right)); // 添加规格
        // The intent is taken without checking its class; the screen is built straight from it.
        ActivityController<EditeStandardActivity> manage = Robolectric.buildActivity(EditeStandardActivity.class,
                shadowOf(pick.get()).getNextStartedActivity()).setup();
        waitFor(() -> manage.get().findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        tap(manage.get().findViewById(R.id.btn_add));
        AddStandardActivity add = next(manage.get(), AddStandardActivity.class);
        type(add.findViewById(R.id.et_add_standardname), "颜色");
        // The sort field typed here is checked on the server as sortNo 2.
        type(add.findViewById(R.id.et_add_order), "2");
        tap(add.findViewById(R.id.btn_add_standard));
        waitFor(add::isFinishing);

        assertEquals(1, specNames().size());
        assertEquals("颜色", specNames().get(0).getString("name"));
        assertEquals(2, specNames().get(0).getIntValue("sortNo"));
        manage.pause().resume();
        assertEquals("颜色", text(row(manage.get().findViewById(R.id.lv_standard), 0).findViewById(R.id.namesss)));
        pick.pause().resume();
        assertEquals("颜色", text(row(pick.get().findViewById(R.id.lv_standardlist), 0).findViewById(R.id.standard_name)));
        // The tip now reports a count of one spec.
        assertEquals("任选三项作为上传商品的规格,您当前只有[ 1 ]项，点击右上角添加规格吧~", text(tip));
    }

    @Test
    public void renameASpecName() throws Exception {
        storeId = StandIn.logIn(server, "13800000352", 1).getStore_id();
        // Seeded with sortNo 3, so the assertion below shows that editing only the name keeps the
        // sort value.
        StandIn.post(server, "goods/addSpecName", "name", "尺码", "sortNo", "3", "storeId", String.valueOf(storeId));
        ActivityController<EditeStandardActivity> manage = Robolectric.buildActivity(EditeStandardActivity.class).setup();
        tap(row(manage.get().findViewById(R.id.lv_standard), 0).findViewById(R.id.tv_fenlei_bianji));
        AddStandardActivity edit = next(manage.get(), AddStandardActivity.class);
        assertEquals("尺码", text(edit.findViewById(R.id.et_add_standardname)));

        type(edit.findViewById(R.id.et_add_standardname), "尺寸");
        tap(edit.findViewById(R.id.btn_add_standard));
        waitFor(edit::isFinishing);

        assertEquals(1, specNames().size());
        assertEquals("尺寸", specNames().get(0).getString("name"));
        // Still 3 after the rename, and still a single record.
        assertEquals(3, specNames().get(0).getIntValue("sortNo"));
        manage.pause().resume();
        ListView rows = manage.get().findViewById(R.id.lv_standard);
        // Polled for the same asynchronous reload as in the category rename.
        waitFor(() -> "尺寸".equals(text(row(rows, 0).findViewById(R.id.namesss))));
    }
}
