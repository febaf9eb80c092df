/*
 * Drives the marketing menu's forms under Robolectric against a fresh ShopServer for each test,
 * reaching each screen by tapping its entry and building it from the intent that tap started. The
 * shake-coupon and red-packet forms must send nothing: no toast, no new log line and no coupon
 * batch. The lucky-egg form is filled through its two pickers and checked field by field against
 * the batch the server stores; its refusal messages are walked one by one. Member registration is
 * tested with the code the server issued and with a wrong one.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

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
public class MarketingFormsTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Taps a marketing menu entry and opens the screen it starts. */
    private static <T extends Activity> T fromMenu(int entry, Class<T> screen) {
        // Each call builds a new menu, so no state from earlier screens carries into the route.
        CommercialYingxiao menu = Robolectric.buildActivity(CommercialYingxiao.class).setup().get();
        return next(menu, entry, screen);
    }

    private static <T extends Activity> T next(Activity from, int button, Class<T> screen) {
        tap(from.findViewById(button));
        // getNextStartedActivity takes the start off the shadow's queue, so a later call on the
        // same screen sees the next start, not this one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The lucky-egg form ignores taps within 2 s of the last one (and saves within 4 s): wait that out. */
    private static void slowTap(View view) throws InterruptedException {
        // The sleep is in real time, so each slowTap adds four seconds to the run; refused pays it
        // once per message.
        Thread.sleep(4000);
        tap(view);
    }

    /** Picks a row on one of the egg form's pickers and hands its choice back. */
    private static void pick(MarketingaddeggActivity form, int row, Class<? extends Activity> picker, int choice)
            throws InterruptedException {
        // Two seconds clear the form's tap window before the row is tapped.
        Thread.sleep(2000);
        tap(form.findViewById(row));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(picker, request.intent).setup().get();
        tap(screen.findViewById(choice));
        assertTrue(screen.isFinishing());
        // Only the result code goes back, with null data, yet the form then shows the choice, so
        // the code alone carries it. The picker must have finished on the tap.
        shadowOf(form).receiveResult(request.intent, shadowOf(screen).getResultCode(), null);
    }

    private static MarketingaddeggActivity openEggForm() {
        MarketingEggActivity eggs = fromMenu(R.id.iv_marketing_egg, MarketingEggActivity.class);
        // The egg list screen must show its title before btn_add_egg opens the form.
        assertEquals("孵吉蛋", text(eggs, R.id.tv_commercial_title));
        return next(eggs, R.id.btn_add_egg, MarketingaddeggActivity.class);
    }

    private void refused(MarketingaddeggActivity form, String message) throws InterruptedException {
        // Each check is a separate, slowed save attempt; its message must be the newest toast, and
        // the form must stay open.
        slowTap(form.findViewById(R.id.tv_head_right));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    @Test
    public void shakeCouponFormSendsNothing() throws Exception {
        StandIn.logIn(server, "13800008201", 1);
        // Taken after login, so the comparison at the end covers only what the shake screens do.
        List<String> log = server.log();
        int toasts = ShadowToast.shownToastCount();
        MarketingShake shake = fromMenu(R.id.iv_marketing_shake, MarketingShake.class);
        assertEquals("摇一摇", text(shake, R.id.tv_commercial_title));
        MarketingShakeCoupon coupon = next(shake, R.id.rl_add_coupon, MarketingShakeCoupon.class);
        assertEquals("添加折扣券", text(coupon, R.id.tv_commercial_title));
        type(coupon.findViewById(R.id.ed_red_price), "8.5");
        type(coupon.findViewById(R.id.ed_red_number), "20");
        tap(coupon.findViewById(R.id.tv_commercial_right));

        assertFalse(coupon.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // An unchanged toast count, an equal log and no couponBatches rows together show that the
        // save tap made no request.
        assertEquals(log, server.log());
        assertTrue(server.store().rows("couponBatches").isEmpty());
    }

    @Test
    public void redPacketFormSendsNothing() throws Exception {
        StandIn.logIn(server, "13800008202", 1);
        List<String> log = server.log();
        int toasts = ShadowToast.shownToastCount();
        MarketingRed red = fromMenu(R.id.iv_marketing_red, MarketingRed.class);
        assertEquals("发红包", text(red, R.id.tv_commercial_title));
        type(red.findViewById(R.id.ed_red_number), "10");
        type(red.findViewById(R.id.ed_red_price), "100");
        type(red.findViewById(R.id.ed_red_notes), "恭喜发财");
        tap(red.findViewById(R.id.btn_send_red));

        assertFalse(red.isFinishing());
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals(log, server.log());
        assertTrue(server.store().rows("couponBatches").isEmpty());
    }

    @Test
    public void configureALuckyEgg() throws Exception {
        long shop = StandIn.logIn(server, "13800008203", 1).getStore_id();
        MarketingaddeggActivity form = openEggForm();
        // re_jingdan and re_manjian are chosen, and the form shows them as 金蛋 and 满减券. That type
        // also makes the form's re_manjian rows visible for the two amounts typed below.
        pick(form, R.id.re_pinglei, MarketingeggpingleiActivity.class, R.id.re_jingdan);
        pick(form, R.id.re_leixing, MarketingeggtypeActivity.class, R.id.re_manjian);
        assertEquals("金蛋", text(form, R.id.tv_eggtype));
        assertEquals("满减券", text(form, R.id.tv_eggsavetype));
        assertEquals(View.VISIBLE, form.findViewById(R.id.re_manjian).getVisibility());
        type(form.findViewById(R.id.et_shu), "3");
        type(form.findViewById(R.id.et_gailv), "30");
        type(form.findViewById(R.id.et_man), "100");
        type(form.findViewById(R.id.et_jian), "20");
        slowTap(form.findViewById(R.id.tv_head_right));
        waitFor(form::isFinishing);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The form closes with result code 102.
        assertEquals(102, shadowOf(form).getResultCode());
        // Worked through, the form's inputs land in the batch as follows. Count 3 becomes
        // couponNum 3 and three couponCodes rows, and 30 becomes the probability. The 减 amount 20
        // becomes couponSum and the 满 amount 100 couponMaxSum. type and kind are both 3, and the
        // shop's isactivity turns to "1".
        JSONObject batch = server.store().where("couponBatches", "storeId", shop).get(0);
        assertEquals(3, batch.getIntValue("type"));
        assertEquals(3, batch.getIntValue("kind"));
        assertEquals(20.0, batch.getDoubleValue("couponSum"), 0);
        assertEquals(100.0, batch.getDoubleValue("couponMaxSum"), 0);
        assertEquals(3, batch.getIntValue("couponNum"));
        assertEquals(30.0, batch.getDoubleValue("probability"), 0);
        assertEquals(3, server.store().where("couponCodes", "batchId", batch.get("id")).size());
        assertEquals("1", server.store().byId("stores", shop).getString("isactivity"));
    }

    @Test
    public void theEggFormRefusesIncompleteEggs() throws Exception {
        long shop = StandIn.logIn(server, "13800008204", 1).getStore_id();
        MarketingaddeggActivity form = openEggForm();
        // The messages come in the form's check order: empty count, count 0, no category, no type,
        // no probability, probability 120 over 100, then discount 12 outside 0.1 to 9.9.
        refused(form, "数量不能为空");
        type(form.findViewById(R.id.et_shu), "0");
        refused(form, "输入正确的数量");
        type(form.findViewById(R.id.et_shu), "5");
        refused(form, "请选择品类");
        pick(form, R.id.re_pinglei, MarketingeggpingleiActivity.class, R.id.re_jidan);
        refused(form, "请选择类型");
        pick(form, R.id.re_leixing, MarketingeggtypeActivity.class, R.id.re_zhekou);
        refused(form, "请输入概率");
        type(form.findViewById(R.id.et_gailv), "120");
        refused(form, "请输入概率 (1--100)");
        type(form.findViewById(R.id.et_gailv), "50");
        type(form.findViewById(R.id.et_tv_zhekoou), "12");
        refused(form, "请输入折扣0.1 -- 9.9");

        // After every refusal no batch exists and the shop's isactivity stays "0".
        assertTrue(server.store().rows("couponBatches").isEmpty());
        assertEquals("0", server.store().byId("stores", shop).getString("isactivity"));
    }

    @Test
    public void registerAMemberFromTheMenu() throws Exception {
        long shop = StandIn.logIn(server, "13800008205", 1).getStore_id();
        MarketingAddmembervipActivity form = fromMenu(R.id.add_member_vip, MarketingAddmembervipActivity.class);
        assertEquals("注册会员", text(form, R.id.tv_commercial_title));
        type(form.findViewById(R.id.et_member_name), "王小明");
        type(form.findViewById(R.id.et_member_phone), "13900008205");
        tap(form.findViewById(R.id.tv_get_code));
        // The wait is on the server logging a code for this phone. By then tv_get_code must be
        // disabled, and the code typed is read back from the server.
        waitFor(() -> server.log().stream().anyMatch(line -> line.contains("code for 13900008205")));
        assertFalse(form.findViewById(R.id.tv_get_code).isEnabled());
        type(form.findViewById(R.id.et_member_code), StandIn.code(server, "13900008205"));
        tap(form.findViewById(R.id.btn_register_member));
        waitFor(form::isFinishing);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The member is stored under the logged-in shop, with the typed name and phone and status
        // 0.
        JSONObject member = server.store().where("members", "storeId", shop).get(0);
        assertEquals("王小明", member.getString("name"));
        assertEquals("13900008205", member.getString("phone"));
        assertEquals(0, member.getIntValue("status"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        StandIn.logIn(server, "13800008206", 1);
        MarketingAddmembervipActivity form = fromMenu(R.id.add_member_vip, MarketingAddmembervipActivity.class);
        type(form.findViewById(R.id.et_member_name), "王小明");
        type(form.findViewById(R.id.et_member_phone), "13900008206");
        tap(form.findViewById(R.id.tv_get_code));
        waitFor(() -> server.log().stream().anyMatch(line -> line.contains("code for 13900008206")));
        // Chooses a code sure to differ from the one issued: 000000, or 111111 when 000000 is the
        // real code.
        String wrong = StandIn.code(server, "13900008206").equals("000000") ? "111111" : "000000";
        type(form.findViewById(R.id.et_member_code), wrong);
        tap(form.findViewById(R.id.btn_register_member));
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(form.isFinishing());
        // A wrong code leaves the form open and stores no member.
        assertTrue(server.store().rows("members").isEmpty());
    }
}
