/*
 * Checks that a shop whose registration was rejected is sent back to the profile form on login
 * instead of being logged in. The test registers a shop through StandIn, then edits the stored
 * "registers" record to mark it rejected with a reason before the login screen opens. It follows
 * the chain login → RegisterYZXNextActivity → RegisterFailReason, building each screen from the
 * intent the previous one started.
 */
package com.hd.hdapplzg.ui;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.ui.commercial.RegisterFailReason;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class RejectedRegistrationTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void aRejectedShopSeesWhyWhenItLogsIn() throws Exception {
        long owner = StandIn.registerShop(server, "13800000041", "secret1", 1, "无证小店");
        // the operator rejects the registration, with a reason
        JSONObject register = server.store().byId("registers", owner);
        // The 2 written here is the value the login screen later passes on as the status_shop
        // extra.
        register.put("staus", 2);
        register.put("reason", "营业执照照片不清晰");

        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class, new Intent().putExtra("type", 1)).setup().get();
        type(login.findViewById(R.id.et_username), "13800000041");
        type(login.findViewById(R.id.et_password), "secret1");
        tap(login.findViewById(R.id.btn_login));
        // A rejected login ends by starting another screen rather than finishing, so the wait is
        // on the next started activity.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent profile = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterYZXNextActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(2, profile.getIntExtra("status_shop", 0));
        // No login user is set for a rejected shop.
        assertNull(((AppContext) RuntimeEnvironment.getApplication()).getLoginUser());

        RegisterYZXNextActivity next = Robolectric.buildActivity(RegisterYZXNextActivity.class, profile).setup().get();
        // The profile screen starts the reason screen during its own setup, so the intent is
        // already queued without any tap.
        Intent reasonIntent = shadowOf(next).getNextStartedActivity();
        RegisterFailReason reason = Robolectric.buildActivity(RegisterFailReason.class, reasonIntent).setup().get();
        assertEquals("未通过的原因为：营业执照照片不清晰", ((TextView) reason.findViewById(R.id.tv_reason)).getText().toString());
        // the form is filled again from the rejected record
        assertEquals("无证小店", ((TextView) next.findViewById(R.id.ed_shop_name)).getText().toString());
    }
}
