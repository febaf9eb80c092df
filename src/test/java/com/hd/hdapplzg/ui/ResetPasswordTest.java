/*
 * Covers the two-step password reset: request an SMS code, enter it to reveal the new-password
 * fields, then save. Each test starts a ShopServer with a shop already registered under PHONE with
 * the old password. Outcomes are checked through the app's ApiClient login call, so the stored
 * password is observed the way the app sees it.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.code;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.bean.yzxbean.loginshop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    private static final String PHONE = "13800000031";
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        StandIn.registerShop(server, PHONE, "oldpass1", 1, "街角便利店");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The login status the stand-in gives these credentials, through the app's own API layer. */
    private int loginStatus(String password) {
        // A one-element array lets the callback lambda store its result, because captured locals
        // must be effectively final; waitFor polls until the callback has run.
        loginshop[] reply = new loginshop[1];
        ApiClient.loginShop(password, PHONE, 1, result -> reply[0] = result);
        waitFor(() -> reply[0] != null);
        // The tests rely on status 1 for accepted credentials and 0 for refused ones.
        return reply[0].getStatus();
    }

    private ResetPasswordActivity verifiedPhone() {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        type(reset.findViewById(R.id.et_phone_number), PHONE);
        // The log size is taken before the tap, so the wait ends only when a new entry is added,
        // not on an older one.
        int sent = server.log().size();
        tap(reset.findViewById(R.id.tv_get_verifycode));
        waitFor(() -> server.log().size() > sent);
        return reset;
    }

    @Test
    public void resetAForgottenPasswordBySmsCode() {
        ResetPasswordActivity reset = verifiedPhone();
        type(reset.findViewById(R.id.et_verifycode), code(server, PHONE));
        tap(reset.findViewById(R.id.btn_next));
        // The password section becoming visible is the sign that the code was accepted.
        waitFor(() -> reset.findViewById(R.id.ll_reset_password).getVisibility() == View.VISIBLE);
        type(reset.findViewById(R.id.et_password_new), "newpass1");
        type(reset.findViewById(R.id.et_password_newagain), "newpass1");
        tap(reset.findViewById(R.id.btn_finish));
        waitFor(reset::isFinishing);

        // The screen must end with result code 200, and afterwards only the new password is
        // accepted.
        assertEquals(200, shadowOf(reset).getResultCode());
        assertEquals(1, loginStatus("newpass1"));
        assertEquals(0, loginStatus("oldpass1"));
    }

    @Test
    public void aWrongCodeStaysOnTheCodeStep() {
        ResetPasswordActivity reset = verifiedPhone();
        // Picks whichever of two six-digit values differs from the issued code, so the entered
        // code is wrong whatever the server generated.
        type(reset.findViewById(R.id.et_verifycode), "000000".equals(code(server, PHONE)) ? "111111" : "000000");
        tap(reset.findViewById(R.id.btn_next));
        waitFor(() -> "验证码输入错误".equals(ShadowToast.getTextOfLatestToast()));
        // The password section stays hidden and the old password still logs in, so a wrong code
        // changes nothing.
        assertEquals(View.GONE, reset.findViewById(R.id.ll_reset_password).getVisibility());
        assertEquals(1, loginStatus("oldpass1"));
    }
}
