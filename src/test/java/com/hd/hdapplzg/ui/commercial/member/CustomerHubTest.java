/*
 * Tests the customer hub, which holds a RongIM conversation list and the shop's member list. It
 * also provides helpers shared by the member tests: seeding a member through the app's own
 * endpoints, reading a stored member, opening the hub as the RongIM conversation-list call does,
 * reading the member tab's rows, and opening a member. The single test checks the conversation
 * fragment's address and empty text, switches to the member tab, checks the row order and opens a
 * member's details.
 */
package com.hd.hdapplzg.ui.commercial.member;

import static com.hd.hdapplzg.StandIn.tap;
import static com.hd.hdapplzg.StandIn.text;
import static com.hd.hdapplzg.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.hd.hdapplzg.R;
import com.hd.hdapplzg.StandIn;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;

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
import org.robolectric.RuntimeEnvironment;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerHubTest {
    private ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A member of the shop, added through the app's endpoints (SMS code, then add); returns its id. */
    static long member(ShopServer server, long storeId, String name, String phone, String... more) throws IOException {
        StandIn.post(server, "member/mall/userRegister/phoneCode", "phone", phone);
        List<String> form = new ArrayList<>(Arrays.asList("storeId", String.valueOf(storeId), "phone", phone,
                "phoneCode", StandIn.code(server, phone), "name", name, "sex", "1"));
        form.addAll(Arrays.asList(more));
        String reply = StandIn.post(server, "member/mall/StoreMember/leaguerAdd", form.toArray(new String[0]));
        // The reply's data is the new member's id, which callers pass to stored or leaguerOne.
        return JSON.parseObject(reply).getLongValue("data");
    }

    /** What the stand-in stores for a member. */
    static com.alibaba.fastjson.JSONObject stored(ShopServer server, long id) throws IOException {
        return JSON.parseObject(StandIn.post(server, "member/mall/StoreMember/leaguerOne", "id", String.valueOf(id)))
                .getJSONObject("data");
    }

    /** The customer hub as the home tile opens it: Rong's conversation list address, resolved by the manifest. */
    static CommercialCustommerServiceActivity openHub() {
        // A plain Activity is enough to start from, since only the intent RongIM starts from it is
        // used.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        RongIM.getInstance().startConversationList(home);
        Intent started = shadowOf(home).getNextStartedActivity();
        // The intent names an address rather than a class, so the package manager resolves it
        // through the manifest. The assertion checks that this address leads to the hub.
        String target = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(started, 0).activityInfo.name;
        assertEquals(CommercialCustommerServiceActivity.class.getName(), target);
        // setClassName makes the intent explicit for the resolved class while keeping its data, so
        // the hub sees the address it would get on a device.
        return Robolectric.buildActivity(CommercialCustommerServiceActivity.class,
                started.setClassName(RuntimeEnvironment.getApplication(), target)).setup().get();
    }

    /** The member tab's rows (name and phone), once it shows them. */
    static List<String> memberRows(CommercialCustommerServiceActivity hub) {
        ListView list = hub.findViewById(R.id.lv_members);
        // Waits until the list is shown and has at least one row. An empty member list therefore
        // times out instead of returning nothing.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getAdapter() != null && list.getAdapter().getCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are built from the adapter rather than read from child views, so every row is
            // counted even if it has not been laid out.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_nickname)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_phone)).getText());
        }
        return rows;
    }

    /** Taps the member row at position; returns the member screen it opens. */
    static AddmemberAcitvity openMember(CommercialCustommerServiceActivity hub, int position) {
        ListView list = hub.findViewById(R.id.lv_members);
        // performItemClick with a null view still calls the list's item click listener with this
        // position and the adapter's id for it.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(AddmemberAcitvity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AddmemberAcitvity.class, intent).setup().get();
    }

    @Test
    public void theHubShowsConversationsAndMembersAndOpensAMember() throws Exception {
        long storeId = StandIn.logIn(server, "13800000721", 1).getStore_id();
        member(server, storeId, "张三", "13900000721");
        member(server, storeId, "李四", "13900000722");

        CommercialCustommerServiceActivity hub = openHub();
        assertEquals("客服", text(hub, R.id.tv_commercial_title));
        assertEquals(View.VISIBLE, hub.findViewById(R.id.ll_IMConversations).getVisibility());
        ConversationListFragment conversations = (ConversationListFragment)
                hub.getSupportFragmentManager().findFragmentById(R.id.conversationlist);
        // The uri is read only once it is non-null, so the checks below do not run against an
        // unset fragment.
        waitFor(() -> conversations.getUri() != null);
        Uri uri = conversations.getUri();
        // The query is stripped before the base address is compared, and the group and private
        // parameters are checked on their own, so the query's parameter order does not matter.
        assertEquals("rong://com.hd.hdapplzg/conversationlist", uri.buildUpon().clearQuery().build().toString());
        assertEquals("true", uri.getQueryParameter("group"));
        assertEquals("false", uri.getQueryParameter("private"));
        assertEquals("暂无会话", ((TextView) conversations.getView()).getText().toString());

        tap(hub.findViewById(R.id.huiyuanlist));
        // The list is expected newest first. 李四 was added last, so row 1 is 张三, whose member
        // number is the store id followed by 1.
        assertEquals(Arrays.asList("李四 13900000722", "张三 13900000721"), memberRows(hub));
        assertEquals(View.GONE, hub.findViewById(R.id.ll_IMConversations).getVisibility());

        AddmemberAcitvity details = openMember(hub, 1);
        waitFor(() -> "张三".equals(text(details, R.id.tv_xingming)));
        assertEquals("13900000721", text(details, R.id.tv_shoujihao));
        assertEquals(storeId + "1", text(details, R.id.tv_huiyuanhao));
    }
}
