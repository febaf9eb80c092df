/*
 * Exercises the store's marketing-ad screens under Robolectric against a ShopServer started for
 * each test: the ad list and its state tabs, the add form and its pickers, the detail screen, and
 * the offline and delete screens. Helpers seed ads with HTTP posts, build each screen, wait until
 * its data has loaded, and read rows back through the list adapter. A picker is opened from the
 * form's start-for-result intent, driven, and its result is passed back to the form with
 * receiveResult, because separately built activities are not linked. Each test checks both what
 * the screens show and what the server stored.
 */
package com.hd.hdapplzg.ui.commercial.marketing;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.bean.zqbean.AdBean;
import com.hd.hdapplzg.ui.commercial.commodity.CommercialGoodsUploadPaizhaoActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.io.IOException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Started before each test and stopped after it, so every test posts to and reads from the
     * instance started for it.
     */
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A pending mall ad at position 521 (首页轮播), as the add screen posts it; returns its id. */
    private long ad(long storeId, String name, int status) throws IOException {
        // Sends the same field names the add screen posts; the reply carries the new ad's id under
        // "data".
        String reply = StandIn.post(server, "ad/createAdVo", "hdMallAdvertisement.storeId", String.valueOf(storeId),
                "hdMallAdvertisement.areaId", "110105", "hdMallAdvertisement.name", name,
                "hdMallAdvertisement.picurl", "ad.png", "hdMallAdvertisement.content", name + "，全场八折",
                "sendstarttime", "2026-06-01 12:00:00", "sendendtime", "2026-06-15 12:00:00",
                "hdMallAdvertisementRule.associatorNumber1", "1380000000000",
                "hdMallAdvertisementRule.associatorNumber2", "1389999999999",
                "hdMallAdvertisement.position", "521", "hdMallAdvertisementCost.money", "500.0",
                "hdMallAdvertisement.remark", "周末投放", "hdMallAdvertisement.type", "", "hdMallAdvertisement.count", "0");
        long id = JSON.parseObject(reply).getLongValue("data");
        // The code treats 1 as the state a created ad starts in, so only other states need a
        // second post; for example ad(id, name, 6) creates the ad and then updates it to 6.
        if (status != 1) {
            StandIn.post(server, "ad/updateAdVo", "id", String.valueOf(id), "status", String.valueOf(status));
        }
        return id;
    }

    private static ActivityController<MarketingAd> openAds() {
        // setup() runs create, start and resume, but the list loads asynchronously, so the wait
        // ends on either outcome of a load: an adapter is set, or the no-data picture shows.
        ActivityController<MarketingAd> controller = Robolectric.buildActivity(MarketingAd.class, new Intent()).setup();
        MarketingAd ads = controller.get();
        waitFor(() -> ((ListView) ads.findViewById(R.id.lv_marketing_ad)).getAdapter() != null
                || ads.findViewById(R.id.iv_nodata).getVisibility() == View.VISIBLE);
        return controller;
    }

    /** The ad names the list shows; none while it shows the no-data picture. */
    private static List<String> rows(MarketingAd ads) {
        ListView list = ads.findViewById(R.id.lv_marketing_ad);
        List<String> names = new ArrayList<>();
        // While the no-data picture shows, the list is hidden and its adapter is not read, so an
        // empty store gives an empty list.
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Passing null as the convertView inflates a fresh row for each position, so names are
            // read from the adapter's data even for rows not laid out on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.tv_pat_name)).getText().toString());
        }
        return names;
    }

    private static List<String> tab(MarketingAd ads, int tab) {
        // Tapping a tab reloads the list for that state; waiting until the loading dialog is gone
        // makes the rows reflect the new reply.
        tap(ads.findViewById(tab));
        waitFor(() -> !ads.loadingDialog.isShowing());
        return rows(ads);
    }

    /** Opens the picker the form asks for with the view's tap, and hands its result back. */
    private interface Picker {
        /**
         * Throws Exception so that lambdas can call helpers such as pickDay, which also throw.
         */
        void pick(Activity screen) throws Exception;
    }

    /**
     * Taps the view, checks that the form asked for a result from the expected class, and builds
     * that screen from the same intent so its extras carry over. After the picker runs and the
     * screen finishes, the screen's result code and intent go back to the form, which then handles
     * them as the answer to its request.
     */
    private static <T extends Activity> void pick(MarketingAddAd form, int view, Class<T> screen, Picker picker)
            throws Exception {
        tap(form.findViewById(view));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(screen.getName(), request.intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, request.intent).setup().get();
        picker.pick(opened);
        waitFor(opened::isFinishing);
        shadowOf(form).receiveResult(request.intent, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /**
     * Unlike pick, this does not wait for the chooser to finish; the result is always RESULT_OK
     * with the intent StandIn.takePhoto returns.
     */
    private static void pickPhoto(MarketingAddAd form) throws Exception {
        tap(form.findViewById(R.id.iv_pull_ad));
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(CommercialGoodsUploadPaizhaoActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity chooser = Robolectric.buildActivity(CommercialGoodsUploadPaizhaoActivity.class, request.intent).setup().get();
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, StandIn.takePhoto(chooser));
    }

    /**
     * Clicks every row whose name matches; the loop does not stop at a match, so duplicate names
     * are each clicked. The click has to close the screen, because pick waits for that.
     */
    private static void pickPosition(MarketingAddAd form, String name) throws Exception {
        pick(form, R.id.rl_pull_type, MarketingAdPosition.class, screen -> {
            ListView list = screen.findViewById(R.id.lv_adposotion);
            waitFor(() -> list.getAdapter() != null);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (name.equals(((TextView) row.findViewById(R.id.tv_position_name)).getText().toString())) {
                    list.performItemClick(row, i, list.getAdapter().getItemId(i));
                }
            }
        });
    }

    /** Taps a date field, then a day of the shown month in the calendar dialog, then 确定. */
    private static void pickDay(Activity tate, int field, CalendarDay day) throws Exception {
        // The dialog is taken as the latest one shown, so the tap must open it synchronously.
        tap(tate.findViewById(field));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        View dayView = find(dialog.findViewById(R.id.calendarView), day);
        dayView.performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main-looper work that the positive button posts, so the field is filled before
        // the next step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the view tree depth-first for a view whose class is named DayView and whose
     * getDate() equals the day, and returns the first match, or null if none matches. Only days
     * the calendar has rendered can be found.
     */
    private static View find(View view, CalendarDay day) throws Exception {
        if (view.getClass().getSimpleName().equals("DayView")) {
            Method date = view.getClass().getMethod("getDate");
            date.setAccessible(true);
            return day.equals(date.invoke(view)) ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The form drops a second submit within 4 s on a clock all its instances share. */
    private static void submit(MarketingAddAd form) throws InterruptedException {
        // Because the clock is shared across instances, every call costs four seconds, even on a
        // freshly opened form.
        Thread.sleep(4000);
        tap(form.findViewById(R.id.btn_submit));
    }

    /**
     * The right-hand title button starts the form without asking for a result, so the intent comes
     * from getNextStartedActivity.
     */
    private static MarketingAddAd openForm(MarketingAd ads) {
        tap(ads.findViewById(R.id.tv_commercial_right));
        Intent intent = shadowOf(ads).getNextStartedActivity();
        assertEquals(MarketingAddAd.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MarketingAddAd.class, intent).setup().get();
    }

    /**
     * Reads epoch millis as a calendar day in GMT+8, so a stored timestamp maps to the same day
     * whatever the JVM's zone is.
     */
    private static String day(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return format.format(new Date(millis));
    }

    @Test
    public void listMyAdsByState() throws Exception {
        // Seeds three ads in states 1, 6 and 4. The All view lists them newest first, and each tab
        // shows only its state: 1 under check, 6 under offline and 4 under accusation.
        long storeId = StandIn.logIn(server, "13800000611", 1).getStore_id();
        ad(storeId, "春季促销", 1);
        ad(storeId, "夏日特惠", 6);
        ad(storeId, "秋季上新", 4);

        MarketingAd ads = openAds().get();
        assertEquals(Arrays.asList("秋季上新", "夏日特惠", "春季促销"), rows(ads));
        assertEquals(Arrays.asList("春季促销"), tab(ads, R.id.tv_ad_check));
        assertEquals(Arrays.asList("夏日特惠"), tab(ads, R.id.tv_ad_offline));
        assertEquals(Arrays.asList("秋季上新"), tab(ads, R.id.tv_ad_accusation));
        assertEquals(Arrays.asList("秋季上新", "夏日特惠", "春季促销"), tab(ads, R.id.tv_ad_all));
    }

    @Test
    public void createAnAdThenItShowsInTheList() throws Exception {
        long storeId = StandIn.logIn(server, "13800000612", 1).getStore_id();
        // Creates a member label so that the label picker has a row at position 0.
        String reply = StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "老顾客");
        long label = JSON.parseObject(reply).getLongValue("data");
        ActivityController<MarketingAd> list = openAds();
        MarketingAddAd form = openForm(list.get());

        type(form.findViewById(R.id.et_pull_name), "开业大酬宾");
        type(form.findViewById(R.id.ed_pull_content), "全场满100减20");
        type(form.findViewById(R.id.ed_pull_require), "仅限到店");
        pickPosition(form, "热门推荐");
        assertEquals("热门推荐", text(form, R.id.tv_pull_position));
        // Picking a position fills the price field with that position's cost, which is 320.0 here.
        assertEquals("320.0", text(form, R.id.tv_pull_type));

        CalendarDay today = CalendarDay.today();
        // Days 10 and 20 of the current month fall in the month the calendar opens on, so find()
        // can reach them.
        CalendarDay from = CalendarDay.from(today.getYear(), today.getMonth(), 10);
        CalendarDay to = CalendarDay.from(today.getYear(), today.getMonth(), 20);
        pick(form, R.id.rl_pull_tate, MarketingGetTate.class, tate -> {
            pickDay(tate, R.id.ed_ad_tate, from);
            pickDay(tate, R.id.ed_ad_tate2, to);
            tap(tate.findViewById(R.id.btn_confirm));
        });
        DateFormat shown = DateFormat.getDateInstance();
        // The form shows the two dates joined with no separator, each in the default DateFormat
        // style.
        assertEquals(shown.format(from.getDate()) + shown.format(to.getDate()), text(form, R.id.tv_pull_tate));

        pick(form, R.id.rl_pull_number, MarketingGetNumber.class, number -> {
            type(number.findViewById(R.id.ed_ad_number), "1380000000000");
            type(number.findViewById(R.id.ed_ad_number2), "1389999999999");
            tap(number.findViewById(R.id.btn_confirm));
        });
        assertEquals("1380000000000", text(form, R.id.tv_pull_numberstart));
        pick(form, R.id.rl_pull_label, MarketingMemberLabel.class, labels -> {
            ListView rows = labels.findViewById(R.id.lv_member_label);
            waitFor(() -> rows.getAdapter() != null);
            // The row view is passed as null, so the screen's click handling has to work from the
            // position and id alone.
            rows.performItemClick(null, 0, rows.getAdapter().getItemId(0));
        });
        assertEquals("老顾客", text(form, R.id.tv_pull_label));
        pickPhoto(form);
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_remove_img).getVisibility());

        submit(form);
        waitFor(form::isFinishing);
        assertEquals("发布成功，审核通过即可上线", ShadowToast.getTextOfLatestToast());

        // The server stores the picked position as "523", the price as money, and the label id as
        // associatortag1. The end number sits in the nested hdMallAdvertisementMember object, and
        // the period sits in hdMallAdvertisementRule as epoch millis.
        List<JSONObject> stored = server.store().where("ads", "storeId", storeId);
        assertEquals(1, stored.size());
        JSONObject ad = stored.get(0);
        assertEquals("开业大酬宾", ad.getString("name"));
        assertEquals("全场满100减20", ad.getString("content"));
        assertEquals("仅限到店", ad.getString("remark"));
        assertEquals("523", ad.getString("position"));
        assertEquals(320.0, ad.getDoubleValue("money"), 0);
        assertEquals(label, ad.getLongValue("associatortag1"));
        assertFalse(ad.getString("picurl").isEmpty());
        assertEquals("1389999999999", ad.getJSONObject("hdMallAdvertisementMember").getString("associatornumber2"));
        JSONObject period = ad.getJSONObject("hdMallAdvertisementRule");
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(from.getDate()), day(period.getLongValue("sendstarttime")));
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(to.getDate()), day(period.getLongValue("sendendtime")));

        // Cycles the list screen through pause and resume, then waits until its rows show only the
        // new ad.
        list.pause().resume();
        waitFor(() -> rows(list.get()).equals(Collections.singletonList("开业大酬宾")));
        assertEquals(Arrays.asList("开业大酬宾"), tab(list.get(), R.id.tv_ad_check));
    }

    @Test
    public void anAdWithNoPictureOrNoPeriodIsRefused() throws Exception {
        long storeId = StandIn.logIn(server, "13800000613", 1).getStore_id();
        MarketingAddAd form = openForm(openAds().get());
        type(form.findViewById(R.id.et_pull_name), "开业大酬宾");
        pickPosition(form, "首页轮播");

        // Counts toasts so the check can show that exactly one appeared, even though its text is
        // empty.
        int toasts = ShadowToast.shownToastCount();
        submit(form);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("", ShadowToast.getTextOfLatestToast());

        pickPhoto(form);
        submit(form);
        // Once a picture is set, the missing period is what gets reported.
        assertEquals("请选择投放期长", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.iv_remove_img));
        submit(form);
        assertEquals("", ShadowToast.getTextOfLatestToast()); // a removed picture counts as none
        assertFalse(form.isFinishing());
        // None of the refused submits stored a record.
        assertTrue(server.store().where("ads", "storeId", storeId).isEmpty());
    }

    @Test
    public void anAdsDetailThenTakeItOfflineThenDeleteIt() throws Exception {
        long storeId = StandIn.logIn(server, "13800000614", 1).getStore_id();
        long id = ad(storeId, "开业大酬宾", 1);
        MarketingAd ads = openAds().get();
        assertEquals(Arrays.asList("开业大酬宾"), rows(ads));

        // The adapter's first item is passed under "data", the extra the detail screen reads.
        AdBean.DataBean row = (AdBean.DataBean) ((ListView) ads.findViewById(R.id.lv_marketing_ad)).getAdapter().getItem(0);
        GoodsAdInfo detail = Robolectric.buildActivity(GoodsAdInfo.class,
                new Intent(ads, GoodsAdInfo.class).putExtra("data", row)).setup().get();
        assertEquals("广告详情(待审核)", text(detail, R.id.tv_commercial_title));
        assertEquals("开业大酬宾", text(detail, R.id.tv_ad_name));
        assertEquals("开业大酬宾，全场八折", text(detail, R.id.ed_pull_content));
        assertEquals("2026-06-01至2026-06-15", text(detail, R.id.tv_pull_tate));
        assertEquals("1380000000000", text(detail, R.id.tv_pull_numberstart));
        assertEquals("1389999999999", text(detail, R.id.tv_pull_numberover));
        assertEquals("周末投放", text(detail, R.id.ed_pull_require));
        // The position's name is filled in later than the other fields, so the test waits for it.
        waitFor(() -> "首页轮播".equals(text(detail, R.id.tv_pull_position)));

        OffOfflineAdTip offline = Robolectric.buildActivity(OffOfflineAdTip.class,
                new Intent(ads, OffOfflineAdTip.class).putExtra("adid", id)).setup().get();
        tap(offline.findViewById(R.id.tv_offlone));
        waitFor(offline::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Taking the ad offline sets status 6, so it leaves the check tab and appears under
        // offline.
        assertEquals(6, server.store().byId("ads", id).getIntValue("status"));
        assertEquals(Arrays.asList(), tab(ads, R.id.tv_ad_check));
        assertEquals(Arrays.asList("开业大酬宾"), tab(ads, R.id.tv_ad_offline));

        MarketingAdDelite delete = Robolectric.buildActivity(MarketingAdDelite.class,
                new Intent(ads, MarketingAdDelite.class).putExtra("adid", id)).setup().get();
        tap(delete.findViewById(R.id.btn_ad_delite));
        waitFor(delete::isFinishing);
        // After deletion the record is gone, the All tab is empty and the no-data picture shows
        // again.
        assertNull(server.store().byId("ads", id));
        assertEquals(Arrays.asList(), tab(ads, R.id.tv_ad_all));
        assertEquals(View.VISIBLE, ads.findViewById(R.id.iv_nodata).getVisibility());
    }
}
