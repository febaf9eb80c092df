/*
 * Covers shelving, unshelving and deleting goods, one at a time through the per-item action screen
 * and in bulk through the batch screen. Seeding and list reading come from GoodsManageTest. Each
 * action or batch screen is opened for a result from the manage screen; once it finishes, its
 * result is delivered back with receiveResult, and the manage list is then read again with rows.
 * Server state is checked through each goods record's isShow value, 1 for on sale and 2 for off
 * the shelf, or by the record being gone after a delete.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.pickInPopup;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static com.hd.hdapplzg.ui.commercial.commodity.GoodsManageTest.category;
import static com.hd.hdapplzg.ui.commercial.commodity.GoodsManageTest.goods;
import static com.hd.hdapplzg.ui.commercial.commodity.GoodsManageTest.openManage;
import static com.hd.hdapplzg.ui.commercial.commodity.GoodsManageTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.ListView;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsStatusTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps the edit icon of the list's row and opens the screen it asks for. */
    static UpdateProdsStatusActivity openActions(CommercialGoodsManageActivity manage, ListView list, int row) {
        shadowOf(list).populateItems();
        tap(list.getChildAt(row).findViewById(R.id.iv_edit));
        ShadowActivity.IntentForResult request = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(UpdateProdsStatusActivity.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateProdsStatusActivity.class, request.intent).setup().get();
    }

    /** Taps an action on the item's screen and hands its result back to the list. */
    private static void act(CommercialGoodsManageActivity manage, UpdateProdsStatusActivity actions, int button) {
        tap(actions.findViewById(button));
        // Waiting for the finish lets the result code and intent be set before they are forwarded.
        waitFor(actions::isFinishing);
        shadowOf(manage).receiveResult(actions.getIntent(), shadowOf(actions).getResultCode(),
                shadowOf(actions).getResultIntent());
    }

    private static void selectRows(CommercialGoodsPiliang batch, ListView list, int... rows) {
        shadowOf(list).populateItems();
        for (int row : rows) {
            // Each tap toggles that row's tick, so a row listed twice ends up unticked.
            list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
            // Idling the main looper after each click runs whatever the click posted before the
            // next row is tapped.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String isShow(long id) {
        // byId returns null once the goods is deleted, which the delete tests assert on directly.
        return server.store().byId("goods", id).getString("isShow");
    }

    @Test
    public void shelveAndUnshelveOneItem() throws Exception {
        long storeId = StandIn.logIn(server, "13800000111", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        long cola = goods(server, storeId, drinks, "可乐", 3.5, 10, 1);
        goods(server, storeId, drinks, "雪碧", 3, 8, 1);

        CommercialGoodsManageActivity manage = openManage();
        ListView list = manage.findViewById(R.id.lv_goods_manage);
        // Newest first, so row 1 is 可乐.
        assertEquals(Arrays.asList("雪碧", "可乐"), rows(list));
        UpdateProdsStatusActivity actions = openActions(manage, list, 1);
        // The toggle button names the opposite of the item's current state: 下架 for goods on sale,
        // 上架 for goods off the shelf.
        assertEquals("下架", ((TextView) actions.findViewById(R.id.tv_upordown)).getText().toString());
        act(manage, actions, R.id.tv_upordown);
        assertEquals("2", isShow(cola));
        // After the result comes back, the on-sale tab no longer lists 可乐.
        assertEquals(Arrays.asList("雪碧"), rows(list));

        tap(manage.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        assertEquals(Arrays.asList("可乐"), rows(list));
        actions = openActions(manage, list, 0);
        assertEquals("上架", ((TextView) actions.findViewById(R.id.tv_upordown)).getText().toString());
        act(manage, actions, R.id.tv_upordown);
        assertEquals("1", isShow(cola));
    }

    @Test
    public void deleteOneItem() throws Exception {
        long storeId = StandIn.logIn(server, "13800000112", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        // Both goods start off the shelf, so the test works in the off-shelf tab.
        long cola = goods(server, storeId, drinks, "可乐", 3.5, 10, 2);
        goods(server, storeId, drinks, "雪碧", 3, 8, 2);

        CommercialGoodsManageActivity manage = openManage();
        ListView list = manage.findViewById(R.id.lv_goods_manage);
        tap(manage.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        assertEquals(Arrays.asList("雪碧", "可乐"), rows(list));
        act(manage, openActions(manage, list, 1), R.id.tv_delete);

        assertNull(server.store().byId("goods", cola));
        assertEquals(Arrays.asList("雪碧"), rows(list));
    }

    @Test
    public void batchShelveUnshelveAndDelete() throws Exception {
        long storeId = StandIn.logIn(server, "13800000113", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        long cola = goods(server, storeId, drinks, "可乐", 3.5, 10, 1);
        long sprite = goods(server, storeId, drinks, "雪碧", 3, 8, 1);
        long water = goods(server, storeId, drinks, "矿泉水", 2, 6, 1);

        CommercialGoodsManageActivity manage = openManage();
        ListView list = manage.findViewById(R.id.lv_goods_manage);
        assertEquals(Arrays.asList("矿泉水", "雪碧", "可乐"), rows(list));

        // 出售中: take 雪碧 and 可乐 off the shelf
        CommercialGoodsPiliang batch = openBatch(manage);
        ListView batchList = batch.findViewById(R.id.lv_all_edite);
        assertEquals(Arrays.asList("矿泉水", "雪碧", "可乐"), rows(batchList));
        // Rows 1 and 2 are 雪碧 and 可乐; the counter reflects the two ticks.
        selectRows(batch, batchList, 1, 2);
        assertEquals("已选（2）项", ((TextView) batch.findViewById(R.id.tv_show)).getText().toString());
        finishBatch(manage, batch, R.id.rl_all_xiajia);
        // Only the two ticked goods changed to 2; 矿泉水 keeps 1.
        assertEquals(Arrays.asList("2", "2", "1"), Arrays.asList(isShow(sprite), isShow(cola), isShow(water)));
        assertEquals(Arrays.asList("矿泉水"), rows(list));

        // 已下架: put 雪碧 back on the shelf, then delete 可乐
        batch = openBatch(manage);
        batchList = offShelfTab(batch);
        assertEquals(Arrays.asList("雪碧", "可乐"), rows(batchList));
        selectRows(batch, batchList, 0);
        finishBatch(manage, batch, R.id.rl_all_shangjia);
        assertEquals("1", isShow(sprite));

        batch = openBatch(manage);
        batchList = offShelfTab(batch);
        assertEquals(Arrays.asList("可乐"), rows(batchList));
        selectRows(batch, batchList, 0);
        finishBatch(manage, batch, R.id.rl_delete_goods);
        assertNull(server.store().byId("goods", cola));
        // 雪碧 is back on sale next to 矿泉水, and 可乐 is gone from the server.
        assertEquals(Arrays.asList("矿泉水", "雪碧"), rows(list));
    }

    @Test
    public void batchSelectionFollowsTheTicksInAnyOrder() throws Exception {
        long storeId = StandIn.logIn(server, "13800000114", 1).getStore_id();
        long drinks = category(server, storeId, "饮料", 1);
        long cola = goods(server, storeId, drinks, "可乐", 3.5, 10, 1);
        long sprite = goods(server, storeId, drinks, "雪碧", 3, 8, 1);
        long water = goods(server, storeId, drinks, "矿泉水", 2, 6, 1);

        CommercialGoodsManageActivity manage = openManage();
        CommercialGoodsPiliang batch = openBatch(manage);
        ListView batchList = batch.findViewById(R.id.lv_all_edite);
        assertEquals(Arrays.asList("矿泉水", "雪碧", "可乐"), rows(batchList));
        // tick 可乐, 矿泉水 and 雪碧, then untick 可乐
        selectRows(batch, batchList, 2, 0, 1, 2);
        finishBatch(manage, batch, R.id.rl_all_xiajia);
        // Listed as cola, sprite, water: only the two goods still ticked went to 2.
        assertEquals(Arrays.asList("1", "2", "2"), Arrays.asList(isShow(cola), isShow(sprite), isShow(water)));
    }

    @Test
    public void theBatchAllGoodsTabFollowsTheChosenCategory() throws Exception {
        long storeId = StandIn.logIn(server, "13800000115", 1).getStore_id();
        // Both goods are on sale with zero inventory, one per category.
        goods(server, storeId, category(server, storeId, "饮料", 1), "矿泉水", 2, 0, 1);
        goods(server, storeId, category(server, storeId, "零食", 2), "瓜子", 4, 0, 1);

        CommercialGoodsPiliang batch = openBatch(openManage());
        ListView batchList = batch.findViewById(R.id.lv_all_edite);
        rows(batchList);
        // The adapter reference is kept so a later swap can show that the tab's list was replaced.
        Object onShelf = batchList.getAdapter();
        tap(batch.findViewById(R.id.tv_commercial_goodsedite_ongoods));
        waitFor(() -> batchList.getAdapter() != onShelf);
        Object allGoods = batchList.getAdapter();
        tap(batch.findViewById(R.id.tv_mellclass));
        // Position 2 is 零食, so only 瓜子 should remain.
        pickInPopup(R.id.popwin_supplier_list_lv, 2);
        waitFor(() -> batchList.getAdapter() != allGoods);
        assertEquals(Arrays.asList("瓜子"), rows(batchList));
    }

    private static CommercialGoodsPiliang openBatch(CommercialGoodsManageActivity manage) {
        tap(manage.findViewById(R.id.ll_commercial_goodsmanager_manage));
        ShadowActivity.IntentForResult request = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(CommercialGoodsPiliang.class.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommercialGoodsPiliang.class, request.intent).setup().get();
    }

    /** The batch screen's 已下架 tab, once its list has replaced the 出售中 one. */
    private static ListView offShelfTab(CommercialGoodsPiliang batch) {
        // The first tab's rows are loaded before switching, so the adapter reference taken here
        // belongs to that tab.
        ListView list = batch.findViewById(R.id.lv_all_edite);
        rows(list);
        Object onShelf = list.getAdapter();
        tap(batch.findViewById(R.id.tv_commercial_goodsedite_unoffer));
        // Returns only once a new adapter is set, that is, after the off-shelf list has loaded.
        waitFor(() -> list.getAdapter() != onShelf);
        return list;
    }

    private static void finishBatch(CommercialGoodsManageActivity manage, CommercialGoodsPiliang batch, int button) {
        tap(batch.findViewById(button));
        waitFor(batch::isFinishing);
        // 107 is the result code the batch screen finishes with after an action; it is asserted,
        // then forwarded to the manage screen.
        assertEquals(107, shadowOf(batch).getResultCode());
        shadowOf(manage).receiveResult(batch.getIntent(), 107, shadowOf(batch).getResultIntent());
    }
}
