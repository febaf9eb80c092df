/*
 * Drives adding a store member under Robolectric: from the customer hub's menu to the add screen,
 * through one sub-screen per field (phone, name, sex, points, blood type, avatar), then submit,
 * checking the member list the server returns. The open and done helpers share the static request:
 * open records the start-for-result intent, and done answers it. Each open must therefore be
 * followed by its own done before the next open. Other tests cover an empty or malformed phone, a
 * submit with no sex picked, and a phone that already belongs to a member.
 */
package com.hd.hdapplzg.ui.commercial.member;

import static com.hd.hdapplzg.StandIn.code;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddMemberTest {
    private ShopServer server;
    /**
     * Each open call overwrites this, so the done that follows always answers the most recent
     * request.
     */
    private static ShadowActivity.IntentForResult request;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a row of the member screen and builds the screen it opens for a result. */
    static <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        // Asserts the expected target class before building the screen from the same intent, so
        // its extras carry over.
        tap(from.findViewById(row));
        request = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    /** Waits for the opened screen to close and hands its result back. */
    static void done(Activity from, Activity screen) {
        waitFor(screen::isFinishing);
        // Passes the screen's result code and intent back to the screen that opened it, answering
        // the request that open recorded.
        shadowOf(from).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** The member screen in add mode, from the hub's menu. */
    static AddmemberAcitvity openAdd(CommercialCustommerServiceActivity hub) {
        // Takes two hops: the hub's right-hand button opens a menu, and the menu's add row opens
        // the member screen.
        MemberselectActivity menu = open(hub, R.id.tv_commercial_right, MemberselectActivity.class);
        return open(menu, R.id.add_member, AddmemberAcitvity.class);
    }

    static void phone(AddmemberAcitvity add, String phone) {
        // Confirming the phone screen closes it, and done passes the typed number back to the add
        // screen.
        HyshoujihaoAcitvity screen = open(add, R.id.shoujihao, HyshoujihaoAcitvity.class);
        type(screen.findViewById(R.id.updatehuiyuanshoujihao), phone);
        tap(screen.findViewById(R.id.updatehuiyuanshoujihao_quedi));
        done(add, screen);
    }

    static void name(AddmemberAcitvity add, String name) {
        HyxingmingAcitvity screen = open(add, R.id.xingming, HyxingmingAcitvity.class);
        type(screen.findViewById(R.id.updatehuiyuanname), name);
        tap(screen.findViewById(R.id.updatehuiyuanname_quedi));
        done(add, screen);
    }

    static void sex(AddmemberAcitvity add, int row) {
        HyxingbieAcitvity screen = open(add, R.id.xingbie, HyxingbieAcitvity.class);
        tap(screen.findViewById(row));
        done(add, screen);
    }

    /** Camera, crop and upload on the member's photo screen, as StandIn.takePhoto does for goods. */
    static void takeAvatar(Activity chooser) throws Exception {
        // Mounts external storage first, then opens the camera. The picture is written to the file
        // named by the camera intent's EXTRA_OUTPUT, so the camera result carries null data. The
        // chooser then starts the crop screen, whose confirm tap finishes it, and that screen's
        // result is handed back to the chooser.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(chooser.findViewById(R.id.paizhao));
        ShadowActivity.IntentForResult camera = shadowOf(chooser).getNextStartedActivityForResult();
        StandIn.picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(CropHeadPicActivity_member.class.getName(), crop.intent.getComponent().getClassName());
        Activity upload = Robolectric.buildActivity(CropHeadPicActivity_member.class, crop.intent).setup().get();
        tap(upload.findViewById(R.id.tv_confirm));
        waitFor(upload::isFinishing);
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
    }

    /** The picture the stand-in serves under an uploaded key (null when none is). */
    static BufferedImage uploadedImage(ShopServer server, String key) throws Exception {
        // The picture is fetched from files/ under the server URL; ImageIO.read returns null when
        // the bytes are not an image it can decode.
        return ImageIO.read(new URL(server.url() + "files/" + key));
    }

    @Test
    public void addAMemberWithPhoneCodeProfileAndAvatar() throws Exception {
        long storeId = StandIn.logIn(server, "13800000731", 1).getStore_id();
        CustomerHubTest.member(server, storeId, "王五", "13900000730");
        CommercialCustommerServiceActivity hub = CustomerHubTest.openHub();
        AddmemberAcitvity add = openAdd(hub);
        // The new member's number is the store id followed by "2"; for store 42 the screen shows
        // "422".
        waitFor(() -> (storeId + "2").equals(text(add, R.id.tv_huiyuanhao)));

        phone(add, "13900000731");
        assertEquals("13900000731", text(add, R.id.tv_shoujihao));
        tap(add.findViewById(R.id.tv_get_verifycode));
        // The verification code is read from the server log once the line for this phone appears
        // there.
        waitFor(() -> server.log().toString().contains("code for 13900000731"));
        type(add.findViewById(R.id.et_yanzhenma), code(server, "13900000731"));
        name(add, "赵六");
        assertEquals("赵六", text(add, R.id.tv_xingming));
        sex(add, R.id.nan);
        HychushijifenAcitvity points = open(add, R.id.chushijifen, HychushijifenAcitvity.class);
        type(points.findViewById(R.id.updatehuiyuanchushijifen), "50");
        tap(points.findViewById(R.id.updatehuiyuanchushijifen_quedi));
        done(add, points);
        assertEquals("50", text(add, R.id.tv_chushijifen));
        HyxuexingAcitvity blood = open(add, R.id.xuexing, HyxuexingAcitvity.class);
        tap(blood.findViewById(R.id.a));
        done(add, blood);
        CircleCommercialCameraselection_member chooser = open(add, R.id.dianpulogo, CircleCommercialCameraselection_member.class);
        takeAvatar(chooser);
        done(add, chooser);

        tap(add.findViewById(R.id.wangcheng));
        waitFor(add::isFinishing);
        JSONObject stored = JSON.parseObject(StandIn.post(server, "member/mall/StoreMember/leaguer",
                "storeId", String.valueOf(storeId))).getJSONArray("data").getJSONObject(0);
        assertEquals("赵六", stored.getString("name"));
        assertEquals("13900000731", stored.getString("phone"));
        assertEquals(storeId + "2", stored.getString("memberNumber"));
        // Picking the nan row stores sex 1.
        assertEquals(1, stored.getIntValue("sex"));
        assertEquals(50, stored.getIntValue("points"));
        // The stored blood type must match whatever the add screen shows after the a row is
        // tapped.
        assertEquals(text(add, R.id.tv_xuexing), stored.getString("bloodtype"));
        assertNotNull(uploadedImage(server, stored.getString("headpath")));

        // the menu hands back only 102, so the hub's list shows the new member when the member tab reloads it
        tap(hub.findViewById(R.id.huiyuanlist));
        assertEquals(Arrays.asList("赵六 13900000731", "王五 13900000730"), CustomerHubTest.memberRows(hub));
    }

    @Test
    public void aMemberAddedWithoutPickingASexIsStoredWithNone() throws Exception {
        long storeId = StandIn.logIn(server, "13800000734", 1).getStore_id();
        AddmemberAcitvity add = openAdd(CustomerHubTest.openHub());
        phone(add, "13900000734");
        tap(add.findViewById(R.id.tv_get_verifycode));
        waitFor(() -> server.log().toString().contains("code for 13900000734"));
        type(add.findViewById(R.id.et_yanzhenma), code(server, "13900000734"));
        name(add, "钱七");
        tap(add.findViewById(R.id.wangcheng));

        waitFor(add::isFinishing);
        JSONObject stored = JSON.parseObject(StandIn.post(server, "member/mall/StoreMember/leaguer",
                "storeId", String.valueOf(storeId))).getJSONArray("data").getJSONObject(0);
        assertEquals("钱七", stored.getString("name"));
        // With no sex picked, the member is stored with sex 2.
        assertEquals(2, stored.getIntValue("sex"));
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefused() throws Exception {
        StandIn.logIn(server, "13800000732", 1);
        AddmemberAcitvity add = openAdd(CustomerHubTest.openHub());
        tap(add.findViewById(R.id.tv_get_verifycode));
        // With no phone entered, asking for a code only shows a prompt.
        assertTrue(ShadowToast.showedToast("请先输入手机号码"));

        HyshoujihaoAcitvity screen = open(add, R.id.shoujihao, HyshoujihaoAcitvity.class);
        tap(screen.findViewById(R.id.updatehuiyuanshoujihao_quedi));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // A confirm with an empty field leaves the phone screen open.
        assertFalse(screen.isFinishing());

        phone(add, "1380000");
        tap(add.findViewById(R.id.tv_get_verifycode));
        assertTrue(ShadowToast.showedToast("手机格式不正确"));
        // The colon keeps a longer number from matching: a line for 13800000732 contains "code for
        // 1380000" but not "code for 1380000:".
        assertFalse(server.log().toString().contains("code for 1380000:"));
    }

    @Test
    public void aPhoneThatIsAlreadyAMemberIsToldSo() throws Exception {
        long storeId = StandIn.logIn(server, "13800000733", 1).getStore_id();
        CustomerHubTest.member(server, storeId, "王五", "13900000733");
        AddmemberAcitvity add = openAdd(CustomerHubTest.openHub());
        phone(add, "13900000733");
        tap(add.findViewById(R.id.tv_get_verifycode));
        // Waits for two code lines for this phone, so a line logged for it earlier cannot satisfy
        // the wait by itself.
        waitFor(() -> server.log().stream().filter(l -> l.contains("code for 13900000733")).count() == 2);
        type(add.findViewById(R.id.et_yanzhenma), code(server, "13900000733"));
        name(add, "王五五");
        sex(add, R.id.nv);
        tap(add.findViewById(R.id.wangcheng));

        waitFor(() -> "该手机号已是本店会员".equals(ShadowToast.getTextOfLatestToast()));
        // The duplicate is refused with a toast: the screen stays open and the store still has
        // exactly one member.
        assertFalse(add.isFinishing());
        assertEquals(1, JSON.parseObject(StandIn.post(server, "member/mall/StoreMember/leaguer",
                "storeId", String.valueOf(storeId))).getJSONArray("data").size());
    }
}
