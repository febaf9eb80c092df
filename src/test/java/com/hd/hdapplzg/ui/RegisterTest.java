/*
 * Drives shop registration end to end against a ShopServer that is started fresh for each test and
 * stopped after it. The first screen collects the person's name, phone, SMS code, password, region
 * and map address. The second screen collects the shop profile, category and photos, and the new
 * account then logs in. Child screens started for a result are built by hand from the captured
 * intent, and their result is handed back with receiveResult. The second test checks that a code
 * request is refused for an empty or short phone.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.code;
import static com.hd.hdapplzg.StandIn.pickInPopup;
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

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsUploadPaizhaoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * The same number is used to register and later to log in, so both steps reach the same
     * account.
     */
    private static final String PHONE = "13800000021";
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private RegisterYZXActivity openRegistration() {
        // setup() runs create, start and resume, so the returned screen is visible and ready for
        // taps.
        return Robolectric.buildActivity(RegisterYZXActivity.class, new Intent().putExtra("type", 2)).setup().get();
    }

    @Test
    public void registerAShopInTwoStepsThenLogIn() throws Exception {
        RegisterYZXActivity register = openRegistration();
        type(register.findViewById(R.id.et_realname), "王小二");
        type(register.findViewById(R.id.et_phone), PHONE);
        tap(register.findViewById(R.id.tv_get_verification_code));
        // The code is read from the server log, so the test waits until the server has recorded
        // issuing it before typing it.
        waitFor(() -> server.log().toString().contains("code for " + PHONE));
        type(register.findViewById(R.id.et_verification_code), code(server, PHONE));
        type(register.findViewById(R.id.et_password), "secret1");
        type(register.findViewById(R.id.et_repeat), "secret1");

        // 浙江省 / 杭州市 / 西湖区 from the region pickers
        tap(register.findViewById(R.id.tv_province));
        // Popup positions select entries from the server's region lists, and the asserts pin what
        // a position gives: for example, position 2 of the province list gives 浙江省.
        pickInPopup(R.id.popwin_supplier_list_lv, 2);
        assertEquals("浙江省", text(register, R.id.tv_province));
        tap(register.findViewById(R.id.tv_area));
        pickInPopup(R.id.popwin_supplier_list_lv, 0);
        tap(register.findViewById(R.id.tv_county));
        pickInPopup(R.id.popwin_supplier_list_lv, 1);
        assertEquals("西湖区", text(register, R.id.tv_county));

        // the shop's address from the map screen
        tap(register.findViewById(R.id.relativeLayout8));
        // Tapping the address row starts the map screen for a result, and the captured intent is
        // used to build that screen.
        ShadowActivity.IntentForResult mapRequest = shadowOf(register).getNextStartedActivityForResult();
        RegisterLocationD map = Robolectric.buildActivity(RegisterLocationD.class, mapRequest.intent).setup().get();
        // The location text arrives asynchronously; tapping it before it is filled would return an
        // empty address.
        waitFor(() -> !text(map, R.id.tvShowLocation).isEmpty());
        tap(map.findViewById(R.id.tvShowLocation));
        // Hands the map screen's result code and intent back to the registration screen, as
        // onActivityResult would receive them.
        shadowOf(register).receiveResult(mapRequest.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertFalse(text(register, R.id.ed_shop_address).isEmpty());

        tap(register.findViewById(R.id.unreader)); // agree to the user agreement
        tap(register.findViewById(R.id.btn_finish));
        // The first screen finishing marks a successful step one; only after that is the next
        // screen's intent taken.
        waitFor(register::isFinishing);

        // step 2: the shop's profile, category and licence photos
        Intent next = shadowOf(register).getNextStartedActivity();
        RegisterYZXNextActivity profile = Robolectric.buildActivity(RegisterYZXNextActivity.class, next).setup().get();
        type(profile.findViewById(R.id.ed_shop_name), "王记小馆");
        type(profile.findViewById(R.id.ed_servicenum), "057188886666");
        tap(profile.findViewById(R.id.rl_shop_main));
        pickInPopup(R.id.popwin_supplier_list_lv, 0);
        // Each photo view starts the chooser for a result, and StandIn.takePhoto's intent is fed
        // back with RESULT_OK, so all five photos are set before submit.
        for (int photo : new int[]{R.id.iv_logo, R.id.iv_license_copy, R.id.iv_upload_face, R.id.iv_upload_con, R.id.iv_hand}) {
            tap(profile.findViewById(photo));
            ShadowActivity.IntentForResult request = shadowOf(profile).getNextStartedActivityForResult();
            Activity chooser = Robolectric.buildActivity(CommercialGoodsUploadPaizhaoActivity.class, request.intent).setup().get();
            shadowOf(profile).receiveResult(request.intent, Activity.RESULT_OK, StandIn.takePhoto(chooser));
        }
        tap(profile.findViewById(R.id.btn_submit));
        waitFor(profile::isFinishing);
        assertEquals("信息已提交，请耐心等待审核结果", ShadowToast.getTextOfLatestToast());

        // the new shop's account logs in
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class, new Intent().putExtra("type", 2)).setup().get();
        type(login.findViewById(R.id.et_username), PHONE);
        type(login.findViewById(R.id.et_password), "secret1");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
        // Success is judged by the login screen's result code and by the application's login user
        // carrying the shop name typed in step two.
        assertEquals(109, shadowOf(login).getResultCode());
        assertEquals("王记小馆", ((AppContext) RuntimeEnvironment.getApplication()).getLoginUser().getName());
    }

    @Test
    public void anEmptyOrMalformedPhoneIsRefused() {
        RegisterYZXActivity register = openRegistration();
        // With the phone field empty, the toast is checked straight away with no wait.
        tap(register.findViewById(R.id.tv_get_verification_code));
        assertEquals("请先输入手机号", ShadowToast.getTextOfLatestToast());

        type(register.findViewById(R.id.et_phone), "1380000");
        tap(register.findViewById(R.id.tv_get_verification_code));
        // A seven-digit number gets its toast only after an asynchronous reply, hence the wait.
        waitFor(() -> "获取错误，检查手机号码".equals(ShadowToast.getTextOfLatestToast()));
        // Passes if the log is empty or if it holds no code issued for the short number.
        assertTrue(server.log().isEmpty() || !server.log().toString().contains("code for 1380000"));
    }
}
