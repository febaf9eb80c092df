/*
 * Walks a purchase order from goods detail through spec choice, address choice and payment
 * confirmation to the online pay screen, then settles the payment in two ways. placeOrder does the
 * whole purchase for a new phone number. It keeps storeId, the payment screen, its pay request and
 * the order code in fields that payStatus, orderState and the tests read afterwards, so it must
 * run first in each test. The server's stored rows are checked alongside the screens. One test has
 * the payment reported over HTTP and expects the order to await shipment; the other expects an
 * unpaid answer to leave the order unpaid.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.bean.yzxbean.goodsList;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderPaymentTest {
    private ShopServer server;
    private long storeId;
    /**
     * Set by placeOrder. payment and payRequest are needed later to feed the pay screen's result
     * back into the payment screen.
     */
    private PurchasepaymentActivity payment;
    private Intent payRequest;
    private String orderCode;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** 3 cases of soy sauce (min. 2, ￥62.40) to the second of the shop's two addresses; returns the pay screen. */
    private OnlinePayMethodActivity placeOrder(String phone) throws Exception {
        storeId = StandIn.logIn(server, phone, 1).getStore_id();
        // Two addresses are saved in this order. The payment screen shows the first one by
        // default, and the test later picks the second.
        StandIn.post(server, "store/mall/shopCenter/saveAddress", "name", "店主", "phone", phone,
                "address", "北京市朝阳区建国路1号", "storeid", String.valueOf(storeId));
        StandIn.post(server, "store/mall/shopCenter/saveAddress", "name", "仓库老王", "phone", "13900001111",
                "address", "北京市通州区仓储路8号", "storeid", String.valueOf(storeId));
        // Only the goods code is set, so the detail screen fills in the name and price itself.
        // That is why the next wait is on the name text.
        goodsList.GoodsListDTOBean soySauce = new goodsList.GoodsListDTOBean();
        soySauce.setGoodsCode("CG10010003");
        PurchaseofgoodsdetailsActicity detail = Robolectric.buildActivity(PurchaseofgoodsdetailsActicity.class,
                new Intent().putExtra("goods", soySauce).putExtra("type", "1")
                        .putExtra("areaId", "110105").putExtra("cityId", "110100").putExtra("provinceId", "110000")).setup().get();
        waitFor(() -> !text(detail, R.id.tv_cgshop_name).isEmpty());
        tap(detail.findViewById(R.id.lijizhifu));
        PurchasexuanzheguigeActivity spec = Robolectric.buildActivity(PurchasexuanzheguigeActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // One tap on jia raises the quantity from the minimum of 2 to 3, which gives "￥ 62.40
        // x3".
        tap(spec.findViewById(R.id.jia));
        tap(spec.findViewById(R.id.lijizhifu));
        payment = Robolectric.buildActivity(PurchasepaymentActivity.class,
                shadowOf(spec).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("￥ 62.40  x3", text(payment, R.id.cg_zhifu_zongjia));
        // The address line fills only after the screen has loaded the addresses, so it is awaited
        // before being compared.
        waitFor(() -> !text(payment, R.id.cg_zhifu_address2).isEmpty());
        assertEquals("店主  " + phone + "  北京市朝阳区建国路1号", text(payment, R.id.cg_zhifu_address2));

        tap(payment.findViewById(R.id.cg_zhifu_address));
        ShadowActivity.IntentForResult pickRequest = shadowOf(payment).getNextStartedActivityForResult();
        purchaseorderpaysaddress pick = Robolectric.buildActivity(purchaseorderpaysaddress.class, pickRequest.intent).setup().get();
        ListView addresses = (ListView) pick.findViewById(R.id.shoulinglistview);
        waitFor(() -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // populateItems lays out the row views, so getChildAt(1) is not null when the second
        // address is clicked.
        shadowOf(addresses).populateItems();
        addresses.performItemClick(addresses.getChildAt(1), 1, 1);
        // Delivering the picker's result back is what switches the shown address to the second
        // one.
        shadowOf(payment).receiveResult(pickRequest.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        assertEquals("仓库老王  13900001111  北京市通州区仓储路8号", text(payment, R.id.cg_zhifu_address2));

        tap(payment.findViewById(R.id.cg_zhifu_queren));
        // The confirm tap opens a dialog; after its OK button, the order exists in the store and
        // the pay screen is started for a result.
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.findViewById(R.id.bt_chifu_queding));
        waitFor(() -> shadowOf(payment).peekNextStartedActivityForResult() != null);
        payRequest = shadowOf(payment).getNextStartedActivityForResult().intent;
        // The order code comes from the pay request's "orderno" extra. It is the key used to look
        // the order up in the store, and the key payStatus and orderState use later.
        orderCode = payRequest.getStringExtra("orderno");
        OnlinePayMethodActivity pay = Robolectric.buildActivity(OnlinePayMethodActivity.class, payRequest).setup().get();
        assertEquals("订单号：" + orderCode, text(pay, R.id.tv_pay_order_no));
        // 3 × 62.40 = 187.20, the same figure the stored orderPrice must carry as a string.
        assertEquals("￥187.20", text(pay, R.id.tv_pay_price));

        JSONObject order = server.store().first("purchaseOrders", "orderCode", orderCode);
        assertEquals(String.valueOf(storeId), order.getString("merchantId"));
        assertEquals("仓库老王", order.getString("merchantContacts"));
        assertEquals("北京市通州区仓储路8号", order.getString("receiptAddress"));
        assertEquals("187.20", order.getString("orderPrice"));
        assertEquals(3, order.getJSONArray("goods").getJSONObject(0).getIntValue("goodsNum"));
        // The goods row's stock is checked right after 3 units are ordered, before any payment
        // step.
        assertEquals(257, server.store().first("purchaseGoods", "goodsCode", "CG10010003").getIntValue("goodsStock"));
        return pay;
    }

    private String payStatus() {
        return server.store().first("purchaseOrders", "orderCode", orderCode).getString("payStatus");
    }

    /** What the merchant's order detail (opened from the purchase order list) shows on its state button. */
    private String orderState() {
        // Builds a new detail screen with the order code under both "code" and "orderNo" and
        // position 0. It reads the state button only once the order number text has appeared.
        PurchaseOrderDetailsActivity detail = Robolectric.buildActivity(PurchaseOrderDetailsActivity.class,
                new Intent().putExtra("code", orderCode).putExtra("orderNo", orderCode).putExtra("position", 0)).setup().get();
        waitFor(() -> !text(detail, R.id.caigounumberone).isEmpty());
        return text(detail, R.id.cgfahuozhuangtai);
    }

    /** The operator's act: the payment reported to the purchasing server, signed as the server checks. */
    private void operatorMarksPaid() throws Exception {
        // The signed string covers orderCode, payType and deviceId in that order, but not
        // payStatus. Its MD5 hex goes in the SIGN field.
        String form = "orderCode=" + orderCode + "&payStatus=2&payType=1&deviceId=operator&SIGN="
                + ApiClient.md5Hex("orderCode=" + orderCode + "&payType=1&deviceId=operator");
        HttpURLConnection connection = (HttpURLConnection) new URL(server.purchaseUrl() + "changeOrderStatus").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // A reply status other than "200" fails the test here, before the pay screen is waited
            // on.
            assertEquals("200", JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("status"));
        }
    }

    @Test
    public void placeAPurchaseOrderToAChosenAddressAndPayOnline() throws Exception {
        OnlinePayMethodActivity pay = placeOrder("13800001201");

        // The stand-in takes no money: the operator marks the order paid while the app holds the order string.
        Thread.sleep(510);
        pay.findViewById(R.id.btn_pay_alipay).performClick();
        // Polls the server log every 20 ms for a line starting with "payOrder " plus the order
        // code, and fails once 15 seconds have passed. The order is marked paid only after that
        // line appears.
        long end = System.currentTimeMillis() + 15000;
        while (server.log().stream().noneMatch(line -> line.startsWith("payOrder " + orderCode))) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        operatorMarksPaid();
        // The pay screen finishes once the order is paid. Its result code 1009 and its success
        // extra are then passed to the payment screen, which finishes with 101.
        waitFor(pay::isFinishing);

        assertEquals(1009, shadowOf(pay).getResultCode());
        assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("success", false));
        shadowOf(payment).receiveResult(payRequest, 1009, shadowOf(pay).getResultIntent());
        assertTrue(payment.isFinishing());
        assertEquals(101, shadowOf(payment).getResultCode());
        // The stored payStatus "2" is the value operatorMarksPaid sent, and for it the detail's
        // state button reads 待发货.
        assertEquals("2", payStatus());
        assertEquals("待发货", orderState());
    }

    @Test
    public void anOnlinePaymentAnswersUnpaidAndTheOrderStaysUnpaid() throws Exception {
        OnlinePayMethodActivity pay = placeOrder("13800001202");
        // No payment is reported here, so the pay screen shows a toast, stays open, and the stored
        // payStatus stays "1", with the detail offering 去付款.
        tap(pay.findViewById(R.id.btn_pay_alipay));
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals("1", payStatus());
        assertEquals("去付款", orderState());
    }
}
