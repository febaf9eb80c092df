/*
 * Exercises the dish upload and edit screens for a shop logged in with type argument 2, against a
 * ShopServer started and stopped around each test. Groups are seeded through food/saveMenuType,
 * and stored dishes are read back from the server's cookbooks table by the shop id. The open
 * helper builds each screen a tap requests for a result. The answer helper waits for that screen
 * to finish, then delivers its result code and intent to the caller the way Android would. Each
 * open is therefore paired with an answer before the caller can see the choice.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.marketing.ChooceShifou;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DishUploadTest {
    private ShopServer server;
    /**
     * Store id from logIn; group and storedDishes both read it, so every test calls logIn first.
     */
    private long shop;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void logIn(String phone) throws Exception {
        shop = StandIn.logIn(server, phone, 2).getStore_id();
    }

    private long group(String name) throws Exception {
        // Creates a group under the shop and returns data.id from the reply; groups are listed in
        // the order created.
        String reply = StandIn.post(server, "food/saveMenuType", "bussId", String.valueOf(shop), "groupname", name);
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    private List<JSONObject> storedDishes() {
        return server.store().where("cookbooks", "bussId", shop);
    }

    /** Opens the screen a tap starts for a result, lets the test act on it, and hands its result back. */
    private static <T extends Activity> T open(Activity caller, int viewId, Class<T> screen) {
        // Taps the field first, because the request is only recorded once the tap starts the
        // screen.
        tap(caller.findViewById(viewId));
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    private static void answer(Activity caller, Activity called) {
        waitFor(called::isFinishing);
        // called.getIntent() is the intent the screen was built from, which is the caller's
        // original request, so the caller can match the result to it.
        shadowOf(caller).receiveResult(called.getIntent(), shadowOf(called).getResultCode(), shadowOf(called).getResultIntent());
    }

    /** Picks a group on the group screen the field opens. */
    private static void pickGroup(Activity form, int row) {
        // The group screen is opened for a result and answered, so the form shows the picked
        // group's name.
        CommercialCaipinguileiActivity groups = open(form, R.id.rl_upload_guilei, CommercialCaipinguileiActivity.class);
        ListView list = groups.findViewById(R.id.lv_caipin);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > row);
        // A null view is passed and the row index doubles as the item id.
        list.performItemClick(null, row, row);
        answer(form, groups);
    }

    /** The upload screen ignores a second tap on save within 4 seconds. */
    private static void submit(Activity form) throws InterruptedException {
        // A 4 second pause clears the upload screen's repeat-tap window, so consecutive submits in
        // one test each register.
        Thread.sleep(4000);
        tap(form.findViewById(R.id.tv_commercial_right));
    }

    @Test
    public void uploadADish() throws Exception {
        logIn("13800000161");
        // Created first, so 热菜 is row 0 and 凉菜 is row 1 on the group screen.
        group("热菜");
        long cold = group("凉菜");
        FoodsManageActivity dishes = Robolectric.buildActivity(FoodsManageActivity.class).setup().get();
        CommercialFoodUploadActivity upload = open(dishes, R.id.Rl_foodsmanager_release, CommercialFoodUploadActivity.class);

        type(upload.findViewById(R.id.ed_upload_caipin), "拍黄瓜");
        type(upload.findViewById(R.id.ed_updata_dingcan_price), "12.5");
        type(upload.findViewById(R.id.ed_upload_zhuliao), "黄瓜");
        // Row 1 is 凉菜, whose id is later expected in belongtype.
        pickGroup(upload, 1);
        assertEquals("凉菜", text(upload, R.id.tv_upload_guilei));
        ChoocePagegeActivity packaging = open(upload, R.id.rl_food_pakege, ChoocePagegeActivity.class);
        tap(packaging.findViewById(R.id.btn_wu));
        answer(upload, packaging);
        assertEquals("无", text(upload, R.id.tv_pakege));
        ChooceShifou outside = open(upload, R.id.rl_food_iswaimai, ChooceShifou.class);
        tap(outside.findViewById(R.id.btn_fou));
        answer(upload, outside);
        assertEquals("否", text(upload, R.id.tv_iswaimai));
        // A photo is taken and then removed, and a second one is taken, so the stored image must
        // be the second pick.
        CommercialGoodsUploadPaizhaoActivity camera = open(upload, R.id.iv_add_img, CommercialGoodsUploadPaizhaoActivity.class);
        StandIn.takePhoto(camera);
        answer(upload, camera);
        tap(upload.findViewById(R.id.iv_remove_img));
        CommercialGoodsUploadPaizhaoActivity again = open(upload, R.id.iv_add_img, CommercialGoodsUploadPaizhaoActivity.class);
        // The camera screen's result carries the file name under the names extra; the stored
        // imgpath must end with it.
        String picked = StandIn.takePhoto(again).getStringExtra("names");
        answer(upload, again);
        assertEquals(View.VISIBLE, upload.findViewById(R.id.iv_remove_img).getVisibility());

        submit(upload);
        // The upload screen finishes after saving, and its result goes back to the dish list that
        // opened it.
        answer(dishes, upload);
        JSONObject dish = storedDishes().get(0);
        assertEquals("拍黄瓜", dish.getString("name"));
        assertEquals(12.5, dish.getDoubleValue("price"), 0.001);
        assertEquals(cold, dish.getLongValue("belongtype"));
        // 无 for packaging is stored as the number 0, while 否 for outside delivery is stored as the
        // string "0".
        assertEquals(0, dish.getIntValue("ispackagecost"));
        assertEquals("0", dish.getString("isoutshop"));
        assertEquals("黄瓜", dish.getString("maining"));
        assertTrue(dish.getString("imgpath").endsWith(picked));

        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Rows are laid out by hand so the first row's views can be read.
        shadowOf(list).populateItems();
        assertEquals("拍黄瓜", ((TextView) list.getChildAt(0).findViewById(R.id.tv_commercial_goodsmanage_goodsname)).getText().toString());
        // The list shows the price with a ￥ sign in front.
        assertEquals("￥12.5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_commercial_goodsmanage_goodsprice)).getText().toString());
    }

    @Test
    public void aGroupTappedWhileTheListReloadsIsPicked() throws Exception {
        logIn("13800000164");
        group("热菜");
        CommercialFoodUploadActivity upload = Robolectric.buildActivity(CommercialFoodUploadActivity.class).setup().get();
        tap(upload.findViewById(R.id.rl_upload_guilei));
        ActivityController<CommercialCaipinguileiActivity> groups = Robolectric.buildActivity(CommercialCaipinguileiActivity.class,
                shadowOf(upload).getNextStartedActivityForResult().intent).setup();
        ListView list = groups.get().findViewById(R.id.lv_caipin);
        // Waiting until the single group has loaded gives a settled list before the reload starts.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        groups.pause().resume(); // back from managing the groups: the list reloads
        // The click comes right after resume, while the reload is in progress, and must still pick
        // 热菜.
        list.performItemClick(null, 0, 0);
        answer(upload, groups.get());
        assertEquals("热菜", text(upload, R.id.tv_upload_guilei));
    }

    @Test
    public void anUploadWithoutNameOrPriceIsRefused() throws Exception {
        logIn("13800000162");
        group("热菜");
        CommercialFoodUploadActivity upload = Robolectric.buildActivity(CommercialFoodUploadActivity.class).setup().get();
        pickGroup(upload, 0);

        // Only the price is filled, so the first refusal is for the missing name.
        type(upload.findViewById(R.id.ed_updata_dingcan_price), "12");
        submit(upload);
        assertEquals("菜品不能为空", ShadowToast.getTextOfLatestToast());

        type(upload.findViewById(R.id.ed_upload_caipin), "拍黄瓜");
        // The name is now set and the price cleared, so the second refusal is for the price.
        type(upload.findViewById(R.id.ed_updata_dingcan_price), "");
        submit(upload);
        assertEquals("价格不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
        // Neither refused submit reaches the server.
        assertTrue(storedDishes().isEmpty());
    }

    @Test
    public void editADish() throws Exception {
        logIn("13800000163");
        long hot = group("热菜");
        long cold = group("凉菜");
        // Seeded under the hot group with status 1; the test expects this dish under the tab
        // tapped just below.
        String reply = StandIn.post(server, "food/saveCookBook", "bussId", String.valueOf(shop), "belongtype", String.valueOf(hot),
                "name", "拍黄瓜", "price", "10", "status", "1", "imgpath", "http://img/a.png");
        long id = JSON.parseObject(reply).getJSONObject("data").getLongValue("id");

        FoodsManageActivity dishes = Robolectric.buildActivity(FoodsManageActivity.class).setup().get();
        // The dish list switches tab before the row is looked for.
        tap(dishes.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() == 1);
        shadowOf(list).populateItems();
        tap(list.getChildAt(0).findViewById(R.id.iv_edit));
        ShadowActivity.IntentForResult menuRequest = shadowOf(dishes).getNextStartedActivityForResult();
        // Tapping the row's edit icon first opens an action menu screen, and editing is reached
        // from there.
        UpdataFoodsStatusActivity menu = Robolectric.buildActivity(UpdataFoodsStatusActivity.class, menuRequest.intent).setup().get();
        FoodsEditActivity edit = open(menu, R.id.tv_edite, FoodsEditActivity.class);
        assertEquals("拍黄瓜", text(edit, R.id.ed_upload_caipin));
        // The group label fills in asynchronously, after the dish has loaded.
        waitFor(() -> "热菜".equals(text(edit, R.id.tv_upload_guilei)));

        type(edit.findViewById(R.id.ed_upload_caipin), "老醋拍黄瓜");
        type(edit.findViewById(R.id.ed_updata_dingcan_price), "12");
        pickGroup(edit, 1);
        assertEquals("凉菜", text(edit, R.id.tv_upload_guilei));
        // Saved with a direct tap; this is the first save on the edit screen.
        tap(edit.findViewById(R.id.tv_commercial_right));
        // The edit screen's result goes back to the menu, which then finishes itself with result
        // code 101.
        answer(menu, edit);
        waitFor(menu::isFinishing);
        assertEquals(101, shadowOf(menu).getResultCode());

        JSONObject dish = server.store().byId("cookbooks", id);
        assertEquals("老醋拍黄瓜", dish.getString("name"));
        assertEquals(12, dish.getDoubleValue("price"), 0.001);
        // Name, price and group all changed on the stored record, which the seeded id still
        // identifies.
        assertEquals(cold, dish.getLongValue("belongtype"));
    }
}
