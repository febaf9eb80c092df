/*
 * Robolectric tests for the order-taking settings screen: grab mode, delivery range, order level,
 * and the morning and evening times chosen through separate picker screens. openOrderTaking opens
 * the screen through the settings hub and waits until the values loaded from the server are on
 * screen. pickTime runs the full round trip of a picker screen that is started for a result. The
 * tests confirm that each change reaches the server's store and mallOperates rows. They also
 * reopen the screen to show that the values come back from the server and do not depend on the
 * earlier instance.
 */
package com.hd.hdapplzg.ui.commercial.set;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class OrderTakingTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The wait requires a range label ending in "km" and a morning time containing ":". Until both
     * appear the server load is still pending, and taps could race it.
     */
    private static CommercialSetJiedanActivity openOrderTaking() {
        CommercialSetActivity set = Robolectric.buildActivity(CommercialSetActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommercialSetActivity.class)).setup().get();
        tap(set.findViewById(R.id.rl_shezhi_jiedan));
        CommercialSetJiedanActivity screen = Robolectric.buildActivity(CommercialSetJiedanActivity.class,
                shadowOf(set).getNextStartedActivity()).setup().get();
        waitFor(() -> text(screen, R.id.tv_set_fanwei).endsWith("km") && text(screen, R.id.btn_shijian_am).contains(":"));
        return screen;
    }

    /** Taps a time button, sets the picker it opens and hands the picker's answer back. */
    private static void pickTime(CommercialSetJiedanActivity screen, int button, Class<? extends Activity> picker, int hour, int minute) {
        // The label is captured first so the final wait can tell that the picked time has actually
        // replaced it.
        String before = text(screen, button);
        tap(screen.findViewById(button));
        // The time button starts its picker for a result; the recorded request provides both the
        // picker's intent and the key for handing the answer back.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        Activity choice = Robolectric.buildActivity(picker, request.intent).setup().get();
        TimePicker time = (TimePicker) choice.findViewById(R.id.tp_choice_time);
        time.setHour(hour);
        time.setMinute(minute);
        tap(choice.findViewById(R.id.btn_choice_shijian));
        // Robolectric does not deliver activity results between built activities, so the picker's
        // result code and intent are passed to the screen explicitly.
        shadowOf(screen).receiveResult(request.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // A length of 5 matches the padded "HH:mm" form, for example 8 and 30 shown as "08:30".
        waitFor(() -> !text(screen, button).equals(before) && text(screen, button).length() == 5);
    }

    @Test
    public void orderTakingSettingsAreKeptAndShownAgain() throws Exception {
        long storeId = StandIn.logIn(server, "13800000211", 1).getStore_id();
        CommercialSetJiedanActivity screen = openOrderTaking();
        tap(screen.findViewById(R.id.btn_set_qiangdan));
        // Turning grab on hides this button, so waiting for it to disappear confirms the change
        // was applied.
        waitFor(() -> screen.findViewById(R.id.btn_set_qiangdan).getVisibility() != View.VISIBLE);
        // Two taps of the range plus button and one of the level plus button are expected to leave
        // scope and orderlevel at 2 in the checks below.
        tap(screen.findViewById(R.id.btn_fanwei_jia));
        tap(screen.findViewById(R.id.btn_fanwei_jia));
        tap(screen.findViewById(R.id.btn_jibie_jia));
        pickTime(screen, R.id.btn_shijian_am, CommercialChoiceTimeActivity.class, 8, 30);
        pickTime(screen, R.id.btn_shijian_pm, CommercialChoiceTimepmActivity.class, 22, 15);
        JSONObject settings = server.store().first("mallOperates", "storeId", storeId);
        waitFor(() -> settings.getIntValue("scope") == 2 && settings.getIntValue("orderlevel") == 2);
        assertEquals(1, server.store().byId("stores", storeId).getIntValue("isgrab"));

        // A fresh hub and screen prove the values below were reloaded from the server.
        CommercialSetJiedanActivity again = openOrderTaking();
        assertEquals("2km", text(again, R.id.tv_set_fanwei));
        assertEquals("2级", text(again, R.id.tv_set_dengji));
        assertEquals("08:30", text(again, R.id.btn_shijian_am));
        assertEquals("22:15", text(again, R.id.btn_shijian_pm));
        // After grab mode was switched on, the zhipai button shows and the qiangdan button stays
        // hidden.
        assertEquals(View.VISIBLE, again.findViewById(R.id.btn_set_zhipai).getVisibility());
        assertEquals(View.INVISIBLE, again.findViewById(R.id.btn_set_qiangdan).getVisibility());
    }

    @Test
    public void newOpeningHoursKeepTheGrabMode() throws Exception {
        long storeId = StandIn.logIn(server, "13800000212", 1).getStore_id();
        tap(openOrderTaking().findViewById(R.id.btn_set_qiangdan));
        // The wait is needed because the grab change reaches the server asynchronously.
        waitFor(() -> server.store().byId("stores", storeId).getIntValue("isgrab") == 1);

        // Picking a new morning time on a newly opened screen must save the time without resetting
        // isgrab.
        pickTime(openOrderTaking(), R.id.btn_shijian_am, CommercialChoiceTimeActivity.class, 7, 45);
        assertEquals(1, server.store().byId("stores", storeId).getIntValue("isgrab"));
    }
}
