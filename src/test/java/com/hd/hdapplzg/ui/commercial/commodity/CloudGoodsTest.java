/*
 * Robolectric tests that drive the goods upload and cloud-item screens against a ShopServer
 * started fresh for each test, after a login with type 1. Screens are chained by hand. The test
 * takes the intent a screen started for a result and builds the next activity from it. It then
 * passes that activity's result code and intent back with receiveResult, so each screen goes on as
 * it would on a device. Both prefill tests hand their filled form to completeAndPutOnShelf, which
 * finishes the form and returns the single stored goods row. The third test instead publishes from
 * the detail screen through dingdanshangpingfabu. storeId is set at login and scopes every store
 * lookup.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.purchase.dingdanshangpingfabu;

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
public class CloudGoodsTest {
    private ShopServer server;
    /**
     * Set by every test's login; all goods queries filter on it.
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
     * Logs in with type 1 and stores one goods category for the store through the server API, so
     * the category chooser opened later has a row 0 to click.
     */
    private void logInWithCategory(String phone) throws Exception {
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        StandIn.post(server, "store/mall/shopCenter/saveShopGoodsCategory", "name", "零食饮料", "sortNo", "1",
                "storeId", String.valueOf(storeId));
    }

    /**
     * Waits until the adapter exists and holds at least one item, because the list fills after
     * setup; populateItems then creates the child views, so getChildAt(0) is not null when
     * performItemClick is called.
     */
    private static ListView rows(Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        shadowOf(list).populateItems();
        return list;
    }

    /** Category, price and stock, then 上架 (the screen drops a second 上架 within 4 s); the one goods stored. */
    private JSONObject completeAndPutOnShelf(CommercialGoodsUploadActivity upload) throws Exception {
        // The tap starts the category chooser for a result; the chooser is built from that same
        // intent, row 0 is clicked, and its result code and intent are handed back so the upload
        // screen records the category.
        tap(upload.findViewById(R.id.rl_product_cate));
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        CommercialChooseMyCateActivity choose = Robolectric.buildActivity(CommercialChooseMyCateActivity.class, request.intent).setup().get();
        ListView list = rows(choose, R.id.lv_mycates);
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(upload).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        type(upload.findViewById(R.id.ed_onstandard_precs), "3.5");
        type(upload.findViewById(R.id.ed_onstandard_kucun), "48");
        // A real four-second wait, so every test that calls this helper runs at least that long.
        Thread.sleep(4000);
        tap(upload.findViewById(R.id.btn_up));
        // The upload finishes asynchronously, so the toast and the store are read only after the
        // screen starts finishing.
        waitFor(upload::isFinishing);
        assertEquals("商品上传成功", ShadowToast.getTextOfLatestToast());
        // Exactly one row must exist; a double submit or a failed save both make the size check
        // fail.
        List<JSONObject> goods = server.store().where("goods", "storeId", storeId);
        assertEquals(1, goods.size());
        return goods.get(0);
    }

    /**
     * Barcode path: the scan result travels from CaptureActivity to ScamaClodGoods and then to the
     * upload screen, which fills name and description from it.
     */
    @Test
    public void prefillANewItemFromAScannedBarcode() throws Exception {
        logInWithCategory("13800000111");
        CommercialGoodsUploadActivity upload = Robolectric.buildActivity(CommercialGoodsUploadActivity.class).setup().get();
        // The tap starts ScamaClodGoods for a result, and ScamaClodGoods starts CaptureActivity
        // for a result as soon as it is set up, which the assertion on the component name checks.
        tap(upload.findViewById(R.id.iv_scan_code));
        ShadowActivity.IntentForResult scanRequest = shadowOf(upload).getNextStartedActivityForResult();
        ScamaClodGoods scan = Robolectric.buildActivity(ScamaClodGoods.class, scanRequest.intent).setup().get();

        ShadowActivity.IntentForResult cameraRequest = shadowOf(scan).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), cameraRequest.intent.getComponent().getClassName());
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, cameraRequest.intent).setup().get();
        // The scanner's views are reached by position under the content view, with child 0 as the
        // input and child 2 as the button, so reordering that layout breaks these lines.
        ViewGroup scanner = (ViewGroup) ((ViewGroup) camera.findViewById(android.R.id.content)).getChildAt(0);
        type(scanner.getChildAt(0), "6901939621271"); // a product barcode, the QR box left unticked
        tap(scanner.getChildAt(2));
        // Results go back up two levels: the camera's result to the scan screen, then, after that
        // screen finishes, its result to the upload screen.
        shadowOf(scan).receiveResult(cameraRequest.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(scan::isFinishing);
        shadowOf(upload).receiveResult(scanRequest.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

        assertEquals("可口可乐 330ml罐装", text(upload, R.id.ed_upload_names));
        assertEquals("<p>经典口味碳酸饮料，冰镇后饮用口感更佳。</p>", text(upload, R.id.ed_upload_miaoshu));
        // Brand is typed by hand here, while the library path below arrives with the brand already
        // filled.
        type(upload.findViewById(R.id.ed_upload_brand), "可口可乐");
        JSONObject goods = completeAndPutOnShelf(upload);
        // The stored row also carries the image fields that came with the scanned item, not just
        // the typed form values.
        assertEquals("可口可乐 330ml罐装", goods.getString("name"));
        assertEquals("http://images.shop-cdn.example/cloud/kekoukele-330.jpg", goods.getString("primaryImage"));
        assertEquals("http://images.shop-cdn.example/cloud/kekoukele-330-1.jpg", goods.getString("productImage1"));
    }

    @Test
    public void prefillANewItemFromTheCloudLibrary() throws Exception {
        logInWithCategory("13800000112");
        CommercialGoodsUploadActivity upload = Robolectric.buildActivity(CommercialGoodsUploadActivity.class).setup().get();
        // The typed name becomes the search key: the request intent carries it as the "cloudkey"
        // extra.
        type(upload.findViewById(R.id.ed_upload_names), "薯片");
        tap(upload.findViewById(R.id.btn_cloudbase));
        ShadowActivity.IntentForResult request = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals("薯片", request.intent.getStringExtra("cloudkey"));
        ShowYunku library = Robolectric.buildActivity(ShowYunku.class, request.intent).setup().get();
        ListView list = rows(library, R.id.lv_cloud);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The row click sets result code 8181, and the test passes that literal to receiveResult,
        // so a change to the code on either side has to be made in both places.
        assertEquals(8181, shadowOf(library).getResultCode());
        shadowOf(upload).receiveResult(request.intent, 8181, shadowOf(library).getResultIntent());

        assertEquals("乐事薯片 原味 75g", text(upload, R.id.ed_upload_names));
        assertEquals("乐事", text(upload, R.id.ed_upload_brand));
        JSONObject goods = completeAndPutOnShelf(upload);
        assertEquals("乐事", goods.getString("brand"));
        assertEquals("<p>精选马铃薯切片，香脆可口。</p>", goods.getString("info"));
        assertEquals("http://images.shop-cdn.example/cloud/leshi-75.jpg", goods.getString("primaryImage"));
        assertEquals("http://images.shop-cdn.example/cloud/leshi-75-2.jpg", goods.getString("productImage2"));
    }

    @Test
    public void publishACloudItemFromItsDetailIntoTheShop() throws Exception {
        // No category is created here because this path never opens the category chooser.
        storeId = StandIn.logIn(server, "13800000113", 1).getStore_id();
        // The detail screen is opened directly with a long "ids" extra, which must match an item
        // the server can return.
        Yukuxiangqiye detail = Robolectric.buildActivity(Yukuxiangqiye.class,
                new Intent().putExtra("ids", 9204L)).setup().get();
        // The header fills after an asynchronous load; it joins several fields into one string,
        // while the publish screen shows only the name.
        waitFor(() -> !text(detail, R.id.tv_cgshop_name).isEmpty());
        assertEquals("奥利奥夹心饼干 原味 116g 116g 奥利奥", text(detail, R.id.tv_cgshop_name));

        tap(detail.findViewById(R.id.tianjia));
        ShadowActivity.IntentForResult request = shadowOf(detail).getNextStartedActivityForResult();
        dingdanshangpingfabu publish = Robolectric.buildActivity(dingdanshangpingfabu.class, request.intent).setup().get();
        waitFor(() -> !text(publish, R.id.tv_fabu_name).isEmpty());
        assertEquals("奥利奥夹心饼干 原味 116g", text(publish, R.id.tv_fabu_name));
        type(publish.findViewById(R.id.et_fabu_price), "7.9");
        type(publish.findViewById(R.id.et_fabu_stock), "36");
        tap(publish.findViewById(R.id.btn_fabu));
        waitFor(publish::isFinishing);
        assertEquals("商品发布成功", ShadowToast.getTextOfLatestToast());

        // Once publishing succeeds, the detail screen finishes itself with result code 345 after
        // it receives the publish screen's result.
        shadowOf(detail).receiveResult(request.intent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        assertTrue(detail.isFinishing());
        assertEquals(345, shadowOf(detail).getResultCode());

        List<JSONObject> goods = server.store().where("goods", "storeId", storeId);
        assertEquals(1, goods.size());
        assertEquals("奥利奥夹心饼干 原味 116g", goods.get(0).getString("name"));
        assertEquals("1", goods.get(0).getString("isShow"));
        // Price and stock are stored in a goodsSpecs row keyed by the goods id, not on the goods
        // row itself.
        JSONObject spec = server.store().first("goodsSpecs", "goodsId", goods.get(0).get("id"));
        assertEquals(7.9, spec.getDoubleValue("platformPrice"), 0);
        assertEquals(36, spec.getIntValue("inventory"));
    }
}
