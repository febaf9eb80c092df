/*
 * Covers the purchase flow's delivery-address book: adding from an empty list, editing, deleting,
 * choosing the default, and refusing a form that lacks a name or phone. Each test logs in its own
 * shop and keeps its id in storeId, which address and stored need. Seed addresses are posted
 * straight to the server before the list screen opens. The list's add and edit actions start
 * ShopaddresbActivity for a result; the test builds that form by hand, fills and submits it, and
 * passes its result back with handBack. Server rows read through stored show isDefault 1 or 0,
 * while the list shows 默认地址 or 设置默认.
 */
package com.hd.hdapplzg.ui.commercial.purchase;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AddressesTest {
    private ShopServer server;
    /**
     * This is set at the start of each test from the logged-in user; address and stored send it as
     * storeid, so they must run after it is set.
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

    private void address(String name, String phone, String address) throws IOException {
        // Posts the form fields directly and ignores the reply.
        StandIn.post(server, "store/mall/shopCenter/saveAddress", "name", name, "phone", phone, "address", address,
                "storeid", String.valueOf(storeId));
    }

    /** The store's addresses as the list endpoint answers: "name phone address default". */
    private List<String> stored() throws IOException {
        // The list endpoint answers with a data array whose entries give name, phone, address and
        // isDefault.
        JSONArray data = JSON.parseObject(StandIn.post(server, "store/mall/shopCenter/findAddressList",
                "storeid", String.valueOf(storeId))).getJSONArray("data");
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            JSONObject a = data.getJSONObject(i);
            // getIntValue reads a missing isDefault as 0.
            rows.add(a.getString("name") + " " + a.getString("phone") + " " + a.getString("address") + " " + a.getIntValue("isDefault"));
        }
        return rows;
    }

    /** The address list as PurchasepaymentActivity opens it. */
    private purchaseorderpaysaddress openList() {
        return Robolectric.buildActivity(purchaseorderpaysaddress.class).setup().get();
    }

    private static ListView list(purchaseorderpaysaddress screen) {
        return screen.findViewById(R.id.shoulinglistview);
    }

    /** The rows the list shows once it shows count rows: "name phone address default-label". */
    private static List<String> rows(purchaseorderpaysaddress screen, int count) {
        ListView list = list(screen);
        // The list reloads asynchronously and can show the previous count first, so the wait is
        // for the exact count expected rather than for any adapter.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(label(row, R.id.tv_shopaddress_name) + " " + label(row, R.id.tv_shopaddress_phone) + " "
                    + label(row, R.id.tv_shopaddress_address) + " " + label(row, R.id.tv_shopaddress_moren));
        }
        return rows;
    }

    private static String label(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View rowView(purchaseorderpaysaddress screen, int position, int id) {
        ListView list = list(screen);
        // A fresh row view from getView carries the adapter's click listeners, so tapping its
        // children acts like tapping the on-screen row.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static ShopaddresbActivity openForm(purchaseorderpaysaddress screen) {
        // This fails if the last action did not start the form for a result.
        ShadowActivity.IntentForResult form = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ShopaddresbActivity.class.getName(), form.intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShopaddresbActivity.class, form.intent).setup().get();
    }

    private static void fill(ShopaddresbActivity form, String name, String phone, String address) {
        type(form.findViewById(R.id.add_address_name), name);
        type(form.findViewById(R.id.add_address_phone), phone);
        type(form.findViewById(R.id.add_address_address), address);
    }

    private static void handBack(purchaseorderpaysaddress screen, ShopaddresbActivity form) {
        // receiveResult finds the list's request by matching intents with Intent.filterEquals,
        // which ignores extras, so a bare intent naming the form is enough.
        shadowOf(screen).receiveResult(new Intent(screen, ShopaddresbActivity.class),
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    @Test
    public void addAnAddressFromTheEmptyList() throws Exception {
        storeId = StandIn.logIn(server, "13800008001", 1).getStore_id();
        purchaseorderpaysaddress screen = openList();
        // An empty answer shows this toast, and the list then opens the form by itself: no tap
        // comes before openForm.
        waitFor(() -> "没有收货地址 请您添加".equals(ShadowToast.getTextOfLatestToast()));

        ShopaddresbActivity form = openForm(screen);
        // The form's title tells an add from an edit.
        assertEquals("添加收货地址", text(form, R.id.tv_head_name));
        fill(form, "王经理", "13912345678", "北京市朝阳区建国路88号");
        tap(form.findViewById(R.id.purchaseorderpaysaddress_quedi));
        waitFor(form::isFinishing);
        // The store's first address is stored as the default (isDefault 1).
        assertEquals(Arrays.asList("王经理 13912345678 北京市朝阳区建国路88号 1"), stored());

        handBack(screen, form);
        assertEquals(Arrays.asList("王经理 13912345678 北京市朝阳区建国路88号 默认地址"), rows(screen, 1));
    }

    @Test
    public void editAnAddress() throws Exception {
        storeId = StandIn.logIn(server, "13800008002", 1).getStore_id();
        address("王经理", "13912345678", "北京市朝阳区建国路88号");
        address("李主管", "13987654321", "北京市海淀区中关村大街1号");
        purchaseorderpaysaddress screen = openList();
        rows(screen, 2);

        // address_b on row 1 opens the edit form, preloaded with that address.
        tap(rowView(screen, 1, R.id.address_b));
        ShopaddresbActivity form = openForm(screen);
        assertEquals("编辑收货地址", text(form, R.id.tv_head_name));
        assertEquals("李主管", text(form, R.id.add_address_name));
        assertEquals("北京市海淀区中关村大街1号", text(form, R.id.add_address_address));
        fill(form, "李主管", "13987654321", "北京市海淀区中关村大街2号");
        tap(form.findViewById(R.id.purchaseorderpaysaddress_quedi));
        waitFor(form::isFinishing);
        // An edit finishes with result code 109, which the list then receives through handBack.
        assertEquals(109, shadowOf(form).getResultCode());
        // Editing the second address leaves the first one as the default.
        assertEquals(Arrays.asList("王经理 13912345678 北京市朝阳区建国路88号 1", "李主管 13987654321 北京市海淀区中关村大街2号 0"), stored());

        handBack(screen, form);
        assertEquals(Arrays.asList("王经理 13912345678 北京市朝阳区建国路88号 默认地址",
                "李主管 13987654321 北京市海淀区中关村大街2号 设置默认"), rows(screen, 2));
    }

    @Test
    public void deleteAnAddress() throws Exception {
        storeId = StandIn.logIn(server, "13800008003", 1).getStore_id();
        address("王经理", "13912345678", "北京市朝阳区建国路88号");
        address("李主管", "13987654321", "北京市海淀区中关村大街1号");
        purchaseorderpaysaddress screen = openList();
        rows(screen, 2);

        // address_d asks for confirmation in a dialog before deleting.
        tap(rowView(screen, 0, R.id.address_d));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确认删除", ((TextView) dialog.findViewById(R.id.tv_address_he)).getText().toString());
        tap(dialog.findViewById(R.id.bt_quedin));
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("李主管 13987654321 北京市海淀区中关村大街1号 1"), stored());
        assertEquals(Arrays.asList("李主管 13987654321 北京市海淀区中关村大街1号 设置默认"), rows(screen, 1));
    }

    @Test
    public void setTheDefaultAddress() throws Exception {
        storeId = StandIn.logIn(server, "13800008004", 1).getStore_id();
        address("王经理", "13912345678", "北京市朝阳区建国路88号");
        address("李主管", "13987654321", "北京市海淀区中关村大街1号");
        purchaseorderpaysaddress screen = openList();
        assertEquals("李主管 13987654321 北京市海淀区中关村大街1号 设置默认", rows(screen, 2).get(1));

        tap(rowView(screen, 1, R.id.tv_shopaddress_moren));
        // rows waits for count 2 by itself, and the outer wait repeats until row 1 reads as the
        // default, because the list reloads after the request.
        waitFor(() -> rows(screen, 2).get(1).endsWith("默认地址"));
        assertEquals("王经理 13912345678 北京市朝阳区建国路88号 设置默认", rows(screen, 2).get(0));
        // The server now lists the new default first and has cleared the old default's flag.
        assertEquals(Arrays.asList("李主管 13987654321 北京市海淀区中关村大街1号 1", "王经理 13912345678 北京市朝阳区建国路88号 0"), stored());
    }

    @Test
    public void anAddressWithoutANameIsRefused() throws Exception {
        storeId = StandIn.logIn(server, "13800008005", 1).getStore_id();
        ShopaddresbActivity form = Robolectric.buildActivity(ShopaddresbActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        fill(form, "", "13912345678", "北京市朝阳区建国路88号");
        tap(form.findViewById(R.id.purchaseorderpaysaddress_quedi));
        // Validation runs before any request: the toast appears straight after the tap, the form
        // stays open and nothing is stored.
        assertEquals("请输入联系人", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing() && stored().isEmpty());
    }

    @Test
    public void anAddressWithoutAPhoneIsRefused() throws Exception {
        storeId = StandIn.logIn(server, "13800008006", 1).getStore_id();
        ShopaddresbActivity form = Robolectric.buildActivity(ShopaddresbActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        fill(form, "王经理", "", "北京市朝阳区建国路88号");
        tap(form.findViewById(R.id.purchaseorderpaysaddress_quedi));
        // The same check applies to an empty phone number.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing() && stored().isEmpty());
    }
}
