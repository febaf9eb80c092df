package com.hd.hdapplzg;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.hd.hdapplzg.api.ApiClient;
import com.hd.hdapplzg.app.AppContext;
import com.hd.hdapplzg.common.Common;
import com.hd.hdapplzg.domain.User;
import com.hd.hdapplzg.ui.LoginYZXActivity;
import com.hd.hdapplzg.ui.commercial.shop.CropHeadPicActivitygoods;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import shopserver.ShopServer;

/** The shop server's stand-in in the test's JVM, and what the screen tests do with it. */
public final class StandIn {

    private StandIn() {
    }

    /** Starts the stand-in on a free loopback port and points the app's base URLs at it. */
    public static ShopServer start() throws IOException {
        // Port 0 lets the operating system pick any free loopback port, so parallel or repeated
        // runs do not collide.
        ShopServer server = ShopServer.start(0);
        // The app reads these static fields when it builds requests, so they are overwritten
        // before any screen is created. Each app client gets the server URL meant for it: api,
        // purchase, delivery, push or download.
        Common.mUrl = server.apiUrl();
        Common.wurl = server.apiUrl();
        ApiClient.baseUrl = server.apiUrl();
        ApiClient.apiUrl = server.purchaseUrl();
        ApiClient.legacyApiUrl = server.deliveryUrl();
        JPushInterface.serverUrl = server.url() + "push/";
        Common.downloadAppUrl = server.url() + "download/app.apk";
        return server;
    }

    /** Runs the main looper until the condition holds: replies arrive there from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is 15 seconds of wall-clock time from the first call, not looper time.
        long end = System.currentTimeMillis() + 15000;
        // The condition is checked before each idle, so a condition that already holds returns
        // without running the looper at all.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the app");
            }
            // OkHttp callbacks post their results to the main looper, and those posts only run
            // when the looper is idled here. The 20 ms sleep gives the network threads time to
            // reply between rounds.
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
            // 510 ms is just over the 500 ms debounce window, so even back-to-back taps in one
            // test each count as a click.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // `performClick` returns false when the view has no click listener, so a tap on the wrong
        // view fails the test instead of silently doing nothing.
        if (!view.performClick()) {
            fail("nothing listens to " + view);
        }
        // Runs work the click handler posted, such as showing a popup or starting a request,
        // before the caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The field must be a `TextView` (for example an `EditText`); any other view throws
     * `ClassCastException`.
     */
    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    /** What a TextView of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list in the popup window shown last (region and category pickers), once it shows rows. */
    public static ListView popupList(int listId) {
        // Asks Robolectric's shadow application for the most recently shown popup, so an earlier
        // picker that is still open is ignored.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        ListView list = (ListView) popup.getContentView().findViewById(listId);
        // Returns null while the adapter is absent or empty, not just while the popup is hidden.
        // This lets `pickInPopup` use it directly as a `waitFor` condition until the rows arrive
        // from the server.
        return list.getAdapter() != null && list.getAdapter().getCount() > 0 ? list : null;
    }

    /** Waits for the popup list to show rows, then picks one. */
    public static void pickInPopup(int listId, int position) {
        waitFor(() -> popupList(listId) != null);
        // The list is looked up again after waiting, because the wait only confirms that a
        // non-empty list exists.
        ListView list = popupList(listId);
        // The row click is sent with a null view and the adapter's item id, which is enough for
        // listeners that only read the position or id.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
    }

    /**
     * Takes a photo on the camera/album upload screen: the camera writes a picture where the
     * screen asked, and the crop screen it opens uploads it. Returns the screen's result.
     */
    public static Intent takePhoto(Activity chooser) throws IOException {
        // Storage is reported as mounted so the screen can take the camera path that writes to
        // external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(chooser.findViewById(R.id.paizhao));
        // The tap on `paizhao` must have started a camera request for a result; its `EXTRA_OUTPUT`
        // Uri says where the picture has to be written.
        ShadowActivity.IntentForResult camera = shadowOf(chooser).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(output.getPath()));
        // The camera's OK is delivered with no data Intent, as with a real camera given
        // `EXTRA_OUTPUT`. The chooser reacts by starting the crop screen, which is picked up next.
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(chooser).getNextStartedActivityForResult();
        // The crop screen is built from the chooser's own Intent. It uploads the picture and
        // finishes itself, and the wait covers the server round trip.
        Activity upload = Robolectric.buildActivity(CropHeadPicActivitygoods.class, crop.intent).setup().get();
        waitFor(upload::isFinishing);
        // The crop screen's result code and data are passed back to the chooser, which then sets
        // its own result. That result is returned.
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        return shadowOf(chooser).getResultIntent();
    }

    /** A plain picture written where a camera is asked to put it (or a gallery keeps it); returns the file. */
    public static File picture(File file) throws IOException {
        // `mkdirs` creates any missing directories and does nothing when they already exist.
        file.getParentFile().mkdirs();
        // The image is always PNG data, 64 by 48 pixels and all black, whatever extension the file
        // name carries.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** The device's active Wi-Fi network, and the system's sticky connectivity broadcast that receivers get on registering. */
    public static void wifi() {
        Application app = RuntimeEnvironment.getApplication();
        // Builds a connected Wi-Fi `NetworkInfo` through Robolectric's shadow.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI"); // a device's network has a type name
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // The broadcast is sticky, so receivers registered later still get it at once when they
        // register, as they would on a real device.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The latest verification code the stand-in logged for a phone or email. */
    public static String code(ShopServer server, String target) {
        List<String> log = server.log();
        // The log is scanned from its end, so when several codes went to the same target the most
        // recent one wins.
        for (int i = log.size() - 1; i >= 0; i--) {
            String line = log.get(i);
            if (line.contains(" code for " + target + ": ")) {
                // The code is everything after the line's last space. For example, a line ending
                // in " code for PHONE: 123456" yields "123456".
                return line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        throw new AssertionError("no code was sent to " + target);
    }

    /** Registers a shop of the given kind (1 mall, 2 catering, 3 service) and logs in on the login screen. */
    public static User logIn(ShopServer server, String phone, int type) throws IOException {
        // The password is always "secret1". The shop name is "测试店" plus the phone's last four
        // digits, so a phone ending in 1234 gives 测试店1234; a phone shorter than four characters
        // throws.
        registerShop(server, phone, "secret1", type, "测试店" + phone.substring(phone.length() - 4));
        // The shop kind goes to the login screen as the "type" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginYZXActivity.class).putExtra("type", type);
        LoginYZXActivity login = Robolectric.buildActivity(LoginYZXActivity.class, intent).setup().get();
        type(login.findViewById(R.id.et_username), phone);
        type(login.findViewById(R.id.et_password), "secret1");
        tap(login.findViewById(R.id.btn_login));
        // The login screen finishes once the server accepts the login. After that the application,
        // cast to `AppContext`, holds the user that is returned.
        waitFor(login::isFinishing);
        return ((AppContext) RuntimeEnvironment.getApplication()).getLoginUser();
    }

    /** Registers and approves a shop the way the app's two registration steps do; returns the owner's id. */
    public static long registerShop(ShopServer server, String phone, String password, int type, String name) throws IOException {
        // Step zero asks the server to send a code to the phone; the next post reads that code
        // back from the server log.
        post(server, "member/mall/userRegister/phoneCode", "phone", phone);
        String reply = post(server, "store/register/regist", "realname", "店主", "region_id", "110105",
                "phoneCode", code(server, phone), "password", password, "phone", phone,
                "category_type", String.valueOf(type), "city", "北京市", "latitude", "39.92", "longitude", "116.46");
        // The new owner's id comes from the reply's data.id. The second registration step needs it
        // to attach the store details to the same account.
        long id = com.alibaba.fastjson.JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
        post(server, "store/register/registforinfo", "distributiontype", "2", "paytype", "2", "linkphone", phone,
                "storename", name, "categoryId", "101", "adress", "北京市朝阳区建国路1号", "storepic", "logo.png",
                "store_username", "店主", "cardno", "6222000000000000", "bankname", "工商银行", "accountname", "店主",
                "license", "l.png", "idcard_front", "f.png", "idcard_back", "b.png", "idcard_hand", "h.png",
                "otherAptitude", "o.png", "category_type", String.valueOf(type), "id", String.valueOf(id), "regionId", "110105");
        return id;
    }

    /** A form post to the stand-in, as the app's Retrofit calls send them (OkHttp writes a space as %20). */
    public static String post(ShopServer server, String path, String... keysAndValues) throws IOException {
        // Arguments alternate key, value, key, value. An odd count throws on the missing value.
        // Only values are URL-encoded, so keys must already be form-safe.
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // `URLEncoder` turns a space into "+", which is rewritten to "%20"; "建国路 1 号" thus
            // sends its spaces as %20, the same bytes the app's own requests carry.
            form.append(i == 0 ? "" : "&").append(keysAndValues[i]).append('=')
                    .append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8").replace("+", "%20"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // `HttpURLConnection` throws an `IOException` here when the server answers with an error
        // status, so a rejected post surfaces as an exception rather than as a reply body.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A JSON body post to the stand-in, as the app's Retrofit @Body calls send them; returns the reply. */
    public static String postJson(ShopServer server, String path, String json) throws IOException {
        // Same request flow as `post`, but the body is sent as given with a JSON content type,
        // with no form encoding.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.apiUrl() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
