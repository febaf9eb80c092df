/*
 * Drives the goods editors end to end through the off-shelf status screen against a ShopServer
 * started fresh for each test. Each test seeds a store, a category and a goods item over HTTP,
 * then calls openEditorFromList. That helper stores the editor request in editRequest, which the
 * test then uses to build the editor. The test types changes and taps save, then checks the
 * server's goods and goodsSpecs records. For spec goods, it also hands the editor's result back to
 * the status screen and checks the name and price range that screen returns.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsEditTest {
    /**
     * Created in startServer and stopped in stopServer, so each test gets its own server and data.
     */
    private ShopServer server;
    /**
     * Written only by openEditorFromList, so a test must call that helper before it reads this
     * field to build the editor or to return the editor's result.
     */
    private ShadowActivity.IntentForResult editRequest;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * For endpoints whose reply nests the new record under data; the id is read from data.id.
     */
    private long data(String reply) {
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /** Creates goods in the stand-in as the upload screen's createGoodsByVo does: a JSON ApiMallGoodsVo. */
    private long createGoods(String json) throws Exception {
        // Unlike the category and spec-name endpoints, goods/create replies with the new id as the
        // data value itself, so it is read with getLongValue("data").
        return JSON.parseObject(StandIn.postJson(server, "goods/create", json)).getLongValue("data");
    }

    /** The goods row's 编辑 on the off-shelf list (GoodsAdapter3's extras), which opens the editor its isSpec calls for. */
    private UpdateProdsStatusActivity openEditorFromList(long goodsId, Class<?> editor) {
        // Extras as a list row sends them: isshell 2 marks an off-shelf item, prodid is the goods
        // id, and i is the row position 0.
        Intent intent = new Intent().putExtra("isshell", 2).putExtra("prodid", goodsId).putExtra("i", 0);
        UpdateProdsStatusActivity status = Robolectric.buildActivity(UpdateProdsStatusActivity.class, intent).setup().get();
        // The off-shelf status screen labels this action 编辑; GoodsManageTest shows the on-shelf
        // screen labels it 查看.
        assertEquals("编辑", text(status.findViewById(R.id.tv_edite)));
        tap(status.findViewById(R.id.tv_edite));
        // Polls until the tap has started an activity for result, because the next line consumes
        // that request.
        waitFor(() -> shadowOf(status).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(status).getNextStartedActivityForResult();
        assertEquals(editor.getName(), request.intent.getComponent().getClassName());
        // The editor gets the id under prodidn, a different key from the prodid this screen was
        // given.
        assertEquals(goodsId, request.intent.getLongExtra("prodidn", 0));
        editRequest = request;
        return status;
    }

    @Test
    public void editGoodsWithSpecs() throws Exception {
        // A distinct phone number per test gives each test its own store, and that store id scopes
        // the category, spec name and goods.
        long storeId = StandIn.logIn(server, "13800000301", 1).getStore_id();
        long category = data(StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory",
                "name", "服装", "sortNo", "1", "storeId", String.valueOf(storeId)));
        // The id of the spec name 颜色, which becomes specaNameId on every spec row, including rows
        // added later in the editor.
        long color = data(StandIn.post(server, "goods/addSpecName", "name", "颜色", "sortNo", "1", "storeId", String.valueOf(storeId)));
        // Off-shelf (isShow "2") goods with isSpec 1; the spec arrays pair up by index: 红 at 59.0
        // with 10 in stock, 蓝 at 69.0 with 20.
        long goodsId = createGoods("{\"mallGoods\":{\"storeId\":" + storeId + ",\"name\":\"纯棉T恤\",\"info\":\"<p>纯棉</p>\","
                + "\"brand\":\"优衣\",\"isShow\":\"2\",\"isSpec\":1,\"isRecommend\":0,\"primaryImage\":\"http://img/t.png\","
                + "\"storeCategoryId\":" + category + "},\"mallGoodsSpecVo\":{\"specaNameId\":" + color
                + ",\"specaValueIds\":[\"红\",\"蓝\"],\"platformPrices\":[59.0,69.0],\"inventorys\":[10,20]}}");

        UpdateProdsStatusActivity status = openEditorFromList(goodsId, CommercialGoodsEditActivity.class);
        // Built from the exact intent the status screen started, so the editor sees the prodidn
        // extra the list sent.
        CommercialGoodsEditActivity edit = Robolectric.buildActivity(CommercialGoodsEditActivity.class, editRequest.intent).setup().get();
        LinearLayout rows = edit.findViewById(R.id.container);
        // Spec rows arrive after setup from the server, one view per spec value in the container,
        // so the test waits for both.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("纯棉T恤", text(edit.findViewById(R.id.ed_upload_names)));
        assertEquals("服装", text(edit.findViewById(R.id.tv_upload_myleibie)));
        assertEquals("优衣", text(edit.findViewById(R.id.ed_upload_brand)));
        View red = rows.getChildAt(0);
        assertEquals("红", text(red.findViewById(R.id.ed_stanname1)));
        assertEquals("59.0", text(red.findViewById(R.id.ed_stanname4)));
        assertEquals("10", text(red.findViewById(R.id.ed_stanname5)));
        // The value field's hint shows the spec name, not the value.
        assertEquals("颜色", ((TextView) red.findViewById(R.id.ed_stanname1)).getHint().toString());

        type(edit.findViewById(R.id.ed_upload_names), "纯棉圆领T恤");
        type(red.findViewById(R.id.ed_stanname4), "55");
        // Removes the 蓝 row, leaving only 红, so the row added next lands at index 1.
        tap(rows.getChildAt(1).findViewById(R.id.iv_remove_standard));
        tap(edit.findViewById(R.id.rl_add_morestandard));
        View white = rows.getChildAt(1);
        type(white.findViewById(R.id.ed_stanname1), "白");
        type(white.findViewById(R.id.ed_stanname4), "49.5");
        type(white.findViewById(R.id.ed_stanname5), "5");
        // btn_up saves and also puts the goods on the shelf, which is why isShow is "1"
        // afterwards.
        tap(edit.findViewById(R.id.btn_up));
        waitFor(edit::isFinishing);
        // The status screen is handed this code 107 below when the edit result is returned to it.
        assertEquals(107, shadowOf(edit).getResultCode());

        JSONObject goods = server.store().byId("goods", goodsId);
        assertEquals("纯棉圆领T恤", goods.getString("name"));
        assertEquals("1", goods.getString("isShow"));
        // Spec rows come back in row order: 红 updated in place and 白 added, with 蓝 gone, hence two
        // rows.
        List<JSONObject> specs = server.store().where("goodsSpecs", "goodsId", goodsId);
        assertEquals(2, specs.size());
        assertEquals("红", specs.get(0).getString("specaValue"));
        assertEquals(55.0, specs.get(0).getDoubleValue("platformPrice"), 0);
        assertEquals(10, specs.get(0).getIntValue("inventory"));
        assertEquals("白", specs.get(1).getString("specaValue"));
        assertEquals(49.5, specs.get(1).getDoubleValue("platformPrice"), 0);
        assertEquals(color, specs.get(1).getLongValue("specaNameId"));

        // the list row gets the new name and price range back
        shadowOf(status).receiveResult(editRequest.intent, 107, shadowOf(edit).getResultIntent());
        waitFor(status::isFinishing);
        // The status screen finishes with 101 and reports the price range from the saved spec
        // prices: of 55 and 49.5, mainprice is the lower, 49.5, and maxprice the higher, 55.
        assertEquals(101, shadowOf(status).getResultCode());
        Intent row = shadowOf(status).getResultIntent();
        assertEquals("纯棉圆领T恤", row.getStringExtra("pro_name"));
        assertEquals(49.5, row.getDoubleExtra("mainprice", 0), 0);
        assertEquals(55.0, row.getDoubleExtra("maxprice", 0), 0);
    }

    @Test
    public void editGoodsWithoutSpecs() throws Exception {
        long storeId = StandIn.logIn(server, "13800000302", 1).getStore_id();
        long category = data(StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory",
                "name", "零食", "sortNo", "1", "storeId", String.valueOf(storeId)));
        // Without specs, price and stock sit on mallGoods as noSpecGoodsPrice and
        // noSpecGoodsInventory, and the spec object is empty.
        long goodsId = createGoods("{\"mallGoods\":{\"storeId\":" + storeId + ",\"name\":\"薯片\",\"info\":\"<p>原味</p>\","
                + "\"brand\":\"乐事\",\"isShow\":\"2\",\"isSpec\":0,\"isRecommend\":0,\"primaryImage\":\"http://img/c.png\","
                + "\"storeCategoryId\":" + category + ",\"noSpecGoodsPrice\":12.5,\"noSpecGoodsInventory\":30},"
                + "\"mallGoodsSpecVo\":{}}");

        // Only the request stored in editRequest is needed here; the status screen itself is not
        // used again.
        openEditorFromList(goodsId, NoSpecGoodEdit.class);
        NoSpecGoodEdit edit = Robolectric.buildActivity(NoSpecGoodEdit.class, editRequest.intent).setup().get();
        // The fields are filled after a server load, so the test waits for the price to appear
        // before reading the others.
        waitFor(() -> !text(edit.findViewById(R.id.ed_onstandard_precs)).isEmpty());
        assertEquals("12.5", text(edit.findViewById(R.id.ed_onstandard_precs)));
        assertEquals("30", text(edit.findViewById(R.id.ed_onstandard_kucun)));
        assertEquals("薯片", text(edit.findViewById(R.id.ed_upload_names)));
        assertEquals("零食", text(edit.findViewById(R.id.tv_upload_myleibie)));

        type(edit.findViewById(R.id.ed_upload_names), "烧烤味薯片");
        type(edit.findViewById(R.id.ed_onstandard_precs), "15");
        type(edit.findViewById(R.id.ed_onstandard_kucun), "25");
        tap(edit.findViewById(R.id.btn_down)); // 放入仓库: saved, still off the shelf
        waitFor(edit::isFinishing);
        assertEquals(107, shadowOf(edit).getResultCode());

        JSONObject goods = server.store().byId("goods", goodsId);
        assertEquals("烧烤味薯片", goods.getString("name"));
        // 放入仓库 keeps the goods off the shelf, and the untouched description is saved back
        // unchanged.
        assertEquals("2", goods.getString("isShow"));
        assertEquals("<p>原味</p>", goods.getString("info"));
        // Goods without specs are still stored with one goodsSpecs row, which carries the edited
        // price and stock.
        List<JSONObject> specs = server.store().where("goodsSpecs", "goodsId", goodsId);
        assertEquals(1, specs.size());
        assertEquals(15.0, specs.get(0).getDoubleValue("platformPrice"), 0);
        assertEquals(25, specs.get(0).getIntValue("inventory"));
    }
}
