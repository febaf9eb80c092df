/*
 * Walks the goods upload screen through category choice, photo, spec rows and submission against a
 * fresh ShopServer. Each child screen is built from the intent the upload screen started for
 * result. Its result is handed back with receiveResult, which is how the upload screen gets the
 * category, photo and spec name. The tests then check the toast, the goods and goodsSpecs records
 * on the server, and the refreshed goods list. putOnShelf must come last in each step, because it
 * waits out the screen's rule against repeated submits before tapping.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.common.Common;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class GoodsUploadTest {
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

    private void logInWithCategory(String phone) throws Exception {
        // Stored for the server-side checks at the end of each test.
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        // This is the store's only category, so pickCategory expects the chooser's first row to be
        // 饮料.
        StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory", "name", "饮料", "sortNo", "1",
                "storeId", String.valueOf(storeId));
    }

    private static ListView rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        // Waits for at least one row, then lays out the children so callers can click them by
        // position.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return list;
    }

    private static void pickCategory(CommercialGoodsUploadActivity upload) {
        tap(upload.findViewById(R.id.rl_product_cate));
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        CommercialChooseMyCateActivity choose = Robolectric.buildActivity(CommercialChooseMyCateActivity.class, request.intent).setup().get();
        ListView list = rows(choose, R.id.lv_mycates);
        // Row 0 is clicked with item id 0; the chooser finishes with its result, which goes back
        // to the upload screen next.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(upload).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        assertEquals("饮料", text(upload, R.id.tv_upload_myleibie));
    }

    private static void addPhoto(CommercialGoodsUploadActivity upload) throws Exception {
        tap(upload.findViewById(R.id.iv_upload_img1));
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(CommercialGoodsUploadPaizhaoActivity.class, request.intent).setup().get();
        // The upload screen receives RESULT_OK with the intent StandIn.takePhoto produces from the
        // chooser screen.
        shadowOf(upload).receiveResult(request.intent, Activity.RESULT_OK, StandIn.takePhoto(chooser));
    }

    /** The upload screen drops a second 上架 within 4 s. */
    private static void putOnShelf(CommercialGoodsUploadActivity upload) throws InterruptedException {
        // Sleeping before every tap means the second call in anUploadWithoutNameOrPriceIsRefused
        // reaches validation instead of being dropped; each call costs four real seconds.
        Thread.sleep(4000);
        tap(upload.findViewById(R.id.btn_up));
    }

    private static void fillSpecRow(View row, String value, String price, String stock) {
        // Fields 1, 4 and 5 of a spec row hold the value, price and stock, the same fields the
        // editor uses.
        type(row.findViewById(R.id.ed_stanname1), value);
        type(row.findViewById(R.id.ed_stanname4), price);
        type(row.findViewById(R.id.ed_stanname5), stock);
    }

    @Test
    public void uploadAGoodsItemWithSpecsPriceStockAndPhotoAndItShowsOnTheShelf() throws Exception {
        logInWithCategory("13800000101");
        // 口味 is the store's only spec name, so it is row 0 in the spec list.
        long flavour = JSON.parseObject(StandIn.post(server, "goods/addSpecName", "name", "口味", "sortNo", "1",
                "storeId", String.valueOf(storeId))).getJSONObject("data").getLongValue("id");
        CommercialGoodsManageActivity manage = Robolectric.buildActivity(CommercialGoodsManageActivity.class).setup().get();
        // Opened for result from the manage screen, so the new goods can be handed back to the
        // list below.
        tap(manage.findViewById(R.id.ll_commercial_goodsmanager_release));
        ShadowActivity.IntentForResult release = shadowOf(manage).getNextStartedActivityForResult();
        CommercialGoodsUploadActivity upload = Robolectric.buildActivity(CommercialGoodsUploadActivity.class, release.intent).setup().get();

        type(upload.findViewById(R.id.ed_upload_names), "鲜榨果汁");
        type(upload.findViewById(R.id.ed_upload_miaoshu), "当日鲜榨");
        type(upload.findViewById(R.id.ed_upload_brand), "果园");
        pickCategory(upload);
        addPhoto(upload);

        // the spec 口味, with two rows
        tap(upload.findViewById(R.id.rl_product_standard));
        ShadowActivity.IntentForResult specRequest = shadowOf(upload).getNextStartedActivityForResult();
        ProductStandard specs = Robolectric.buildActivity(ProductStandard.class, specRequest.intent).setup().get();
        ListView specList = rows(specs, R.id.lv_standardlist);
        specList.performItemClick(specList.getChildAt(0), 0, 0);
        // Confirming finishes the spec screen with the chosen name as its result.
        tap(specs.findViewById(R.id.btn_confirm));
        shadowOf(upload).receiveResult(specRequest.intent, shadowOf(specs).getResultCode(), shadowOf(specs).getResultIntent());
        LinearLayout container = (LinearLayout) upload.findViewById(R.id.container);
        // Waits until the first spec row shows the chosen spec name as its hint, which proves the
        // result was applied.
        waitFor(() -> "口味".equals(String.valueOf(((TextView) container.getChildAt(0).findViewById(R.id.ed_stanname1)).getHint())));
        // Adds the second, empty spec row, so the container then holds two rows to fill.
        tap(upload.findViewById(R.id.rl_add_morestandard));
        fillSpecRow(container.getChildAt(0), "橙汁", "12.5", "20");
        fillSpecRow(container.getChildAt(1), "苹果汁", "10", "15");

        putOnShelf(upload);
        waitFor(upload::isFinishing);
        // Success is signalled by this toast, and the screen finishes.
        assertEquals("商品上传成功", ShadowToast.getTextOfLatestToast());

        shadowOf(manage).receiveResult(release.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        ListView shelf = rows(manage, R.id.lv_goods_manage);
        // The newly uploaded goods comes first in the refreshed on-shelf list.
        assertEquals("鲜榨果汁", ((TextView) shelf.getChildAt(0).findViewById(R.id.tv_commercial_goodsmanage_goodsname)).getText().toString());

        List<JSONObject> goods = server.store().where("goods", "storeId", storeId);
        assertEquals(1, goods.size());
        assertEquals("1", goods.get(0).getString("isShow"));
        assertEquals("果园", goods.get(0).getString("brand"));
        // The primary image is the uploaded photo's address, so it starts with the app's image
        // base from Common.getimgsrc().
        assertTrue(goods.get(0).getString("primaryImage").startsWith(Common.getimgsrc()));
        List<JSONObject> specRows = server.store().where("goodsSpecs", "goodsId", goods.get(0).get("id"));
        assertEquals(2, specRows.size());
        // Both rows carry the id of 口味, and they are stored in the order they were filled.
        assertEquals(flavour, specRows.get(0).getLongValue("specaNameId"));
        assertEquals("橙汁", specRows.get(0).getString("specaValue"));
        assertEquals(12.5, specRows.get(0).getDoubleValue("platformPrice"), 0);
        assertEquals(20, specRows.get(0).getIntValue("inventory"));
        assertEquals("苹果汁", specRows.get(1).getString("specaValue"));
        assertEquals(15, specRows.get(1).getIntValue("inventory"));
    }

    @Test
    public void anUploadWithoutNameOrPriceIsRefused() throws Exception {
        logInWithCategory("13800000102");
        // Built directly with no intent, since this test never returns to the list.
        CommercialGoodsUploadActivity upload = Robolectric.buildActivity(CommercialGoodsUploadActivity.class).setup().get();
        type(upload.findViewById(R.id.ed_upload_miaoshu), "当日鲜榨");
        type(upload.findViewById(R.id.ed_upload_brand), "果园");
        // Price and stock are filled, so the first attempt fails only on the missing name.
        type(upload.findViewById(R.id.ed_onstandard_precs), "8");
        type(upload.findViewById(R.id.ed_onstandard_kucun), "10");
        pickCategory(upload);
        addPhoto(upload);

        putOnShelf(upload);
        assertEquals("商品名称不能为空", ShadowToast.getTextOfLatestToast());

        type(upload.findViewById(R.id.ed_upload_names), "鲜榨果汁");
        // Clearing the price after the name is filled makes the second attempt fail on price
        // alone.
        type(upload.findViewById(R.id.ed_onstandard_precs), "");
        putOnShelf(upload);
        assertEquals("请输入商品价格", ShadowToast.getTextOfLatestToast());

        assertFalse(upload.isFinishing());
        // Neither refused attempt created goods on the server, and the screen stays open.
        assertTrue(server.store().where("goods", "storeId", storeId).isEmpty());
    }
}
