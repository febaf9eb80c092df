/*
 * Checks the merchant's purchase order list and order detail against orders created directly over
 * HTTP. order posts createOrder, can report payment through changeOrderStatus, and can set the
 * delivery status on the stored row; it returns the new order code. storeId must be set by logging
 * in before order is called. The list is reached through the purchase menu, and its rows are read
 * by building each row view from the adapter. A row click opens the detail for a result, which the
 * test feeds back so the list reloads.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrdersTest {
    /**
     * The device id sent with every request and included in each SIGN. The same value must appear
     * both in the signed string and in the deviceId field.
     */
    private static final String DEVICE = "0123456789ABCDEF0123456789ABCDEF";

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

    /** A form post to the purchasing base (ApiClient.apiUrl). */
    private String purchase(String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        // Takes its arguments as key and value pairs, and only the values are URL-encoded. For
        // example, ("a", "1", "b", "x y") gives "a=1&b=x+y". An odd count throws at
        // keysAndValues[i + 1].
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.purchaseUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Returns the raw response body. For an error status of 400 or above, getInputStream
        // throws an IOException, which fails the test.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A purchase order as the payment screen places it; "paid" reports the payment, "shipped" is the supplier's step. */
    private String order(String goodsCode, String sku, int num, boolean paid, boolean shipped) throws IOException {
        // The SIGN for createOrder covers only merchantId and deviceId. listGoods is a one-element
        // JSON array built by string concatenation, so goodsCode and sku go in unescaped.
        String reply = purchase("createOrder", "merchantId", String.valueOf(storeId), "deviceId", DEVICE,
                "SIGN", ApiClient.md5Hex("merchantId=" + storeId + "&deviceId=" + DEVICE),
                "merchantName", "测试店", "merchantContacts", "王经理", "merchantPhone", "13912345678",
                "receiptAddress", "北京市朝阳区建国路88号", "orderNum", String.valueOf(num),
                "listGoods", "[{\"goodsCode\":\"" + goodsCode + "\",\"goodsSkus\":\"" + sku + "\",\"goodsNum\":" + num + "}]");
        // The new order's code is read from orderCreateDTO.orderCode in the reply.
        String code = JSON.parseObject(reply).getJSONObject("orderCreateDTO").getString("orderCode");
        if (paid) {
            purchase("changeOrderStatus", "orderCode", code, "payStatus", "2", "payType", "1", "deviceId", DEVICE,
                    "SIGN", ApiClient.md5Hex("orderCode=" + code + "&payType=1&deviceId=" + DEVICE));
        }
        if (shipped) {
            // Shipping is set on the stored order row directly, without a request. A paid order
            // with deliveryStatus "2" is what the list shows as 待收货.
            server.store().first("purchaseOrders", "orderCode", code).put("deliveryStatus", "2");
        }
        return code;
    }

    /** The order list as the purchase menu opens it, with the region ids the purchase home hands the menu. */
    private PurchaseorderActivity openOrders() {
        Intent intent = new Intent().putExtra("areaId", "110105").putExtra("cityId", "110100").putExtra("provinceId", "110000");
        PurchasingoptionsActivity menu = Robolectric.buildActivity(PurchasingoptionsActivity.class, intent).setup().get();
        // mycaigou opens the list with a plain start, not for a result, so getNextStartedActivity
        // is the matching call.
        tap(menu.findViewById(R.id.mycaigou));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(PurchaseorderActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(PurchaseorderActivity.class, next).setup().get();
    }

    /** "order no | state | goods | price" of each row, once the list shows count rows. */
    private static List<String> rows(PurchaseorderActivity screen, int count) {
        ListView list = screen.findViewById(R.id.lv_orders);
        // Waits for exactly count rows before reading any. getView with a null convertView builds
        // every row fresh, including rows that would be off screen.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(label(row, R.id.tv_purchase_order_no) + " | " + label(row, R.id.tv_purchase_order_status) + " | "
                    + label(row, R.id.tv_purchase_order_goods) + " | " + label(row, R.id.tv_purchase_order_price));
        }
        return rows;
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static ShadowActivity.IntentForResult openRow(PurchaseorderActivity screen, int position) {
        ListView list = screen.findViewById(R.id.lv_orders);
        // No row view is passed; the click goes by position and the adapter's id for that
        // position.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        ShadowActivity.IntentForResult detail = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PurchaseOrderDetailsActivity.class.getName(), detail.intent.getComponent().getClassName());
        return detail;
    }

    private static PurchaseOrderDetailsActivity openDetail(ShadowActivity.IntentForResult detail) {
        PurchaseOrderDetailsActivity screen = Robolectric.buildActivity(PurchaseOrderDetailsActivity.class, detail.intent).setup().get();
        // Waits until the order number shows, because the detail fills its fields after setup.
        waitFor(() -> !text(screen, R.id.caigounumberone).isEmpty());
        return screen;
    }

    @Test
    public void listPurchaseOrdersWithTheirStates() throws Exception {
        storeId = StandIn.logIn(server, "13800008101", 1).getStore_id();
        String unpaid = order("CG10010002", "五常", 5, false, false);
        String paid = order("CG10010001", "5L×4桶", 2, true, false);
        String shipped = order("CG10010002", "盘锦", 10, true, true);

        PurchaseorderActivity screen = openOrders();
        // Rows come newest first, so shipped, paid, unpaid is the reverse of the order they were
        // created in. Each price is quantity times unit price. Rice of either sku costs 52.00: 10
        // × 52.00 = 520.00 and 5 × 52.00 = 260.00. Oil is 2 × 236.00 = 472.00.
        assertEquals(Arrays.asList(
                "订单号：" + shipped + " | 待收货 | 福临门 东北大米 10kg | ￥520.00",
                "订单号：" + paid + " | 待发货 | 金龙鱼 黄金比例食用植物调和油 5L | ￥472.00",
                "订单号：" + unpaid + " | 待付款 | 福临门 东北大米 10kg | ￥260.00"), rows(screen, 3));
    }

    @Test
    public void openAPurchaseOrder() throws Exception {
        storeId = StandIn.logIn(server, "13800008102", 1).getStore_id();
        String paid = order("CG10010001", "5L×4桶", 2, true, false);

        PurchaseorderActivity screen = openOrders();
        rows(screen, 1);
        // With a single order, row 0 is that order, and the detail shows the contact, phone and
        // address that order sent.
        PurchaseOrderDetailsActivity detail = openDetail(openRow(screen, 0));
        assertEquals(paid, text(detail, R.id.caigounumberone));
        assertEquals("王经理", text(detail, R.id.tv_commercialbd_caigoushouhuoren_name));
        assertEquals("13912345678", text(detail, R.id.caigounumber));
        assertEquals("收货地址： 北京市朝阳区建国路88号", text(detail, R.id.caigouaddress));
        assertEquals("金龙鱼 黄金比例食用植物调和油 5L", text(detail, R.id.tv_commercialbd_caigoubuyname));
        assertEquals("X2", text(detail, R.id.tv_commercialbd_caigoubuyshuliang));
        assertEquals("￥472.00", text(detail, R.id.caigoumoneyone));
        assertEquals("待发货", text(detail, R.id.cgfahuozhuangtai));
    }

    @Test
    public void confirmReceiptOfADeliveredOrder() throws Exception {
        storeId = StandIn.logIn(server, "13800008103", 1).getStore_id();
        String paid = order("CG10010001", "5L×4桶", 2, true, false);
        String shipped = order("CG10010002", "盘锦", 10, true, true);

        PurchaseorderActivity screen = openOrders();
        rows(screen, 2);
        // Row 0 is the shipped order because it was created last.
        ShadowActivity.IntentForResult opened = openRow(screen, 0);
        PurchaseOrderDetailsActivity detail = openDetail(opened);
        assertEquals(shipped, text(detail, R.id.caigounumberone));
        assertEquals("待收货", text(detail, R.id.cgfahuozhuangtai));

        tap(detail.findViewById(R.id.cgfahuozhuangtai));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认的您的货物已收到？", shadowOf(dialog).getMessage().toString());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        // Confirming receipt in the dialog makes the detail finish with result code 200.
        assertEquals(200, shadowOf(detail).getResultCode());

        // Feeding that result back reloads the list. The received order no longer appears in it,
        // so only the paid order remains.
        shadowOf(screen).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(Arrays.asList("订单号：" + paid + " | 待发货 | 金龙鱼 黄金比例食用植物调和油 5L | ￥472.00"), rows(screen, 1));
    }
}
