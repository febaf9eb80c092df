/*
 * Drives the shop profile screens end to end against a ShopServer started for each test. Every
 * test logs in, opens the hub and then the profile from it, and edits a field or picture through
 * the screen the profile starts. It then checks the result both on screen and in the server's
 * stored records. Started screens are built from the intents the profile records, and for screens
 * started for a result the test passes the result back itself with receiveResult. After an edit,
 * the profile and the hub are paused and resumed so they show what the server now holds.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class ShopProfileTest {
    private ShopServer server;
    /**
     * Kept so a test can pause and resume the hub after editing the profile and check that it
     * shows the new values.
     */
    private ActivityController<CommercialShopActivity> hub;
    private ShadowActivity.IntentForResult profileRequest;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ActivityController<CircledShopdetails> openProfile() {
        // The profile is started for a result from the hub's details row. Its intent is replayed
        // into a new CircledShopdetails, and the controller is returned so callers can pause and
        // resume it.
        hub = ShopHubTest.openHub();
        tap(hub.get().findViewById(R.id.circle_commercial_shop_dianpuxiangqing));
        profileRequest = shadowOf(hub.get()).getNextStartedActivityForResult();
        return Robolectric.buildActivity(CircledShopdetails.class, profileRequest.intent).setup();
    }

    /** Taps the profile's row, changes the value on the screen it opens, and comes back to the profile. */
    private static void edit(ActivityController<CircledShopdetails> profile, int row, Class<? extends Activity> screen,
                             int field, String value, int confirm) {
        // row is the profile row to tap, screen the class it must start, field the input to fill
        // and confirm the saving button. The edit screen finishes only after the save, so the test
        // waits for that before checking the toast.
        tap(profile.get().findViewById(row));
        Intent intent = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity edit = Robolectric.buildActivity(screen, intent).setup().get();
        type(edit.findViewById(field), value);
        tap(edit.findViewById(confirm));
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Pausing and resuming runs the lifecycle that returning from the edit screen would, so
        // the profile shows the saved value.
        profile.pause().resume();
    }

    /** The camera/crop/upload path of the logo chooser, as StandIn.takePhoto does for the goods chooser. */
    private static Intent takeLogoPhoto(CircleCommercialCameraselection chooser) throws IOException {
        // Set before the camera item is tapped, so the chooser sees external storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(chooser.findViewById(R.id.paizhao));
        ShadowActivity.IntentForResult camera = shadowOf(chooser).getNextStartedActivityForResult();
        // A picture is written to the file path the chooser passed in EXTRA_OUTPUT, and RESULT_OK
        // comes back with no data intent, because the picture is already in that file.
        StandIn.picture(new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(chooser).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // On the camera result the chooser starts CropHeadPicActivity for a result. Confirming
        // there uploads the picture, its result code and intent go back to the chooser, and the
        // chooser's own result intent is returned.
        ShadowActivity.IntentForResult crop = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(CropHeadPicActivity.class.getName(), crop.intent.getComponent().getClassName());
        Activity upload = Robolectric.buildActivity(CropHeadPicActivity.class, crop.intent).setup().get();
        tap(upload.findViewById(R.id.tv_confirm));
        waitFor(upload::isFinishing);
        shadowOf(chooser).receiveResult(crop.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        return shadowOf(chooser).getResultIntent();
    }

    private BufferedImage served(String key) throws IOException {
        // ImageIO.read gives null for bytes it can't decode as an image and throws when the URL
        // fails, so a non-null result shows that the key names a readable image.
        return ImageIO.read(new URL(server.url() + "files/" + key));
    }

    @Test
    public void editTheShopsNameIntroductionContactQqAndPhoneAndSeeItsAddress() throws Exception {
        User user = StandIn.logIn(server, "13800000921", 1);
        ActivityController<CircledShopdetails> profile = openProfile();
        CircledShopdetails details = profile.get();
        assertEquals("测试店0921", text(details, R.id.dmingcheng));

        // Each edit is checked on the profile, then all of them in the server's records: name and
        // introduction are stored on the shop, while contact, QQ and phone are stored on the
        // owner's account.
        edit(profile, R.id.dianpumingcheng, Updateshopname.class, R.id.updateshopname, "王记便利店", R.id.updateshopname_quedi);
        edit(profile, R.id.dianpujianjie, Updateshopjianjie.class, R.id.updateshopjianjie_etjianjie, "24小时营业，满30元送货上门",
                R.id.updateshopjianjie_baocun);
        edit(profile, R.id.dianzhulianxiren, Updatelianxiren.class, R.id.updateshoplianxiren, "王小明", R.id.updateshoplianxiren_quedi);
        edit(profile, R.id.dianzhulianxiqq, Updatelianxiqq.class, R.id.updateshoplianxiqq, "10086123", R.id.updateshoplianxiqq_quedi);
        edit(profile, R.id.dianzhushoujihao, CircleCommercialPhone.class, R.id.activity_circle_commercial_etphone, "13900000921",
                R.id.bt_baocun);

        assertEquals("王记便利店", text(details, R.id.dmingcheng));
        assertEquals("24小时营业，满30元送货上门", text(details, R.id.dianpujianjiea));
        assertEquals("王小明", text(details, R.id.lianxirena));
        assertEquals("10086123", text(details, R.id.lianxiqqa));
        assertEquals("13900000921", text(details, R.id.shoujihaoa));
        JSONObject shop = server.store().byId("stores", user.getStore_id());
        assertEquals("王记便利店", shop.getString("name"));
        assertEquals("24小时营业，满30元送货上门", shop.getString("info"));
        JSONObject account = server.store().byId("accounts", user.getId());
        assertEquals("王小明", account.getString("realname"));
        assertEquals("10086123", account.getString("qq"));
        assertEquals("13900000921", account.getString("mobilePhone"));

        // The address row shows the stored shop address. The screen it opens is checked against
        // the fixed address string of the test data.
        assertEquals(shop.getString("address"), text(details, R.id.dweihiz));
        tap(details.findViewById(R.id.dianpuweizhi));
        Intent where = shadowOf(details).getNextStartedActivity();
        CircleCommercialShopAddress address = Robolectric.buildActivity(CircleCommercialShopAddress.class, where).setup().get();
        assertEquals("北京市朝阳区建国路1号", text(address, R.id.dizhiaaa));

        hub.pause().resume();
        assertEquals("王记便利店", text(hub.get(), R.id.commercial_shop_name));
        assertEquals("王小明", text(hub.get(), R.id.dianpuguanliyuan1));
    }

    @Test
    public void changeTheShopLogoWithTheCamera() throws Exception {
        User user = StandIn.logIn(server, "13800000922", 1);
        ActivityController<CircledShopdetails> profile = openProfile();
        tap(profile.get().findViewById(R.id.dianpulogo));
        ShadowActivity.IntentForResult logoRequest = shadowOf(profile.get()).getNextStartedActivityForResult();
        CircleCommercialCameraselection chooser =
                Robolectric.buildActivity(CircleCommercialCameraselection.class, logoRequest.intent).setup().get();
        Intent chosen = takeLogoPhoto(chooser);
        // The chooser answers with result code 122, which the test passes to the profile together
        // with the chosen-picture intent.
        assertEquals(122, shadowOf(chooser).getResultCode());
        shadowOf(profile.get()).receiveResult(logoRequest.intent, 122, chosen);
        profile.pause().resume();

        // The upload stores a file key in the shop's logoImg. The User's logo URL is the server
        // URL, then files/, then that key.
        String key = server.store().byId("stores", user.getStore_id()).getString("logoImg");
        assertNotNull(served(key));
        assertEquals(server.url() + "files/" + key, user.getLogo_img());
        // back on the hub, the profile reports the new logo so the hub reloads it
        tap(profile.get().findViewById(R.id.iv_back));
        // The value is the string "true", not a boolean extra, together with result code 123.
        assertEquals(123, shadowOf(profile.get()).getResultCode());
        assertEquals("true", shadowOf(profile.get()).getResultIntent().getStringExtra("ifhuan2"));
    }

    @Test
    public void changeTheTitlePictureFromTheGallery() throws Exception {
        User user = StandIn.logIn(server, "13800000923", 1);
        ActivityController<CircledShopdetails> profile = openProfile();
        tap(profile.get().findViewById(R.id.shop_byone_img));
        Intent open = shadowOf(profile.get()).getNextStartedActivity();
        ShopTitleImg title = Robolectric.buildActivity(ShopTitleImg.class, open).setup().get();

        tap(title.findViewById(R.id.re_change_title_img));
        ShadowActivity.IntentForResult pick = shadowOf(title).getNextStartedActivityForResult();
        // A 160 by 90 black PNG in the app's cache dir is returned as the picked file URI. The
        // success toast marks the upload as done.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shopfront.png");
        ImageIO.write(new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(title).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        // The key lands in the shop's backImg1 and, prefixed with the server URL and files/, in
        // the logged-in User.
        String key = server.store().byId("stores", user.getStore_id()).getString("backImg1");
        assertNotNull(served(key));
        assertEquals(server.url() + "files/" + key, user.getBack_img1());
    }

    @Test
    public void anEmptyShopNameIsRefused() throws Exception {
        User user = StandIn.logIn(server, "13800000924", 1);
        ActivityController<CircledShopdetails> profile = openProfile();
        tap(profile.get().findViewById(R.id.dianpumingcheng));
        Intent intent = shadowOf(profile.get()).getNextStartedActivity();
        Updateshopname rename = Robolectric.buildActivity(Updateshopname.class, intent).setup().get();
        // Two spaces count as empty, so the name check must trim. The screen stays open, and
        // neither the stored shop name nor the User's name changes.
        type(rename.findViewById(R.id.updateshopname), "  ");
        tap(rename.findViewById(R.id.updateshopname_quedi));

        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(rename.isFinishing());
        assertEquals("测试店0924", server.store().byId("stores", user.getStore_id()).getString("name"));
        assertEquals("测试店0924", user.getName());
    }
}
