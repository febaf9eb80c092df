/*
 * Drives the member label screens with Robolectric against a ShopServer that is started before
 * each test and stopped after it. One test goes from the customer hub menu to the label grid. It
 * then adds, renames and deletes labels through screens the grid starts for a result, and hands
 * each result back to the grid. The other test checks the label picker that the ad screen opens.
 * Both tests seed labels by posting to the server before any screen is built. cells and tapCell
 * wait on the grid or list and tap it, since the activities fill them only after their requests
 * return.
 */
package com.hd.hdapplzg.ui.commercial.member;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.type;
import static com.hd.hdapplzg.StandIn.waitFor;
import static com.hd.hdapplzg.ui.commercial.member.AddMemberTest.done;
import static com.hd.hdapplzg.ui.commercial.member.AddMemberTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;
import com.hd.hdapplzg.ui.commercial.marketing.MarketingAddAd;
import com.hd.hdapplzg.ui.commercial.marketing.MarketingMemberLabel;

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

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MemberLabelsTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The texts a label list or grid shows, once it shows that many. */
    private static List<String> cells(AbsListView view, int count, int textId) {
        // The adapter is set only after the screen's request returns, so the wait checks
        // visibility, adapter and the exact count together; getChildAt below would otherwise run
        // past the rows or hit stale ones.
        waitFor(() -> view.getVisibility() == View.VISIBLE && view.getAdapter() != null && view.getAdapter().getCount() == count);
        // Robolectric does no layout, so without populateItems the list has no child views and
        // getChildAt returns null.
        shadowOf(view).populateItems();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Every cell, including the trailing "+" cell of the grid, must hold a TextView with
            // textId, or this cast and lookup fail.
            texts.add(((TextView) view.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** A tap on a grid cell; the label grid ignores a tap within 2 s of the last one anywhere. */
    private static void tapCell(GridView grid, int position) throws InterruptedException {
        // 2010 ms is just over the 2 s window, so the tap cannot fall inside the window of any
        // earlier tap, even one made on another screen; a shorter sleep would let the grid drop
        // the click silently.
        Thread.sleep(2010);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private List<String> storedLabels(long storeId) throws Exception {
        // Reads the labels back from the server's labelList endpoint, which takes "shopId" while
        // labelAdd takes "storeId", so the assertion sees what was saved and not only what the
        // grid shows.
        JSONArray labels = JSON.parseObject(StandIn.post(server, "member/mall/StoreMember/labelList",
                "shopId", String.valueOf(storeId))).getJSONArray("data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            names.add(labels.getJSONObject(i).getString("name"));
        }
        return names;
    }

    @Test
    public void listAddRenameAndDeleteLabels() throws Exception {
        long storeId = StandIn.logIn(server, "13800000751", 1).getStore_id();
        // One label is seeded first, so the grid opens as that label followed by the "+" cell.
        StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "新客");
        CommercialCustommerServiceActivity hub = CustomerHubTest.openHub();
        MemberselectActivity menu = open(hub, R.id.tv_commercial_right, MemberselectActivity.class);
        tap(menu.findViewById(R.id.member_label));
        // The menu starts the label screen with a plain startActivity; the test builds that screen
        // from the captured intent so it runs with the same extras.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(MemberlabelActivity.class.getName(), intent.getComponent().getClassName());
        MemberlabelActivity labels = Robolectric.buildActivity(MemberlabelActivity.class, intent).setup().get();
        GridView grid = labels.findViewById(R.id.member_label_gv);
        assertEquals(Arrays.asList("新客", "+"), cells(grid, 2, R.id.label_tv));

        // With one label, position 1 is the "+" cell, and tapping it starts the add screen for a
        // result.
        tapCell(grid, 1);
        ShadowActivity.IntentForResult request = shadowOf(labels).getNextStartedActivityForResult();
        MemberlabeladdActivity add = Robolectric.buildActivity(MemberlabeladdActivity.class, request.intent).setup().get();
        type(add.findViewById(R.id.et_add), "常客");
        tap(add.findViewById(R.id.re_go));
        waitFor(add::isFinishing);
        // Robolectric does not pass results between activities built separately, so the add
        // screen's result code is handed back by hand with no data; the grid must then reload and
        // place the new label before "+".
        shadowOf(labels).receiveResult(request.intent, shadowOf(add).getResultCode(), null);
        assertEquals(Arrays.asList("新客", "常客", "+"), cells(grid, 3, R.id.label_tv));

        // Position 1 now holds "常客" rather than "+", so the same tap opens the rename screen for
        // that label instead of the add screen.
        tapCell(grid, 1);
        request = shadowOf(labels).getNextStartedActivityForResult();
        MemberlabelupdateActivity rename = Robolectric.buildActivity(MemberlabelupdateActivity.class, request.intent).setup().get();
        type(rename.findViewById(R.id.et_add), "老客");
        tap(rename.findViewById(R.id.re_go));
        waitFor(rename::isFinishing);
        shadowOf(labels).receiveResult(request.intent, shadowOf(rename).getResultCode(), null);
        assertEquals(Arrays.asList("新客", "老客", "+"), cells(grid, 3, R.id.label_tv));

        // The long press is sent straight to the listener on cell 0 ("新客"). That starts the delete
        // screen, after which "老客" moves up to position 0.
        grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
        request = shadowOf(labels).getNextStartedActivityForResult();
        MemberlabeldelActivity delete = Robolectric.buildActivity(MemberlabeldelActivity.class, request.intent).setup().get();
        tap(delete.findViewById(R.id.tv_quedi));
        waitFor(delete::isFinishing);
        shadowOf(labels).receiveResult(request.intent, shadowOf(delete).getResultCode(), null);
        assertEquals(Arrays.asList("老客", "+"), cells(grid, 2, R.id.label_tv));
        assertEquals(Arrays.asList("老客"), storedLabels(storeId));
    }

    @Test
    public void anAdPicksAMemberLabel() throws Exception {
        long storeId = StandIn.logIn(server, "13800000752", 1).getStore_id();
        // The two labels are posted in this order, and the picker is expected to list them in the
        // same order.
        StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "常客");
        StandIn.post(server, "member/mall/StoreMember/labelAdd", "storeId", String.valueOf(storeId), "name", "会员日");
        MarketingAddAd ad = Robolectric.buildActivity(MarketingAddAd.class).setup().get();
        MarketingMemberLabel picker = open(ad, R.id.rl_pull_label, MarketingMemberLabel.class);
        ListView list = picker.findViewById(R.id.lv_member_label);
        assertEquals(Arrays.asList("常客", "会员日"), cells(list, 2, R.id.namesss));

        // Only the started intent is checked, so the test stays on the picker for the selection
        // that follows.
        tap(picker.findViewById(R.id.tv_head_right));
        assertEquals(MemberlabelActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
        list.performItemClick(list.getChildAt(1), 1, 1);
        // done hands the picker's result back to the ad screen, which must then show the label
        // from row 1.
        done(ad, picker);
        assertEquals("会员日", text(ad, R.id.tv_pull_label));
    }
}
