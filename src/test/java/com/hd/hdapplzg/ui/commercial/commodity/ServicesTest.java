/*
 * Exercises the shop's service list and its add, edit and delete pages in Robolectric against a
 * per-test ShopServer. Each test logs in with its own phone as role 3 and keeps the store id,
 * which addService and storedServices use to seed and read that store's services. Screens are
 * chained by hand. The test taps, takes the intent that the list started for a result, and builds
 * that activity from it. When the activity finishes, the test passes its result code and intent
 * back to the list with receiveResult, which is how the list learns to reload.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.common.Common;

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
public class ServicesTest {
    private ShopServer server;
    /**
     * Set only by logIn; addService and storedServices post it, so every test must log in first,
     * or they use 0.
     */
    private long storeId;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void logIn(String phone) throws Exception {
        // Role 3 is passed to the login; each test uses a different phone so that its store starts
        // with no services.
        storeId = StandIn.logIn(server, phone, 3).getStore_id();
    }

    private void addService(String name, String price, String content) throws Exception {
        // The image is sent as Common.getimgsrc() followed by a file name, the same prefix the
        // photo test strips to find the upload key.
        StandIn.post(server, "mall/serve/hdServeGoods/addServeGoods", "storeid", String.valueOf(storeId), "name", name,
                "img", Common.getimgsrc() + "svc.jpg", "price", price, "content", content);
    }

    private JSONArray storedServices() throws Exception {
        // Returns the "data" array as the server orders it; the tests rely on index 0.
        return JSON.parseObject(StandIn.post(server, "mall/serve/hdServeGoods/findListByShopId",
                "storeId", String.valueOf(storeId))).getJSONArray("data");
    }

    private CommercialServiceManagesActivity openList() {
        return Robolectric.buildActivity(CommercialServiceManagesActivity.class).setup().get();
    }

    private static ListView list(Activity screen) {
        return (ListView) screen.findViewById(R.id.servicemanageslistview);
    }

    private static String rowText(ListView list, int row, int id) {
        // populateItems lays out the list's children so getChildAt works; row is a child index,
        // which equals the adapter position only while the list is scrolled to the top.
        shadowOf(list).populateItems();
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Taps the list's row and opens the service's page as the list starts it; returns it with its request. */
    private static ShadowActivity.IntentForResult openRow(CommercialServiceManagesActivity services, int row) {
        ListView list = list(services);
        shadowOf(list).populateItems();
        // The click uses the laid-out child and the adapter's item id for that position, as a real
        // tap would.
        list.performItemClick(list.getChildAt(row), row, list.getAdapter().getItemId(row));
        // Only an activity started for a result is returned, so the test can later answer that
        // same request.
        return shadowOf(services).getNextStartedActivityForResult();
    }

    @Test
    public void listServices() throws Exception {
        logIn("13800000146");
        addService("日常保洁2小时", "80", "两名保洁员上门，含工具");
        addService("家电清洗", "120.5", "空调、油烟机深度清洗");

        CommercialServiceManagesActivity services = openList();
        // The adapter is set only after the load answers, so its presence means the rows are in.
        waitFor(() -> list(services).getAdapter() != null);

        ListView list = list(services);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 holds the service added second, so the list shows the newest service first; the
        // price "120.5" is shown as "¥ 120.5".
        assertEquals("家电清洗", rowText(list, 0, R.id.tv_service_name));
        assertEquals("¥ 120.5", rowText(list, 0, R.id.tv_service_price));
        assertEquals("空调、油烟机深度清洗", rowText(list, 0, R.id.tv_service_content));
        assertEquals("日常保洁2小时", rowText(list, 1, R.id.tv_service_name));
        // tv_nodata is hidden once rows exist, whereas an empty store shows it.
        assertEquals(View.GONE, services.findViewById(R.id.tv_nodata).getVisibility());
    }

    @Test
    public void addAServiceWithAPhoto() throws Exception {
        logIn("13800000147");
        CommercialServiceManagesActivity services = openList();
        // With no services, a visible tv_nodata is the sign that the first load finished before
        // add is tapped.
        waitFor(() -> services.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);

        tap(services.findViewById(R.id.add_service_manages));
        ShadowActivity.IntentForResult addRequest = shadowOf(services).getNextStartedActivityForResult();
        CommerciaServiceAddManagesActivity add =
                Robolectric.buildActivity(CommerciaServiceAddManagesActivity.class, addRequest.intent).setup().get();
        type(add.findViewById(R.id.ed_upload_names), "上门开锁");
        type(add.findViewById(R.id.ed_onstandard_jiage), "50");
        type(add.findViewById(R.id.ed_upload_miaoshu), "30 分钟内上门");
        tap(add.findViewById(R.id.iv_upload_img1));
        // Tapping the first image slot starts the photo page for a result, and the returned intent
        // is what the chooser is built from.
        ShadowActivity.IntentForResult photoRequest = shadowOf(add).getNextStartedActivityForResult();
        Activity chooser = Robolectric.buildActivity(CommercialGoodsUploadPaizhaoActivity.class, photoRequest.intent).setup().get();
        // The photo is handed back as an OK result for the photo request; StandIn.takePhoto builds
        // the result intent from the chooser.
        shadowOf(add).receiveResult(photoRequest.intent, Activity.RESULT_OK, StandIn.takePhoto(chooser));
        tap(add.findViewById(R.id.btn_up));
        waitFor(add::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        JSONObject stored = storedServices().getJSONObject(0);
        assertEquals("上门开锁", stored.getString("name"));
        assertEquals(50.0, stored.getDoubleValue("price"), 0.001);
        assertEquals("30 分钟内上门", stored.getString("content"));
        // Stripping the image prefix from the stored img leaves the key under which the server's
        // files collection holds the upload.
        String key = stored.getString("img").substring(Common.getimgsrc().length());
        assertNotNull("the photo was uploaded under the stored name", server.store().first("files", "key", key));

        // Handing back the add page's own result code and intent is what makes the list reload and
        // show the new service.
        shadowOf(services).receiveResult(addRequest.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        waitFor(() -> list(services).getAdapter() != null);
        assertEquals(1, list(services).getAdapter().getCount());
        assertEquals("上门开锁", rowText(list(services), 0, R.id.tv_service_name));
    }

    @Test
    public void editAServiceDescription() throws Exception {
        logIn("13800000148");
        addService("管道疏通", "60", "疏通下水道");
        CommercialServiceManagesActivity services = openList();
        waitFor(() -> list(services).getAdapter() != null);

        ShadowActivity.IntentForResult request = openRow(services, 0);
        CommerciaDescriptionActvity page = Robolectric.buildActivity(CommerciaDescriptionActvity.class, request.intent).setup().get();
        // The page fills its fields from a request, so the name appearing marks the load as done.
        waitFor(() -> "管道疏通".equals(text(page, R.id.ed_upload_names)));
        assertEquals("疏通下水道", text(page, R.id.ed_upload_miaoshu));
        type(page.findViewById(R.id.ed_upload_miaoshu), "疏通下水道、马桶，不通不收费");
        tap(page.findViewById(R.id.btn_up));
        waitFor(page::isFinishing);

        // Only the content is changed; the name and the price of 60 must survive the save.
        JSONObject stored = storedServices().getJSONObject(0);
        assertEquals("疏通下水道、马桶，不通不收费", stored.getString("content"));
        assertEquals("管道疏通", stored.getString("name"));
        assertEquals(60.0, stored.getDoubleValue("price"), 0.001);

        shadowOf(services).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // Asserted without waiting, so the list must show the edited content as soon as
        // receiveResult returns.
        assertEquals("管道疏通", rowText(list(services), 0, R.id.tv_service_name));
        assertEquals("疏通下水道、马桶，不通不收费", rowText(list(services), 0, R.id.tv_service_content));
    }

    @Test
    public void deleteAServiceFromItsPage() throws Exception {
        logIn("13800000149");
        addService("搬家", "300", "小型搬家，含一辆车");
        addService("钟点工", "40", "按小时计费");
        CommercialServiceManagesActivity services = openList();
        waitFor(() -> list(services).getAdapter() != null);

        // Row 1 is "搬家" because the list puts the later-added "钟点工" first.
        ShadowActivity.IntentForResult request = openRow(services, 1);
        CommerciaDescriptionActvity page = Robolectric.buildActivity(CommerciaDescriptionActvity.class, request.intent).setup().get();
        waitFor(() -> "搬家".equals(text(page, R.id.ed_upload_names)));
        tap(page.findViewById(R.id.btn_down));
        waitFor(page::isFinishing);

        JSONArray stored = storedServices();
        // The server keeps only the other service, which shows that the delete removed the right
        // one.
        assertEquals(1, stored.size());
        assertEquals("钟点工", stored.getJSONObject(0).getString("name"));
        shadowOf(services).receiveResult(request.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        // As with the edit, the list must drop the row by the time receiveResult returns.
        assertEquals(1, list(services).getAdapter().getCount());
        assertEquals("钟点工", rowText(list(services), 0, R.id.tv_service_name));
    }
}
