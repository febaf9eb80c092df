/*
 * Follows the cashier flow from the finance screen to a payment QR code in Robolectric against a
 * per-test ShopServer. open taps a button, checks which activity the tap started and builds that
 * activity from the intent. pickOnlyOrder waits for the order list, checks its single row and
 * opens the QR screen from it. scan decodes the image the QR screen shows with ZXing and parses
 * the text as JSON. One test reaches the list directly, the other by searching for a buyer's
 * phone, and both compare the code's fields with the seeded order.
 */
package com.hd.hdapplzg.ui.commercial.finance;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.purchase.FinancialManagementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CollectByQrTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static <T extends Activity> T open(Activity from, int button, Class<T> screen) {
        tap(from.findViewById(button));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails with a class-name mismatch if the tap started a screen other than the one
        // expected, before any wrong activity is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The order row the list shows ("订单号:…" and its amount), then the QR screen the tap on it opens. */
    private static ShengchengQR pickOnlyOrder(Activity screen, ListView list, String orderSn, String amount) {
        // Waiting for at least one row and then asserting exactly one makes an extra order fail
        // the test instead of one being picked at random.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("订单号:" + orderSn, ((TextView) row.findViewById(R.id.tv_order_status)).getText().toString());
        // Only the end of the text is compared, so anything the row shows before the amount is
        // ignored.
        assertTrue(((TextView) row.findViewById(R.id.tv_payFee)).getText().toString().endsWith(amount));
        list.performItemClick(row, 0, list.getAdapter().getItemId(0));
        // The QR screen is started with a plain startActivity, not for a result.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShengchengQR.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShengchengQR.class, intent).setup().get();
    }

    /** What the QR code the screen shows reads as. */
    private static JSONObject scan(ShengchengQR qr) throws Exception {
        ImageView image = qr.findViewById(R.id.circle_commercial_shop_erweimabig);
        // The image is set once the code has been generated, which may come after setup.
        waitFor(() -> image.getDrawable() != null);
        // The cast assumes a BitmapDrawable; any other drawable throws ClassCastException and
        // fails the test.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies width × height ARGB ints in row-major order with a stride of one width, which is
        // the layout RGBLuminanceSource takes.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // HybridBinarizer turns luminance into black and white; decode throws if no code is found,
        // and the decoded text must be a JSON object.
        return JSON.parseObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText());
    }

    @Test
    public void collectForAnOrderPickedFromTheList() throws Exception {
        StandIn.logIn(server, "13800001331", 1);
        // Built with an empty Intent, so the screen gets no extras and must rely on the logged-in
        // shop.
        FinancialManagementActivity finance = Robolectric.buildActivity(FinancialManagementActivity.class, new Intent()).setup().get();
        Xuanzhedingdanshengchengerweima pick = open(finance, R.id.shouyintai, Xuanzhedingdanshengchengerweima.class);
        assertEquals("选择订单", text(pick, R.id.tv_head_name));

        // the seed's one unpaid mall order
        ShengchengQR qr = pickOnlyOrder(pick, pick.findViewById(R.id.lv_xuanzhedindan), "M1617070001", "14.5");
        JSONObject code = scan(qr);
        assertEquals("M1617070001", code.getString("orderno"));
        // totalprice is compared as a string, so the code must carry exactly "14.5" and not
        // "14.50" or a number.
        assertEquals("14.5", code.getString("totalprice"));
        assertEquals("1001", code.getString("orderid"));
        assertEquals(1, code.getIntValue("categorytype"));
    }

    @Test
    public void collectForAnOrderFoundByTheBuyersPhone() throws Exception {
        StandIn.logIn(server, "13800001332", 2);
        FinancialManagementActivity finance = Robolectric.buildActivity(FinancialManagementActivity.class, new Intent()).setup().get();
        Xuanzhedingdanshengchengerweima pick = open(finance, R.id.shouyintai, Xuanzhedingdanshengchengerweima.class);
        // The right-hand header button on the pick screen opens the order search.
        Sousuodingdingdan search = open(pick, R.id.tv_head_right, Sousuodingdingdan.class);
        type(search.findViewById(R.id.et_shangpin_intent_sousuo), "13912345678");
        tap(search.findViewById(R.id.btn_shangpin_sousuo));

        // 王建国's unpaid takeaway order
        ShengchengQR qr = pickOnlyOrder(search, search.findViewById(R.id.lv_sousuodingdan), "F2617070002", "39.0");
        JSONObject code = scan(qr);
        assertEquals("F2617070002", code.getString("orderno"));
        // Here the string keeps its trailing ".0", as the row showed "39.0".
        assertEquals("39.0", code.getString("totalprice"));
    }
}
