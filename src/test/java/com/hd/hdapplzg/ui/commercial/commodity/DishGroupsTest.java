/*
 * Tests for dish groups (menuTypes rows) of a store logged in with type 2. Groups are seeded
 * through the food/saveMenuType endpoint and then changed through the app.
 * CommercialCaipinFenleiActivity creates and renames groups, and ChooseChange deletes them. Each
 * result is checked twice: once in the server store through storedGroups, and once in the
 * ShowAllFoodsFenlei list through showsGroups, which polls until the list matches exactly.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DishGroupsTest {
    private ShopServer server;
    /**
     * The store id from login; groups are created and queried under it as bussId.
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

    /**
     * Returns the new group's id from data.id in the reply, so tests can put it into intents and
     * look the row up later.
     */
    private long group(String name) throws Exception {
        String reply = StandIn.post(server, "food/saveMenuType", "bussId", String.valueOf(shop), "groupname", name);
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /**
     * Group names in the order the store returns them; the assertions compare ordered lists, so
     * order counts.
     */
    private List<String> storedGroups() {
        List<String> names = new ArrayList<>();
        for (JSONObject group : server.store().where("menuTypes", "bussId", shop)) {
            names.add(group.getString("groupname"));
        }
        return names;
    }

    /**
     * Returns an empty list while no adapter is set, so a poll keeps waiting instead of failing;
     * each row's name is read from its namesss TextView.
     */
    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        if (list.getAdapter() != null) {
            shadowOf(list).populateItems();
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.namesss)).getText().toString());
            }
        }
        return names;
    }

    private static void showsGroups(ShowAllFoodsFenlei screen, String... names) {
        ListView list = screen.findViewById(R.id.lv_fenlei);
        // Only an exact, ordered match ends the wait, so an extra, missing or reordered group
        // keeps it polling until waitFor gives up.
        waitFor(() -> rows(list).equals(Arrays.asList(names)));
    }

    /** The group editor ignores a second save within 4 seconds. */
    private static void save(CommercialCaipinFenleiActivity editor) throws InterruptedException {
        Thread.sleep(4000);
        // By the time the editor is finishing, the group has been saved, so callers read the store
        // right after this returns.
        tap(editor.findViewById(R.id.btn_add_fenlei));
        waitFor(editor::isFinishing);
    }

    @Test
    public void listAndAddDishGroups() throws Exception {
        logIn("13800000171");
        group("热菜");
        FoodsManageActivity dishes = Robolectric.buildActivity(FoodsManageActivity.class).setup().get();
        // The manage button opens a popup window; menu1 in that popup starts ShowAllFoodsFenlei,
        // which the test builds from the started intent.
        tap(dishes.findViewById(R.id.btn_manage));
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu1));
        Intent next = shadowOf(dishes).getNextStartedActivity();
        // The controller is kept so that the pause and resume further down can make the list load
        // again after the new group is added.
        ActivityController<ShowAllFoodsFenlei> controller = Robolectric.buildActivity(ShowAllFoodsFenlei.class, next).setup();
        ShowAllFoodsFenlei groups = controller.get();
        showsGroups(groups, "热菜");

        // The header's right button starts the editor with no id extras, so saving creates a new
        // group.
        tap(groups.findViewById(R.id.tv_head_right));
        next = shadowOf(groups).getNextStartedActivity();
        CommercialCaipinFenleiActivity editor = Robolectric.buildActivity(CommercialCaipinFenleiActivity.class, next).setup().get();
        type(editor.findViewById(R.id.et_add_leiming), "凉菜");
        save(editor);
        assertEquals(Arrays.asList("热菜", "凉菜"), storedGroups());

        controller.pause().resume();
        showsGroups(groups, "热菜", "凉菜");
    }

    @Test
    public void renameADishGroup() throws Exception {
        logIn("13800000172");
        long hot = group("热菜");
        // The "update" flag together with the id, name, sortNo and storeId extras makes the editor
        // prefill the name and change that row, so after the rename the store still holds a single
        // group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommercialCaipinFenleiActivity.class)
                .putExtra("id", hot).putExtra("name", "热菜").putExtra("sortNo", 0).putExtra("storeId", shop).putExtra("flag", "update");
        CommercialCaipinFenleiActivity editor = Robolectric.buildActivity(CommercialCaipinFenleiActivity.class, intent).setup().get();
        assertEquals("热菜", ((TextView) editor.findViewById(R.id.et_add_leiming)).getText().toString());
        type(editor.findViewById(R.id.et_add_leiming), "招牌热菜");
        type(editor.findViewById(R.id.et_add_order), "3");
        save(editor);
        assertEquals(Arrays.asList("招牌热菜"), storedGroups());
        // The order typed into et_add_order ends up in the group's "sort" field.
        assertEquals(3, server.store().byId("menuTypes", hot).getIntValue("sort"));

        showsGroups(Robolectric.buildActivity(ShowAllFoodsFenlei.class).setup().get(), "招牌热菜");
    }

    @Test
    public void deleteADishGroup() throws Exception {
        logIn("13800000173");
        long hot = group("热菜");
        group("凉菜");
        // The extras are named "classid" and "fiag", the keys ChooseChange reads; confirming
        // removes only the group with that id and leaves the other one.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseChange.class).putExtra("classid", hot).putExtra("fiag", "on");
        ChooseChange confirm = Robolectric.buildActivity(ChooseChange.class, intent).setup().get();
        tap(confirm.findViewById(R.id.btn_queding));
        waitFor(confirm::isFinishing);
        assertNull(server.store().byId("menuTypes", hot));
        assertEquals(Arrays.asList("凉菜"), storedGroups());

        showsGroups(Robolectric.buildActivity(ShowAllFoodsFenlei.class).setup().get(), "凉菜");
    }
}
