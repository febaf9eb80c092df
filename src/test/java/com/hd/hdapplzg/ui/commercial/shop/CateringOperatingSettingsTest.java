/*
 * Tests the catering operating settings screen, ShopSetFoodManage. Each settings row opens its own
 * editor with startActivityForResult. Because Robolectric does not deliver that result by itself,
 * open records the request and back passes the finished editor's result to the screen. The two
 * calls share the request field, so every open must be followed by its back before the next open.
 * After editing, the title-bar button saves, and stored polls the server's "foodOperates" record
 * for the logged-in shop, so user must be set before stored is called.
 */
package com.hd.hdapplzg.ui.commercial.shop;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.domain.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CateringOperatingSettingsTest {
    private ShopServer server;
    private User user;
    /**
     * The settings screen under test; open and back read it.
     */
    private ShopSetFoodManage manage;
    /**
     * The pending request that open sets and back consumes.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The hub's catering row opens the screen with no extras; it shows the stored settings. */
    private ShopSetFoodManage openSettings() {
        // A range of "3", the new shop's stored value, shows that the saved settings have loaded.
        ShopSetFoodManage screen = Robolectric.buildActivity(ShopSetFoodManage.class, new Intent()).setup().get();
        waitFor(() -> "3".equals(text(screen, R.id.tv_set_range)));
        return screen;
    }

    private <T extends Activity> T open(int row, Class<T> screen) {
        tap(manage.findViewById(row));
        // Takes the request the row tap just started, and the next line checks that it targets the
        // expected editor class.
        request = shadowOf(manage).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        // The editor is built from the same intent the screen sent, so any extras it carries reach
        // the editor.
        return Robolectric.buildActivity(screen, request.intent).setup().get();
    }

    private void back(Activity editor) {
        // A confirmed editor has finished, and only then is its result handed back.
        assertTrue(editor.isFinishing());
        // Passes the editor's result code and intent to the screen's onActivityResult, as the
        // system would.
        shadowOf(manage).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /** Opens the row's editor, types the value, confirms with the editor's confirm row and comes back. */
    private void set(int row, Class<? extends Activity> screen, int field, String value, int confirm) {
        // For the atmosphere row the confirm id passed in is the edit field itself, so tapping
        // that field is what confirms.
        Activity editor = open(row, screen);
        type(editor.findViewById(field), value);
        tap(editor.findViewById(confirm));
        back(editor);
    }

    private JSONObject stored() {
        // Reads the first "foodOperates" record whose bussId is this shop's store id.
        return server.store().first("foodOperates", "bussId", user.getStore_id());
    }

    @Test
    public void setDineInAtmosphereSpendingReservationSeatsAndRooms() throws Exception {
        user = StandIn.logIn(server, "13800000971", 2);
        manage = openSettings();
        tap(manage.findViewById(R.id.cb_eat_out)); // dine-in only

        set(R.id.rl_set_atmosphere, ShopSetAtmosphere.class, R.id.ed_atmosphere, "安静雅致", R.id.ed_atmosphere);
        set(R.id.rl_pre_cost, ShopSetPercost.class, R.id.ed_percost, "68", R.id.rl_percost_submit);
        set(R.id.rl_schedule_data, ShopSetScheduledata.class, R.id.ed_scheduledata, "提前一天", R.id.rl_ed_scheduledata);
        set(R.id.rl_sand_number, ShopSetSandnumber.class, R.id.ed_sandnumber, "4", R.id.rl_sandnumber);
        set(R.id.rl_sand_money, ShopSetSandmoney.class, R.id.ed_sandmoney, "200", R.id.rl_sandmoney);
        set(R.id.rl_sand_table, ShopSetSandtable.class, R.id.ed_sandtable, "12", R.id.rl_sandtable);
        set(R.id.rl_room_number, ShopSetRoomnumber.class, R.id.ed_roomnumber, "8", R.id.rl_roomnumber);
        set(R.id.rl_room_money, ShopSetRoommoney.class, R.id.ed_roommoney, "800", R.id.rl_roommoney);
        set(R.id.rl_room_table, ShopSetRoomtable.class, R.id.ed_roomtable, "3", R.id.rl_roomtable);
        assertEquals("安静雅致", text(manage, R.id.tv_set_atmosphere));
        // The screen shows decimal text ("68.0", "200.0") for amounts that the store keeps as the
        // integers 68 and 200.
        assertEquals("68.0", text(manage, R.id.tv_pre_cost));
        assertEquals("提前一天", text(manage, R.id.tv_schedule_data));
        assertEquals("200.0", text(manage, R.id.tv_sand_money));

        tap(manage.findViewById(R.id.tv_commercial_right));
        // Saving is asynchronous, so the test waits until the store shows method "0" for dine-in
        // only; the takeaway-only test gets "1".
        waitFor(() -> "0".equals(stored().getString("opemethod")));
        JSONObject stored = stored();
        assertEquals(68, stored.getIntValue("opeavgcost"));
        assertEquals("提前一天", stored.getString("opereserve"));
        assertEquals(4, stored.getIntValue("opeseatcount"));
        assertEquals(200, stored.getIntValue("opeseatcost"));
        assertEquals(12, stored.getIntValue("opeallseat"));
        assertEquals(8, stored.getIntValue("operoompersoncount"));
        assertEquals(800, stored.getIntValue("operoomcost"));
        assertEquals(3, stored.getIntValue("opeallroomcount"));

        // opened again, the screen shows what the stand-in kept
        ShopSetFoodManage again = Robolectric.buildActivity(ShopSetFoodManage.class, new Intent()).setup().get();
        // The new screen loads on its own, so the test waits for a loaded value before checking
        // the others.
        waitFor(() -> "68.0".equals(text(again, R.id.tv_pre_cost)));
        assertEquals("12", text(again, R.id.tv_sand_table));
        assertEquals("800.0", text(again, R.id.tv_room_money));
        // The dine-in choice made in the first screen comes back through the stored method.
        assertTrue(((CheckBox) again.findViewById(R.id.cb_eat_in)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.cb_eat_out)).isChecked());
    }

    @Test
    public void setTakeawayRangeMinimumOrderPackingAndDeliveryFees() throws Exception {
        user = StandIn.logIn(server, "13800000972", 2);
        manage = openSettings();
        tap(manage.findViewById(R.id.cb_eat_in)); // takeaway only

        Activity range = open(R.id.rl_set_range, ShopSetRange.class);
        assertEquals("3", text(range, R.id.tv_set_fanwei)); // the new shop's range, which the step starts from
        // The plus button raises the range from the loaded 3 to 4.
        tap(range.findViewById(R.id.btn_fanwei_jia));
        assertEquals("4", text(range, R.id.tv_set_fanwei));
        // The range editor confirms through its row, then back returns the value.
        tap(range.findViewById(R.id.rl_range));
        back(range);
        set(R.id.rl_take_money, ShopSettakemoney.class, R.id.ed_takemoney, "30", R.id.rl_takemoney);
        set(R.id.rl_box_cost, ShopSetBoxcost.class, R.id.ed_boxcost, "2", R.id.rl_boxcost);
        set(R.id.rl_take_cost, ShopSetTakecost.class, R.id.ed_takecost, "5", R.id.rl_takecost);
        assertEquals("4", text(manage, R.id.tv_set_range));
        // Unlike the dine-in amounts, these takeaway amounts show as typed, without a decimal
        // part.
        assertEquals("30", text(manage, R.id.tv_take_money));
        assertEquals("2", text(manage, R.id.tv_box_cost));
        assertEquals("5", text(manage, R.id.tv_take_cost));

        tap(manage.findViewById(R.id.tv_commercial_right));
        waitFor(() -> "1".equals(stored().getString("opemethod")));
        JSONObject stored = stored();
        // The range is stored as the string "4", while the fee fields are read as integers.
        assertEquals("4", stored.getString("opesendrange"));
        assertEquals(30, stored.getIntValue("opesendstartmoney"));
        assertEquals(2, stored.getIntValue("opepackagecost"));
        assertEquals(5, stored.getIntValue("opesendcost"));
    }
}
