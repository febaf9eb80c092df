/*
 * Drives the shop account-security screens under Robolectric, against a ShopServer that each test
 * starts and stops. The flows covered are binding an email, resetting the login password by SMS
 * code, and moving the bound phone using either the old phone's code or the bound email's code.
 * Each step taps a row, takes the intent the screen started for a result, and builds the next
 * screen from that same intent. When a screen finishes, its result is passed back to the opener by
 * hand with receiveResult, and requests remembers which intent built each screen. Each outcome is
 * checked on screen and also by posting a login directly to the server.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.code;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.LoginYZXActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    /**
     * A new server is created before each test and stopped after it, so accounts registered in one
     * test never reach another.
     */
    private ShopServer server;
    /**
     * Only opened fills this map, so handBack can return results only for screens built there. A
     * screen built any other way would hand back a null request intent.
     */
    private final Map<Activity, Intent> requests = new HashMap<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Reads the user held by the AppContext application. The tests treat null as logged out, as
     * changeTo asserts after a phone change.
     */
    private static User loggedIn() {
        return ((AppContext) RuntimeEnvironment.getApplication()).getLoginUser();
    }

    /** Logs a mall shop in on the login screen; returns the user it leaves. */
    private static User logIn(String phone, String password) {
        // The type extra of 1 selects a mall shop login, the same type the direct login posts send
        // as "type" "1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginYZXActivity.class).putExtra("type", 1);
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class, intent).setup().get();
        type(login.findViewById(R.id.et_username), phone);
        type(login.findViewById(R.id.et_password), password);
        tap(login.findViewById(R.id.btn_login));
        // The login screen finishes only once the login went through, so waiting for isFinishing
        // makes sure the user is stored before it is read.
        waitFor(login::isFinishing);
        return loggedIn();
    }

    /** What the stand-in answers these credentials: 1 logged in, 0 refused. */
    private int loginStatus(String username, String password) throws Exception {
        // This checks stored credentials without going through the UI or changing the app's
        // logged-in user. Because fastjson's getIntValue gives 0 when the key is absent, a reply
        // with no status also counts as refused.
        return JSON.parseObject(StandIn.post(server, "store/register/storeUserLogin",
                "password", password, "username", username, "type", "1")).getIntValue("status");
    }

    /** The account settings screen, from the shop hub's row. */
    private static ActivityController<CommerciaShopsettingActivity> settings() {
        // Starting from the hub also checks that the account-settings row really launches
        // CommerciaShopsettingActivity before the settings screen is built from that intent.
        CommercialShopActivity hub = Robolectric.buildActivity(CommercialShopActivity.class).setup().get();
        tap(hub.findViewById(R.id.circle_commercial_shop_account_settings));
        Intent intent = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(CommerciaShopsettingActivity.class.getName(), intent.getComponent().getClassName());
        // The controller is returned instead of the activity, so a test can pause and resume the
        // screen to make it reload.
        return Robolectric.buildActivity(CommerciaShopsettingActivity.class, intent).setup();
    }

    /** Waits for the screen to start the next one for a result, and builds it. */
    private <T extends Activity> T opened(Activity from, Class<T> screen) {
        // The next screen may be started only after a server reply arrives, so this polls. Peeking
        // leaves the intent queued, so the get call below still takes it.
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Storing the intent lets handBack return this screen's result as the answer to the exact
        // request that opened it.
        requests.put(opened, intent);
        return opened;
    }

    private <T extends Activity> T open(Activity from, int row, Class<T> screen) {
        tap(from.findViewById(row));
        return opened(from, screen);
    }

    /** Hands a finished screen's result back to the screen that opened it. */
    private void handBack(Activity from, Activity screen) {
        // Delivers the finished screen's code and data to its opener as if the request had
        // completed. The opener then reacts exactly as it would at runtime, for example by
        // finishing in turn.
        ShadowActivity shadow = shadowOf(screen);
        shadowOf(from).receiveResult(requests.get(screen), shadow.getResultCode(), shadow.getResultIntent());
    }

    private static String wrong(String code) {
        // Adds one modulo a million and pads the result to six digits, so a six-digit code always
        // becomes a different one. For example, "123456" becomes "123457", and "999999" wraps to
        // "000000".
        return String.format("%06d", (Integer.parseInt(code) + 1) % 1000000);
    }

    /** Asks for an SMS code on a code screen and waits for the stand-in to send it. */
    private void sendCode(Activity screen, String phone) {
        // Clearing earlier toasts means the wait below can only pass on a toast raised by this
        // tap.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.re_get_verification_code));
        waitFor(() -> "验证码已发至您的手机".equals(ShadowToast.getTextOfLatestToast()));
        // The value returned here is not used. Callers ask the server for the code again when they
        // type it in.
        code(server, phone);
    }

    /** The new-phone step: the new phone's code changes the bound phone and logs the shop out. */
    private void changeTo(ShopnewohoneActivity screen, String phone) {
        // editText3 is the field for the new phone number, and the code is then sent to that new
        // number.
        type(screen.findViewById(R.id.editText3), phone);
        sendCode(screen, phone);
        type(screen.findViewById(R.id.et_mail_verification_code), code(server, phone));
        tap(screen.findViewById(R.id.re_next));
        waitFor(screen::isFinishing);
        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // 102 is the code this screen finishes with after a phone change; passUp checks that every
        // opener forwards the same code.
        assertEquals(102, shadowOf(screen).getResultCode());
        assertNull(loggedIn());
    }

    /** Passes the 102 of a finished phone change up through the screens that opened it. */
    private void passUp(Activity... screens) {
        // Screens run from the innermost outward, and each one receives the result of the screen
        // before it and must then finish with 102 itself. For example, passUp(fresh, old, bind,
        // settings) hands fresh to old, old to bind, and bind to settings.
        for (int i = 1; i < screens.length; i++) {
            handBack(screens[i], screens[i - 1]);
            assertTrue(screens[i].isFinishing());
            assertEquals(102, shadowOf(screens[i]).getResultCode());
        }
    }

    @Test
    public void bindAVerificationEmailByCode() throws Exception {
        // Logs in with type 1, a mall shop. The later direct login uses secret1, the password this
        // account is given.
        StandIn.logIn(server, "13800000991", 1);
        ActivityController<CommerciaShopsettingActivity> settings = settings();
        ShopMailboxActivity mail = open(settings.get(), R.id.shop_mailbox, ShopMailboxActivity.class);
        type(mail.findViewById(R.id.et_mailbox_binding_numbers), "shop991@example.com");
        tap(mail.findViewById(R.id.re_get_verification_code));
        waitFor(() -> "验证码已发至您的邮箱".equals(ShadowToast.getTextOfLatestToast()));
        // The prompt only becomes visible once an email code has been sent, so this confirms the
        // screen reacted to the send.
        assertEquals(View.VISIBLE, mail.findViewById(R.id.tx_Prompt_text).getVisibility());
        type(mail.findViewById(R.id.et_mail_verification_code), code(server, "shop991@example.com"));
        tap(mail.findViewById(R.id.re_determine));
        waitFor(mail::isFinishing);

        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming makes the settings screen re-read the account, which is how the new
        // email reaches tv_email.
        settings.pause().resume();
        assertEquals("已绑定邮箱：shop991@example.com", text(settings.get(), R.id.tv_email));
        // Logging in again fetches the stored account, which shows the email reached the server
        // and not just the screen.
        JSONObject stored = JSON.parseObject(StandIn.post(server, "store/register/storeUserLogin",
                "password", "secret1", "username", "13800000991", "type", "1")).getJSONObject("data");
        assertEquals("shop991@example.com", stored.getJSONObject("storeUser").getString("email"));
    }

    @Test
    public void changeTheLoginPasswordBySmsCode() throws Exception {
        StandIn.logIn(server, "13800001001", 1);
        CommerciaShopsettingActivity settings = settings().get();
        ShopPhonepasswordActivity verify = open(settings, R.id.shop_loginpassword, ShopPhonepasswordActivity.class);
        // The phone is shown masked, with its middle four digits replaced by stars.
        assertEquals("138****1001", text(verify, R.id.tx_phone));
        sendCode(verify, "13800001001");
        type(verify.findViewById(R.id.et_mail_verification_code), code(server, "13800001001"));
        tap(verify.findViewById(R.id.re_next));
        ShopsetpasswordActivity set = opened(verify, ShopsetpasswordActivity.class);
        type(set.findViewById(R.id.et_new_password), "newpass1");
        type(set.findViewById(R.id.et_aggren_password), "newpass1");
        tap(set.findViewById(R.id.re_queding));
        waitFor(set::isFinishing);

        assertEquals("修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(loggedIn());
        // The set screen hands its result back to verify, and verify then hands its own result to
        // settings. Settings finishes with 101, the code a password change sends back up to the
        // hub.
        handBack(verify, set);
        handBack(settings, verify);
        assertTrue(settings.isFinishing());
        assertEquals(101, shadowOf(settings).getResultCode());
        // After the change, the old password is refused with status 0, while the new one logs in
        // through the real login screen.
        assertEquals(0, loginStatus("13800001001", "secret1"));
        assertEquals("13800001001", logIn("13800001001", "newpass1").getPhones());
    }

    @Test
    public void changeTheBoundPhoneByTheOldPhonesCode() throws Exception {
        StandIn.logIn(server, "13800001011", 1);
        CommerciaShopsettingActivity settings = settings().get();
        ShopupdatebindphoneActivity bind = open(settings, R.id.shop_phone, ShopupdatebindphoneActivity.class);
        // re_can is the path that sends a code to the phone still bound; the test below takes
        // re_cant, which uses the bound email instead.
        ShopcanphoneActivity old = open(bind, R.id.re_can, ShopcanphoneActivity.class);
        assertEquals("138****1011", text(old, R.id.tx_phone));
        sendCode(old, "13800001011");
        type(old.findViewById(R.id.et_phone_verification_code), code(server, "13800001011"));
        tap(old.findViewById(R.id.re_next));
        ShopnewohoneActivity fresh = opened(old, ShopnewohoneActivity.class);
        changeTo(fresh, "13900001011");
        passUp(fresh, old, bind, settings);

        // The old number no longer logs in, while the new number logs in with the unchanged
        // password.
        assertEquals(0, loginStatus("13800001011", "secret1"));
        assertEquals("13900001011", logIn("13900001011", "secret1").getPhones());
    }

    @Test
    public void changeTheBoundPhoneByTheEmailsCode() throws Exception {
        // This account is registered and given an email through updateStoreUser, then logged in
        // through the UI. That way the email path has a bound address to send its code to.
        long id = StandIn.registerShop(server, "13800001012", "secret1", 1, "邮箱店");
        StandIn.post(server, "store/mall/shopCenter/updateStoreUser", "type", "1", "userId", String.valueOf(id),
                "email", "shop1012@example.com");
        logIn("13800001012", "secret1");
        CommerciaShopsettingActivity settings = settings().get();
        ShopupdatebindphoneActivity bind = open(settings, R.id.shop_phone, ShopupdatebindphoneActivity.class);
        ShopcantphoneActivity byEmail = open(bind, R.id.re_cant, ShopcantphoneActivity.class);
        assertEquals("shop1012@example.com", text(byEmail, R.id.tv_mailbox_binding_numbers));
        tap(byEmail.findViewById(R.id.re_get_verification_code));
        // This screen's send is detected by the prompt becoming visible, not by a toast.
        waitFor(() -> byEmail.findViewById(R.id.tx_Prompt_text).getVisibility() == View.VISIBLE);
        type(byEmail.findViewById(R.id.et_mail_verification_code), code(server, "shop1012@example.com"));
        tap(byEmail.findViewById(R.id.re_next));
        ShopnewohoneActivity fresh = opened(byEmail, ShopnewohoneActivity.class);
        changeTo(fresh, "13900001012");
        passUp(fresh, byEmail, bind, settings);

        assertEquals(0, loginStatus("13800001012", "secret1"));
        assertEquals("13900001012", logIn("13900001012", "secret1").getPhones());
    }

    @Test
    public void aWrongCodeForTheOldPhoneIsRefused() throws Exception {
        StandIn.logIn(server, "13800001013", 1);
        // The screen is built directly, without the hub and settings chain, because only the
        // refusal is being checked.
        ShopcanphoneActivity old = Robolectric.buildActivity(ShopcanphoneActivity.class).setup().get();
        sendCode(old, "13800001013");
        type(old.findViewById(R.id.et_phone_verification_code), wrong(code(server, "13800001013")));
        tap(old.findViewById(R.id.re_next));

        waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no next screen.
        assertNull(shadowOf(old).peekNextStartedActivityForResult());
    }

    @Test
    public void aWrongEmailCodeIsRefused() throws Exception {
        long id = StandIn.registerShop(server, "13800001014", "secret1", 1, "邮箱店");
        StandIn.post(server, "store/mall/shopCenter/updateStoreUser", "type", "1", "userId", String.valueOf(id),
                "email", "shop1014@example.com");
        logIn("13800001014", "secret1");
        ShopcantphoneActivity byEmail = Robolectric.buildActivity(ShopcantphoneActivity.class).setup().get();
        tap(byEmail.findViewById(R.id.re_get_verification_code));
        waitFor(() -> byEmail.findViewById(R.id.tx_Prompt_text).getVisibility() == View.VISIBLE);
        type(byEmail.findViewById(R.id.et_mail_verification_code), wrong(code(server, "shop1014@example.com")));
        tap(byEmail.findViewById(R.id.re_next));

        waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(byEmail).peekNextStartedActivityForResult());
    }

    @Test
    public void aWrongCodeForTheNewPhoneChangesNothing() throws Exception {
        StandIn.logIn(server, "13800001015", 1);
        ShopnewohoneActivity fresh = Robolectric.buildActivity(ShopnewohoneActivity.class).setup().get();
        type(fresh.findViewById(R.id.editText3), "13900001015");
        sendCode(fresh, "13900001015");
        type(fresh.findViewById(R.id.et_mail_verification_code), wrong(code(server, "13900001015")));
        tap(fresh.findViewById(R.id.re_next));

        waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code, the screen stays open and the server keeps the old phone bound.
        // The old phone still logs in, and the new one does not.
        assertFalse(fresh.isFinishing());
        assertEquals(1, loginStatus("13800001015", "secret1"));
        assertEquals(0, loginStatus("13900001015", "secret1"));
    }
}
