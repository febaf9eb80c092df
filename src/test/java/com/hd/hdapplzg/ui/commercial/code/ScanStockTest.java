/*
 * Tests the scan-to-restock path. ScanningBuyActivity opens the CaptureActivity scanner on start,
 * and the scanned text decides whether it moves on to ScanUpdataProdate. That screen lists each
 * spec's stock for editing and saves it to the server. The scanner's result is produced by filling
 * its form programmatically and is handed back with receiveResult. Goods are created through
 * server endpoints and read back with goods/findGoodsById; the last test uses GetProIdActivity on
 * its own for the plus and minus stepping.
 */
package com.hd.hdapplzg.ui.commercial.code;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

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
public class ScanStockTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static String text(View parent, int id) {
        // Callers pass a row view or the window's decor view, so the id is looked up only in that
        // subtree.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The scanning screen opens the scanner; the merchant types what it reads, ticks 二维码 for a QR code, taps 完成. */
    private static ScanningBuyActivity scan(String contents, boolean qrCode) {
        // During setup the scanning screen starts the scanner for a result.
        ScanningBuyActivity scanning = Robolectric.buildActivity(ScanningBuyActivity.class).setup().get();
        ShadowActivity.IntentForResult scanner = shadowOf(scanning).getNextStartedActivityForResult();
        // Drains the same start from the plain started-activity queue, so a later
        // getNextStartedActivity returns the screen chosen after the scan and not the scanner.
        shadowOf(scanning).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        // The scanner's form is the first child of the content view, and its fields are found by
        // type rather than id: each EditText gets the contents and each CheckBox the qrCode flag.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            View view = form.getChildAt(i);
            if (view instanceof EditText) {
                type(view, contents);
            } else if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(qrCode);
            }
        }
        // A second pass taps only the button labelled 完成, after every field is filled, so the
        // result is built from the finished form.
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof Button && "完成".equals(((Button) form.getChildAt(i)).getText().toString())) {
                tap(form.getChildAt(i));
            }
        }
        shadowOf(scanning).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        return scanning;
    }

    /** Scans the goods' QR code and opens the stock screen the scanning screen starts. */
    private static ScanUpdataProdate scanGoods(long goodsId) {
        // The QR content is JSON with tag 1 and the goods id under proId, for example
        // {"tag":1,"proId":42}; the scanning screen must start the stock screen and finish.
        ScanningBuyActivity scanning = scan("{\"tag\":1,\"proId\":" + goodsId + "}", true);
        Intent next = shadowOf(scanning).getNextStartedActivity();
        assertEquals(ScanUpdataProdate.class.getName(), next.getComponent().getClassName());
        assertTrue(scanning.isFinishing());
        return Robolectric.buildActivity(ScanUpdataProdate.class, next).setup().get();
    }

    /** A suitcase in red (5 in stock) and blue (8 in stock), added the way the goods upload screen adds it. */
    private long suitcase(long storeId) throws Exception {
        // The spec name is created first because the goods' spec data refers to it by its id.
        String colour = StandIn.post(server, "goods/addSpecName", "storeId", String.valueOf(storeId), "name", "颜色");
        long colourId = JSON.parseObject(colour).getJSONObject("data").getLongValue("id");
        // The arrays are parallel: index 0 is red at 199 with 5 in stock, and index 1 is blue at
        // 209 with 8; this order fixes which row shows which value.
        String goods = StandIn.post(server, "goods/create",
                "mallGoods", "{\"storeId\":" + storeId + ",\"name\":\"拉杆箱\",\"brand\":\"远行\",\"primaryImage\":\"suitcase.png\",\"isSpec\":1,\"isShow\":\"1\"}",
                "mallGoodsSpecVo", "{\"platformPrices\":[199,209],\"inventorys\":[5,8],\"specaNameId\":" + colourId
                        + ",\"specaValueIds\":[\"红\",\"蓝\"]}");
        // goods/create replies with the new goods id under data.
        return JSON.parseObject(goods).getLongValue("data");
    }

    private JSONArray storedSpecs(long goodsId) throws Exception {
        String goods = StandIn.post(server, "goods/findGoodsById", "id", String.valueOf(goodsId));
        // The assertions index the returned specs in the order they were created.
        return JSON.parseObject(goods).getJSONObject("data").getJSONArray("goodsSpecs");
    }

    @Test
    public void scanAGoodsQrCodeAndChangeTheStockOfEachSpec() throws Exception {
        User user = StandIn.logIn(server, "13800000401", 1);
        long goodsId = suitcase(user.getStore_id());

        ScanUpdataProdate stock = scanGoods(goodsId);
        LinearLayout rows = stock.findViewById(R.id.container);
        // Rows are added after an asynchronous load, so the test waits for both before reading
        // them.
        waitFor(() -> rows.getChildCount() == 2);
        assertEquals("拉杆箱", text(stock.getWindow().getDecorView(), R.id.tv_pro_name));
        assertEquals("远行", text(stock.getWindow().getDecorView(), R.id.tv_pro_brand));
        assertEquals("颜色", text(stock.getWindow().getDecorView(), R.id.tv_standard_name1));
        assertEquals("红", text(rows.getChildAt(0), R.id.tv_standard_value1));
        assertEquals("5", text(rows.getChildAt(0), R.id.et_pro_updata));
        assertEquals("蓝", text(rows.getChildAt(1), R.id.tv_standard_value1));
        assertEquals("8", text(rows.getChildAt(1), R.id.et_pro_updata));

        // Plus on red raises 5 to 6, and typing 20 replaces blue's 8; the save then stores 6 and
        // 20.
        tap(rows.getChildAt(0).findViewById(R.id.iv_updata_jia));
        type(rows.getChildAt(1).findViewById(R.id.et_pro_updata), "20");
        tap(stock.findViewById(R.id.btn_pro_keep));
        waitFor(stock::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JSONArray specs = storedSpecs(goodsId);
        assertEquals(6, specs.getJSONObject(0).getIntValue("inventory"));
        assertEquals(20, specs.getJSONObject(1).getIntValue("inventory"));
    }

    @Test
    public void aBarcodeThatIsNotAQrCodeIsShownAsUnknown() {
        // With the checkbox unticked the contents count as a barcode, so the screen shows the
        // error, starts nothing and stays open.
        ScanningBuyActivity scanning = scan("6901234567890", false);

        assertEquals("未知的条形码【6901234567890】", text(scanning.getWindow().getDecorView(), R.id.tv_errormsg));
        assertNull(shadowOf(scanning).getNextStartedActivity());
        assertFalse(scanning.isFinishing());
    }

    @Test
    public void aQrCodeThatNamesNoGoodsIsShownAsInvalid() {
        // QR text that is not the goods JSON is reported as invalid, with the same stay-open
        // outcome.
        ScanningBuyActivity scanning = scan("http://shop.example/member/7", true);

        assertEquals("二维码已失效或者不存在", text(scanning.getWindow().getDecorView(), R.id.tv_errormsg));
        assertNull(shadowOf(scanning).getNextStartedActivity());
        assertFalse(scanning.isFinishing());
    }

    @Test
    public void goodsOfAnotherShopAreNotFoundAndCannotBeChanged() throws Exception {
        // The goods belong to another registered shop, found through findUserById's store id,
        // while a different account logs in.
        long otherOwner = StandIn.registerShop(server, "13800000403", "secret1", 1, "隔壁超市");
        String otherShop = StandIn.post(server, "store/mall/shopCenter/findUserById", "memId", String.valueOf(otherOwner));
        long goodsId = suitcase(JSON.parseObject(otherShop).getJSONObject("data").getLongValue("id"));
        StandIn.logIn(server, "13800000402", 1);

        ScanUpdataProdate stock = scanGoods(goodsId);
        waitFor(() -> "未找到该商品".equals(ShadowToast.getTextOfLatestToast()));

        // The no-data view shows, the confirm bar is hidden, no rows are built, and red's stored
        // stock stays 5.
        assertEquals(View.VISIBLE, stock.findViewById(R.id.rl_nodata).getVisibility());
        assertEquals(View.GONE, stock.findViewById(R.id.ll_saoma_queding).getVisibility());
        assertEquals(0, ((LinearLayout) stock.findViewById(R.id.container)).getChildCount());
        assertEquals(5, storedSpecs(goodsId).getJSONObject(0).getIntValue("inventory"));
    }

    @Test
    public void stepTheStockChangeWithThePlusAndMinusIconsButNeverBelowZero() {
        // Built with no intent, so the stock field starts at 0.
        GetProIdActivity stock = Robolectric.buildActivity(GetProIdActivity.class).setup().get();
        View screen = stock.getWindow().getDecorView();
        assertEquals("0", text(screen, R.id.et_pro_updata));

        // Minus at 0 leaves 0; after that the taps go 0 → 1 → 2 → 1.
        tap(stock.findViewById(R.id.iv_updata_jian));
        assertEquals("0", text(screen, R.id.et_pro_updata));
        tap(stock.findViewById(R.id.iv_updata_jia));
        tap(stock.findViewById(R.id.iv_updata_jia));
        tap(stock.findViewById(R.id.iv_updata_jian));
        assertEquals("1", text(screen, R.id.et_pro_updata));
    }
}
