/*
 * Checks the shop's information screens against a ShopServer that is started anew before each test
 * and stopped after it. Each test logs in a shop account, changes or inserts the records it needs
 * in the server's store, builds the screen with Robolectric and compares what the screen shows
 * with the stored data. The QR test also downloads the served QR image and decodes it with ZXing
 * to check what it encodes.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import java.awt.image.BufferedImage;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Downloads the image at url and decodes its QR code with ZXing. getRGB copies the pixels row
     * by row, using the image width as the scan width, which is the layout RGBLuminanceSource
     * expects. HybridBinarizer then reduces them to black and white. It fails if the URL can't be
     * read or no QR code is found.
     */
    private static String qrText(String url) throws Exception {
        BufferedImage image = ImageIO.read(new URL(url));
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        RGBLuminanceSource source = new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void theShopsQrCodeShowsTheCodeThatNamesTheShop() throws Exception {
        User user = StandIn.logIn(server, "13800000931", 1);
        // Storage is reported as mounted before the activity is built, so its setup runs with
        // external storage available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CircleCommercialShopQRcode qr = Robolectric.buildActivity(CircleCommercialShopQRcode.class, new Intent()).setup().get();

        // The logged-in User's QR code URL must match the one on the shop record, and the image at
        // that URL must encode the shop id as plain decimal text.
        assertEquals(server.store().byId("stores", user.getStore_id()).getString("qrcode"), user.getQrcode());
        assertEquals(String.valueOf(user.getStore_id()), qrText(user.getQrcode()));
        // isFinishing is checked without waiting, so tapping the QR image must close the screen
        // within the tap itself.
        tap(qr.findViewById(R.id.erweimaying));
        assertTrue(qr.isFinishing());
    }

    @Test
    public void aMallShopsLevelAndGoodRatings() throws Exception {
        User user = StandIn.logIn(server, "13800000941", 1);
        // The points are set on the server before the activity is built, so the activity's first
        // load already reads 5000.
        server.store().byId("stores", user.getStore_id()).put("integral", 5000);
        CommercialMyLevelActivity level = Robolectric.buildActivity(CommercialMyLevelActivity.class, new Intent()).setup().get();
        // The points and the rating total arrive separately, so the wait covers both before
        // anything is asserted.
        waitFor(() -> "5000".equals(text(level, R.id.tv_all)) && text(level, R.id.tv_allall).endsWith("总计"));

        assertEquals("二级", text(level, R.id.tv_lv));
        assertEquals("三级", text(level, R.id.tv_end));
        assertEquals("5000", text(level, R.id.tv_cha));
        assertEquals("3\n总计", text(level, R.id.tv_allall)); // the seed's three good comments on this shop's orders

        tap(level.findViewById(R.id.tv_commercial_right));
        Intent explain = shadowOf(level).getNextStartedActivity();
        MylevesizeActivity sizes = Robolectric.buildActivity(MylevesizeActivity.class, explain).setup().get();
        assertEquals("等级说明", text(sizes, R.id.tv_commercial_title));
    }

    @Test
    public void aCateringShopBelowZeroPointsIsWarned() throws Exception {
        User user = StandIn.logIn(server, "13800000942", 2);
        // A negative total is expected to show the warning label and 0 in tv_cha rather than -50,
        // while tv_all keeps the raw -50.
        server.store().byId("stores", user.getStore_id()).put("integral", -50);
        CommercialMyLevelActivity level = Robolectric.buildActivity(CommercialMyLevelActivity.class, new Intent()).setup().get();
        waitFor(() -> "-50".equals(text(level, R.id.tv_all)) && text(level, R.id.tv_allall).endsWith("总计"));

        assertEquals("警告", text(level, R.id.tv_lv));
        assertEquals("0", text(level, R.id.tv_cha));
        assertEquals("3\n总计", text(level, R.id.tv_allall));
    }

    @Test
    public void theGoodwillPlanShowsTheShopsFlags() throws Exception {
        User user = StandIn.logIn(server, "13800000951", 2);
        // The foodHonors record holds each flag as 1 or 0, shown as 是 or 否. Some fields go to
        // views with other names: timeoutfree to tv_overtime, limitservice to tv_limit, parking to
        // tv_park and bill to tv_invoice.
        server.store().insert("foodHonors", JSON.parseObject("{\"storeId\":" + user.getStore_id() + ",\"license\":1,"
                + "\"sincerity\":0,\"unsubscribe\":1,\"timeoutfree\":0,\"limitservice\":1,\"parking\":1,\"bill\":0}"));
        Shangyujihua plan = Robolectric.buildActivity(Shangyujihua.class, new Intent()).setup().get();
        // The license flag is 1, so seeing 是 there marks the point where the record has loaded.
        waitFor(() -> "是".equals(text(plan, R.id.tv_licence)));

        assertEquals("商誉计划", text(plan, R.id.tv_commercial_title));
        assertEquals("是", text(plan, R.id.tv_licence));
        assertEquals("否", text(plan, R.id.tv_sincerity));
        assertEquals("是", text(plan, R.id.tv_unsubscribe));
        assertEquals("否", text(plan, R.id.tv_overtime));
        assertEquals("是", text(plan, R.id.tv_limit));
        assertEquals("是", text(plan, R.id.tv_park));
        assertEquals("否", text(plan, R.id.tv_invoice));
    }
}
