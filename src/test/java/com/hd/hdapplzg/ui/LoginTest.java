/*
 * Exercises the two-step login. LoginSelectActivity starts LoginYZXActivity with a type extra for
 * the chosen shop kind, and the login screen checks the credentials against a fresh ShopServer. On
 * success it finishes with result code 109 and AppContext holds the logged-in User; the kind
 * screen passes that result on and finishes too. A wrong password shows a toast and keeps nothing.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
     * Taps a kind button and asserts that the next started intent targets LoginYZXActivity with
     * the expected type. It then builds the login screen from that same intent so the screen
     * receives the extra.
     */
    private LoginYZXActivity openLogin(LoginSelectActivity select, int kindButton, int type) {
        tap(select.findViewById(kindButton));
        Intent intent = shadowOf(select).getNextStartedActivity();
        assertEquals(LoginYZXActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", 0));
        return Robolectric.buildActivity(LoginYZXActivity.class, intent).setup().get();
    }

    @Test
    public void chooseTheShopKindAndLogIn() throws Exception {
        StandIn.registerShop(server, "13800000011", "secret1", 1, "邻家超市");
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        LoginYZXActivity login = openLogin(select, R.id.tv_login_shop, 1);

        type(login.findViewById(R.id.et_username), "13800000011");
        type(login.findViewById(R.id.et_password), "secret1");
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);

        // The login screen returns 109, and the kind screen must return the same code once the
        // result is forwarded to it.
        assertEquals(109, shadowOf(login).getResultCode());
        User user = ((AppContext) RuntimeEnvironment.getApplication()).getLoginUser();
        assertEquals("邻家超市", user.getName());
        assertEquals("13800000011", user.getPhone());
        assertEquals(1, user.getShop_type());
        // the kind screen hands the login result on to the home screen
        shadowOf(select).receiveResult(shadowOf(select).getNextStartedActivityForResult().intent, 109,
                shadowOf(login).getResultIntent());
        assertTrue(select.isFinishing());
        assertEquals(109, shadowOf(select).getResultCode());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNobodyIsLoggedIn() throws Exception {
        StandIn.registerShop(server, "13800000012", "secret1", 2, "老张饭馆");
        LoginSelectActivity select = Robolectric.buildActivity(LoginSelectActivity.class).setup().get();
        LoginYZXActivity login = openLogin(select, R.id.tv_login_food, 2);

        type(login.findViewById(R.id.et_username), "13800000012");
        type(login.findViewById(R.id.et_password), "wrong-password");
        tap(login.findViewById(R.id.btn_login));
        // Only the toast marks the refusal; the wait would time out if the server accepted the
        // password.
        waitFor(() -> "账号或密码输入错误".equals(ShadowToast.getTextOfLatestToast()));

        // No user is stored, and the login screen stays open for another try.
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getLoginUser());
        assertTrue(!login.isFinishing());
    }
}
