/*
 * Tests for the dish list on FoodsManageActivity: filtering by shelf state and group, search, the
 * detail view, shelf changes for one dish and for a batch. Each test logs in with type 2 and seeds
 * groups and dishes through the server API. A dish's status is 0 for the default tab and 1 for the
 * tab opened by tv_commercial_goodmanage_unoffer. Each check polls the visible rows through
 * showsRows and, where a change is made, reads the stored status as well. openRowMenu remembers
 * the request intent in rowMenuRequest so the row menu's result can be passed back to the list.
 */
package com.hd.hdapplzg.ui.commercial.commodity;

import static com.hd.hdapplzg.StandIn.pickInPopup;
import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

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
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class DishesTest {
    private ShopServer server;
    private long shop;
    /**
     * The intent from the most recent openRowMenu call, kept so the menu's result can be delivered
     * to the list as the reply to that same request.
     */
    private Intent rowMenuRequest;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void logIn(String phone) throws Exception {
        User user = StandIn.logIn(server, phone, 2);
        shop = user.getStore_id();
    }

    private long group(String name) throws Exception {
        String reply = StandIn.post(server, "food/saveMenuType", "bussId", String.valueOf(shop), "groupname", name);
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    /**
     * Seeds a dish whose main ingredient is "主料" followed by the name and whose image path is
     * built from the name; the detail test expects that ingredient text.
     */
    private long dish(long group, String name, String price, int status) throws Exception {
        String reply = StandIn.post(server, "food/saveCookBook", "bussId", String.valueOf(shop), "belongtype", String.valueOf(group),
                "name", name, "price", price, "status", String.valueOf(status), "maining", "主料" + name, "imgpath", "http://img/" + name + ".png");
        return JSON.parseObject(reply).getJSONObject("data").getLongValue("id");
    }

    private int storedStatus(long dish) {
        // Throws if no dish with that id exists, because byId's result is used without a null
        // check.
        return server.store().byId("cookbooks", dish).getIntValue("status");
    }

    private static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        // A hidden list counts as empty, so the no-match case of a search, which hides the list,
        // reads as zero rows.
        if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null) {
            return names;
        }
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_commercial_goodsmanage_goodsname);
            // Children without the name view are skipped, so only dish rows are collected.
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    private static void showsRows(ListView list, String... names) {
        try {
            waitFor(() -> rows(list).equals(Arrays.asList(names)));
        } catch (AssertionError e) {
            // Rethrows with the rows actually shown, so a failed wait reports what the list held.
            throw new AssertionError("rows: " + rows(list), e);
        }
    }

    private FoodsManageActivity openDishes() {
        return Robolectric.buildActivity(FoodsManageActivity.class).setup().get();
    }

    /** Taps a row's edit icon on the dish list and opens the shelf/edit/view choice it starts. */
    private UpdataFoodsStatusActivity openRowMenu(FoodsManageActivity dishes, int row) {
        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        tap(list.getChildAt(row).findViewById(R.id.iv_edit));
        ShadowActivity.IntentForResult request = shadowOf(dishes).getNextStartedActivityForResult();
        // Fails at once if the edit icon started any screen other than the row menu.
        assertEquals(UpdataFoodsStatusActivity.class.getName(), request.intent.getComponent().getClassName());
        rowMenuRequest = request.intent;
        return Robolectric.buildActivity(UpdataFoodsStatusActivity.class, request.intent).setup().get();
    }

    @Test
    public void dishListByShelfStateAndGroup() throws Exception {
        logIn("13800000151");
        long hot = group("热菜");
        long cold = group("凉菜");
        dish(hot, "宫保鸡丁", "28", 0);
        dish(cold, "拍黄瓜", "12", 0);
        dish(hot, "水煮鱼", "48", 1);

        FoodsManageActivity dishes = openDishes();
        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        // Only the two status 0 dishes show by default; the status 1 dish is left out.
        showsRows(list, "宫保鸡丁", "拍黄瓜");
        TextView price = list.getChildAt(0).findViewById(R.id.tv_commercial_goodsmanage_goodsprice);
        // A price seeded as "28" is displayed as "￥28.0".
        assertEquals("￥28.0", price.getText().toString());

        tap(dishes.findViewById(R.id.tv_food_fenzuguanli));
        // Popup position 2 selects the cold group and position 1 the hot group, so position 0 is
        // not one of the groups created here.
        pickInPopup(R.id.popwin_supplier_list_lv, 2);
        assertEquals("凉菜", text(dishes, R.id.tv_food_fenzuguanli));
        showsRows(list, "拍黄瓜");

        tap(dishes.findViewById(R.id.tv_food_fenzuguanli));
        pickInPopup(R.id.popwin_supplier_list_lv, 1);
        showsRows(list, "宫保鸡丁");
        // After the hot group was picked, the other tab shows only the hot status 1 dish, so the
        // group filter stays set across the tab switch.
        tap(dishes.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        showsRows(list, "水煮鱼");
    }

    @Test
    public void searchDishes() throws Exception {
        logIn("13800000152");
        long hot = group("热菜");
        dish(hot, "宫保鸡丁", "28", 0);
        // This dish has status 1 and still matches the search, so search is not limited to the
        // default tab.
        dish(hot, "宫保虾球", "58", 1);
        dish(hot, "拍黄瓜", "12", 0);

        FoodsManageActivity dishes = openDishes();
        tap(dishes.findViewById(R.id.btn_shangpin_sousuo));
        Intent next = shadowOf(dishes).getNextStartedActivity();
        assertEquals(CaipinSousuo.class.getName(), next.getComponent().getClassName());
        CaipinSousuo search = Robolectric.buildActivity(CaipinSousuo.class, next).setup().get();
        ListView list = search.findViewById(R.id.lv_foodsmanager);

        type(search.findViewById(R.id.et_shangpin_intent_sousuo), "宫保");
        tap(search.findViewById(R.id.btn_shangpin_sousuo));
        showsRows(list, "宫保鸡丁", "宫保虾球");

        type(search.findViewById(R.id.et_shangpin_intent_sousuo), "佛跳墙");
        tap(search.findViewById(R.id.btn_shangpin_sousuo));
        // When nothing matches, tv_nodata becomes visible and the list is set to GONE.
        waitFor(() -> search.findViewById(R.id.tv_nodata).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void viewADishDetail() throws Exception {
        logIn("13800000153");
        long hot = group("热菜");
        dish(hot, "宫保鸡丁", "28.5", 0);

        FoodsManageActivity dishes = openDishes();
        showsRows(dishes.findViewById(R.id.lv_foodsmanager), "宫保鸡丁");
        // The row menu for a status 0 dish labels tv_edite "查看" and opens FoodDetails rather than
        // an edit form.
        UpdataFoodsStatusActivity menu = openRowMenu(dishes, 0);
        assertEquals("查看", text(menu, R.id.tv_edite));
        tap(menu.findViewById(R.id.tv_edite));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(FoodDetails.class.getName(), next.getComponent().getClassName());

        FoodDetails detail = Robolectric.buildActivity(FoodDetails.class, next).setup().get();
        assertEquals("宫保鸡丁", text(detail, R.id.ed_upload_caipin));
        // The price is shown exactly as seeded, "28.5".
        assertEquals("28.5", text(detail, R.id.ed_updata_dingcan_price));
        assertEquals("主料宫保鸡丁", text(detail, R.id.ed_upload_zhuliao));
        waitFor(() -> "热菜".equals(text(detail, R.id.tv_upload_guilei)));
    }

    @Test
    public void putOneDishOffAndOnTheShelf() throws Exception {
        logIn("13800000154");
        long hot = group("热菜");
        long chicken = dish(hot, "宫保鸡丁", "28", 0);
        long fish = dish(hot, "水煮鱼", "48", 0);

        FoodsManageActivity dishes = openDishes();
        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        showsRows(list, "宫保鸡丁", "水煮鱼");
        // Row 1 is the fish, because rows follow the seeding order.
        UpdataFoodsStatusActivity menu = openRowMenu(dishes, 1);
        assertEquals("下架", text(menu, R.id.tv_upordown));
        tap(menu.findViewById(R.id.tv_upordown));
        waitFor(menu::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Only the chosen dish changes: the fish goes to status 1 while the chicken stays 0.
        assertEquals(1, storedStatus(fish));
        assertEquals(0, storedStatus(chicken));
        // Delivering the menu's result to the list with the saved request makes it reload without
        // the fish.
        shadowOf(dishes).receiveResult(rowMenuRequest, shadowOf(menu).getResultCode(), shadowOf(menu).getResultIntent());
        showsRows(list, "宫保鸡丁");

        tap(dishes.findViewById(R.id.tv_commercial_goodmanage_unoffer));
        showsRows(list, "水煮鱼");
        UpdataFoodsStatusActivity offMenu = openRowMenu(dishes, 0);
        // In the other tab the same menu offers "上架", and tapping it sets the fish back to status
        // 0.
        assertEquals("上架", text(offMenu, R.id.tv_upordown));
        tap(offMenu.findViewById(R.id.tv_upordown));
        waitFor(offMenu::isFinishing);
        assertEquals(0, storedStatus(fish));
    }

    @Test
    public void batchPutDishesOffTheShelf() throws Exception {
        logIn("13800000155");
        long hot = group("热菜");
        long chicken = dish(hot, "宫保鸡丁", "28", 0);
        long cucumber = dish(hot, "拍黄瓜", "12", 0);
        long fish = dish(hot, "水煮鱼", "48", 0);

        FoodsManageActivity dishes = openDishes();
        ListView list = dishes.findViewById(R.id.lv_foodsmanager);
        showsRows(list, "宫保鸡丁", "拍黄瓜", "水煮鱼");
        tap(dishes.findViewById(R.id.Rl_foodsmanager_manage));
        // The manage area starts FoodsPiliangf for a result; its list shows the same three dishes.
        ShadowActivity.IntentForResult request = shadowOf(dishes).getNextStartedActivityForResult();
        FoodsPiliangf batch = Robolectric.buildActivity(FoodsPiliangf.class, request.intent).setup().get();
        ListView batchList = batch.findViewById(R.id.lv_foodsmanager);
        showsRows(batchList, "宫保鸡丁", "拍黄瓜", "水煮鱼");

        for (int row : new int[]{0, 2}) {
            batchList.performItemClick(batchList.getChildAt(row), row, row);
            // Idling the main looper after each click lets the selection count label update before
            // it is read.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Rows 0 and 2, the chicken and the fish, are selected, so the label reads two items.
        assertEquals("已选（2）项", text(batch, R.id.tv_show));
        tap(batch.findViewById(R.id.rl_all_xiajia));
        waitFor(batch::isFinishing);
        assertEquals(1, storedStatus(chicken));
        assertEquals(0, storedStatus(cucumber));
        assertEquals(1, storedStatus(fish));

        // The batch screen's result makes the list reload, and only the dish that was not selected
        // remains on it.
        shadowOf(dishes).receiveResult(request.intent, shadowOf(batch).getResultCode(), shadowOf(batch).getResultIntent());
        showsRows(list, "拍黄瓜");
    }
}
