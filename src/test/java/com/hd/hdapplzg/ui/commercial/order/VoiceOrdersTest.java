/*
 * Tests the voice-request inbox and the screen that pushes goods to a request, against a
 * ShopServer started for each test. openInbox logs in and keeps the store id that goods then uses
 * to create products for that store. tab switches the ViewPager and finds the list of the matching
 * fragment once it has rows. openPush opens the push screen from the first pending row. pick runs
 * the goods picker the push screen started, hands its result back and returns the chosen item, and
 * chosen counts what the push screen now lists. The tests then check the cart and tag records the
 * server holds.
 */
package com.hd.hdapplzg.ui.commercial.order;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.yzxbean.shopVoiceList;
import com.hd.hdapplzg.bean.zqbean.GoodsBean;

import java.util.ArrayList;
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

/** 我的收令: the voice requests offered to the shop, and pushing goods to a customer's request. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOrdersTest {
    private ShopServer server;
    /**
     * Set only by openInbox and read by goods, so goods must run after openInbox.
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

    private NewCommercialShouLingActivity openInbox(String phone, int type) throws Exception {
        // In these tests, type 1 goes with products made through goods/create and type 2 with a
        // dish saved through food/saveCookBook; the push picker lists whichever the store has.
        storeId = StandIn.logIn(server, phone, type).getStore_id();
        return Robolectric.buildActivity(NewCommercialShouLingActivity.class).setup().get();
    }

    /** The list of the inbox tab (0 待推送, 1 待完成, 2 已完成), once it shows rows. */
    private static ListView tab(NewCommercialShouLingActivity inbox, int page) {
        ((ViewPager) inbox.findViewById(R.id.viewpager)).setCurrentItem(page);
        // The lambda cannot assign a local, so the found list is kept in this holder.
        // setCurrentItem only starts the page switch, and a page's fragment or its view may not
        // exist yet, so the loop below is retried until the fragment for page shows rows.
        List<ListView> found = new ArrayList<>();
        waitFor(() -> {
            for (Fragment f : inbox.getSupportFragmentManager().getFragments()) {
                // Fragments are matched by their ARG_PAGE_KEY argument rather than by index,
                // because the manager also holds the other pages' fragments; every fragment there
                // must have arguments, or getInt fails.
                ListView list = f.getArguments().getInt(OrderPageFragment.ARG_PAGE_KEY) == page && f.getView() != null
                        ? (ListView) f.getView().findViewById(R.id.shoulinglistview) : null;
                if (list != null && list.getAdapter() != null && list.getAdapter().getCount() > 0) {
                    found.add(list);
                    return true;
                }
            }
            return false;
        });
        // waitFor returns only after the lambda has added the list and returned true, so index 0
        // is there.
        return found.get(0);
    }

    private static long voiceId(ListView list, int row) {
        // Rows are identified by the id of their voice request, which the tests compare with the
        // seeded ids.
        return ((shopVoiceList.DataBean) list.getAdapter().getItem(row)).getHdPubVoice().getId();
    }

    private void goods(String name, double price) throws Exception {
        // JSONObject(true) keeps keys in insertion order. The product has no specs: isSpec is 0,
        // price and stock go in the noSpec fields, and mallGoods is paired with an empty
        // mallGoodsSpecVo.
        JSONObject mall = new JSONObject(true);
        mall.put("storeId", storeId);
        mall.put("name", name);
        mall.put("isShow", 1);
        mall.put("isSpec", 0);
        mall.put("noSpecGoodsPrice", price);
        mall.put("noSpecGoodsInventory", 20);
        JSONObject vo = new JSONObject(true);
        vo.put("mallGoods", mall);
        vo.put("mallGoodsSpecVo", new JSONObject());
        StandIn.postJson(server, "goods/create", vo.toJSONString());
    }

    /** Picks the goods or dish in the row of the picker the push screen opened last; returns it. */
    private static Object pick(PickProdsActivity push, int row) {
        // This takes the most recent request started for a result, so each pick after the first
        // needs a new tap on btn_add to start the picker again.
        ShadowActivity.IntentForResult request = shadowOf(push).getNextStartedActivityForResult();
        GotousergoodsActicity picker = Robolectric.buildActivity(GotousergoodsActicity.class, request.intent).setup().get();
        ListView list = (ListView) picker.findViewById(R.id.lv_push_goodslist);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        list.performItemClick(null, row, row);
        // Result code and intent are copied back by hand, because Robolectric does not deliver
        // them between activities built separately.
        shadowOf(push).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return list.getAdapter().getItem(row);
    }

    private static int chosen(PickProdsActivity push) {
        ListView list = (ListView) push.findViewById(R.id.lv_choosedprods);
        // A null adapter means nothing has been chosen yet, and it counts as 0.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    /** Taps 推送 on the first pending request and opens the push screen as the button starts it. */
    private static PickProdsActivity openPush(NewCommercialShouLingActivity inbox) {
        // The push button sits on the pending tab, and populateItems builds the row views so the
        // button can be found.
        ListView pending = tab(inbox, 0);
        shadowOf(pending).populateItems();
        tap(pending.getChildAt(0).findViewById(R.id.btn_voice_push));
        ShadowActivity.IntentForResult open = shadowOf(inbox).getNextStartedActivityForResult();
        return Robolectric.buildActivity(PickProdsActivity.class, open.intent).setup().get();
    }

    @Test
    public void voiceInboxShowsPendingPushedAndCompletedRequests() throws Exception {
        NewCommercialShouLingActivity inbox = openInbox("13800000641", 1);

        ListView pending = tab(inbox, 0);
        assertEquals(1, pending.getAdapter().getCount());
        assertEquals(302, voiceId(pending, 0));
        shadowOf(pending).populateItems();
        assertEquals("老王", ((TextView) pending.getChildAt(0).findViewById(R.id.tv_voice_nickname)).getText().toString());
        assertEquals("地址：杭州市西湖区教工路 88 号立元大厦 12 楼",
                ((TextView) pending.getChildAt(0).findViewById(R.id.tv_voice_address)).getText().toString());

        ListView pushed = tab(inbox, 1);
        assertEquals(1, pushed.getAdapter().getCount());
        assertEquals(303, voiceId(pushed, 0));
        shadowOf(pushed).populateItems();
        assertEquals("维达抽纸 3层130抽×6包", ((TextView) pushed.getChildAt(0).findViewById(R.id.goods_name1)).getText().toString());

        ListView completed = tab(inbox, 2);
        assertEquals(1, completed.getAdapter().getCount());
        assertEquals(306, voiceId(completed, 0));
    }

    @Test
    public void pushUpToThreeGoodsToAVoiceRequest() throws Exception {
        NewCommercialShouLingActivity inbox = openInbox("13800000642", 1);
        goods("蒙牛纯牛奶 250ml×12盒", 39.9);
        goods("光明酸奶 200g", 6.5);
        goods("旺仔牛奶 245ml", 4.5);
        goods("农夫山泉 550ml", 2.0);
        PickProdsActivity push = openPush(inbox);

        List<String> names = new ArrayList<>();
        for (int row = 0; row < 4; row++) {
            if (row > 0) {
                tap(push.findViewById(R.id.btn_add));
            }
            // Row 0 is picked without tapping btn_add, so the push screen must start the picker
            // itself when it opens. Later rows first need the add button.
            names.add(((GoodsBean.DataBean) pick(push, row)).getName());
            // Rows 0, 1 and 2 expect 1, 2 and 3 chosen items. Row 3 expects min(4, 3) = 3, so the
            // fourth pick must add nothing to the screen or to the server's carts for voice 302.
            int expected = Math.min(row + 1, 3);
            waitFor(() -> chosen(push) == expected && server.store().where("voiceCarts", "pubvoiceId", 302).size() == expected);
        }
        // The rejected fourth pick must raise this toast, including its trailing space, since the
        // comparison is exact.
        waitFor(() -> "亲~ 最多只能添加3件商品 ".equals(ShadowToast.getTextOfLatestToast()));
        tap(push.findViewById(R.id.btn_send));
        // Sending is confirmed through voiceTags record 312 reaching status 2. The push screen
        // also starts its prompt for a result, which is read next.
        waitFor(() -> server.store().byId("voiceTags", 312).getIntValue("status") == 2);
        ShadowActivity.IntentForResult prompt = shadowOf(push).getNextStartedActivityForResult();

        List<JSONObject> cart = server.store().where("voiceCarts", "pubvoiceId", 302);
        assertEquals(3, cart.size());
        for (int i = 0; i < 3; i++) {
            // Cart rows are compared by index with the names in pick order, so this relies on
            // where returning rows in the order they were stored.
            assertEquals(names.get(i), cart.get(i).getString("name"));
            assertEquals(storeId, cart.get(i).getLongValue("storeId"));
            assertEquals(502, cart.get(i).getLongValue("memId"));
            assertTrue(cart.get(i).getBooleanValue("pushed"));
        }
        Activity tip = Robolectric.buildActivity(PicprodstishiActivity.class, prompt.intent).setup().get();
        // A touch-down on the prompt closes it. Its result code is handed back, and the push
        // screen must then finish with result 101.
        tip.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(push).receiveResult(prompt.intent, shadowOf(tip).getResultCode(), null);
        assertEquals(101, shadowOf(push).getResultCode());
        assertTrue(push.isFinishing());
    }

    @Test
    public void pushADishToAVoiceRequest() throws Exception {
        NewCommercialShouLingActivity inbox = openInbox("13800000643", 2);
        // A menu group is made first, and its id becomes the dish's belongtype; the id is read
        // from the data object of the reply.
        long group = JSON.parseObject(StandIn.post(server, "food/saveMenuType", "bussId", String.valueOf(storeId), "groupname", "热菜"))
                .getJSONObject("data").getLongValue("id");
        StandIn.post(server, "food/saveCookBook", "bussId", String.valueOf(storeId), "belongtype", String.valueOf(group),
                "name", "酸菜鱼", "price", "68", "status", "0", "imgpath", "http://img/fish.png");
        PickProdsActivity push = openPush(inbox);

        pick(push, 0);
        waitFor(() -> chosen(push) == 1 && server.store().where("voiceCarts", "pubvoiceId", 304).size() == 1);
        tap(push.findViewById(R.id.btn_send));
        waitFor(() -> server.store().byId("voiceTags", 314).getIntValue("status") == 2);

        JSONObject cart = server.store().where("voiceCarts", "pubvoiceId", 304).get(0);
        assertEquals("酸菜鱼", cart.getString("name"));
        // A delta of 0: the price posted as the string "68" must be stored as exactly 68.0.
        assertEquals(68.0, cart.getDoubleValue("price"), 0);
        assertEquals(504, cart.getLongValue("memId"));
        assertTrue(cart.getBooleanValue("pushed"));
    }
}
