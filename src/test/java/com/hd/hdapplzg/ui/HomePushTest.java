/*
 * Drives CommercialIndexActivity against a ShopServer started fresh for each test, with Push calls
 * raising customer events: new orders and voice requests. A version change made in the server
 * store is also seen at start. Each test logs a shop in on the server and opens home through
 * openHome, which binds the countdown and printer services and turns Wi-Fi on before the activity
 * is built. It then triggers a server-side event and follows the screens home starts. Static
 * fields on CommercialIndexActivity and Common outlive one activity, so they are reset before each
 * test. started and offer chain screens: the intent one screen starts is used to build the next
 * activity, which the test then inspects.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gprinter.io.PortParameters;
import com.gprinter.service.GpPrintService;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.commercial.JiedantishiActivity;
import com.hd.hdapplzg.ui.commercial.JuDanResonActivity;
import com.hd.hdapplzg.ui.commercial.QiangDanActivity;
import com.hd.hdapplzg.ui.commercial.orders.NewodresActivity;
import com.hd.hdapplzg.ui.commercial.set.CheckVersionActivity;
import com.hd.hdapplzg.utils.MyServiceTime;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.Push;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomePushTest {
    /**
     * Shared delivery address for every order and request; the printed-receipt test looks for it
     * verbatim after the address label.
     */
    private static final String ADDRESS = "北京市朝阳区建国路2号";
    private ShopServer server;
    /**
     * Set by home() and read by goods and voiceTag for the store id, so those helpers need home()
     * to have run first.
     */
    private User user;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        // Static and shared across tests; the chat test waits for Common.userInfo to take a
        // particular id, and a value left over would still be visible here.
        Common.userInfo = null;
        // Static as well, so it is reset to 0 to give every test the same printer id whatever
        // order the tests run in.
        CommercialIndexActivity.printerId = 0;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts home with its services bound and the network up, as the system does; waits for the auto-login of a logged-in user. */
    public static CommercialIndexActivity openHome(User user) {
        Application app = RuntimeEnvironment.getApplication();
        MyServiceTime.timeInterval = 60; // home sets this before the bind that creates the countdown service
        // Each service is created directly and its binder is registered with the shadow
        // application. A bindService for that intent then connects to this instance instead of
        // finding nothing.
        for (Class<? extends Service> type : java.util.Arrays.asList(MyServiceTime.class, GpPrintService.class)) {
            Service service = Robolectric.buildService(type).create().get();
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, type), new ComponentName(app, type),
                    service.onBind(new Intent(app, type)));
        }
        // Done before setup so the network is already up when home's lifecycle runs.
        StandIn.wifi();
        CommercialIndexActivity home = Robolectric.buildActivity(CommercialIndexActivity.class).setup().get();
        // With no user the wait ends at once. Otherwise it polls until the header view shows the
        // user's name, which marks the auto-login as finished; a logged-in user with a null name
        // would make the lambda throw.
        waitFor(() -> user == null || user.getName().equals(text(home, R.id.rating_commercial_user)));
        return home;
    }

    /** Waits until the screen starts an activity of that type; returns its intent. */
    public static Intent started(Activity from, Class<?> type) {
        // A one-element array keeps the match across polls, because the lambda cannot assign a
        // local variable.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Drains the queue of started activities until a match is found. Intents for other
            // types are consumed and dropped, so a later call cannot see them; an intent with no
            // component compares as null and never matches.
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = type.getName().equals(i.getComponent() == null ? null : i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Fills the user field before opening home.
     */
    private CommercialIndexActivity home(String phone) throws Exception {
        user = StandIn.logIn(server, phone, 1);
        return openHome(user);
    }

    /**
     * Creates a goods item without specs, with 50 in stock, through goods/create and returns the
     * id from "data". For example, a price of 2.5 ordered twice gives the 5.0 total the print test
     * expects.
     */
    private long goods(String name, double price) throws Exception {
        JSONObject mall = new JSONObject();
        mall.put("storeId", user.getStore_id());
        mall.put("name", name);
        mall.put("isShow", 1);
        mall.put("isSpec", 0);
        mall.put("noSpecGoodsPrice", price);
        mall.put("noSpecGoodsInventory", 50);
        JSONObject vo = new JSONObject();
        vo.put("mallGoods", mall);
        vo.put("mallGoodsSpecVo", new JSONObject());
        return JSON.parseObject(StandIn.postJson(server, "goods/create", vo.toJSONString())).getLongValue("data");
    }

    /**
     * Fetches this store's tag for one voice request; grabbing and refusing change its status and
     * reasontype fields.
     */
    private JSONObject voiceTag(long storeId, long voice) throws Exception {
        return JSON.parseObject(StandIn.post(server, "mall/mall/hdPubVoice/findByVoiceIdStoreId",
                "storeId", String.valueOf(storeId), "voiceId", String.valueOf(voice))).getJSONObject("data");
    }

    /**
     * Builds QiangDanActivity from the intent home started, then waits until the intro text
     * carries the request, so the other fields are filled before the test reads them.
     */
    private QiangDanActivity offer(CommercialIndexActivity home, String request) {
        QiangDanActivity offer = Robolectric.buildActivity(QiangDanActivity.class, started(home, QiangDanActivity.class)).setup().get();
        waitFor(() -> text(offer, R.id.tv_intro).equals("文字说明：" + request));
        return offer;
    }

    @Test
    public void job17_aNewOrderPushAlertsHomeAndOpensTheNewOrders() throws Exception {
        CommercialIndexActivity home = home("13800002201");
        // Customer 501 orders two units of a new item from this shop's store.
        Push.placeOrder(server, user.getStore_id(), 501, goods("农夫山泉550ml", 2.5), 2, ADDRESS);

        Intent orders = started(home, NewodresActivity.class);
        waitFor(() -> ShadowToast.showedToast("用户已下单，请及时处理订单。"));
        // The new-order push also makes the tv_new marker visible on home.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_new).getVisibility());
        NewodresActivity list = Robolectric.buildActivity(NewodresActivity.class, orders).setup().get();
        assertEquals("我的订单", text(list, R.id.tv_head_name));
    }

    @Test
    public void job18_aNewOrderIsPrintedOnTheOpenPrinter() throws Exception {
        CommercialIndexActivity home = home("13800002202");
        // openPort returns 0 here. The port must be open before the order arrives, or home takes
        // the no-printer path that the next test checks.
        assertEquals(0, CommercialIndexActivity.printerService.openPort(0, PortParameters.ETHERNET, "192.168.1.50", 9100));
        Push.placeOrder(server, user.getStore_id(), 501, goods("农夫山泉550ml", 2.5), 2, ADDRESS);

        File printed = new File(home.getFilesDir(), "printer-0.bin");
        waitFor(printed::exists);
        // The receipt bytes are read as GB2312 text; 2 units at 2.5 give the 5.0 line and the
        // online-payment total.
        String receipt = new String(Files.readAllBytes(printed.toPath()), "GB2312");
        assertTrue(receipt, receipt.contains("农夫山泉550ml  *2\n"));
        assertTrue(receipt, receipt.contains("￥5.0\n"));
        assertTrue(receipt, receipt.contains("（在线支付）\n5.0元\n"));
        assertTrue(receipt, receipt.contains("*用户地址*" + ADDRESS));
    }

    @Test
    public void job18_withNoPrinterOpenTheMerchantIsToldToCheckIt() throws Exception {
        CommercialIndexActivity home = home("13800002203");
        // No port is opened, so the push ends in the printer toast and no printer-0.bin file is
        // written.
        Push.placeOrder(server, user.getStore_id(), 501, goods("农夫山泉550ml", 2.5), 1, ADDRESS);

        waitFor(() -> ShadowToast.showedToast("未能连接并获取到打印机，请检查设置"));
        assertFalse(new File(home.getFilesDir(), "printer-0.bin").exists());
    }

    @Test
    public void job20_chatAsksHomeForNamesFromTheShopServer() throws Exception {
        CommercialIndexActivity home = home("13800002204");
        // A second shop on the same server; its member id is looked up below in the same way as
        // customer 501.
        long neighbour = StandIn.registerShop(server, "13800002214", "secret1", 1, "隔壁超市");

        // The first call only starts a lookup; the wait polls until Common.userInfo holds that id,
        // and only then is getUserInfo called again and expected to return that user's name.
        home.getUserInfo("501");
        waitFor(() -> Common.userInfo != null && Common.userInfo.getUserId().equals("501"));
        assertEquals("小雨", home.getUserInfo("501").getName());
        home.getUserInfo(String.valueOf(neighbour));
        waitFor(() -> Common.userInfo.getUserId().equals(String.valueOf(neighbour)));
        assertEquals("隔壁超市", home.getUserInfo(String.valueOf(neighbour)).getName());
    }

    @Test
    public void job21_aNewerVersionIsOfferedAtStart() throws Exception {
        // Raises the stored version of the appVersions row with flag 2 before home starts. The
        // check at start then sees a newer version and opens CheckVersionActivity with
        // isneedupdate true.
        server.store().first("appVersions", "flag", 2).put("version", "Bate s_17.1.4");
        CommercialIndexActivity home = home("13800002205");

        Intent update = started(home, CheckVersionActivity.class);
        assertTrue(update.getBooleanExtra("isneedupdate", false));
        CheckVersionActivity screen = Robolectric.buildActivity(CheckVersionActivity.class, update).setup().get();
        assertEquals("立即安装", text(screen, R.id.btn_confirm));
    }

    @Test
    public void job22_grabAVoiceRequest() throws Exception {
        CommercialIndexActivity home = home("13800002206");
        // postVoice returns the new request's id; for these coordinates the offer is expected to
        // show a distance of 0.0 km.
        long voice = Push.postVoice(server, 501, 2, "两瓶矿泉水", ADDRESS, 39.92, 116.46);

        QiangDanActivity offer = offer(home, "两瓶矿泉水");
        assertEquals("小雨", text(offer, R.id.tv_user_nickname));
        assertEquals("距离0.0km", text(offer, R.id.tv_distance));
        // The countdown starts from the 60 seconds set in openHome. Accepting 56 to 60 allows a
        // few seconds to pass before the text is read.
        int secondsLeft = Integer.parseInt(text(offer, R.id.tv_timecount));
        assertTrue(secondsLeft + "", secondsLeft > 55 && secondsLeft <= 60);
        // A successful grab starts JiedantishiActivity with the voice id and finishes the offer.
        // It also sets this shop's tag status to 1 and leaves the request's num at 1.
        tap(offer.findViewById(R.id.btn_popwindow_commercial_grabsingle_qiang));
        Intent success = started(offer, JiedantishiActivity.class);
        assertEquals(voice, success.getLongExtra("voiceid", 0));
        assertTrue(offer.isFinishing());
        assertEquals(1, voiceTag(user.getStore_id(), voice).getIntValue("status"));
        assertEquals(1, JSON.parseObject(StandIn.post(server, "mall/mall/hdPubVoice/findVoiceById", "id", String.valueOf(voice)))
                .getJSONObject("data").getJSONObject("hdPubVoice").getIntValue("num"));
    }

    @Test
    public void job22_refusingAVoiceRequestAsksTheReason() throws Exception {
        CommercialIndexActivity home = home("13800002207");
        long voice = Push.postVoice(server, 501, 2, "一袋大米", ADDRESS, 39.92, 116.46);

        QiangDanActivity offer = offer(home, "一袋大米");
        // Refusing opens the reason screen; tapping the second reason finishes it and stores
        // status 3 with reasontype 2 on this shop's tag.
        tap(offer.findViewById(R.id.btn_popwindow_commercial_grabsingle_ju));
        JuDanResonActivity reason = Robolectric.buildActivity(JuDanResonActivity.class, started(offer, JuDanResonActivity.class)).setup().get();
        tap(reason.findViewById(R.id.tv_judan_reason2));
        waitFor(reason::isFinishing);
        JSONObject tag = voiceTag(user.getStore_id(), voice);
        assertEquals(3, tag.getIntValue("status"));
        assertEquals(2, tag.getIntValue("reasontype"));
    }

    @Test
    public void job22_aRequestAnotherShopTookCannotBeGrabbed() throws Exception {
        CommercialIndexActivity home = home("13800002208");
        long rival = StandIn.registerShop(server, "13800002218", "secret1", 1, "对面超市");
        // Tags are keyed by store, so the rival's member id is turned into its store id through
        // findUserById.
        long rivalStore = JSON.parseObject(StandIn.post(server, "store/mall/shopCenter/findUserById", "memId", String.valueOf(rival)))
                .getJSONObject("data").getLongValue("id");
        long voice = Push.postVoice(server, 501, 2, "一箱牛奶", ADDRESS, 39.92, 116.46);
        QiangDanActivity offer = offer(home, "一箱牛奶");
        // The rival's tag is marked as grabbed only after the offer is already on screen, so the
        // tap below acts on a request that has been taken.
        StandIn.post(server, "mall/mall/hdPubVoice/shopVoiceTagUpdate", "status", "1",
                "id", voiceTag(rivalStore, voice).getString("id"));

        tap(offer.findViewById(R.id.btn_popwindow_commercial_grabsingle_qiang));
        // The grab is refused: the offer shows the failure toast and stays open, and this shop's
        // tag stays at status 0.
        waitFor(() -> ShadowToast.showedToast("连接服务器失败"));
        assertFalse(offer.isFinishing());
        assertEquals(0, voiceTag(user.getStore_id(), voice).getIntValue("status"));
    }
}
