/*
 * Drives coupon write-off end to end under Robolectric, against a ShopServer that is started for
 * each test and stopped after it. Each test logs in and has the server create a one-coupon batch,
 * reading the new code from the last log line. It then feeds that code through CaptureActivity's
 * form and hands the scan result back to the screen under test. That screen must finish and start
 * WriteoffOver. The test waits for the server's couponCodes row, pumps the main looper, and checks
 * the dialog and the shop's used-coupon count.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.google.zxing.client.android.CaptureActivity;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.code.ScanningBuyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CouponWriteOffTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** One 10-yuan cash coupon of the shop, made by the stand-in; returns the code it logged. */
    private String coupon(User user) throws Exception {
        StandIn.post(server, "store/coupon/saveCoupon", "storeId", String.valueOf(user.getStore_id()),
                "storeName", "测试店", "type", "1", "kind", "1", "couponSum", "10", "couponNum", "1");
        // The code comes from the newest log entry, so nothing else may log between saveCoupon and
        // this read; for a line "coupon code 123" the third space-separated token gives "123".
        String line = server.log().get(server.log().size() - 1);
        assertTrue(line, line.startsWith("coupon code "));
        return line.split(" ")[2];
    }

    private int usedCoupons(User user) throws Exception {
        String summary = StandIn.post(server, "store/coupon/queryCouponData", "storeId", String.valueOf(user.getStore_id()));
        // fastjson's getIntValue yields 0 when usedSum0 is absent, so a missing field reads as no
        // coupons used.
        return JSON.parseObject(summary).getJSONObject("data").getIntValue("usedSum0");
    }

    /** The screen opened the scanner; the merchant types what it reads, ticks 二维码 and taps 完成. */
    private static void scanQrCode(Activity screen, String contents) {
        ShadowActivity.IntentForResult scanner = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner.intent).setup().get();
        // Only the direct children of the first content view are visited, in child order: each
        // EditText is filled, each CheckBox ticked and each Button tapped.
        ViewGroup form = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < form.getChildCount(); i++) {
            View view = form.getChildAt(i);
            if (view instanceof EditText) {
                type(view, contents);
            } else if (view instanceof CheckBox) {
                ((CheckBox) view).setChecked(true);
            } else if (view instanceof Button) {
                tap(view);
            }
        }
        // Passing CaptureActivity's result code and intent back as the answer to the screen's
        // request is what makes the screen act on the scan.
        shadowOf(screen).receiveResult(scanner.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /** Opens the write-off dialog the scanning screen started. */
    private static WriteoffOver writeOffDialog(Activity scanning) {
        Intent next = shadowOf(scanning).getNextStartedActivity();
        assertEquals(WriteoffOver.class.getName(), next.getComponent().getClassName());
        // The screen must close itself once it has handed the scan to WriteoffOver.
        assertTrue(scanning.isFinishing());
        return Robolectric.buildActivity(WriteoffOver.class, next).setup().get();
    }

    /** Lets the stand-in's reply reach the dialog. */
    private static void settle() throws InterruptedException {
        // Fifteen rounds of a 20 ms sleep and a looper idle, about 300 ms in all, let a reply that
        // is posted late still run before the checks; a single idle could come too early.
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void assertShows(WriteoffOver dialog, boolean success, String text) {
        assertEquals(success ? View.VISIBLE : View.GONE, dialog.findViewById(R.id.iv_success).getVisibility());
        assertEquals(success ? View.GONE : View.VISIBLE, dialog.findViewById(R.id.iv_success2).getVisibility());
        assertEquals(text, text(dialog, R.id.tv_success));
    }

    @Test
    public void writeOffACouponQrCodeScannedOnTheScanningScreen() throws Exception {
        User user = StandIn.logIn(server, "13800000611", 1);
        String code = coupon(user);

        ScanningBuyActivity scanning = Robolectric.buildActivity(ScanningBuyActivity.class).setup().get();
        // The scanning screen expects JSON with tag 5, so code 123 is scanned as
        // {"tag":5,"couponId":123}.
        scanQrCode(scanning, "{\"tag\":5,\"couponId\":" + code + "}");
        WriteoffOver dialog = writeOffDialog(scanning);
        // The wait is on the server record, with the code looked up as a Long; settle then lets
        // the dialog's update run.
        waitFor(() -> server.store().first("couponCodes", "code", Long.valueOf(code)).getIntValue("used") == 1);
        settle();

        assertShows(dialog, true, "核销成功");
        assertEquals(1, usedCoupons(user));
        tap(dialog.findViewById(R.id.btn_finish));
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void writeOffACouponScannedOnTheCouponScreen() throws Exception {
        User user = StandIn.logIn(server, "13800000612", 1);
        String code = coupon(user);

        CouponWriteOff couponScreen = Robolectric.buildActivity(CouponWriteOff.class).setup().get();
        // The coupon screen takes the bare code with no JSON wrapper.
        scanQrCode(couponScreen, code);
        WriteoffOver dialog = writeOffDialog(couponScreen);
        waitFor(() -> server.store().first("couponCodes", "code", Long.valueOf(code)).getIntValue("used") == 1);
        settle();

        assertShows(dialog, true, "核销成功");
        assertEquals(1, usedCoupons(user));
    }

    @Test
    public void aCouponAlreadyWrittenOffIsRefused() throws Exception {
        User user = StandIn.logIn(server, "13800000613", 1);
        String code = coupon(user);
        // Cancelling first leaves the code counted as used, so the count is already 1 and must
        // still be 1 after the refused scan.
        StandIn.post(server, "store/coupon/cancalCoupon", "id", code, "storeId", String.valueOf(user.getStore_id()));

        ScanningBuyActivity scanning = Robolectric.buildActivity(ScanningBuyActivity.class).setup().get();
        scanQrCode(scanning, "{\"tag\":5,\"couponId\":" + code + "}");
        WriteoffOver dialog = writeOffDialog(scanning);
        // A refusal changes no server record, so the wait is on the dialog text.
        waitFor(() -> "优惠券已失效".equals(text(dialog, R.id.tv_success)));

        assertShows(dialog, false, "优惠券已失效");
        assertEquals(1, usedCoupons(user));
    }
}
