package com.hd.hdapplzg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.common.Common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

/** The shop server's stand-in in the test's JVM, and what the screen tests do with it. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on a free loopback port and points the app's base URLs at it. */
    public static ShopServer start() throws IOException {
        ShopServer server = ShopServer.start(0);
        Common.mUrl = server.apiUrl();
        Common.wurl = server.apiUrl();
        ApiClient.baseUrl = server.apiUrl();
        ApiClient.apiUrl = server.purchaseUrl();
        ApiClient.legacyApiUrl = server.deliveryUrl();
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive there from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A merchant's tap. The base activities drop a second click within 500 ms, so wait that out first. */
    public static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (!view.performClick()) {
            fail("nothing listens to " + view);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** The latest verification code the stand-in logged for a phone or email. */
    public static String code(ShopServer server, String target) {
        List<String> log = server.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.contains(" code for " + target + ": ")) {
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no code was sent to " + target);
    }

    /** Registers and approves a shop the way the app's two registration steps do; returns the owner's id. */
    public static long registerShop(ShopServer server, String phone, String password, int type, String name) throws IOException {
        post(server, "member/mall/userRegister/phoneCode", "phone", phone);
        String reply = post(server, "store/register/regist", "realname", "店主", "region_id", "110105",
                "phoneCode", code(server, phone), "password", password, "phone", phone,
                "category_type", String.valueOf(type), "city", "北京市", "latitude", "39.92", "longitude", "116.46");
        long id = com.alibaba.fastjson.JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
        post(server, "store/register/registforinfo", "distributiontype", "2", "paytype", "2", "linkphone", phone,
                "storename", name, "categoryId", "101", "adress", "北京市朝阳区建国路1号", "storepic", "logo.png",
                "store_username", "店主", "cardno", "6222000000000000", "bankname", "工商银行", "accountname", "店主",
                "license", "l.png", "idcard_front", "f.png", "idcard_back", "b.png", "idcard_hand", "h.png",
                "otherAptitude", "o.png", "category_type", String.valueOf(type), "id", String.valueOf(id), "regionId", "110105");
        return id;
    }

    /** A form post to the stand-in, as the app's Retrofit calls send them. */
    public static String post(ShopServer server, String path, String... keysAndValues) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
